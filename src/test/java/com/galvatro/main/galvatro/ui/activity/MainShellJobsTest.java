/*
 * Runs MainActivity under Robolectric with Hosts shadows in place of the Play Services connection,
 * fused location and system geocoder, against the BackendServer held in the inherited server
 * field. Each test drives one job of the main screen: the forced-update dialog driven by remote
 * config, sending the device's location, the no-internet banner, the unread badge on the Messages
 * tab, and logging out when the server refuses the stored token. Tests set up accounts, tokens and
 * config through the app's own API and AuthModel before launch, then await the visible result.
 */
package com.galvatro.main.galvatro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.Hosts;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ScreenTest;
import com.galvatro.main.galvatro.data.remote.GalvatroApiService;
import com.galvatro.main.galvatro.event.MessageEvent;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.LocationSendModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.fragment.auth.AuthFragment;
import com.galvatro.main.galvatro.ui.fragment.stream.StreamFragment;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.galvatro.main.galvatro.utils.VersionUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import server.BackendServer;

/** Forced update, own location, no-internet banner, unread badge, forced logout. */
@Config(shadows = {Hosts.PlayServicesConnection.class, Hosts.FusedLocation.class, Hosts.SystemGeocoder.class})
public class MainShellJobsTest extends ScreenTest {

    @Test
    public void noUpdateDialogWhileTheRemoteVersionIsNotNewerThanTheApps() {
        // Launching with no published config value reaches the auth screen with no dialog in
        // between.
        MainActivity activity = launchMain();
        awaitScreen(activity, AuthFragment.class);
        // no config server: the remote value is the empty default, which is older than 8.4
        assertNull(ShadowDialog.getLatestDialog());

        // the rule the dialog rests on: only a remote version newer than the app's asks for the update
        assertTrue(VersionUtils.versionCompare("8.4", "8.5") < 0);
        // Parts compare as numbers, so 10 beats 4 and 8.10 is newer than 8.4.
        assertTrue(VersionUtils.versionCompare("8.4", "8.10") < 0);
        // Missing trailing parts count as zero, so 8.4 equals 8.4.0.
        assertEquals(0, VersionUtils.versionCompare("8.4", "8.4.0"));
        // A positive result means the first argument is newer; 4 beats 3 in the second part before
        // the third part is read.
        assertTrue(VersionUtils.versionCompare("8.4", "8.3.9") > 0);
        assertTrue(VersionUtils.versionCompare("8.4", "") > 0);
    }

