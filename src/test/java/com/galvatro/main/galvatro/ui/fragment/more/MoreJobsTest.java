/*
 * Robolectric tests of the More tab and the screens it opens. Each test signs in, launches
 * MainActivity, selects tab 4 and taps rows found by their visible text. It then checks one of
 * three things: the intent the activity started, the fragment now shown, or what the regions table
 * and the cache folder hold afterwards. Started intents are read from Robolectric's record one at
 * a time, oldest first, so each check has to follow the tap that caused it.
 */
package com.galvatro.main.galvatro.ui.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.activity.CommonActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.about.AboutFragment;
import com.galvatro.main.galvatro.ui.fragment.regions.RegionsSearchFragment;
import com.galvatro.main.galvatro.ui.fragment.regions.info.RegionInfoFragment;
import com.galvatro.main.galvatro.ui.fragment.tech_support.TechSupportFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The More menu, about, regions and region info, clear cache. */
public class MoreJobsTest extends ProfileScreenTest {

    @Test
    public void moreMenuOpensMyProfileAndTheLinks() {
        // Signing in comes before launch, so the activity starts with the account already in
        // place.
        signIn("Анна", "anna@example.com");
        MainActivity activity = launch();
        // In the tab helper's numbering, position 4 is the More tab.
        tab(activity, 4);
        awaitScreen(activity, MoreFragment.class);

        tap(text(activity, activity.getString(R.string.more_questions)));
        // getNextStartedActivity removes the intent it returns, so the next check reads the intent
        // of the next tap.
        assertEquals(activity.getString(R.string.faq_link), shadowOf(activity).getNextStartedActivity().getDataString());
        tap(text(activity, activity.getString(R.string.more_item_help_title)));
        assertEquals("https://ichelp.ru", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(text(activity, activity.getString(R.string.more_share_frends)));
        // The share row starts a chooser, so the ACTION_SEND intent is the one wrapped in its
        // EXTRA_INTENT, not the started intent itself.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // openMyProfile selects tab 4 again and waits for ProfileFragment before the name is
        // looked for.
        openMyProfile(activity);
        text(activity, "Анна");
    }

    @Test
    public void aboutShowsTheVersionAndLeadsToTechSupportAndTheTerms() {
        signIn("Анна", "anna@example.com");
        MainActivity main = launch();
        tab(main, 4);
        tap(text(main, main.getString(R.string.more_about_app)));
        // next() pauses main, builds the CommonActivity from the intent main started, and then
        // stops main, in the order the system uses.
        CommonActivity about = next(main, CommonActivity.class);
        awaitScreen(about, AboutFragment.class);
        assertEquals("8.4", ((TextView) about.findViewById(R.id.version)).getText().toString());

        click(about.findViewById(R.id.usageRulesTv));
        assertEquals(about.getString(R.string.terms_link), shadowOf(about).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.techSupportTv));
        // Tech support replaces the fragment inside the same CommonActivity, so the wait runs on
        // `about` rather than on a new activity.
        awaitScreen(about, TechSupportFragment.class);
    }

    @Test
    public void regionsAreListedSearchedKeptInTheDatabaseAndShowTheirInfo() {
        signIn("Анна", "anna@example.com");
        MainActivity main = launch();
        tab(main, 4);
        tap(text(main, main.getString(R.string.more_item_regions_title)));
        CommonActivity listed = next(main, CommonActivity.class);
        awaitScreen(listed, RegionsSearchFragment.class);
        text(listed, "Санкт-Петербург");
        // Six rows in the table show that the loaded list was also stored in the database, not
        // only shown.
        assertEquals(6, component().getDatabase().getRegionsDao().getRegions().blockingGet().size());
        // turned, the screen is made again from its saved state, its loading overlay with it
        CommonActivity regions = (CommonActivity) controller(listed).recreate().get();
        // settle lets the recreated activity restore its fragments before any of its views are
        // checked.
        settle();
        assertNotNull(regions.findViewById(R.id.loadingViewContainer));
        text(regions, "Санкт-Петербург");

        type((EditText) regions.findViewById(R.id.searchEditText), "Моск");
        // The clock moves 400 ms so a delayed search can run; the list is then polled until it
        // holds the 4 matches.
        later(Duration.ofMillis(400));
        await("the search result", () -> ((androidx.recyclerview.widget.RecyclerView) regions.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        tap(text(regions, "Московская область"));
        awaitScreen(regions, RegionInfoFragment.class);
        text(regions, "Красногорск");
        text(regions, "50, 90, 150, 190, 750, 790");

        click(regions.findViewById(R.id.buttonRoute));
        // The route button starts a geo: intent built from the region's coordinates, written with
        // six decimals.
        assertEquals("geo:55.820000,37.330000", shadowOf(regions).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndTheTables() throws Exception {
        signIn("Анна", "anna@example.com");
        MainActivity main = launch();
        File cached = new File(main.getCacheDir(), "picture.jpg");
        // createNewFile returns false for a file that already exists, so this proves the file is
        // new and its later absence comes from the clear.
        assertTrue(cached.createNewFile());
        // A row is put into the regions table directly, so the clear has database content to
        // remove as well as the file.
        component().getDatabase().getRegionsDao().insertAll(
                new com.galvatro.main.galvatro.persistance.room.entity.RegionEntity(0L, 1, "Москва", "77", "", "", "", "", "", "", "", ""));
        openMyProfile(main);

        tap(text(main, main.getString(R.string.profile_clear_cache)));
        // The toast text is the only sign on screen that the clear finished.
        assertEquals(main.getString(R.string.profile_cache_cleared), ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());
        assertTrue(component().getDatabase().getRegionsDao().getRegions().blockingGet().isEmpty());
    }
}
