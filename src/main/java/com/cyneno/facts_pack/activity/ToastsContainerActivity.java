/*
 * Shows one fact at a time from the database, marks it read, and steps forward by id with Next. It
 * also lets the fact text be dragged and pinch-zoomed. `pointer` holds the id of the fact on
 * screen, and each Next asks the DAO for the first fact whose id is above it. `onCreate` writes
 * the activity and its `AssetManager` into static `Constants` fields that font loading reads.
 * Touch handling keeps its gesture state in static `Zooming` fields, so a gesture has to begin
 * with `ACTION_DOWN`.
 */
package com.cyneno.facts_pack.activity;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyneno.facts_pack.R;
import com.cyneno.facts_pack.dao.DataBaseHelper;
import com.cyneno.facts_pack.model.Competition;
import com.cyneno.facts_pack.model.ToastsModel;
import com.cyneno.facts_pack.utils.Constants;
import com.cyneno.facts_pack.utils.ViewUtils;
import com.cyneno.facts_pack.utils.ViewZoom.Mode;
import com.cyneno.facts_pack.utils.ViewZoom.Zooming;

/**
 * The reader: shows one fact, marks it read, and walks on with Next. The fact text can be dragged
 * with one finger and zoomed with two.
 */
public class ToastsContainerActivity extends Activity {

    /**
     * Intent extra key holding the id of the fact to open first; `MainActivity` fills it from the
     * tapped title.
     */
    public static final String FACT_ID = "factId";

    private SQLiteDatabase db;
    private TextView title;
    private TextView text;
    /** The id of the fact shown. */
    private int pointer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toasts_container);
        // These statics must be set before `setFonts` runs below, and they outlive this activity;
        // tests reuse `Constants.assetManager` after opening the reader.
        Constants.contextContainer = this;
        Constants.assetManager = getAssets();
        db = DataBaseHelper.getSqlLiteConnection(this);

        title = findViewById(R.id.title);
        text = findViewById(R.id.text);
        // Loads the font file named by `fontsList[currentFontSelected]` from the `fonts/` asset
        // folder.
        ViewUtils.setFonts(text, Constants.assetManager,
                "fonts/" + Constants.fontsList.get(Constants.currentFontSelected));
        text.setOnTouchListener(this::onTextTouch);
        // Next passes the id on screen, so it moves to the following id; on the last fact the
        // query returns no facts and the screen stays as it is.
        findViewById(R.id.next).setOnClickListener(v -> showFactAfter(pointer));

        // The DAO returns facts with ids above the one given, so one is subtracted: extra 4
        // becomes 3 and shows fact 4. A missing extra gives 0, which shows the first fact.
        showFactAfter(getIntent().getIntExtra(FACT_ID, 1) - 1);
    }

    /** Shows the first fact whose id is above the given one; after the last fact, nothing changes. */
    private void showFactAfter(int id) {
        // Only the first fact of the returned page is used, whatever `JOKES_AMOUNT_ON_PAGE` is.
        ToastsModel portion = DataBaseHelper.getJokesDAO().getJokesPortion(db, Constants.JOKES_AMOUNT_ON_PAGE, id);
        // A null list means no fact has a higher id; `pointer` and the text are left unchanged.
        if (portion.getJokes() == null) return;
        Competition fact = portion.getJokes().get(0);
        pointer = fact.getId();
        title.setText(fact.getTitle());
        text.setText(fact.getCompetition());
        // Resets any drag offset left by the previous fact, so each new fact starts at its top.
        text.scrollTo(0, 0);
        // The read flag is written only after a fact is actually shown, so the list's check mark
        // appears on the next `MainActivity.onResume`.
        DataBaseHelper.getJokesDAO().updateReadToast(db, pointer, true);
    }

    /**
     * Always returns true so the view keeps the whole gesture and receives the move and up events
     * that follow a down.
     */
    private boolean onTextTouch(View v, MotionEvent event) {
        TextView view = (TextView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Saves the finger's starting point and the current scroll offset. The drag test
                // puts a finger down at y 300 and moves it to y 200, which gives a scroll of 100.
                Zooming.start.set(event.getX(), event.getY());
                Zooming.tvPos0.set(0, (int) event.getY());
                Zooming.tvPos1.set(0, view.getScrollY());
                Zooming.mode = Mode.DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Saves the spacing between the two fingers as the baseline the first zoom step is
                // measured against.
                Zooming.oldDist = Zooming.spacing(event);
                Zooming.mode = Mode.ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Zooming.mode == Mode.DRAG) {
                    Zooming.doScroll(event, view);
                } else if (Zooming.mode == Mode.ZOOM) {
                    Zooming.doZoom(event, view);
                    // Moves the baseline to the current spacing after each step, so the next move
                    // is compared with this one and not with the first touch.
                    Zooming.oldDist = Zooming.spacing(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; the finger left down does not drag again
                // until a new `ACTION_DOWN`.
                Zooming.mode = Mode.NONE;
                break;
        }
        return true;
    }
}