    @Test
    public void aNewerRemoteVersionAsksToUpdateFromTheStoreOrToExit() {
        // Published before launch so MainActivity reads the value when it starts; the finally
        // block resets it to null so later tests see the default.
        FirebaseRemoteConfig.publish("hard_force_update_version", "8.5");
        try {
            MainActivity activity = launchMain();
            await("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Not cancelable: back or an outside tap cannot dismiss it, only its two buttons leave
            // it.
            assertFalse(shadowOf(dialog).isCancelable());
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // The positive button starts a market: URI for the app's store page.
            assertEquals("market://details?id=com.avtofriend.main.autofriend",
                    shadowOf(activity).getNextStartedActivity().getDataString());
            // The negative button finishes the activity, so the app cannot be used without
            // updating.
            click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            assertTrue(activity.isFinishing());
        } finally {
            FirebaseRemoteConfig.publish("hard_force_update_version", null);
        }
    }

    @Test
    public void theHostsLocationReachesTheServerWithUpdatesAskedEveryHalfHour() {
        signIn("Борис", "boris@example.com");
        // The permission is granted before launch so the activity asks for updates without a
        // permission prompt.
        shadowOf(GalvatroApp.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launchMain();
        await("the location request", () -> Hosts.locationRequest() != null);
        // Half an hour in milliseconds: 30 × 60 × 1000 = 1,800,000.
        assertEquals(30 * 60 * 1000L, Hosts.locationRequest().getInterval());

        // Delivers a fix through the fused location shadow, as the device would.
        Hosts.giveLocation(55.7558, 37.6173);
        GalvatroApiService api = component().getAPI();
        // getLastLocation errors while no location is stored; onErrorReturnItem turns that into an
        // empty model so the await keeps polling until the latitude arrives.
        await("the stand-in's location", () -> api.getLastLocation().onErrorReturnItem(new LocationSendModel())
                .blockingFirst().getLatitude() == 55.7558);
        // A delta of 0 demands the exact value that was given.
        assertEquals(37.6173, api.getLastLocation().blockingFirst().getLongitude(), 0);
    }

    @Test
    public void theNoInternetBannerShowsWhileTheConnectionIsDown() {
        MainActivity activity = launchMain();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored below.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        View decor = activity.getWindow().getDecorView();
        String banner = activity.getString(R.string.common_check_internet_connection);
        assertNull(findText(decor, banner));

        // With no active network, the CONNECTIVITY_ACTION broadcast makes the activity's receiver
        // show the banner; idle() runs the main looper so the receiver and the views update.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNotNull(findText(decor, banner));

        // Restoring the saved network and broadcasting again removes the banner.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNull(findText(decor, banner));
    }

    @Test
    public void unreadMessagesCountOnTheMessagesTab() {
        // Anna is registered; Boris then signs in and is the one who sends messages.
        ProfileType anna = component().getAuthModel().register("Анна", "anna@example.com", PASSWORD).blockingFirst();
        signIn("Борис", "boris@example.com");
        GalvatroApiService api = component().getAPI();
        int chat = api.getUserFromId(anna.getId()).blockingFirst().getRelationId();
        api.sendMessageNew(chat, "Привет").blockingFirst();
        // API calls use whatever token is saved, so the tokens are swapped to act as each user in
        // turn.
        String borisToken = DataStorage.getToken();
        // Anna is signed in at launch, so the badge counts her one unread message.
        AuthModel.saveToken(component().getAuthModel().auth("anna@example.com", PASSWORD).blockingFirst().getKey());

        MainActivity activity = launchMain();
        await("the badge", () -> "1".equals(messagesBadge(activity)));

        // a new message arrives (the push service posts MessageEvent) and the count is asked again
        String annaToken = DataStorage.getToken();
        AuthModel.saveToken(borisToken);
        // The second message is sent as Boris, then Anna's token is restored so the recount is
        // hers, giving 2.
        api.sendMessageNew(chat, "Как дела?").blockingFirst();
        AuthModel.saveToken(annaToken);
        // MessageEvent makes the activity ask for the unread count again.
        EventBus.getDefault().post(new MessageEvent());
        await("the new count", () -> "2".equals(messagesBadge(activity)));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOutToTheAuthScreen() throws Exception {
        signIn("Борис", "boris@example.com");
        // the server loses its sessions: every request with the stored token is refused
        server.stop();
        // The new server listens on the same base_url port, so the app still reaches it but no
        // longer knows the stored token.
        server = BackendServer.start(URI.create(GalvatroApp.getInstance().getString(R.string.base_url)).getPort());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // With a token stored, MainActivity opens the stream first, before any refusal comes back.
        assertTrue(screen(activity) instanceof StreamFragment);
        await("the forced logout", activity::isFinishing);
        settle();
        // the feed's requests were refused together: the app starts over once
        int splashes = 0;
        // Drains every activity the dead session started and counts those aimed at SplashActivity;
        // several refused requests must restart the app only once.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            splashes += new ComponentName(activity, SplashActivity.class).equals(started.getComponent()) ? 1 : 0;
        }
        assertEquals(1, splashes);
        // The logout has also cleared the stored token.
        assertFalse(AuthModel.isAuthorized());

        main.pause().stop().destroy();
        // With no token left, a fresh launch lands on the auth screen.
        awaitScreen(launchMain(), AuthFragment.class);
    }

    /** The badge of the Messages tab (the fourth). */
    private static String messagesBadge(MainActivity activity) {
        // The code takes the panel's second child as the row of tabs and that row's fourth child
        // as the Messages tab, whose badge view has the library's notification id.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.navBottomPanel)).getChildAt(1);
        TextView badge = tabs.getChildAt(3).findViewById(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification);
        return badge.getText().toString();
    }
}
