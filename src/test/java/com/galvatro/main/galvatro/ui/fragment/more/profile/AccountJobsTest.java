/*
 * Tests logging out and deleting the account from the profile screen. The logout row ends the
 * process, so that test installs a SecurityManager whose checkExit throws ProcessEnd. The exit
 * call then unwinds out of the tap instead of stopping the JVM. Afterwards the test checks that
 * the session, the stored profile id and the cached user rows are gone, and that MainActivity was
 * started again. The deletion test runs the password dialog twice, first with a wrong password and
 * then with the right one.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.network.RetrofitException;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.persistance.room.dao.UserDao;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.auth.AuthFragment;
import com.galvatro.main.galvatro.ui.fragment.more.ProfileScreenTest;
import com.galvatro.main.galvatro.utils.DataStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

/** Log out and delete the account, from my profile. */
public class AccountJobsTest extends ProfileScreenTest {

    @Test
    public void logoutEmptiesSessionTablesAndPreferencesAndTheAppStartsOverAtTheAuthScreen() {
        signIn("Вера", "vera@example.com");
        UserDao users = component().getDatabase().getUserDao();
        // A cached user with id 99 is stored before launch, so the test can confirm afterwards
        // that logout emptied the users table.
        users.insert(new UserEntity(0, 99, "Кэш", "", "", false, "", 30, null, "", false, 0, false, false, false,
                false, false, 0.0, 0.0, 0, 0, false));
        MainActivity main = launch();
        openMyProfile(main);

        // the row ends the process; on a device Android then starts the app again from the intent
        SecurityManager before = System.getSecurityManager();
        // The manager is installed only around the tap, so no other part of the test has its exit
        // blocked.
        System.setSecurityManager(new ProcessHost());
        try {
            tap(text(main, main.getString(R.string.profile_exit)));
            // This is reached only if the tap returns normally, that is, if no exit was requested.
            fail("the process was not ended");
        } catch (ProcessEnd expected) {
            // the host ends the process here
        } finally {
            // The previous manager comes back in finally, even when the assertion fails.
            System.setSecurityManager(before);
        }
        assertFalse(AuthModel.isAuthorized());
        assertEquals(0, DataStorage.getProfileId());
        // A found row maps to true; an error, as when no row matches, maps to false, so the
        // assertion expects the row to be gone.
        assertFalse(users.getUserById(99).map(u -> true).onErrorReturnItem(false).blockingGet());

        // The restart intent is recorded on the application, not on main, because the app itself
        // starts MainActivity again.
        Intent restart = shadowOf(GalvatroApp.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // main is paused and stopped by hand, as ending the process would leave it, before a fresh
        // launch is expected to show the auth screen.
        controller(main).pause().stop();
        awaitScreen(launch(), AuthFragment.class);
    }

    @Test
    public void deletingTheAccountChecksThePasswordThenTheServerDropsItAndTheAuthScreenShows() {
        signIn("Вера", "vera@example.com");
        MainActivity main = launch();
        openMyProfile(main);
        String delete = main.getString(R.string.profile_remove_account);

        tap(text(main, delete));
        // A wrong password must be refused with the snackbar message while the session stays
        // authorized.
        confirmPassword(main, "wrong-password");
        assertEquals(main.getString(R.string.error_wrong_current_password), snackbar(main));
        assertTrue(AuthModel.isAuthorized());

        tap(text(main, delete));
        confirmPassword(main, PASSWORD);
        awaitScreen(main, AuthFragment.class);
        assertFalse(AuthModel.isAuthorized());
        // Logging in with the old credentials has to fail with a RetrofitException, which shows
        // the server dropped the account, not just the local session.
        component().getAuthModel().auth("vera@example.com", PASSWORD).test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(RetrofitException.class);
    }

    /** Types the password into the dialog's field and confirms. */
    private static void confirmPassword(MainActivity main, String password) {
        // The dialog is kept now because its positive button is clicked after the field has been
        // typed into.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // await searches the latest showing dialog before the activity, so the first EditText it
        // finds is the dialog's password field.
        type((EditText) await(main, "the password field", v -> v instanceof EditText), password);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The device's side of ending the app's process: the process stops where it asks to exit. */
    private static final class ProcessHost extends SecurityManager {
        /**
         * Throwing here carries the exit request back up to the test's catch before the process
         * can end.
         */
        @Override
        public void checkExit(int status) {
            throw new ProcessEnd();
        }

        /**
         * Left empty so every other permission check passes while this manager is installed.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }
    }

    /**
     * A SecurityException subclass, the type checkExit may throw, so it passes unchecked up
     * through the exit call and can be told apart from other failures.
     */
    private static final class ProcessEnd extends SecurityException {
    }
}
