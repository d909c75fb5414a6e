/*
 * Receives Firebase Cloud Messaging callbacks, logs them and turns every received message into a
 * system notification. The notification opens MainActivity with the data payload copied into
 * intent extras. For "new_message" and "new_gift_coins" methods it also posts update events on the
 * app's simple bus, and for "new_message" on the EventBus as well.
 */
package com.galvatro.main.galvatro.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.event.MessageEvent;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.utils.StringUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * This is the log tag used by all Log.d calls in the service.
     */
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // This runs for every message, including one with an empty data map.
        sendNotification(remoteMessage);
    }

    /**
     * Called when a new FCM registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");

        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
    }

    /**
     * Handle time allotted to BroadcastReceivers.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param remoteMessage FCM message body received.
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP makes an existing MainActivity come to the front instead of stacking a new
        // copy on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A random tag is used as both the request code and the notification ID, so most
        // notifications get separate entries. A new_message sets it to 900, so each new_message
        // notification replaces the previous one.
        int tag = new Random().nextInt();
        Map<String, String> params = remoteMessage.getData();
        // Each extra is copied from the data payload. A missing key becomes a null extra.
        intent.putExtra("title",params.get("title"));
        intent.putExtra("id",params.get("id"));
        intent.putExtra("text",params.get("text"));
        intent.putExtra("method",params.get("method"));
        intent.putExtra("timestamp",params.get("timestamp"));
        intent.putExtra("relation_id",params.get("relation_id"));
        intent.putExtra("from_user_id",params.get("from_user_id"));
        String method = params.get("method");
        // An empty or null method skips the event dispatch but still shows a notification.
        if(!StringUtils.isEmpty(method)){
            if (method.equals("new_message")) {
                String unreadMessagesCount = params.get("unread_messages_count");
                GalvatroApp.getInstance().getApplicationComponent()
                            .getSimpleBus()
                            .send("EVENT_UPDATE_MESSAGES");
                EventBus.getDefault().post(new MessageEvent());
                tag=900;
            } else if(method.equalsIgnoreCase("new_gift_coins")){
                GalvatroApp.getInstance().getApplicationComponent()
                        .getSimpleBus()
                        .send("EVENT_UPDATE_MESSAGES");
            }
        }


        // Because the request code equals the tag, the fixed 900 reuses one PendingIntent and
        // FLAG_UPDATE_CURRENT refreshes its extras. ONE_SHOT allows it to be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, tag /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The payload's title becomes the notification body, and the notify_new_push string is the
        // orElse fallback.
        String messageBody = Optional.ofNullable(params)
                .map(map -> map.get("title"))
                .orElse(getString(R.string.notify_new_push));
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notify)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Main Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            if ( notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if ( notificationManager != null) {
            // Posting with an ID already on screen replaces that notification rather than adding
            // another one.
            notificationManager.notify(tag /* ID of notification */, notificationBuilder.build());
        }
    }
}
