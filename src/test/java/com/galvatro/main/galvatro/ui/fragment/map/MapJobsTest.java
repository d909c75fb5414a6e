/*
 * Runs the map tab under Robolectric. Each test seeds users with person(...) and opens the tab
 * through openMap, then drives the map by hand: PlayServicesHost.fix gives a location fix, and the
 * renderer's ready, idleOver and tap play the camera settling, the view going idle over a box and
 * a marker being tapped. Checks read back the renderer's camera and shown markers, the screen
 * next() reports, or the server's data after signInAgain switches user. The renderer is the state
 * that the helpers and tests share, and hostWithLocationAllowed runs before start() so the screen
 * finds location allowed.
 */
package com.galvatro.main.galvatro.ui.fragment.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.PlayServicesHost;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.UsersScreenTest;
import com.galvatro.main.galvatro.models.dto.NotificationType;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.help.HelpFragment;
import com.galvatro.main.galvatro.ui.fragment.user_like.UserLikeFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The map of users: own location sent, users of the visible box as clustered markers, profiles from markers;
 * search by name; the mass evacuation warning; roadside help.
 */
@Config(shadows = PlayServicesHost.ShadowFusedLocation.class, instrumentedPackages = "com.patloew.rxlocation")
public class MapJobsTest extends UsersScreenTest {

    /**
     * Records the camera position and the markers the map shows; JUnit builds a new test instance
     * per test, so each test starts with an empty renderer.
     */
    private final PlayServicesHost.Renderer map = new PlayServicesHost.Renderer();

