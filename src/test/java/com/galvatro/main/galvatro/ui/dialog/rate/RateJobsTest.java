/*
 * Drives the rate sheet through the real main activity under Robolectric, seeding and reading the
 * rating preferences that decide when it appears. Each test signs in, may seed the skip counter,
 * stored rating and date, then starts MainActivity through start, which waits for the feed and can
 * close the activity again so that the next start counts as a new launch. The sheet is found by
 * its fragment tag and its stars by walking the rating bar's clickable views, so sheet and star
 * both need the sheet's view to exist.
 */
package com.galvatro.main.galvatro.ui.dialog.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ScreenTest;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.stream.StreamFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ru.rentero.autopreferences.build.RatingPreferences;

/** The rate sheet over the feed, its gating rules, feedback for 1-3 stars and the store page for 4-5. */
public class RateJobsTest extends ScreenTest {

    @Test
    public void theSheetShowsOnTheThirdStartAndFiveStarsOpenTheStorePage() {
        // Each of the first two launches settles on the feed and is then closed; neither shows the
        // sheet, so only the number of starts holds it back here.
        signIn("Борис", "boris@example.com");
        assertNull(sheet(start(true)));
        assertNull(sheet(start(true)));
        // The third launch stays open, because the sheet and the intents the activity started are
        // read from it.
        MainActivity activity = start(false);
        DialogFragment sheet = sheet(activity);

        click(star(sheet, 5));
        click(sheet.requireView().findViewById(R.id.buttonContinue));
        Intent store = null;
        // Drains every intent the activity started and keeps the last ACTION_VIEW one, so other
        // screens started alongside the store link do not break the check.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) store = started;
        }
        assertEquals("market://details?id=com.galvatro.main.galvatro", store.getDataString());
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.thanksTextView).getVisibility());
        // A 5-star answer is stored as the rating and sends no written feedback to the server.
        assertEquals(5, preferences().getValue());
        assertTrue(server.feedbacks().isEmpty());
    }

    @Test
    public void twoStarsSendTheWrittenFeedback() {
        signIn("Борис", "boris@example.com");
        // With the skip counter seeded to 2, the sheet shows on this single start, as it did on
        // the third start in the test above.
        preferences().putFirst_skip_rate(2);
        DialogFragment sheet = sheet(start(false));

        click(star(sheet, 2));
        EditText feedback = sheet.requireView().findViewById(R.id.feedbackTextView);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        // sent empty, the server refuses it: the user is told and the form comes back
        click(sheet.requireView().findViewById(R.id.buttonContinue));
        // Waits for the toast rather than asserting it at once, because the feedback request
        // answers asynchronously.
        await("the error", () -> sheet.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.mainLinearLayout).getVisibility());
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.progressBar).getVisibility());
        type(feedback, "Не хватает тёмной темы");
        click(sheet.requireView().findViewById(R.id.buttonContinue));

        await("the thanks", () -> sheet.requireView().findViewById(R.id.thanksTextView).getVisibility() == View.VISIBLE);
        Map<String, Object> sent = server.feedbacks().get(0);
        assertEquals("Не хватает тёмной темы", sent.get("text"));
        // Low-rating feedback reaches the server with the type "question".
        assertEquals("question", sent.get("type"));
        assertEquals(2, preferences().getValue());
    }

    @Test
    public void aLowRatingKeepsTheSheetAwayForFourMonths() {
        signIn("Борис", "boris@example.com");
        preferences().putFirst_skip_rate(2);
        // A stored rating of 2 dated 100 days back keeps the sheet hidden, while 130 days back
        // shows it, so the cut-off lies between those two ages.
        preferences().putValue(2);
        preferences().putDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(100));
        assertNull(sheet(start(true)));

        preferences().putDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(130));
        assertTrue(sheet(start(false)) != null);
    }

    private static RatingPreferences preferences() {
        return component().getAppPreferences().getRatingPreferences();
    }

    /** The app started from the launcher, showing the feed; `close`: the user leaves it again. */
    private static MainActivity start(boolean close) {
        // setup runs the activity through create, start and resume before the feed is awaited.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        awaitScreen(main.get(), StreamFragment.class);
        settle();
        // Pausing, stopping and destroying ends this launch, so the following start is counted as
        // a new one.
        if (close) main.pause().stop().destroy();
        return main.get();
    }

    private static DialogFragment sheet(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet_rate");
    }

    /** The n-th star of the sheet's rating bar. */
    private static View star(DialogFragment sheet, int n) {
        List<View> stars = new ArrayList<>();
        collectClickable(sheet.requireView().findViewById(R.id.rateBar), stars);
        // n counts from 1, so star 5 is index 4 in depth-first order; asking for more stars than
        // the bar has clickable views throws.
        return stars.get(n - 1);
    }

    private static void collectClickable(View view, List<View> out) {
        // Visits each view before its children, so the list follows layout order; non-groups end
        // the loop at once through the instanceof check.
        if (view.hasOnClickListeners()) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectClickable(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
