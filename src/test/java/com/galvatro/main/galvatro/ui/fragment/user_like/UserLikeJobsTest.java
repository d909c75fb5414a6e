/*
 * Robolectric tests of another user's profile reached from a notification. They cover the
 * profile's fields, a gift and a post, mutual and one-sided likes, the paid screens behind the
 * chat and location buttons, and the map-visibility prompt. petrWhoLikesAnna and person build
 * accounts through the API before the app starts. openFromNotifications then walks from the people
 * tab's bell to the profile fragment inside the common activity. Results are checked both on
 * screen and by reading the other user back through the API.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.UsersScreenTest;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsFragment;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.ChatFragment;
import com.galvatro.main.galvatro.ui.fragment.people.cards.PeopleCardsFragment;
import com.galvatro.main.galvatro.ui.fragment.purchase.PurchaseFragment;
import com.galvatro.main.galvatro.ui.fragment.sync_sympathy.SyncSympathyFragment;
import com.galvatro.main.galvatro.ui.fragment.user_like.first.FirstLikeFragment;
import com.galvatro.main.galvatro.utils.DataStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** A user's profile, gifts and posts, like and sympathy, chat from a profile, the user's location. */
public class UserLikeJobsTest extends UsersScreenTest {

    /**
     * Id of the post created in petrWhoLikesAnna, kept static so the profile test can check that
     * post's like on the server.
     */
    private static String post;

    /** Пётр, who likes Анна and has a car, a status and a post; then Анна is signed in. */
    private static ProfileType petrWhoLikesAnna() {
        // The API calls that follow act as the account created last, so the status, car, post and
        // like all belong to that account; signInAgain then switches to the first account.
        ProfileType anna = person("Анна", "anna@example.com", 2, "1995-05-05", 55.75, 37.62);
        ProfileType petr = person("Пётр", "petr@example.com", 1, "1990-01-01", 55.76, 37.62);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("status", "Люблю дальние поездки");
        fields.put("vehicle_list", "[{\"number\": \"А123ВС77\", \"brand\": \"Лада\", \"region\": 1}]");
        component().getAPI().editProfile(fields).blockingFirst();
        post = component().getStreamModel().addPoll("Еду на Байкал", null, null).blockingFirst().getId();
        component().getAPI().likeUser(anna.getId()).blockingFirst();
        signInAgain(anna, "anna@example.com");
        return petr;
    }

    /** From the PEOPLE tab's bell to the user's notification, which opens the user's profile. */
    private FragmentActivity openFromNotifications(String name) {
        MainActivity activity = start();
        // Tab 1 hosts PeopleCardsFragment, whose bell button leads to the notifications.
        tab(activity, 1);
        awaitScreen(activity, PeopleCardsFragment.class);
        click(activity.findViewById(R.id.notyButton));
        FragmentActivity common = next();
        awaitScreen(common, NotificationsFragment.class);
        clickRow(common.findViewById(R.id.recyclerView), name);
        awaitScreen(common, UserLikeFragment.class);
        // A non-empty name field shows that the profile data has arrived before the caller reads
        // the screen.
        await("the profile", () -> ((TextView) common.findViewById(R.id.nameTextView)).getText().length() > 0);
        return common;
    }

    @Test
    public void theProfileShowsNameAgeCarStatusGiftsAndPosts() {
        ProfileType petr = petrWhoLikesAnna();
        server.credit("anna@example.com", 1);
        component().getAPI().sendGift(11, petr.getId()).blockingFirst();
        FragmentActivity common = openFromNotifications("Пётр");
        // the profile is drawn from the cache, then from the server: one image for the one gift
        LinearLayout gifts = common.findViewById(R.id.giftContainer);
        await("the gift", () -> gifts.getChildCount() > 0);
        // settle lets the server-driven redraw finish, so a second draw that appended rather than
        // replaced would show as two children.
        settle();
        assertEquals(1, gifts.getChildCount());

        assertEquals("Пётр, 36", ((TextView) common.findViewById(R.id.nameTextView)).getText().toString());
        assertTrue(((TextView) common.findViewById(R.id.autoTextView)).getText().toString().contains("А123ВС77"));
        assertEquals("Люблю дальние поездки", ((TextView) common.findViewById(R.id.statusTextView)).getText().toString());
        RecyclerView posts = common.findViewById(R.id.userStreamRecyclerView);
        await("the post", () -> rowWith(posts, "Еду на Байкал") != null);
        // The like is given from the profile's own post list and must reach the server, which the
        // post details confirm.
        click(rowWith(posts, "Еду на Байкал").findViewById(R.id.likeCheckBox));
        await("the post's like", () -> component().getAPI().getPostDetails(post).blockingFirst().getLiked());
    }

