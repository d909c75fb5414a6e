/*
 * Tests the profile screen and the screens reached from it: status, e-mail confirmation, profile
 * editing, plate country, password change and blocked users. Accounts are made through the app's
 * models before launch. Navigation goes through taps and menu clicks, and next and back hand
 * control between activities. Each result is checked both in the views and in the profile or
 * blacklist read back through the API, so what the screen shows is matched against what the server
 * kept.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.CommonActivity;
import com.galvatro.main.galvatro.ui.activity.CommonExtendedActivity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.blocked_users.BlockerUsersFragment;
import com.galvatro.main.galvatro.ui.fragment.more.ProfileScreenTest;
import com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment;
import com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionFragment;
import com.galvatro.main.galvatro.ui.fragment.more.editProfile.EditProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** My profile, status and e-mail confirmation, edit profile, a plate's country, password, blocked users. */
public class ProfileJobsTest extends ProfileScreenTest {

    @Test
    public void myProfileShowsTheAccountAndItsRows() {
        // signUp also sets the gender, which is why the woman gender row is expected here.
        signUp("Анна", "anna@example.com");
        MainActivity main = launch();
        openMyProfile(main);
        text(main, main.getString(R.string.your_account_not_confirm));
        text(main, main.getString(R.string.profile_type_classic));
        // The coins label is followed directly by the balance, 0 for a new account.
        text(main, main.getString(R.string.coins_text) + 0);
        text(main, "anna@example.com");
        text(main, main.getString(R.string.gender_woman));
        text(main, main.getString(R.string.profile_block_users));
        text(main, main.getString(R.string.profile_change_pass));
    }

