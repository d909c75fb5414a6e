/*
 * Drives the notifications screen against the test server. Each test first makes notifications
 * through the app's API, then openNotifications signs Вера in, launches the main activity and
 * reaches the list from the messages tab's menu. The row helpers find a row by its title text, so
 * they need openNotifications to have set notes and list first. kept() reads Вера's notifications
 * back from the server, so taps, read-all and swipes are checked where they are stored, not only
 * on screen.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.TwoUsersTest;
import com.galvatro.main.galvatro.models.dto.NotificationType;
import com.galvatro.main.galvatro.ui.activity.CommonExtendedActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.alert.AlertFragment;
import com.galvatro.main.galvatro.ui.fragment.gifts.catalog.GiftCatalogFragment;
import com.galvatro.main.galvatro.ui.fragment.messages.MessagesFragment;
import com.galvatro.main.galvatro.ui.fragment.stream.comments.CommentsFragment;
import com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;

import java.util.List;

/** Notifications (list and its pages, read one, read all, delete by swipe, routing by type), comments on my posts, a gift back. */
public class NotificationsJobsTest extends TwoUsersTest {
    /**
     * The activity that shows NotificationsFragment; it is null until openNotifications runs.
     */
    private FragmentActivity notes;
    private RecyclerView list;

    /** Вера opens the notifications with the bell of the MESSAGES tab. */
    private void openNotifications() throws Exception {
        loginVera(true);
        MainActivity main = launchMain();
        // Tab index 3 is the one whose screen is MessagesFragment; the menu item is clicked only
        // after that screen is up.
        tab(main, 3);
        awaitScreen(main, MessagesFragment.class);
        shadowOf(main).clickMenuItem(R.id.notificationMenuItem);
        // next(main) takes the activity that the menu click started, which then hosts the
        // notifications.
        notes = next(main);
        awaitScreen(notes, NotificationsFragment.class);
        list = notes.findViewById(R.id.recyclerView);
    }