    @Test
    public void aMutualLikeShowsTheFirstLikeAndTheSympathyScreensAndTheChatOpensWithoutPaying() {
        ProfileType petr = petrWhoLikesAnna();
        FragmentActivity common = openFromNotifications("Пётр");

        click(common.findViewById(R.id.like_button));
        awaitScreen(common, FirstLikeFragment.class);
        // The mutual like is already recorded on the server while the first-like screen shows.
        assertTrue(component().getAPI().getUserFromId(petr.getId()).blockingFirst().isSympathy());
        click(common.findViewById(R.id.buttonFirstLikeOk));
        awaitScreen(common, SyncSympathyFragment.class);
        assertEquals("Вы и Пётр понравились друг другу", ((TextView) common.findViewById(R.id.sympContent)).getText().toString());
        click(common.findViewById(R.id.buttonContinue));
        awaitScreen(common, UserLikeFragment.class);
        // Back on the profile, the like button is selected; with sympathy, the chat button opens
        // the chat itself with the other user's id instead of a purchase screen.
        assertTrue(common.findViewById(R.id.likeButton).isSelected());

        click(common.findViewById(R.id.chat_button));
        awaitScreen(common, ChatFragment.class);
        assertEquals(petr.getId(), screen(common).requireArguments().getInt("user_id"));
    }

    @Test
    public void aOneSidedLikeThenChatAndLocationAskToPayAndTheLikeCanBeTakenBack() {
        ProfileType anna = person("Анна", "anna@example.com", 2, "1995-05-05", 55.75, 37.62);
        ProfileType vera = person("Вера", "vera@example.com", 2, "1996-01-01", 55.76, 37.62);
        component().getAPI().getUserFromId(anna.getId()).blockingFirst();
        signInAgain(anna, "anna@example.com");
        FragmentActivity common = openFromNotifications("Вера");

        click(common.findViewById(R.id.like_button));
        awaitScreen(common, FirstLikeFragment.class);
        click(common.findViewById(R.id.buttonFirstLikeOk));
        awaitScreen(common, UserLikeFragment.class);
        assertTrue(component().getAPI().getUserFromId(vera.getId()).blockingFirst().isLiked());

        click(common.findViewById(R.id.chat_button));
        awaitScreen(common, PurchaseFragment.class);
        // Without sympathy the chat button opens the purchase screen with mode 5, and the location
        // button below opens it with mode 4; onBackPressed returns to the profile each time.
        assertEquals(5, screen(common).requireArguments().getInt("purchase_screen_mode"));
        common.onBackPressed();
        awaitScreen(common, UserLikeFragment.class);

        click(common.findViewById(R.id.locationButton));
        awaitScreen(common, PurchaseFragment.class);
        assertEquals(4, screen(common).requireArguments().getInt("purchase_screen_mode"));
        common.onBackPressed();
        awaitScreen(common, UserLikeFragment.class);

        // A second click on the like button asks for confirmation, and accepting it removes the
        // like on the server.
        click(common.findViewById(R.id.like_button));
        await("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        await("the like taken back", () -> !component().getAPI().getUserFromId(vera.getId()).blockingFirst().isLiked());
    }

    @Test
    public void hiddenFromTheMapYouAreAskedToShowYourselfAndAHiddenUserIsNotShown() {
        HashMap<String, String> hidden = new HashMap<>();
        // Each account is marked hidden from the map right after it is created, so that
        // editProfile acts on that account.
        hidden.put("exclude_from_map", "true");
        ProfileType anna = person("Анна", "anna@example.com", 2, "1995-05-05", 55.75, 37.62);
        component().getAPI().editProfile(hidden).blockingFirst();
        person("Вера", "vera@example.com", 2, "1996-01-01", 55.76, 37.62);
        component().getAPI().editProfile(hidden).blockingFirst();
        component().getAPI().getUserFromId(anna.getId()).blockingFirst();
        signInAgain(anna, "anna@example.com");
        FragmentActivity common = openFromNotifications("Вера");

        click(common.findViewById(R.id.locationButton));
        await("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Accepting the dialog clears the viewer's hidden flag on the server.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        await("shown on the map", () -> !component().getAPI().getProfile().blockingFirst().isExcludeFromMap());
        // the app reads its own flag from the profile it stores once the server answers
        await("the stored profile", () -> !component().getDatabase().getUserDao()
                .getUserById(DataStorage.getProfileId()).blockingGet().getExcludeFromMap());

        click(common.findViewById(R.id.locationButton));
        // With the viewer now visible, the second click gets as far as the other user's hidden
        // state and shows a message, while the profile fragment stays on screen.
        await("the message", () -> onScreen(common, "Пользователь скрыл своё местоположение"));
        assertTrue(screen(common) instanceof UserLikeFragment);
    }
}
