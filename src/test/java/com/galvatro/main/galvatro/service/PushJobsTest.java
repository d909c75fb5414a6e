/*
 * Feeds data-only messages to the app's MyFirebaseMessagingService and follows the notifications
 * it posts. push turns key/value pairs into a RemoteMessage, passes it to a newly created service
 * and returns the notification that was not listed before. tap replays the notification's saved
 * content intent into a new MainActivity and returns, through next(main), the activity that one
 * starts. After signing both users up and logging in as Vera, each test checks which fragment the
 * tap opens and with which arguments; the chat test also checks that the push reloads an open chat
 * and leaves no notification listed.
 */
package com.galvatro.main.galvatro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.TwoUsersTest;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.messages.MessagesFragment;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.ChatFragment;
import com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsFragment;
import com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment;
import com.google.firebase.messaging.RemoteMessage;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.util.List;
import org.robolectric.Robolectric;

/** Open the app from a push; a message push also refreshes the open chat. */
public class PushJobsTest extends TwoUsersTest {

    /** Firebase Messaging, the host, hands the app's service a message with this data; the shown notification. */
    private static Notification push(String... keysAndValues) {
        // Arguments are read in pairs, key then value, so their count must be even or the last
        // key's value read throws.
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The notifications listed before the message is handled, so removeAll leaves only new
        // ones; get(0) throws when none was posted.
        List<Notification> before = shadowOf(manager()).getAllNotifications();
        // A fresh service is built and created for each push, and onMessageReceived is called
        // directly, the way the messaging library would deliver it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        List<Notification> shown = shadowOf(manager()).getAllNotifications();
        shown.removeAll(before);
        return shown.get(0);
    }

    private static NotificationManager manager() {
        return (NotificationManager) GalvatroApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notification's tap: it starts MainActivity with its intent. */
    private static FragmentActivity tap(Notification notification) throws Exception {
        // The PendingIntent's shadow gives the intent a tap would send.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        // MainActivity hands the intent on to another activity, and next(main) follows it there.
        return next(main);
    }

    @Test
    public void aLikePushShowsANotificationWhoseTapOpensTheProfile() throws Exception {
        signUpBoth();
        loginVera(true);
        // from_user_id carries Gleb's id, which the profile screen must receive as user_id.
        Notification shown = push("method", "new_like", "title", "Вы понравились", "from_user_id", String.valueOf(gleb.getId()));
        assertEquals("Вы понравились", shadowOf(shown).getContentText().toString());

        FragmentActivity profile = tap(shown);
        awaitScreen(profile, UserLikeFragment.class);
        assertEquals(gleb.getId(), screen(profile).getArguments().getInt("user_id"));
    }

    @Test
    public void aMessagePushRefreshesTheOpenChatAndItsTapOpensTheChat() throws Exception {
        signUpBoth();
        // The chat's relation id, read from Vera's user record; both the message and the push
        // refer to it.
        int relation = component().getAPI().getUserFromId(vera.getId()).blockingFirst().getRelationId();
        component().getAPI().sendMessageNew(relation, "Привет!").blockingFirst();
        loginVera(true);
        MainActivity main = launchMain();
        tab(main, 3);
        awaitScreen(main, MessagesFragment.class);
        RecyclerView chats = main.findViewById(R.id.chatsRecyclerView);
        await("the chat row", () -> chats.findViewById(R.id.messageItemView) != null);
        click(chats.findViewById(R.id.messageItemView));
        FragmentActivity chat = next(main);
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        // The open chat shows the one message sent before login.
        await("the history", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);

        // The second message is sent from Gleb's account, so the server already has it when the
        // push arrives.
        as(GLEB, () -> component().getAPI().sendMessageNew(relation, "Ты тут?").blockingFirst());
        Notification shown = push("method", "new_message", "title", "Новое сообщение", "relation_id", String.valueOf(relation));
        // The push makes the open chat load again, raising the count from 1 to 2.
        await("the new message", () -> messages.getAdapter().getItemCount() == 2);
        // Once the open chat has shown the message, no notification is left listed.
        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
        // The chat is paused, as when the user leaves it to tap the notification.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);

        FragmentActivity opened = tap(shown);
        awaitScreen(opened, ChatFragment.class);
        // relation_id from the push data reaches ChatFragment as its argument.
        assertEquals(relation, screen(opened).getArguments().getInt("relation_id"));
    }

    @Test
    public void anyOtherPushOpensTheNotifications() throws Exception {
        signUpBoth();
        loginVera(true);
        // a like's notification, still shown, lends the gift's tap none of its extras
        push("method", "new_like", "title", "Вы понравились", "from_user_id", String.valueOf(gleb.getId()));
        // new_gift carries no user or relation id, and its tap leads to NotificationsFragment.
        FragmentActivity opened = tap(push("method", "new_gift", "title", "Вам подарок"));
        awaitScreen(opened, NotificationsFragment.class);
    }
}
