/*
 * Checks the alert details screen end to end. A helper creates two nearby users, has the sender
 * register a car and send either a help request or a mass warning, then signs the recipient in.
 * openAlert walks from the people tab's bell through the notifications list into the alert's own
 * activity and hands its map view to a fake Play Services renderer, whose recorded markers and
 * camera the assertions read. The tests then check the sender line, the car number, the map
 * position and what the action button does for each kind of alert.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvatro.main.galvatro.PlayServicesHost;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.UsersScreenTest;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.CommonExtendedActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.messages.chat.ChatFragment;
import com.galvatro.main.galvatro.ui.fragment.notifications.NotificationsFragment;
import com.galvatro.main.galvatro.ui.fragment.people.cards.PeopleCardsFragment;

import org.junit.Test;

import java.util.HashMap;

/** Alert details: the sender, car and place of a warning or help request; "thanks" closes, "connect" opens the chat. */
public class AlertJobsTest extends UsersScreenTest {

    /**
     * Records the markers and camera the alert screen puts on its map; openAlert binds it and the
     * assertions read it back.
     */
    private final PlayServicesHost.Renderer map = new PlayServicesHost.Renderer();

    /** Анна (with her car) asks the people around for help or warns them; then Пётр nearby is signed in. */
    private static ProfileType annaAlertsPetr(boolean help) {
        // The recipient is created first and returned, so it can sign in again once the sender has
        // acted.
        ProfileType petr = person("Пётр", "petr@example.com", 1, "1990-01-01", 55.7510, 37.6200);
        person("Анна", "anna@example.com", 2, "1995-05-05", 55.7500, 37.6200);
        HashMap<String, String> car = new HashMap<>();
        // The car list is sent as a JSON array string holding one car, whose number the alert
        // screen shows later.
        car.put("vehicle_list", "[{\"number\": \"В456ОР77\", \"brand\": \"Киа\", \"region\": 1}]");
        component().getAPI().editProfile(car).blockingFirst();
        if (help) {
            // A help request carries its own coordinates; the warning branch sends only a kind and
            // a number, so its place comes from the sender's position.
            component().getAPI().callAssistance("PUNCTURED_TIRE", "55.75", "37.62").blockingFirst();
        } else {
            component().getAPI().sendMassWarning("warn_evacuation", 300).blockingFirst();
        }
        signInAgain(petr, "petr@example.com");
        return petr;
    }

    /** From the PEOPLE tab's bell to the alert's row, which opens it in its own red activity with the place on the map. */
    private FragmentActivity openAlert(String row) {
        MainActivity activity = start();
        tab(activity, 1);
        awaitScreen(activity, PeopleCardsFragment.class);
        click(activity.findViewById(R.id.notyButton));
        FragmentActivity notifications = next();
        awaitScreen(notifications, NotificationsFragment.class);
        clickRow(notifications.findViewById(R.id.recyclerView), row);
        FragmentActivity alert = next();
        assertTrue(alert instanceof CommonExtendedActivity);
        awaitScreen(alert, AlertFragment.class);
        // Play Services is set up only once the alert fragment is on screen, and frames run before
        // the map view is handed to the renderer.
        PlayServicesHost.initialize();
        frames(alert, 70);
        map.ready(alert.findViewById(R.id.map));
        return alert;
    }

    @Test
    public void anEvacuationWarningShowsTheSenderAndPlaceAndThanksCloses() {
        annaAlertsPetr(false);
        FragmentActivity alert = openAlert("Предупреждение");

        // The expected line is the name, a comma and the age counted from the birth date to today,
        // so the check keeps holding as the current date moves.
        assertEquals("Анна, " + java.time.Period.between(java.time.LocalDate.of(1995, 5, 5), java.time.LocalDate.now()).getYears(), ((TextView) alert.findViewById(R.id.userNameTextView)).getText().toString());
        assertTrue(((TextView) alert.findViewById(R.id.carNumberTextVew)).getText().toString().contains("В456ОР77"));
        // Both the marker and the camera must sit at latitude 55.75, checked to within 1e-6.
        assertEquals(55.75, map.shown().get(0).getPosition().latitude, 1e-6);
        assertEquals(55.75, map.camera.target.latitude, 1e-6);
        Button action = alert.findViewById(R.id.actionButton);
        assertEquals("Спасибо", action.getText().toString());
        click(action);
        // "Thanks" only finishes the alert activity; no other screen is checked for.
        assertTrue(alert.isFinishing());
    }

    @Test
    public void connectOnAHelpRequestOpensOneChatWithTheSender() {
        annaAlertsPetr(true);
        FragmentActivity alert = openAlert("Просьба о помощи");
        Button action = alert.findViewById(R.id.actionButton);
        assertEquals("Связаться", action.getText().toString());

        click(action);
        FragmentActivity chat = next();
        awaitScreen(chat, ChatFragment.class);
        // Two back presses leave the chat and then the alert, landing on the notifications screen.
        back();
        FragmentActivity notifications = back();
        assertTrue(screen(notifications) instanceof NotificationsFragment);
        // Only the permission request of the screen may start: no second chat.
        for (android.content.Intent extra; (extra = shadowOf(notifications).getNextStartedActivity()) != null; ) {
            // An intent without a component passes; one naming a component counts as a second
            // screen and fails the test.
            assertNull("a second screen", extra.getComponent());
        }
    }
}
