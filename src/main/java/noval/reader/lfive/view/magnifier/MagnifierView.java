/*
 * Shows a camera preview on a SurfaceView: it starts when the surface appears and stops when the
 * surface goes away.
 */
package noval.reader.lfive.view.magnifier;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** The camera's preview; while frozen the last frame stays and the preview is not restarted. */
public class MagnifierView extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;
    /**
     * Set by the owner; while it is true, a recreated surface is reattached to the camera but the
     * preview does not restart.
     */
    public boolean isFrozen;

    public MagnifierView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            // Rotates the displayed preview 90 degrees clockwise.
            camera.setDisplayOrientation(90);
            if (!isFrozen) {
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            // Failures are only logged, so the view shows no preview rather than crashing.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
