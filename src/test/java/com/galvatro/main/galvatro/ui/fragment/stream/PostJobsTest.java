/*
 * Robolectric tests for actions on a feed row: the like check box and its counter, the follow
 * check box, and the post menu with complain, block and delete. Posts are made under several
 * accounts before the viewing account launches the main screen. Each UI change is asserted at
 * once, and the server state is then polled through the API until it matches. The menu test also
 * checks which items the menu offers for other users' posts and for the viewer's own.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;

import org.junit.Test;

/** Like and unlike, follow and unfollow, the post menu. */
public class PostJobsTest extends FeedTest {

    @Test
    public void likeAndUnlikeChangeTheHeartAndTheCountAndTheServerKeepsThem() {
        signIn("Анна", "anna@example.com");
        String id = post("Запись Анны").getId();
        signIn("Борис", "boris@example.com");
        MainActivity activity = launchMain();
        awaitRow(activity, "Запись Анны");

        // The check mark and the counter change right after the click, before the server has
        // answered; the server's count is awaited separately.
        click(row(activity, "Запись Анны").findViewById(R.id.likeCheckButton));
        assertTrue(((CheckBox) row(activity, "Запись Анны").findViewById(R.id.likeCheckButton)).isChecked());
        assertEquals("1", ((TextView) row(activity, "Запись Анны").findViewById(R.id.likeCounter)).getText().toString());
        await("the like kept", () -> api().getPostDetails(id).blockingFirst().getLikesCount() == 1);

        click(row(activity, "Запись Анны").findViewById(R.id.likeCheckButton));
        assertFalse(((CheckBox) row(activity, "Запись Анны").findViewById(R.id.likeCheckButton)).isChecked());
        assertEquals("0", ((TextView) row(activity, "Запись Анны").findViewById(R.id.likeCounter)).getText().toString());
        await("the unlike kept", () -> api().getPostDetails(id).blockingFirst().getLikesCount() == 0);
    }

    @Test
    public void followAndUnfollowThePostsAuthor() {
        int anna = signIn("Анна", "anna@example.com").getId();
        post("Запись Анны");
        int vera = signIn("Вера", "vera@example.com").getId();
        post("Запись Веры");
        signIn("Борис", "boris@example.com");
        // The viewer already follows the second author before the feed loads, so that row's follow
        // box must start checked while the first author's starts unchecked.
        api().followUser((long) vera).blockingFirst();
        MainActivity activity = launchMain();
        awaitRow(activity, "Запись Анны");

        CheckBox followAnna = row(activity, "Запись Анны").findViewById(R.id.followCheckButton);
        assertFalse(followAnna.isChecked());
        click(followAnna);
        assertTrue(followAnna.isChecked());
        await("Anna followed", () -> followed().contains(anna));

        CheckBox followVera = row(activity, "Запись Веры").findViewById(R.id.followCheckButton);
        assertTrue(followVera.isChecked());
        click(followVera);
        assertFalse(followVera.isChecked());
        await("Vera unfollowed", () -> !followed().contains(vera));
    }

    @Test
    public void thePostMenuComplainsBlocksTheAuthorAndDeletesOwnPosts() {
        signIn("Анна", "anna@example.com");
        String annas = post("Запись Анны").getId();
        signIn("Вера", "vera@example.com");
        String veras = post("Запись Веры").getId();
        signIn("Борис", "boris@example.com");
        String own = post("Запись Бориса").getId();
        MainActivity activity = launchMain();
        awaitRow(activity, "Запись Анны");

        click(row(activity, "Запись Анны").findViewById(R.id.shareImageView));
        // Another user's post must not offer a delete item; the dialog's view tree is searched for
        // that text and must not contain it.
        assertNull(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.main_stream_remove_post)));
        choose(activity.getString(R.string.main_stream_complain_post));
        // Complaining must both remove the row and show the confirmation text; feedIds then checks
        // that the post's id is no longer listed.
        await("the complained post gone", () -> row(activity, "Запись Анны") == null
                && shows(activity, activity.getString(R.string.main_stream_sended_complain)));
        assertFalse(feedIds().contains(annas));

        click(row(activity, "Запись Веры").findViewById(R.id.shareImageView));
        choose(activity.getString(R.string.main_stream_block_user));
        await("the block message", () -> shows(activity, activity.getString(R.string.main_stream_user_blocked)));
        assertFalse(feedIds().contains(veras));

        click(row(activity, "Запись Бориса").findViewById(R.id.shareImageView));
        // The viewer's own post must not offer a complain item, while delete is chosen from the
        // same menu.
        assertNull(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.main_stream_complain_post)));
        choose(activity.getString(R.string.main_stream_remove_post));
        await("the own post gone", () -> row(activity, "Запись Бориса") == null);
        assertFalse(feedIds().contains(own));
    }

    /**
     * Gathers the ids of the accounts the current user follows, as the server returns them, into a
     * set for the contains checks.
     */
    private static java.util.Set<Integer> followed() {
        java.util.Set<Integer> ids = new java.util.TreeSet<>();
        for (ProfileType p : api().getUsersIFollow(true).blockingFirst().getResults()) ids.add(p.getId());
        return ids;
    }
}
