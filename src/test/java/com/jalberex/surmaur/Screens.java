/*
 * Static helpers that move through the app as a person would, under Robolectric. next takes the
 * intent the previous screen started and builds the target activity from it. click and clickText
 * click a view and then run the main looper, so that work posted by the click is finished before
 * the test checks anything. layout forces one measure and layout pass in a fixed frame, and row
 * and text read what that pass produced, so layout must come before row.
 */
package com.jalberex.surmaur;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Moves through the app's screens as a person would, for the tests. */
final class Screens {

    /**
     * Private, because the class only holds static helpers.
     */
    private Screens() {
    }

    /** Starts the screen that the app asked for last, after checking that it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so a second call for a single
        // start finds null and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building the activity with the same intent hands it the extras the caller put in. setup
        // then runs the whole start of its lifecycle, up to showing the screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * The cast throws ClassCastException if the id is not an EditText. No looper idling is done
     * here, unlike click.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        // Idling runs what the click handler posted, such as starting a screen, before the caller
        // checks for it.
        idleMainLooper();
    }

    /** Clicks the one view of the screen that shows just the text. */
    static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // This lookup matches any text that contains the search text, ignoring case, so "Start"
        // would also find "Restart". The loop below keeps only exact matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ArrayList<View> exact = new ArrayList<>();
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                exact.add(view);
            }
        }
        // Exactly one match is required: no match, or two views with the same text, fails instead
        // of clicking a guess.
        assertEquals("views showing " + text, 1, exact.size());
        click(exact.get(0));
    }

    /** Lays the screen out, as a frame does, so that lists and pagers make their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The frame is a fixed 480 by 800 pixels. A list creates only the rows that fit, so rows
        // beyond that height have no views.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idleMainLooper();
    }

    /** The row of a laid out list at the position. */
    static View row(RecyclerView list, int position) {
        // The holder is null for a position that was not laid out, so this throws
        // NullPointerException rather than returning null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text that the view, or the latest dialog when view is null, shows. */
    static String text(View view) {
        if (view == null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull("no dialog shown", dialog);
            view = dialog.getWindow().getDecorView();
        }
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden or gone view is skipped with its whole subtree, so visible children under a
        // hidden parent add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are joined depth-first in child order, each followed by a newline: a group
            // holding TextViews "A" and "B" gives "A\nB\n". Buttons and EditTexts are TextViews,
            // so their text is included too.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
