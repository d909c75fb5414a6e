/*
 * Exercises the people-cards tab of MainActivity on profiles made with person(...) before start()
 * and a switch to tab 1. The tests press the like, reject and undo buttons of the top card, then
 * check both the card now on top and the liked state the server reports. topName reads the top
 * card's name, onTopCard presses a button on that card and runs 40 frames so the swipe has played
 * out before the next check, and tip fetches the first-swipe dialog the cards fragment adds under
 * the tag "dialog". The last test saves filters on the search settings screen and checks both the
 * reloaded cards and the stored preferences.
 */
package com.galvatro.main.galvatro.ui.fragment.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.UsersScreenTest;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.people.cards.PeopleCardsFragment;
import com.galvatro.main.galvatro.ui.fragment.purchase.PurchaseFragment;
import com.galvatro.main.galvatro.ui.fragment.search_people.settings_search.SettingsSearchFragment;
import com.galvatro.main.galvatro.event.SearchTypeEvent;
import com.galvatro.main.galvatro.views.CustomSeekBar;
import com.galvatro.main.galvatro.views.CustomSeekRangeBar;

import org.junit.Test;

/**
 * Swipe people cards: like, pass, undo, the first-swipe tips, and the purchase screen when no like is left;
 * the search filters the cards reload with.
 */
public class PeopleCardsJobsTest extends UsersScreenTest {

    /**
     * Callers match only the start of this text with startsWith.
     */
    private static String topName(FragmentActivity activity) {
        return ((TextView) activity.findViewById(R.id.topCardView).findViewById(R.id.peopleNameTextView)).getText().toString();
    }

    /**
     * Looking the button up inside topCardView presses the button of the card now on top, not of a
     * card beneath it.
     */
    private static void onTopCard(FragmentActivity activity, int button) {
        click(activity.findViewById(R.id.topCardView).findViewById(button));
        frames(activity, 40);
    }

