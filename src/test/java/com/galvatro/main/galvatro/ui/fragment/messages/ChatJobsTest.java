/*
 * Exercises the messages tab and the chat screen under Robolectric against the server reached
 * through component().getAPI(), on top of TwoUsersTest's users Глеб and Вера. openChats sets the
 * shared fields relation, main and chats: it signs both up, has the signed-in sender post the
 * given texts to Вера, then logs Вера in and opens the tab. openChat, kept and the tests use those
 * fields, so openChats must run first. Outside apps (gallery, camera) are played by activities
 * registered with host and answered by hand through startedFor and receiveResult.
 */
package com.galvatro.main.galvatro.ui.fragment.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.TwoUsersTest;
import com.galvatro.main.galvatro.models.ChatModel;
import com.galvatro.main.galvatro.models.dto.ChatMessageType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.more.Gallery;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.ChatFragment;
import com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Chat list (pull to refresh), block a user or delete a chat, chat with a user (history pages, text, photo, camera, taps). */
public class ChatJobsTest extends TwoUsersTest {
    /**
     * A third user's email, used where a chat must start after the list has loaded.
     */
    private static final String OLEG = "oleg@example.com";

    /**
     * Вера's relation id as seen by the sender in openChats; messages are sent and read back
     * through it.
     */
    private int relation;
    private MainActivity main;
    private RecyclerView chats;

    /** Глеб writes to Вера; she opens the MESSAGES tab. */
    private void openChats(String... texts) throws Exception {
        openChats(true, texts);
    }

    /**
     * confirmed is handed to loginVera; false leaves her email unconfirmed, which keeps chats
     * closed.
     */
    private void openChats(boolean confirmed, String... texts) throws Exception {
        signUpBoth();
        // Read once before sending, so every text lands in the same chat.
        relation = component().getAPI().getUserFromId(vera.getId()).blockingFirst().getRelationId();
        for (String text : texts) {
            component().getAPI().sendMessageNew(relation, text).blockingFirst();
        }
        loginVera(confirmed);
        main = launchMain();
        tab(main, 3);
        awaitScreen(main, MessagesFragment.class);
        chats = main.findViewById(R.id.chatsRecyclerView);
        // The list loads asynchronously; the helpers below need a chat row to tap.
        await("the chat row", () -> chats.findViewById(R.id.messageItemView) != null);
    }

    private FragmentActivity openChat() throws Exception {
        // the user has allowed the app its storage and camera
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(chats.findViewById(R.id.messageItemView));
        FragmentActivity chat = next(main);
        awaitScreen(chat, ChatFragment.class);
        return chat;
    }

    /**
     * The adapter's item count is the number the tests wait on while pages load.
     */
    private static int messages(FragmentActivity chat) {
        return ((RecyclerView) chat.findViewById(R.id.messagesList)).getAdapter().getItemCount();
    }

    /**
     * The server's messages for the chat; the tests read the one sent last as get(0), so the
     * newest comes first.
     */
    private List<ChatMessageType> kept() throws Exception {
        return component().getAPI().getMessagesNew(relation).blockingFirst().getResults();
    }

    @Test
    public void theChatListShowsTheUnreadChatAndATapOpensItsHistory() throws Exception {
        openChats("Привет!", "Ты где?");
        View row = chats.findViewById(R.id.messageItemView);
        assertEquals("Ты где?", ((TextView) row.findViewById(R.id.messageTextView)).getText().toString());
        // An unread chat's row is painted with the unread colour and shows its latest text.
        assertEquals(main.getColor(R.color.notification_unread), ((ColorDrawable) row.getBackground()).getColor());

        FragmentActivity chat = openChat();
        await("both messages", () -> messages(chat) == 2);
        assertNotNull(text(chat.getWindow().getDecorView(), "Привет!"));
    }

