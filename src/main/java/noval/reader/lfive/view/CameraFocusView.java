/*
 * Overlays a green outlined square on the camera preview: setTouchFoucusRect shows it centred on a
 * touch point, and disDrawTouchFocusRect hides it.
 */
package noval.reader.lfive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws the square around a tapped focus point over the camera preview until focusing ends. */
public class CameraFocusView extends View {
    /**
     * Half the side, in pixels: a tap at (200, 300) draws from (140, 240) to (260, 360).
     */
    private static final float HALF = 60;
    private final Paint paint = new Paint();
    private float x;
    private float y;
    private boolean drawing;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setTouchFoucusRect(float x, float y) {
        this.x = x;
        this.y = y;
        drawing = true;
        // invalidate schedules onDraw, which draws the square only while drawing is true.
        invalidate();
    }

    public void disDrawTouchFocusRect() {
        drawing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawing) {
            canvas.drawRect(x - HALF, y - HALF, x + HALF, y + HALF, paint);
        }
    }
}
