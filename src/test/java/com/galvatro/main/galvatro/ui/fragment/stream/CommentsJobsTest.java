/*
 * Drives a post's comments screen with three accounts. feedWithAComment has Анна post, Вера
 * comment and Борис open the feed; openComments taps the post's comment icon, starts the activity
 * that the tap requested and waits for Вера's comment. The tests then type and send on that screen
 * and compare with what the server lists for postId, read through comments(). A comment is sent
 * only once Борис's email is confirmed through confirm; without it the server keeps one comment
 * and the screen shows the confirmation message.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.dto.CommentResultType;
import com.galvatro.main.galvatro.persistance.room.entity.CommentsEntity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.stream.comments.CommentsFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A post's comments: view, send, reply, delete one's own. */
public class CommentsJobsTest extends FeedTest {

    /**
     * Set by feedWithAComment; comments() and the reply test's extra comment need it set first.
     */
    private String postId;

    /** Anna's post with Vera's comment, seen by Boris. */
    private ActivityController<MainActivity> feedWithAComment() {
        // Each signIn switches the app's user, so the post, the comment and the viewer belong to
        // three accounts.
        signIn("Анна", "anna@example.com");
        postId = post("Запись Анны").getId();
        signIn("Вера", "vera@example.com");
        component().getStreamModel().addComment(postId, "Отличная машина").blockingFirst();
        signIn("Борис", "boris@example.com");
        // The controller is returned, not just the activity, so back() can restart and resume it
        // later.
        ActivityController<MainActivity> main = launch();
        awaitRow(main.get(), "Запись Анны");
        return main;
    }

    private static ActivityController<? extends Activity> openComments(ActivityController<MainActivity> main) {
        // The click only records the started intent; open(main) builds that activity and stops
        // main.
        click(row(main.get(), "Запись Анны").findViewById(R.id.commentView));
        ActivityController<? extends Activity> comments = open(main);
        awaitScreen((FragmentActivity) comments.get(), CommentsFragment.class);
        await("the comments", () -> shows(comments.get(), "Отличная машина"));
        return comments;
    }

    @Test
    public void aSentCommentShowsUnderThePostAndCountsInTheFeed() {
        ActivityController<MainActivity> main = feedWithAComment();
        // The confirmation comes before the screen opens; the next test leaves it out.
        confirm("boris@example.com");
        ActivityController<? extends Activity> comments = openComments(main);
        Activity screen = comments.get();
        EditText input = screen.findViewById(R.id.commentEditText);
        type(input, "Согласен");
        click(screen.findViewById(R.id.sendButton));

        // A sent comment both empties the input and shows in the list.
        await("the sent comment", () -> input.getText().length() == 0 && shows(screen, "Согласен"));
        // The server now holds Вера's comment and this one.
        assertEquals(2, comments().size());
        // Returning restarts MainActivity, and the post's row then shows a count of 2.
        back(comments, main);
        await("the count in the feed", () -> "2".contentEquals(
                ((TextView) row(main.get(), "Запись Анны").findViewById(R.id.commentCount)).getText()));
    }

    @Test
    public void withoutAConfirmedEmailNoCommentIsSent() {
        ActivityController<MainActivity> main = feedWithAComment();
        Activity screen = openComments(main).get();
        type(screen.findViewById(R.id.commentEditText), "Согласен");
        click(screen.findViewById(R.id.sendButton));

        await("the message", () -> shows(screen, screen.getString(R.string.your_account_not_confirm)
                + " " + screen.getString(R.string.please_confirm_account)));
        // The server still holds only Вера's comment.
        assertEquals(1, comments().size());
    }

    @Test
    public void aReplyNamesTheAuthorAndOwnCommentsCanBeDeleted() {
        ActivityController<MainActivity> main = feedWithAComment();
        // Made while Борис is signed in, so this comment is his own.
        component().getStreamModel().addComment(postId, "Мой комментарий").blockingFirst();
        ActivityController<? extends Activity> comments = openComments(main);
        Activity screen = comments.get();
        await("own comment", () -> shows(screen, "Мой комментарий"));

        // Tapping another user's comment starts a reply: the input gets the author's name, a comma
        // and a space, "Вера, " being 6 characters, with the cursor at its end.
        click(item(screen, "Отличная машина"));
        EditText input = screen.findViewById(R.id.commentEditText);
        assertEquals("Вера, ", input.getText().toString());
        assertEquals("the cursor after the space", 6, input.getSelectionStart());

        // performLongClick returns whether a listener handled it: another's comment gives no menu,
        // one's own opens the menu with delete.
        assertFalse(item(screen, "Отличная машина").performLongClick());
        assertTrue(item(screen, "Мой комментарий").performLongClick());
        // idle lets the menu dialog show before choose picks its item.
        idle();
        choose(screen.getString(R.string.common_delete));
        await("the comment gone", () -> !shows(screen, "Мой комментарий"));
        assertEquals(1, comments().size());
        // the screen's cache of the post's comments holds no deleted comment either
        for (CommentsEntity cached : component().getDatabase().getCommentsDao().getAllCommentsForPost(postId).blockingGet()) {
            assertEquals("Отличная машина", cached.getText());
        }
    }

    /** The comment row that shows the text. */
    private static View item(Activity screen, String text) {
        // Climbs from the matching text to the nearest ancestor with a click listener, which is
        // the row the tests tap; a text that is not shown leaves view null and the loop throws.
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /**
     * Read from the server rather than the screen, so the checks see what was stored for postId.
     */
    private List<String> comments() {
        List<String> texts = new ArrayList<>();
        for (CommentResultType c : api().getCommentsForPost(postId, false).blockingFirst().getResults()) texts.add(c.getContent());
        return texts;
    }
}
