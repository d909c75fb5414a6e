/*
 * Walks the registration wizard inside MainActivity step by step, reaching each step's views
 * through view, and finishes against the test server. reachBirthdayStep and reachLastStep are
 * stacked: the second continues where the first stops, so each test begins at the step it checks.
 * A photo is supplied by granting the camera and storage permissions, choosing the gallery in the
 * photo dialog and answering the pick intent with a stored picture. Hosts.PushToken is installed
 * as a Robolectric shadow for the whole class. The tests check the created profile, the server's
 * duplicate e-mail error, and that a confirmed birthday survives a cancelled second picker.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.Hosts;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ScreenTest;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.birthday.RegBirthdayFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.finish.RegFinishFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.name.RegNameFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.photo.RegPhotoFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.rules.RegRulesFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.registration.step.welcome.RegWelcomeFragment;
import com.galvatro.main.galvatro.ui.fragment.more.Gallery;
import com.galvatro.main.galvatro.ui.fragment.stream.StreamFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDate;

/** Register in steps: gender, name, welcome, birthday, photo, rules, e-mail and password. */
@Config(shadows = Hosts.PushToken.class)
public class RegistrationJobTest extends ScreenTest {

    @Test
    public void theStepsCreateTheAccountWithProfileAndPhotoAndOpenTheFeed() throws IOException {
        MainActivity activity = reachLastStep("Дарья");
        // back to the photo step: a picture picked there again is shown
        activity.onBackPressed();
        // Each back press undoes one step: rules first, then photo.
        awaitScreen(activity, RegRulesFragment.class);
        activity.onBackPressed();
        awaitScreen(activity, RegPhotoFragment.class);
        ImageView photo = view(activity, R.id.photoImageView);
        // The drawable is compared by identity, so any new picture set by the second pick ends the
        // wait.
        Drawable shown = photo.getDrawable();
        pickFromGallery(activity);
        await("the new picture", () -> photo.getDrawable() != shown);
        click(view(activity, R.id.buttonNext));
        awaitScreen(activity, RegRulesFragment.class);
        click(view(activity, R.id.buttonNext));
        awaitScreen(activity, RegFinishFragment.class);

        type(view(activity, R.id.emailEditText), "darya@example.com");
        type(view(activity, R.id.passwordEditText), PASSWORD);
        click(view(activity, R.id.buttonNext));

        awaitScreen(activity, StreamFragment.class);
        assertTrue(AuthModel.isAuthorized());
        ProfileType me = component().getAPI().getProfile().blockingFirst();
        assertEquals("Дарья", me.getName());
        assertEquals("Женский", me.getGender());
        // reachLastStep keeps the picker's default birthday, which the server stores as exactly 19
        // years before today, so the age reads 19.
        assertEquals(LocalDate.now().minusYears(19).toString(), me.getBirthDate());
        assertEquals(19, me.getAge());
        // The picture is picked twice, but the profile ends with one photo, so the second pick
        // replaced the first.
        assertEquals(1, me.getPhotos().size());
    }

    @Test
    public void anEmailAlreadyTakenShowsTheServersErrorAndNoSessionStarts() throws IOException {
        component().getAuthModel().register("Анна", "anna@example.com", PASSWORD).blockingFirst();
        MainActivity activity = reachLastStep("Анна");
        type(view(activity, R.id.emailEditText), "anna@example.com");
        type(view(activity, R.id.passwordEditText), PASSWORD);
        click(view(activity, R.id.buttonNext));

        TextView error = view(activity, R.id.errorText);
        await("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("Пользователь с таким e-mail уже существует.", error.getText().toString());
        // After the duplicate error, Next is enabled again for a corrected e-mail.
        assertTrue(view(activity, R.id.buttonNext).isEnabled());
        assertFalse(AuthModel.isAuthorized());
    }

    @Test
    public void aPickedBirthdayStaysWhenThePickerIsOpenedAgainAndLeft() {
        MainActivity activity = reachBirthdayStep("Дарья");
        click(view(activity, R.id.birthdayTextView));
        // DatePicker months count from zero, so month 4 is read back as "05" in the holder.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.stub_slide_date_picker)).updateDate(1990, 4, 12);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(view(activity, R.id.birthdayTextView));
        // The second opening is cancelled with the negative button; the earlier confirmed date
        // must stay.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        click(view(activity, R.id.buttonNext));

        awaitScreen(activity, RegPhotoFragment.class);
        // The next step receives the collected data as a parcelable under the "serializable"
        // argument key.
        RegDataHolder holder = screen(activity).requireArguments().getParcelable("serializable");
        assertEquals("1990-05-12", holder.getBirthday());
    }

    /** From the auth screen: gender (woman), name (an empty one stays), welcome, up to the birthday step. */
    private static MainActivity reachBirthdayStep(String name) {
        MainActivity activity = launchMain();
        click(activity.findViewById(R.id.buttonCreate));
        awaitScreen(activity, RegistrationFragment.class);
        click(view(activity, R.id.buttonWoman));
        awaitScreen(activity, RegNameFragment.class);
        // An empty name keeps the wizard on the name step.
        click(view(activity, R.id.buttonNext));
        assertTrue(screen(activity) instanceof RegNameFragment);
        type(view(activity, R.id.nameEditText), name);
        click(view(activity, R.id.buttonNext));
        awaitScreen(activity, RegWelcomeFragment.class);
        click(view(activity, R.id.buttonNext));
        awaitScreen(activity, RegBirthdayFragment.class);
        return activity;
    }

    /**
     * On from the birthday step: birthday (its default), photo (none stays; then one picked in the gallery), rules, up
     * to the e-mail and password step.
     */
    private static MainActivity reachLastStep(String name) throws IOException {
        MainActivity activity = reachBirthdayStep(name);
        click(view(activity, R.id.buttonNext));
        awaitScreen(activity, RegPhotoFragment.class);
        // Without a photo, Next does not leave the photo step.
        click(view(activity, R.id.buttonNext));
        assertTrue(screen(activity) instanceof RegPhotoFragment);

        // Camera and storage permissions are granted before the picture is picked.
        shadowOf(GalvatroApp.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pickFromGallery(activity);
        click(view(activity, R.id.buttonNext));
        awaitScreen(activity, RegRulesFragment.class);
        click(view(activity, R.id.buttonNext));
        awaitScreen(activity, RegFinishFragment.class);
        return activity;
    }

    /** The photo step's picture as the user picks one in the gallery. */
    private static void pickFromGallery(MainActivity activity) throws IOException {
        click(view(activity, R.id.photoImageView));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.word_gallery));
        // The pick was started for a result; answering it with RESULT_OK and the URI from
        // Gallery.picture(0) gives the step its picture.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.picture(0)));
    }

    private static <T extends View> T view(MainActivity activity, int id) {
        // Looks inside the current step's fragment, so ids that recur on every step, such as
        // buttonNext, resolve to the step on screen.
        Fragment step = screen(activity);
        return step.requireView().findViewById(id);
    }
}
