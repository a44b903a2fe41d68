/*
 * Stand-in for the nurmemet readbook library (not served by a reachable registry): a text reader
 * view that pages the builder's text to its own size and turns pages on a tap or a swipe.
 */
package com.nurmemet.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nurmemet.readbook.buidler.ReaderBuilder;
import com.nurmemet.readbook.myInreface.OnChangeListener;
import com.nurmemet.readbook.utils.NurReaderController;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of text at a time. A tap on the left third or a swipe to the right goes back, a
 * tap elsewhere or a swipe to the left goes on. The page's text is also its content description.
 */
public class NurReaderView extends View {
    private final GestureDetector gestures;
    /** Each page's lines, as [start, end) offsets into the text. */
    private final List<List<int[]>> pages = new ArrayList<>();
    private ReaderBuilder builder;
    private TextPaint paint;
    private String text = "";
    private String title = "";
    private int page;
    private OnChangeListener listener;

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                turn(e.getX() < getWidth() / 3f ? -1 : 1);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    turn(vx < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    public void init(ReaderBuilder builder) {
        this.builder = builder;
        NurReaderController controller = builder.getController();
        paint = (controller != null ? controller : new NurReaderController(getContext())).getPaint();
        String data = builder.getData();
        text = data == null ? "" : data.replace("\r\n", "\n");
        title = builder.getTitle() == null ? "" : builder.getTitle();
        paginate();
    }

    public void setmPageChangeListeners(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paginate();
    }

    private float padding() {
        return paint.getTextSize();
    }

    private float lineHeight() {
        return paint.getTextSize() * 1.5f;
    }

    /** Breaks the text into lines that fit the width and the lines into pages that fit the height. */
    private void paginate() {
        if (builder == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        pages.clear();
        float width = getWidth() - 2 * padding();
        float height = getHeight() - 2 * padding() - (title.isEmpty() ? 0 : lineHeight());
        int perPage = Math.max(1, (int) (height / lineHeight()));
        List<int[]> lines = new ArrayList<>();
        int start = 0;
        do {
            int newline = text.indexOf('\n', start);
            if (newline < 0) newline = text.length();
            int end = start + paint.breakText(text, start, newline, true, width, null);
            end = end >= newline ? newline : Math.max(end, start + 1);
            lines.add(new int[]{start, end});
            if (lines.size() == perPage) {
                pages.add(lines);
                lines = new ArrayList<>();
            }
            start = end == newline ? end + 1 : end;
        } while (start < text.length());
        if (!lines.isEmpty()) pages.add(lines);
        page = builder.isStackFromEnd() ? pages.size() - 1 : 0;
        show();
    }

    private void turn(int by) {
        int next = page + by;
        if (next >= 0 && next < pages.size()) {
            page = next;
            show();
        }
    }

    private void show() {
        StringBuilder content = new StringBuilder();
        for (int[] line : pages.get(page)) {
            content.append(text, line[0], line[1]).append('\n');
        }
        setContentDescription(content.toString().trim());
        invalidate();
        if (listener != null) {
            listener.onChange(page + 1, pages.size(), (page + 1f) / pages.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pages.isEmpty()) {
            return;
        }
        float y = padding() + paint.getTextSize();
        if (!title.isEmpty()) {
            canvas.drawText(title, padding(), y, paint);
            y += lineHeight();
        }
        for (int[] line : pages.get(page)) {
            canvas.drawText(text, line[0], line[1], padding(), y, paint);
            y += lineHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
