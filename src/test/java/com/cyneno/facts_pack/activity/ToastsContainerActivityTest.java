/*
 * Drives the reader activity through taps, Next clicks, font changes and synthetic touch events.
 * It checks paging, read marking, font styles, pinch zoom limits and drag scrolling.
 */
package com.cyneno.facts_pack.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneno.facts_pack.AppTestBase;
import com.cyneno.facts_pack.R;
import com.cyneno.facts_pack.utils.Constants;
import com.cyneno.facts_pack.utils.ViewUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ToastsContainerActivityTest extends AppTestBase {

    @After
    public void plainFont() {
        // The font style is a static that `AppTestBase` does not reset, so it is put back to 0
        // here.
        Constants.currentFontStyleSelected = 0;
    }

    /**
     * `startApp` runs first so the database is prepared before the reader queries it.
     */
    private static ToastsContainerActivity openFact(int id) {
        startApp();
        return Robolectric.buildActivity(ToastsContainerActivity.class,
                new Intent().putExtra(ToastsContainerActivity.FACT_ID, id)).setup().get();
    }

    private static String shown(ToastsContainerActivity reader, int view) {
        return ((TextView) reader.findViewById(view)).getText().toString();
    }

    /** Sends a touch event whose pointers stand at the given x, y pairs. */
    private static void touch(TextView view, int action, float... xy) {
        // Each x, y pair is one pointer; an odd last value is ignored.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Event and down times of 0, meta and button states of 0, x and y precision of 1, then
        // device id, edge flags, source and flags all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Two fingers spread from 100 px apart to the given distance; returns the text size after. */
    private static float pinch(TextView view, float startSize, float toDistance) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, startSize);
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        // The pointer index of 1 is shifted into the action, so the second finger lands at x 100
        // and the baseline spacing is 100.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 0, 100, 0);
        touch(view, MotionEvent.ACTION_MOVE, 0, 0, toDistance, 0);
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 0, toDistance, 0);
        // Ends with `ACTION_UP` so the static mode is `NONE` before the next pinch.
        touch(view, MotionEvent.ACTION_UP, 0, 0);
        return view.getTextSize();
    }

    @Test
    public void aTappedTitleOpensItsFactWhichTheListThenShowsRead() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = main.get().findViewById(R.id.titles);
        // Position 2 is the third title, "Bananas are berries".
        list.performItemClick(null, 2, 0);
        ToastsContainerActivity reader = Robolectric.buildActivity(ToastsContainerActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();

        assertEquals("Bananas are berries", shown(reader, R.id.title));
        assertEquals("Botanically a banana is a berry, while a strawberry is not.", shown(reader, R.id.text));
        // Pausing and resuming runs `onResume` again, which reloads the titles with the new read
        // flag.
        main.pause().resume();
        assertEquals("\u2714 Bananas are berries", list.getAdapter().getItem(2));
    }

    @Test
    public void nextShowsTheFollowingFactAndStaysAtTheLast() {
        // Extra 4 shows fact 4; Next moves to fact 5, the last one, and a second Next leaves it
        // there.
        ToastsContainerActivity reader = openFact(4);
        assertEquals("Venus day", shown(reader, R.id.title));
        reader.findViewById(R.id.next).performClick();
        assertEquals("Eiffel Tower grows", shown(reader, R.id.title));
        reader.findViewById(R.id.next).performClick();
        assertEquals("Eiffel Tower grows", shown(reader, R.id.title));
    }

    @Test
    public void setFontsLoadsEveryListedFontWithTheSelectedStyle() {
        TextView text = openFact(1).findViewById(R.id.text);
        // Style 1 gives bold, and style 3 gives italic for every listed font.
        Constants.currentFontStyleSelected = 1;
        ViewUtils.setFonts(text, Constants.assetManager, "fonts/default");
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        Constants.currentFontStyleSelected = 3;
        for (String font : Constants.fontsList) {
            ViewUtils.setFonts(text, Constants.assetManager, "fonts/" + font);
            assertEquals(font, Typeface.ITALIC, text.getTypeface().getStyle());
        }
    }

    @Test
    public void aPinchZoomsOneStepWithinTheSizeBounds() {
        TextView text = openFact(1).findViewById(R.id.text);
        // One step: spreading to 150 takes 40 up a tenth, to 44. Pinching to 50 takes 40 down a
        // twentieth, to 38, and 130 down to 123.5. 115 does not grow, 21 does not shrink, and 10
        // grows to 11.
        assertEquals(44f, pinch(text, 40, 150), 0.01f);
        assertEquals(38f, pinch(text, 40, 50), 0.01f);
        assertEquals(115f, pinch(text, 115, 150), 0.01f);
        assertEquals(123.5f, pinch(text, 130, 50), 0.01f);
        assertEquals(21f, pinch(text, 21, 50), 0.01f);
        assertEquals(11f, pinch(text, 10, 150), 0.01f);
    }

    @Test
    public void aOneFingerDragScrollsTheText() {
        TextView text = openFact(1).findViewById(R.id.text);
        // Ten lines give the text room to scroll.
        text.setText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10");
        touch(text, MotionEvent.ACTION_DOWN, 10, 300);
        touch(text, MotionEvent.ACTION_MOVE, 10, 200);
        assertEquals(100, text.getScrollY());
        // A drag far past the end stops at eight line heights instead of following the finger to
        // -5000.
        touch(text, MotionEvent.ACTION_MOVE, 10, -5000);
        assertEquals(text.getLineHeight() * 8, text.getScrollY());
        touch(text, MotionEvent.ACTION_UP, 10, -5000);
    }
}