    /**
     * Waits until some view shows the title, then climbs its parents up to the list's direct
     * child, so clicks, drags and background reads act on the whole row rather than on the title
     * TextView.
     */
    private View row(String title) {
        await("the row " + title, () -> text(list, title) != null);
        View row = text(list, title);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * The cast needs mainParentNoty's background to be a ColorDrawable; the tests compare the
     * color with notification_unread and white to tell unread rows from read ones.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.mainParentNoty).getBackground()).getColor();
    }

    /**
     * The tests call this when only one notification is left, so get(0) is that one.
     */
    private static List<NotificationType> kept() {
        return component().getAPI().getNotifications().blockingFirst().getResults();
    }

    @Test
    public void aTapMarksTheNotificationReadAndOpensTheProfileOfWhoLikedMe() throws Exception {
        signUpBoth();
        // The like is made before Вера logs in, and the profile opened later is Глеб's, so it
        // leaves one unread "Вы понравились" row.
        component().getAPI().likeUser(vera.getId()).blockingFirst();
        openNotifications();
        View like = row("Вы понравились");
        assertEquals(notes.getColor(R.color.notification_unread), background(like));

        click(like);
        awaitScreen(notes, UserLikeFragment.class);
        // The screen opened is the liker's profile, passed as the user_id argument.
        assertEquals(gleb.getId(), screen(notes).getArguments().getInt("user_id"));
        // The tap also cleared isNew on the server, not only the row color.
        assertFalse(kept().get(0).isNew());
    }

    @Test
    public void readAllShowsEveryRowReadAndASwipedRowIsDeleted() throws Exception {
        signUpBoth();
        // Fetching Вера's profile adds the "Ваш профиль просмотрели" notification alongside the
        // like.
        component().getAPI().getUserFromId(vera.getId()).blockingFirst();
        component().getAPI().likeUser(vera.getId()).blockingFirst();
        openNotifications();
        View viewed = row("Ваш профиль просмотрели");
        // The swipe starts 10 px inside the right edge at the row's vertical middle and runs left
        // across almost the whole width.
        drag(list, list.getWidth() - 10, viewed.getTop() + viewed.getHeight() / 2f, -list.getWidth() + 20, 0);
        await("the deleted row gone", () -> text(list, "Ваш профиль просмотрели") == null);
        // settle lets the delete request finish before the server is asked, and only the like
        // remains.
        settle();
        assertEquals(1, kept().size());

        click(notes.findViewById(R.id.readAllButton));
        // row() is called inside the condition, so each poll reads the row currently in the list.
        await("the list read", () -> text(list, "Вы понравились") != null && background(row("Вы понравились")) == notes.getColor(R.color.white));
        assertFalse(kept().get(0).isNew());
        // Read-all does not bring the deleted row back.
        assertTrue(text(list, "Ваш профиль просмотрели") == null);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        signUpBoth();
        // the profile view is the oldest of 21 notifications, and a page holds 20
        int relation = component().getAPI().getUserFromId(vera.getId()).blockingFirst().getRelationId();
        // 20 messages on top of the profile view make 21 notifications, one more than a page
        // holds.
        for (int i = 0; i < 20; i++) {
            component().getAPI().sendMessageNew(relation, "Привет " + i).blockingFirst();
        }
        openNotifications();
        row("Новое сообщение");
        settle();
        assertEquals(40, list.getAdapter().getItemCount()); // the first page's rows, each with its separator
        // Each poll scrolls to the current last item, so the list keeps the chance to load the
        // next page until the oldest notification appears.
        await("the next page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return text(list, "Ваш профиль просмотрели") != null;
        });
    }

    @Test
    public void aWarningOpensTheAlertScreen() throws Exception {
        signUpBoth();
        component().getAPI().sendWarning("warn_chat", String.valueOf(vera.getId())).blockingFirst();
        openNotifications();
        click(row("Предупреждение"));
        FragmentActivity alert = next(notes);
        // The alert opens in a separate CommonExtendedActivity, not inside the notifications
        // activity.
        assertTrue(alert instanceof CommonExtendedActivity);
        awaitScreen(alert, AlertFragment.class);
    }

    @Test
    public void aCommentOnMyPostOpensItsComments() throws Exception {
        signUpBoth();
        // as(VERA, ...) makes the post as Вера, so the comment that follows, made outside it,
        // lands on her post.
        String post = as(VERA, () -> component().getAPI().addPost(RequestBody.create(MediaType.parse("text/plain"), "Моя машина"),
                null, null).blockingFirst().getId());
        component().getAPI().addComment(post, "Красивая!").blockingFirst();
        openNotifications();
        // The second child of switchButton switches the list to the view that holds the comment
        // row.
        click(((ViewGroup) notes.findViewById(R.id.switchButton)).getChildAt(1));
        click(row("Красивая!"));
        awaitScreen(notes, CommentsFragment.class);
        assertEquals(post, screen(notes).getArguments().getString("id_post"));
    }

    @Test
    public void aReceivedGiftShowsTheDialogWhoseButtonOpensTheCatalogForTheSender() throws Exception {
        signUpBoth();
        server.credit(GLEB, 1);
        component().getAPI().sendGift(11, vera.getId()).blockingFirst();
        openNotifications();
        click(row("Вам подарок"));
        // The gift dialog is a child fragment of the notifications screen under the tag "TAG"; the
        // cast fails if another fragment holds that tag.
        DialogFragment dialog = (DialogFragment) screen(notes).getChildFragmentManager().findFragmentByTag("TAG");
        assertEquals("Глеб", ((TextView) dialog.requireView().findViewById(R.id.dialogUserName)).getText().toString());
        click(dialog.requireView().findViewById(R.id.fragment_dialog_permission_button));
        awaitScreen(notes, GiftCatalogFragment.class);
        // The catalog opens for the sender, Глеб, so the gift can be answered with one.
        assertEquals(gleb.getId(), screen(notes).getArguments().getInt("user_id"));
    }
}
