/*
 * Checks MainActivity's feed on posts made by several accounts through the API, using FeedTest's
 * helpers, which look only at the rows of the feed page now shown. The tab test puts Анна and
 * Борис near each other and Вера far away, has Борис follow Анна, and expects each tab to show and
 * hide the matching posts. The other tests cover paging in pages of 20 and the first page shown
 * from the cache when the server is down.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The feed in its four tabs, the new-people strip, paging and the cached first page. */
public class FeedJobsTest extends FeedTest {

    @Test
    public void theFourTabsShowAllNearbyFollowedAndOwnPosts() {
        // personWithPhoto gives Анна a photo and gender 1, and she is the only such user, so the
        // strip holds one item.
        int anna = personWithPhoto("Анна", "anna@example.com").getId();
        api().setLocation(55.75, 37.61).blockingFirst();
        post("Запись Анны");
        signIn("Вера", "vera@example.com");
        // Вера's location is far from Анна's and Борис's, which keeps her post out of the nearby
        // tab.
        api().setLocation(59.93, 30.31).blockingFirst();
        post("Запись Веры");
        signIn("Борис", "boris@example.com");
        api().setLocation(55.76, 37.62).blockingFirst();
        // followUser takes a long, so the int id is widened.
        api().followUser((long) anna).blockingFirst();
        post("Запись Бориса");

        MainActivity activity = launchMain();
        awaitScreen(activity, StreamFragment.class);
        awaitRow(activity, "Запись Веры");
        assertNotNull(row(activity, "Запись Анны"));
        RecyclerView strip = activity.findViewById(R.id.new_people_recycler);
        assertEquals(1, strip.getAdapter().getItemCount());

        TabLayout tabs = activity.findViewById(R.id.streamTabLayout);
        // Tab 1 shows the nearby posts: Анна's appears, Вера's does not.
        tabs.getTabAt(1).select();
        awaitRow(activity, "Запись Анны");
        assertNull(row(activity, "Запись Веры"));

        // Tab 2 shows followed users: Борис follows only Анна, so his own post is absent.
        tabs.getTabAt(2).select();
        awaitRow(activity, "Запись Анны");
        assertNull(row(activity, "Запись Бориса"));

        // Tab 3 shows Борис's own posts only.
        tabs.getTabAt(3).select();
        awaitRow(activity, "Запись Бориса");
        assertNull(row(activity, "Запись Анны"));

        tabs.getTabAt(0).select();
        awaitRow(activity, "Запись Веры");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        signIn("Анна", "anna@example.com");
        // 25 posts make a full first page of 20 and a second page of 5.
        for (int i = 1; i <= 25; i++) post("Запись " + i);
        signIn("Борис", "boris@example.com");
        MainActivity activity = launchMain();
        awaitRow(activity, "Запись 25");
        RecyclerView list = list(activity);
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling to the last of the 20 loaded rows brings in the other 5.
        list.scrollToPosition(19);
        await("the second page", () -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        idle();
        // Запись 25 headed the first page, so Запись 1, the first one posted, sits at the end.
        assertNotNull(row(activity, "Запись 1"));
    }

    @Test
    public void withoutNetworkTheCachedFirstPageShows() {
        signIn("Анна", "anna@example.com");
        post("Запись до обрыва");
        signIn("Борис", "boris@example.com");
        // The first launch keeps its controller so the activity can be fully destroyed before the
        // server stops.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        awaitRow(first.get(), "Запись до обрыва");
        first.pause().stop().destroy();

        // With the server stopped, the second launch's request fails, so the post can only come
        // from the cached first page, shown along with the offline message.
        server.stop();
        MainActivity activity = launchMain();
        awaitRow(activity, "Запись до обрыва");
        await("the offline message", () -> texts(activity.getWindow().getDecorView()).contains("Не удалось обновить ленту, загружено из кэша"));
    }
}