    @Test
    public void aPullToRefreshShowsAChatStartedSinceAndStopsTheSpinner() throws Exception {
        signIn("Олег", OLEG);
        openChats("Привет!");
        // Олег writes to Вера after her list has loaded, so his chat is absent until a refresh.
        as(OLEG, () -> component().getAPI().sendMessageNew(
                component().getAPI().getUserFromId(vera.getId()).blockingFirst().getRelationId(), "Добрый вечер").blockingFirst());
        settle();
        assertNull(text(chats, "Добрый вечер"));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) chats.getParent();
        // A downward drag on the list's SwipeRefreshLayout starts the refresh spinner.
        drag(refresh, 200, 50, 0, 400);
        assertTrue(refresh.isRefreshing());
        // on a device drawing ends the spinner's animation with this call back; Robolectric runs the animation without it
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The spinner is whichever child of the layout is not the list itself.
        animationEnd.invoke(refresh.getChildAt(refresh.getChildAt(0) == chats ? 1 : 0));
        await("the new chat", () -> text(chats, "Добрый вечер") != null);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void theHistoryOpensAtTheNewestPageAndScrollingToTheOldestLoadsTheNext() throws Exception {
        // eleven pages of 30: the tenth and eleventh are asked for by their two-digit numbers
        String[] texts = new String[305];
        // 305 messages make ten full pages of 30 and an eleventh of 5.
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "Сообщение " + (i + 1);
        }
        openChats(texts);
        FragmentActivity chat = openChat();
        await("the first page", () -> messages(chat) == 30);
        settle();
        assertEquals(30, messages(chat));
        // a message sent now moves the server's pages by one: the oldest shown comes again on the next page
        MessageInput input = chat.findViewById(R.id.input);
        // In the MessageInput, child 1 is the text field, child 2 the send button and child 0 the
        // attachment button.
        type((TextView) input.getChildAt(1), "Сообщение 306");
        click(input.getChildAt(2));
        await("the sent text", () -> messages(chat) == 31);
        RecyclerView list = chat.findViewById(R.id.messagesList);
        // Each poll scrolls to the oldest position loaded so far, which asks for the next page.
        // The total then stops at 306, not 307, so the repeated message is not added twice.
        await("the older pages", () -> {
            list.scrollToPosition(messages(chat) - 1);
            return messages(chat) == 306;
        });
        settle();
        assertEquals(306, messages(chat));
        // Position 305 is the oldest message, "Сообщение 1".
        list.scrollToPosition(305);
        idle();
        assertNotNull(text(list, "Сообщение 1"));
    }

    @Test
    public void scrollingToTheEndOfTheChatListLoadsTheNextPage() throws Exception {
        vera = signIn("Вера", VERA);
        // 23 senders give Вера 23 chats, one for each driver.
        for (int i = 1; i <= 23; i++) {
            signIn("Водитель " + i, "driver" + i + "@example.com");
            component().getAPI().sendMessageNew(component().getAPI().getUserFromId(vera.getId()).blockingFirst().getRelationId(), "Привет " + i).blockingFirst();
        }
        loginVera(true);
        main = launchMain();
        tab(main, 3);
        awaitScreen(main, MessagesFragment.class);
        chats = main.findViewById(R.id.chatsRecyclerView);
        // each chat is a row and a separator: 20 chats on the first page
        await("the first page", () -> chats.getAdapter().getItemCount() == 40);
        // The second page adds the last 3 chats as 6 items, 40 + 6 = 46; position 45 then holds
        // the oldest chat, "Привет 1".
        await("the second page", () -> {
            chats.scrollToPosition(chats.getAdapter().getItemCount() - 1);
            return chats.getAdapter().getItemCount() == 46;
        });
        chats.scrollToPosition(45);
        idle();
        assertNotNull(text(chats, "Привет 1"));
    }

    @Test
    public void aMessageShowsTheTimeItWasSent() throws Exception {
        openChats("Привет!");
        // sent when the server's fraction of a second is a tenth or more, which read as milliseconds is a minute or more
        while (System.currentTimeMillis() % 1000 < 100 || System.currentTimeMillis() % 1000 > 700) {
            Thread.sleep(1);
        }
        String created = as(GLEB, () -> component().getAPI().sendMessageNew(relation, "Выезжаю").blockingFirst().getCreated());
        FragmentActivity chat = openChat();
        await("the history", () -> messages(chat) == 2);
        RecyclerView list = chat.findViewById(R.id.messagesList);
        // The expected label is the server's created stamp, parsed with its offset, moved to the
        // device zone and written as HH:mm.
        String sent = OffsetDateTime.parse(created).atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"));
        // Child 0 of the list is the message sent last, "Выезжаю".
        assertEquals(sent, ((TextView) list.getChildAt(0).findViewById(R.id.stub_chatkit_time)).getText().toString());
    }

    @Test
    public void anUnconfirmedEmailKeepsTheChatClosedAndSaysWhy() throws Exception {
        openChats(false, "Привет!");
        settle();
        click(chats.findViewById(R.id.messageItemView));
        awaitText(main, main.getString(R.string.your_account_not_confirm) + " " + main.getString(R.string.please_confirm_account));
        // The started activities are drained one by one; none may name a component, so the chat
        // screen was never opened.
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void deletingTheChatFromTheSheetReloadsTheList() throws Exception {
        openChats("Привет!");
        // A long press opens the sheet dialog, whose entries are found by their text.
        chats.findViewById(R.id.messageItemView).performLongClick();
        idle();
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.messages_remove_chat)));
        awaitText(main, main.getString(R.string.chat_removed));
        await("the emptied list", () -> chats.getAdapter().getItemCount() == 0);
        // The server's chat list is empty too, not only the screen.
        assertTrue(component().getAPI().getMessageList().blockingFirst().getResults().isEmpty());
    }

    @Test
    public void blockingFromTheSheetHidesTheSendBoxOfTheChat() throws Exception {
        openChats("Привет!");
        chats.findViewById(R.id.messageItemView).performLongClick();
        idle();
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.main_stream_block_user)));
        awaitText(main, main.getString(R.string.chat_blocked));
        // Глеб heads page 1 of Вера's black list.
        assertEquals(gleb.getId(), component().getAPI().getBlackList(1).blockingFirst().getResults().get(0).getUser().getId());

        FragmentActivity chat = openChat();
        await("the blocked note", () -> chat.findViewById(R.id.blockText).isShown());
        // The blocked chat shows its note and hides the whole input card.
        assertEquals(View.GONE, chat.findViewById(R.id.cardInput).getVisibility());
    }

    @Test
    public void textAndAPickedPhotoAreSentAndShown() throws Exception {
        openChats("Привет!");
        FragmentActivity chat = openChat();
        await("the history", () -> messages(chat) == 1);
        MessageInput input = chat.findViewById(R.id.input);
        type((TextView) input.getChildAt(1), "Здравствуй");
        click(input.getChildAt(2));
        await("the sent text", () -> messages(chat) == 2);
        assertEquals("Здравствуй", kept().get(0).getText());

        // the gallery app is the host: it answers ACTION_PICK for images with the picked file
        host(chat, Intent.ACTION_PICK, "image/*");
        click(input.getChildAt(0));
        click(tile(chat, 0));
        Intent pick = startedFor(chat, Intent.ACTION_PICK);
        // The gallery answers with the content Uri of a new green PNG, which the chat sends as the
        // second message.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.picture(0)));
        await("the sent photo", () -> messages(chat) == 3);
        // The stored attachment keeps the .png extension of the picked file.
        assertTrue(kept().get(0).getFile().endsWith(".png"));

        // once Глеб has blocked her, a text is refused: the spinner goes and she is told
        as(GLEB, () -> component().getAPI().addToBlackList(String.valueOf(vera.getId()), 1).blockingFirst());
        type((TextView) input.getChildAt(1), "Ты тут?");
        click(input.getChildAt(2));
        awaitText(chat, chat.getString(R.string.request_error));
        assertEquals(View.GONE, chat.findViewById(R.id.sendProgressBar).getVisibility());
    }

    @Test
    public void aCameraShotIsSentThroughTheFileProvider() throws Exception {
        openChats("Привет!");
        FragmentActivity chat = openChat();
        await("the history", () -> messages(chat) == 1);
        host(chat, MediaStore.ACTION_IMAGE_CAPTURE, null);
        // the device's shared storage, whose Pictures folder takes the shot
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Shared storage is pointed at the parent of Pictures, so getExternalStorageDirectory
        // below resolves the shot's path inside it.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        // the camera refused when the app asks for it: no camera app is started
        shadowOf(chat.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(((MessageInput) chat.findViewById(R.id.input)).getChildAt(0));
        click(tile(chat, 0));
        // The denial is delivered by hand, with the request code and permissions the activity
        // asked with.
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        // With the camera denied, no capture intent is started; startedFor with false returns null
        // instead of failing.
        assertNull(startedFor(chat, MediaStore.ACTION_IMAGE_CAPTURE, false));

        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(((MessageInput) chat.findViewById(R.id.input)).getChildAt(0));
        click(tile(chat, 0));
        Intent shot = startedFor(chat, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri comes from the app's FileProvider authority, not a plain file Uri.
        assertEquals("com.galvatro.main.galvatro.provider", output.getAuthority());
        // the camera app writes the picture where the content URI points
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external_files/", ""));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The three bytes are the JPEG start-of-image marker.
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        }
        // The camera returns no data; the chat reads the shot from the Uri it handed out.
        shadowOf(chat).receiveResult(shot, Activity.RESULT_OK, null);
        await("the sent shot", () -> messages(chat) == 2);
        assertTrue(kept().get(0).getFile().endsWith(".jpg"));
    }

    @Test
    public void tapsOnTheAvatarAndOnAnImageOpenTheProfileAndTheViewer() throws Exception {
        openChats("Привет!");
        // An empty temporary PNG that Глеб sends through ChatModel as a photo message.
        File photo = File.createTempFile("car", ".png");
        as(GLEB, () -> new ChatModel().sendMessage(relation, photo).blockingFirst());
        FragmentActivity chat = openChat();
        await("the history", () -> messages(chat) == 2);
        RecyclerView list = chat.findViewById(R.id.messagesList);
        // Child 0 is the photo message; tapping its image opens a viewer dialog.
        click(list.getChildAt(0).findViewById(R.id.image));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(list.findViewById(R.id.messageUserAvatar));
        // The avatar opens Глеб's profile in the chat's own activity, with his id as "user_id".
        awaitScreen(chat, UserLikeFragment.class);
        assertEquals(gleb.getId(), screen(chat).getArguments().getInt("user_id"));
    }

    private static void host(FragmentActivity activity, String action, String type) throws Exception {
        // Each action gets its own host component, so the picker and camera hosts can both be
        // registered.
        ComponentName app = new ComponentName("host." + action, "host.App");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // Implicit starts carry CATEGORY_DEFAULT, so a filter without it would never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With a type, the first filter matches that MIME type and a second, registered below,
        // matches content Uris by scheme alone; without one, a single filter on the action is
        // enough.
        if (type != null) {
            filter.addDataType(type);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
            // the media store's URI, whose type this host leaves unresolved
            filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("content");
        }
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** A tile of the attachment sheet (camera and picker first). */
    private static View tile(FragmentActivity chat, int position) {
        RecyclerView grid = find(find(chat.findViewById(R.id.bottomsheet), ImagePickerSheetView.class), RecyclerView.class);
        // The sheet's grid creates its tiles only once measured and laid out, so it is given a 400
        // by 400 box by hand.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 400);
        return grid.getChildAt(position);
    }

    private static Intent startedFor(Activity activity, String action) {
        return startedFor(activity, action, true);
    }

    private static Intent startedFor(Activity activity, String action, boolean expected) {
        // Started-for-result intents are drained in order; those before the first matching one are
        // dropped, and it is returned.
        for (ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult(); started != null;
             started = shadowOf(activity).getNextStartedActivityForResult()) {
            if (action.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        // An expected start that never came fails the test; otherwise null tells the caller
        // nothing was started.
        if (expected) throw new AssertionError("nothing started for " + action);
        return null;
    }
}
