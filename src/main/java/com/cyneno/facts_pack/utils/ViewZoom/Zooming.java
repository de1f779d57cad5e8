/*
 * Turns touch events into scrolling and font-size changes on a TextView, keeping gesture state in
 * static fields shared by all callers. doScroll reads tvPos0 and tvPos1, which the caller sets,
 * and stores each result in tvPosSave; doZoom compares finger spacing with oldDist.
 */
package com.cyneno.facts_pack.utils.ViewZoom;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Helpers for dragging and zooming a TextView
 */
public class Zooming {
    public static final int MIN_FONT_SIZE = 20;
    public static final int MAX_FONT_SIZE = 120;

    public static Mode mode = Mode.NONE;
    public static PointF start = new PointF();
    public static Point tvPos0 = new Point();
    public static Point tvPos1 = new Point();
    public static Point tvPosSave = new Point();

    public static float oldDist = 1f;

    public static int scrWidth = 0, scrHeight = 0;

    public static void doScroll(MotionEvent event, TextView v) {
        float dragY = event.getY();
        // Lower scroll limit: with line height 40 and 12 lines, text can scroll at most to 400px.
        int maxPos = v.getLineHeight() * (v.getLineCount() - 2);

        int minPos = -v.getBottom();
        int pos = tvPos1.y + tvPos0.y - (int) dragY;
        // Overshooting above the top snaps to one line inside the limit, not to the limit itself.
        if (pos < minPos)
            pos = minPos + v.getLineHeight();
        else if (pos > maxPos)
            pos = maxPos;
        v.scrollTo(0, pos);
        tvPosSave.set(0, pos);
    }

    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Needs at least two pointers in the event, since pointer index 1 is read.
        return (float) Math.sqrt(x * x + y * y);
    }

    public static void doZoom(MotionEvent event, TextView v) {
        float newDist = spacing(event);
        // Ignores spacings of 10px or less, where the fingers nearly touch.
        if (newDist > 10f) {
            float fontSize = v.getTextSize();
            float scale = newDist / oldDist ;

            // Any ratio becomes a fixed step: spacing 150 against oldDist 100 gives 1.5, so scale
            // is 1.1 and 40px text becomes 44px.
            scale = scale > 1 ? 1.1f : scale < 1 ? .95f : 1f;

            fontSize *= scale;

            // A step applies inside the range, or out of it only back toward it: at 115px a step
            // to 115 × 1.1 = 126.5 is dropped.
            if (fontSize < MAX_FONT_SIZE && fontSize > MIN_FONT_SIZE
                    || fontSize >= MAX_FONT_SIZE && scale < 1
                    || fontSize <= MIN_FONT_SIZE && scale > 1)
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }
}
