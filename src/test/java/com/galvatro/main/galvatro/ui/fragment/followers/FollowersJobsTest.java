/*
 * Opens the signed-in user's followers from their own profile and checks the list: one row per
 * follower, which opens that follower's profile, or an empty text when nobody follows.
 * openFollowers goes More tab, profile row, then the followers line, and the list opens in a
 * second activity.
 */
package com.galvatro.main.galvatro.ui.fragment.followers;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.UsersScreenTest;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.more.profile.ProfileFragment;
import com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment;

import org.junit.Test;

/** My followers: from the profile's photo slider to the list; a tap opens the follower's profile; the empty text. */
public class FollowersJobsTest extends UsersScreenTest {

    /** More tab, "my profile", then the followers line under the photos. */
    private FragmentActivity openFollowers() {
        MainActivity activity = start();
        // Tab index 4 is the More tab, whose list holds the profile row.
        tab(activity, 4);
        clickRow(activity.findViewById(R.id.moreRecyclerView), "Мой профиль");
        awaitScreen(activity, ProfileFragment.class);
        // Waits for the followers line, which exists only once the profile has loaded.
        await("the followers line", () -> activity.findViewById(R.id.subscribersTextView) != null);
        click(activity.findViewById(R.id.subscribersTextView));
        FragmentActivity common = next();
        awaitScreen(common, FollowersFragment.class);
        return common;
    }

    @Test
    public void theFollowersAreListedAndATapOpensTheProfile() {
        ProfileType anna = person("Анна", "anna@example.com", 2, "1995-05-05", null, null);
        ProfileType petr = person("Пётр", "petr@example.com", 1, "1990-01-01", null, null);
        // The follow is sent while the last created user is signed in; a third user is then
        // created who follows nobody.
        component().getAPI().followUser((long) anna.getId()).blockingFirst();
        person("Вера", "vera@example.com", 2, "1996-01-01", null, null);
        signInAgain(anna, "anna@example.com");
        FragmentActivity common = openFollowers();

        RecyclerView list = common.findViewById(R.id.followersRecyclerView);
        clickRow(list, "Пётр, 36");
        // Only the one follower is listed, not the user who does not follow.
        assertEquals(1, list.getChildCount());
        awaitScreen(common, UserLikeFragment.class);
        // The opened profile receives the follower's id under "user_id".
        assertEquals(petr.getId(), screen(common).requireArguments().getInt("user_id"));
    }

    @Test
    public void withoutFollowersTheEmptyTextShows() {
        // A single user with no follows at all gives an empty list.
        person("Анна", "anna@example.com", 2, "1995-05-05", null, null);
        FragmentActivity common = openFollowers();
        TextView empty = common.findViewById(R.id.noFollowersTextView);
        await("the empty text", () -> empty.getVisibility() == View.VISIBLE);
    }
}