    /**
     * Null when no tip is showing, in which case the callers' requireView() call fails.
     */
    private static DialogFragment tip(PeopleCardsFragment cards) {
        return (DialogFragment) cards.getChildFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void likePassAndUndoTheCardsWithTheFirstSwipeTips() {
        // The card order the test asserts is Пётр, Павел, Семён, and Анна never comes on top here.
        ProfileType petr = person("Пётр", "petr@example.com", 1, "1990-01-01", null, null);
        ProfileType pavel = person("Павел", "pavel@example.com", 1, "1985-06-01", null, null);
        person("Семён", "semen@example.com", 1, "1995-03-01", null, null);
        person("Анна", "anna@example.com", 2, "1992-01-01", null, null);
        MainActivity activity = start();
        tab(activity, 1);
        awaitScreen(activity, PeopleCardsFragment.class);
        PeopleCardsFragment cards = (PeopleCardsFragment) screen(activity);
        await("the first card", () -> topName(activity).startsWith("Пётр"));

        // openProfileButton acts as the like: afterwards Пётр is liked on the server and Павел's
        // card is on top.
        onTopCard(activity, R.id.openProfileButton);
        assertTrue(component().getAPI().getUserFromId(petr.getId()).blockingFirst().isLiked());
        assertTrue(topName(activity).startsWith("Павел"));
        // The first like brings up the tip with the header "Нравиться?", which is dismissed with
        // buttonOk before the next press.
        TextView header = tip(cards).requireView().findViewById(R.id.header);
        assertEquals("Нравиться?", header.getText().toString());
        click(tip(cards).requireView().findViewById(R.id.buttonOk));

        // The reject leaves Павел unliked, moves Семён on top and shows a second tip, dismissed
        // the same way.
        onTopCard(activity, R.id.rejectButton);
        assertFalse(component().getAPI().getUserFromId(pavel.getId()).blockingFirst().isLiked());
        assertTrue(topName(activity).startsWith("Семён"));
        click(tip(cards).requireView().findViewById(R.id.buttonOk));

        // Undo brings back the card passed last, Павел, not the liked Пётр.
        onTopCard(activity, R.id.reverseButton);
        assertTrue(topName(activity).startsWith("Павел"));
    }

    @Test
    public void withNoFreeLikeLeftTheLikeOpensThePurchaseScreenAndTheCardComesBack() {
        // Ten of these eleven men are liked through the API before the screen opens, which uses up
        // the free likes the test name refers to.
        java.util.List<ProfileType> men = new java.util.ArrayList<>();
        for (int i = 0; i < 11; i++) {
            men.add(person("Пётр " + i, "petr" + i + "@example.com", 1, "1990-01-01", null, null));
        }
        person("Анна", "anna@example.com", 2, "1992-01-01", null, null);
        for (int i = 0; i < 10; i++) {
            component().getAPI().likeUser(men.get(i).getId()).blockingFirst();
        }
        MainActivity activity = start();
        tab(activity, 1);
        awaitScreen(activity, PeopleCardsFragment.class);
        // Any card will do; its name is kept to compare once the like has been refused.
        await("a card", () -> topName(activity).length() > 0);
        String first = topName(activity);

        onTopCard(activity, R.id.openProfileButton);

        FragmentActivity purchase = next();
        awaitScreen(purchase, PurchaseFragment.class);
        // Mode 1 is the same mode that PurchaseJobsTest's second-chance test opens.
        assertEquals(1, screen(purchase).requireArguments().getInt("purchase_screen_mode"));
        // The refused like does not use up the card: the same person stays on top.
        assertEquals(first, topName(activity));
    }

    @Test
    public void theSearchFiltersAreKeptAndTheCardsReloadWithThem() {
        // Вера is near and born 1998, Галина is near but older, Дарья is far, and Пётр and Борис
        // are men.
        person("Пётр", "petr@example.com", 1, "1998-01-01", 55.76, 37.62);
        person("Вера", "vera@example.com", 2, "1998-01-01", 55.80, 37.62);
        person("Галина", "galina@example.com", 2, "1980-01-01", 55.80, 37.62);
        person("Дарья", "darya@example.com", 2, "1998-01-01", 57.60, 37.62);
        person("Борис", "boris@example.com", 1, "1995-01-01", 55.75, 37.62);
        MainActivity activity = start();
        tab(activity, 1);
        awaitScreen(activity, PeopleCardsFragment.class);
        // without saved filters a man is shown women, the nearest first
        await("the first card", () -> topName(activity).startsWith("Вера"));

        click(activity.findViewById(R.id.settingsButton));
        FragmentActivity settings = next();
        awaitScreen(settings, SettingsSearchFragment.class);
        // Choosing man is stored as gender 1, as the check on saved.getGender shows.
        click(settings.findViewById(R.id.radioButtonMan));
        // The range bar under the id seekBarDistance carries the age bounds: its 20 and 30 are
        // stored as min and max age.
        CustomSeekRangeBar age = settings.findViewById(R.id.seekBarDistance);
        age.setMinValue(20);
        age.setMaxValue(30);
        ((CustomSeekBar) settings.findViewById(R.id.seekBarAge)).setValue(50);
        // Saving finishes the settings activity; the single bar under the id seekBarAge, set to
        // 50, has been stored as a distance of 50000.
        click(settings.findViewById(R.id.rightToolbarButton));
        assertTrue(settings.isFinishing());
        // Back on the cards, the list reloads with the stored filters and Пётр comes on top.
        back();

        await("the filtered card", () -> topName(activity).startsWith("Пётр"));
        SearchTypeEvent saved = component().getPreferenceHelper().getSearchSettings();
        assertEquals(1, saved.getGender());
        assertEquals(50000, saved.getDistanceValue());
        assertEquals(20, saved.getMinAge());
        assertEquals(30, saved.getMaxAge());
    }
}
