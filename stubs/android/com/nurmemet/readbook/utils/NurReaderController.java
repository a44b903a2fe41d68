/*
 * Stand-in for the nurmemet readbook library (not served by a reachable registry): a text reader
 * view that pages the builder's text to its own size and turns pages on a tap or a swipe.
 */
package com.nurmemet.readbook.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;

/** How the text looks: the paint the reader draws with (18sp, dark grey). */
public class NurReaderController {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public NurReaderController(Context context) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
    }

    public TextPaint getPaint() {
        return paint;
    }
}