    @Before
    public void hostWithLocationAllowed() {
        // Granted before any activity starts, so the map screen finds fine location already
        // allowed and never shows a permission prompt.
        shadowOf(GalvatroApp.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PlayServicesHost.initialize();
    }

    /** The MAP tab with the renderer up. */
    private MainActivity openMap() {
        MainActivity activity = start();
        tab(activity, 0);
        awaitScreen(activity, MapFragment.class);
        MapView view = activity.findViewById(R.id.googleMapView);
        map.ready(view);
        map.ready(view);
        return activity;
    }

    @Test
    public void theMapStartsAtTheDefaultPlaceSendsTheOwnLocationAndCentresOnIt() {
        ProfileType anna = person("Анна", "anna@example.com", 2, "1995-05-05", null, null);
        MainActivity activity = openMap();
        // With no fix yet the camera sits on the default place, latitude 55.752485, at zoom 17.
        assertEquals(55.752485, map.camera.target.latitude, 1e-6);
        assertEquals(17f, map.camera.zoom, 0);

        // A fix moves the camera onto it at the wider zoom 11; the centre button later brings it
        // back to zoom 17 on the same point.
        PlayServicesHost.fix(59.9386, 30.3141);
        map.ready(activity.findViewById(R.id.googleMapView));
        assertEquals(59.9386, map.camera.target.latitude, 1e-6);
        assertEquals(11f, map.camera.zoom, 0);
        await("the location sent", () -> {
            try {
                // Reading the last location throws until the server has one, so a RuntimeException
                // counts as not sent yet and await keeps polling.
                return component().getAPI().getLastLocation().blockingFirst().getLatitude() == 59.9386;
            } catch (RuntimeException notYet) {
                return false;
            }
        });

        click(activity.findViewById(R.id.mapCenterButton));
        assertEquals(59.9386, map.camera.target.latitude, 1e-6);
        assertEquals(17f, map.camera.zoom, 0);
    }

    @Test
    public void usersInTheVisibleBoxAreClusteredAndOpenTheirProfiles() {
        // Five users lie within 0.0004 degrees of 55.753, 37.624, close enough to fall into one
        // cluster; Дарья at 55.9, 37.8 is far off and stays a single marker.
        person("Пётр", "petr@example.com", 1, "1990-01-01", 55.7530, 37.6240);
        person("Павел", "pavel@example.com", 1, "1991-01-01", 55.7531, 37.6241);
        person("Семён", "semen@example.com", 1, "1992-01-01", 55.7532, 37.6242);
        ProfileType vera = person("Вера", "vera@example.com", 2, "1996-01-01", 55.7533, 37.6243);
        person("Ольга", "olga@example.com", 2, "1993-01-01", 55.7534, 37.6244);
        ProfileType darya = person("Дарья", "darya@example.com", 2, "1997-01-01", 55.9000, 37.8000);
        // Анна has no place, so she adds no marker.
        person("Анна", "anna@example.com", 2, "1995-05-05", null, null);
        MainActivity activity = openMap();
        PlayServicesHost.fix(55.75, 37.62);
        map.ready(activity.findViewById(R.id.googleMapView));

        // A visible box from latitude 55.6 to 56.0 and longitude 37.4 to 37.9, taking in all six
        // placed users: they show as two markers, the cluster of five and Дарья.
        map.idleOver(56.0, 37.4, 55.6, 37.9);
        await("a cluster and a marker", () -> map.shown().size() == 2);
        // The order of shown() is not relied on: the marker at latitude 55.9 is Дарья's, the other
        // is the cluster.
        MarkerOptions single = map.shown().get(0).getPosition().latitude == 55.9 ? map.shown().get(0) : map.shown().get(1);
        MarkerOptions cluster = map.shown().get(0) == single ? map.shown().get(1) : map.shown().get(0);

        map.tap(cluster);
        RecyclerView list = activity.findViewById(R.id.clusterRecyclerView);
        // A cluster tap lists its five users; tapping Вера's row opens her profile with her id as
        // "user_id".
        await("the cluster's five users", () -> list.getAdapter().getItemCount() == 5);
        clickRow(list, "Вера");
        FragmentActivity profile = next();
        awaitScreen(profile, UserLikeFragment.class);
        assertEquals(vera.getId(), screen(profile).requireArguments().getInt("user_id"));
        back();

        map.tap(single);
        profile = next();
        awaitScreen(profile, UserLikeFragment.class);
        assertEquals(darya.getId(), screen(profile).requireArguments().getInt("user_id"));
        back();

        // The gender button clears the map, and the next idle over the same box shows only the
        // three users of gender 1. They are near one another, yet they come back as three separate
        // markers rather than a cluster.
        click(activity.findViewById(R.id.mapGenderButton));
        await("the map cleared", () -> map.shown().isEmpty());
        map.idleOver(56.0, 37.4, 55.6, 37.9);
        await("the three men", () -> map.shown().size() == 3);
    }

    /** Taps a button of the dialog on screen (a MaterialDialog's OK or Cancel). */
    private static void dialogButton(int id) {
        // The latest dialog may not be up yet when the button is asked for, so the helper waits
        // until it is showing before clicking the view with this id.
        await("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void searchByNameListsTheMatchingUsersAfterTypingStops() {
        person("Вера", "vera@example.com", 2, "1996-01-01", 55.7533, 37.6243);
        person("Вероника", "veronika@example.com", 2, "1997-01-01", null, null);
        person("Дарья", "darya@example.com", 2, "1997-01-01", null, null);
        person("Анна", "anna@example.com", 2, "1995-05-05", null, null);
        MainActivity activity = openMap();

        click(activity.findViewById(R.id.mapSearchButton));
        EditText search = activity.findViewById(R.id.searchEditText);
        assertEquals(View.VISIBLE, search.getVisibility());
        // The lower-case "вер" matches both Вера and Вероника, so the name match ignores case;
        // Дарья and Анна are left out.
        type(search, "вер");
        // Frames are let pass so the search runs only once the typing has paused.
        frames(activity, 50);
        RecyclerView results = activity.findViewById(R.id.searchRecyclerView);
        await("two results", () -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 2);
        clickRow(results, "Вероника");

        // An emptied query hides the results list rather than listing everyone.
        type(search, "");
        frames(activity, 50);
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void theEvacuationWarningGoesToUsersWithin300MetresAfterConfirming() {
        // A step of 0.001 degrees of latitude is about 111 m, so Пётр is within 300 m of Анна at
        // 55.75; Вера at 0.01 degrees is about 1.1 km off and gets nothing.
        ProfileType petr = person("Пётр", "petr@example.com", 1, "1990-01-01", 55.7510, 37.6200);
        ProfileType vera = person("Вера", "vera@example.com", 2, "1996-01-01", 55.7600, 37.6200);
        person("Анна", "anna@example.com", 2, "1995-05-05", 55.7500, 37.6200);
        MainActivity activity = openMap();

        click(activity.findViewById(R.id.mapEvaqButton));
        // Cancelling the confirmation sends no warning; only the second press, confirmed with OK,
        // gets the server's count of one.
        dialogButton(com.afollestad.materialdialogs.R.id.md_button_negative);
        click(activity.findViewById(R.id.mapEvaqButton));
        dialogButton(com.afollestad.materialdialogs.R.id.md_button_positive);
        await("the server's answer", () -> onScreen(activity, "Предупреждение получили пользователей: 1."));

        // Each user's notifications are read after signing in as that user, page 1.
        signInAgain(petr, "petr@example.com");
        List<NotificationType> warnings = component().getAPI().getNotifications(1).blockingFirst().getResults();
        assertEquals(1, warnings.size());
        assertEquals("warn_mass_evacuation", warnings.get(0).getNotificationObject().getType().getTypeId());
        signInAgain(vera, "vera@example.com");
        assertTrue(component().getAPI().getNotifications(1).blockingFirst().getResults().isEmpty());
    }

    @Test
    public void roadsideHelpIsSentFromTheOwnPlaceToUsersWithin3Km() {
        // Пётр is 0.01 degrees, about 1.1 km, north of Анна, inside the 3 km reach.
        ProfileType petr = person("Пётр", "petr@example.com", 1, "1990-01-01", 55.7600, 37.6200);
        person("Анна", "anna@example.com", 2, "1995-05-05", 55.7500, 37.6200);
        MainActivity activity = openMap();

        click(activity.findViewById(R.id.mapHelpButton));
        FragmentActivity help = next();
        awaitScreen(help, HelpFragment.class);
        click(help.findViewById(R.id.fragment_help_wheel));
        dialogButton(com.afollestad.materialdialogs.R.id.md_button_positive);
        await("the message", () -> onScreen(help, "Запрос отправлен!"));

        signInAgain(petr, "petr@example.com");
        NotificationType request = component().getAPI().getNotifications(1).blockingFirst().getResults().get(0);
        assertEquals("PUNCTURED_TIRE", request.getNotificationObject().getType().getTypeId());
        // The request carries latitude 55.75, Анна's own place, not the map's camera.
        assertEquals(55.75, request.getNotificationObject().getLatitude(), 1e-6);
    }

    @Test
    public void roadsideHelpWithoutAKnownPlaceShowsTheError() {
        // Анна has no stored place and no fix is given, so the request cannot be sent and the help
        // screen shows the error.
        person("Анна", "anna@example.com", 2, "1995-05-05", null, null);
        MainActivity activity = openMap();
        click(activity.findViewById(R.id.mapHelpButton));
        FragmentActivity help = next();
        awaitScreen(help, HelpFragment.class);
        click(help.findViewById(R.id.fragment_help_battery));
        dialogButton(com.afollestad.materialdialogs.R.id.md_button_positive);
        await("the error", () -> onScreen(help, "Ошибка при отправке!"));
    }
}