    @Test
    public void theStatusIsSavedAfterThePauseAndTheConfirmationMailIsSentAgain() {
        signUp("Анна", "anna@example.com");
        MainActivity main = launch();
        openMyProfile(main);
        // Two seconds pass first, so the profile's delayed loads have run before typing begins.
        later(Duration.ofSeconds(2));
        // the profile is drawn again once its gifts arrive, which puts the stored status back in the field: the user
        // types again what the field no longer shows
        await("the saved status", () -> {
            // Each poll reads the field again and types only when the text was lost; it succeeds
            // once the server's profile holds the status.
            EditText status = (EditText) view(main, R.id.statusText);
            if (!"Еду в Казань".contentEquals(status.getText())) type(status, "Еду в Казань");
            return "Еду в Казань".equals(myProfile().getStatus());
        });

        tap(view(main, R.id.resendButton));
        // The count reaches 2 only when the resent mail joins the one already sent.
        await("the second mail", () -> server.mails().size() == 2);
        assertEquals(main.getString(R.string.email_resend), snackbar(main));
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheProfile() {
        // A second account owns the e-mail that the first save attempt reuses, so that save must
        // be refused.
        component().getAuthModel().register("Вера", "vera@example.com", PASSWORD).blockingFirst();
        signUp("Анна", "anna@example.com");
        MainActivity main = launch();
        openMyProfile(main);
        shadowOf(main).clickMenuItem(R.id.editProfile);
        CommonActivity edit = next(main, CommonActivity.class);
        awaitScreen(edit, EditProfileFragment.class);
        // The form container becomes visible only once the profile has loaded, so fields are not
        // typed into before then.
        await("the form", () -> edit.findViewById(R.id.mainContent).getVisibility() == View.VISIBLE);
        // her gender, once given, stays
        assertFalse(edit.findViewById(R.id.switchGender).isEnabled());

        // another account's e-mail: the refused save is told and the form stays
        type((EditText) edit.findViewById(R.id.emailEditText), "vera@example.com");
        shadowOf(edit).clickMenuItem(R.id.saveProfile);
        assertEquals(edit.getString(R.string.request_error), snackbar(edit));
        assertFalse(edit.isFinishing());

        type((EditText) edit.findViewById(R.id.nameEditText), "Анна Петрова");
        type((EditText) edit.findViewById(R.id.emailEditText), "petrova@example.com");
        click(edit.findViewById(R.id.dateEditText));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the field reads 12.05.1990.
        picker.updateDate(1990, 4, 12);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("12.05.1990", ((TextView) edit.findViewById(R.id.dateEditText)).getText().toString());
        // The plate is typed in lower case; the profile later shows it as А123ВС77, in upper case.
        type((EditText) edit.findViewById(R.id.number1).findViewById(R.id.number_text), "а123вс77");
        type((EditText) edit.findViewById(R.id.number1).findViewById(R.id.modelTransportEditText), "Лада");
        shadowOf(edit).clickMenuItem(R.id.saveProfile);
        // back waits for the edit screen to finish after the save, then resumes main, where the
        // new values are expected.
        back(edit, main);

        // The age comes from the saved profile, so the expected text does not depend on today's
        // date.
        text(main, "Анна Петрова, " + myProfile().getAge());
        text(main, "12.05.1990");
        text(main, "petrova@example.com");
        text(main, "А123ВС77");
        assertEquals("Лада", myProfile().getVehicles()[0].getBrand());
    }

    @Test
    public void aPlatesCountryIsChosenFromTheSearchableList() {
        signUp("Анна", "anna@example.com");
        MainActivity main = launch();
        openMyProfile(main);
        shadowOf(main).clickMenuItem(R.id.editProfile);
        CommonActivity edit = next(main, CommonActivity.class);
        await("the form", () -> edit.findViewById(R.id.mainContent).getVisibility() == View.VISIBLE);

        // Tapping the plate's country area starts the country list in a CommonExtendedActivity.
        click(edit.findViewById(R.id.number1).findViewById(R.id.country_code_layer));
        CommonExtendedActivity countries = next(edit, CommonExtendedActivity.class);
        awaitScreen(countries, ChoseRegionFragment.class);
        ((androidx.appcompat.widget.SearchView) countries.findViewById(R.id.action_search)).setQuery("каз", false);
        // idle runs the query's filtering before the list is polled for its single match.
        idle();
        await("one country", () -> ((RecyclerView) countries.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        tap(text(countries, "Казахстан"));
        back(countries, edit);

        // After returning, the plate shows the chosen country's code in brackets before its name.
        text(edit, "(KZ) Казахстан");
        type((EditText) edit.findViewById(R.id.number1).findViewById(R.id.number_text), "123abc02");
        shadowOf(edit).clickMenuItem(R.id.saveProfile);
        await("the saved plate", () -> myProfile().getVehicles().length == 1);
        assertEquals("KZ", myProfile().getVehicles()[0].getRegion().getCode());
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightCurrentOne() {
        signUp("Анна", "anna@example.com");
        MainActivity main = launch();
        openMyProfile(main);
        tap(text(main, main.getString(R.string.profile_change_pass)));
        awaitScreen(main, ChangePasswordFragment.class);

        type(main.findViewById(R.id.oldPassEditText), "wrong-password");
        type(main.findViewById(R.id.newPassEditText), "newsecret");
        click(main.findViewById(R.id.changePassButton));
        TextView error = main.findViewById(R.id.errorText);
        // The error text is the server's own message, so the wait polls until the request has come
        // back.
        await("the server's error", () -> "Неверный пароль.".contentEquals(error.getText()));

        type(main.findViewById(R.id.oldPassEditText), PASSWORD);
        click(main.findViewById(R.id.changePassButton));
        awaitScreen(main, ProfileFragment.class);
        // blockingFirst throws if the login fails, so a successful login with the new password is
        // the check.
        component().getAuthModel().auth("anna@example.com", "newsecret").blockingFirst();
    }

    @Test
    public void blockedUsersArePagedAndUnblockedBySwipe() {
        signUp("Анна", "anna@example.com");
        // Twenty-one accounts are blocked, so the text helper has to scroll the list to reach the
        // last of them.
        for (int i = 1; i <= 21; i++) {
            ProfileType other = component().getAuthModel().register("Водитель " + i, "driver" + i + "@example.com", PASSWORD).blockingFirst();
            component().getAPI().addToBlackList(String.valueOf(other.getId()), 1).blockingFirst();
        }
        MainActivity main = launch();
        openMyProfile(main);
        tap(text(main, main.getString(R.string.profile_block_users)));
        CommonActivity blocked = next(main, CommonActivity.class);
        awaitScreen(blocked, BlockerUsersFragment.class);
        text(blocked, "Водитель 1");

        RecyclerView list = blocked.findViewById(R.id.myCarRecycler);
        swipeLeft(list, text(blocked, "Водитель 21"));
        // One unblock leaves 20 results on the blacklist's first page.
        await("one unblocked", () -> component().getAPI().getBlackList(1).blockingFirst().getResults().size() == 20);
        swipeLeft(list, text(blocked, "Водитель 20"));
        await("two unblocked", () -> component().getAPI().getBlackList(1).blockingFirst().getResults().size() == 19);
        // The name check confirms that the swiped row, not some other one, was removed.
        assertFalse(isBlocked("Водитель 20"));
    }

    /** A finger moved from the row's right edge to the list's left edge. */
    private static void swipeLeft(RecyclerView list, View inRow) {
        // The row containing the text view gives the vertical middle that every touch event uses.
        View row = list.findContainingItemView(inRow);
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // With a width of 1000 the finger goes down at 995, moves left in 20 px steps (975, 955 …
        // -985) and lifts at -1000, so the drag runs past the list's whole width.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, list.getWidth() - 5, y, 0));
        for (int x = list.getWidth() - 25; x > -list.getWidth(); x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, -list.getWidth(), y, 0));
        // A second passes so the swipe can settle and the unblock request can run.
        later(Duration.ofSeconds(1));
    }

    private static boolean isBlocked(String name) {
        // Only the first page of the blacklist is searched.
        return component().getAPI().getBlackList(1).blockingFirst().getResults().stream()
                .anyMatch(element -> name.equals(element.getUser().getName()));
    }
}
