/*
 * A single Robolectric test attaches a two-answer poll to a post through the stream model. It then
 * signs in as another user, opens the author's profile from the feed row and votes there, since
 * polls show on that page. The vote is checked on the server through the post details and then as
 * the percentage the profile shows.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.models.dto.requests.PollRequest;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** A vote in a poll, on the author's page where polls show. */
public class PollJobsTest extends FeedTest {

    @Test
    public void aVoteIsKeptAndTheResultsShow() {
        signIn("Анна", "anna@example.com");
        String id = post("Запись с опросом").getId();
        PollRequest poll = new PollRequest();
        poll.setText("Какие шины?");
        poll.setDuration(86400);
        // Answers are sent as a JSON array string; the second entry is the one voted for below.
        poll.setVariants("[{\"text\":\"Летние\"},{\"text\":\"Зимние\"}]");
        component().getStreamModel().addPoll(id, poll).blockingFirst();
        signIn("Борис", "boris@example.com");
        ActivityController<MainActivity> main = launch();
        awaitRow(main.get(), "Запись с опросом");
        click(row(main.get(), "Запись с опросом").findViewById(R.id.userPhotoImageView));
        FragmentActivity profile = (FragmentActivity) open(main).get();
        awaitScreen(profile, UserLikeFragment.class);
        await("the poll", () -> shows(profile, "Зимние"));

        View winter = find(profile.getWindow().getDecorView(), "Зимние");
        while (!winter.hasOnClickListeners()) winter = (View) winter.getParent();
        click(winter);
        await("the vote kept", () -> api().getPostDetails(id).blockingFirst().getPoll().isVoted());
        StreamResultType.PollType kept = api().getPostDetails(id).blockingFirst().getPoll();
        assertEquals(1, kept.getTotalVotesCount());
        // Index 1 is the second answer in the JSON above, the one clicked.
        assertTrue(kept.getVariants().get(1).isVoted());
        // With one vote out of one, the chosen answer has 1/1 of the votes, shown as 100%.
        await("the results", () -> shows(profile, "100%"));
    }
}
