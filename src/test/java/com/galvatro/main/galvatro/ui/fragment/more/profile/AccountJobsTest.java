package com.galvatro.main.galvatro.ui.fragment.more.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ScreenTest;
import com.galvatro.main.galvatro.core.network.RetrofitException;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.persistance.room.dao.UserDao;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.auth.AuthFragment;
import com.galvatro.main.galvatro.ui.fragment.more.MoreFragment;
import com.galvatro.main.galvatro.utils.DataStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

/** J14 log out and J15 delete the account, from the profile screen. */
public class AccountJobsTest extends ScreenTest {

    @Test
    public void logoutEmptiesSessionTablesAndPreferencesAndTheAppStartsOverAtTheAuthScreen() {
        signIn("Вера", "vera@example.com");
        UserDao users = component().getDatabase().getUserDao();
        users.insert(new UserEntity(0, 99, "Кэш", "", "", false, "", 30, null, "", false, 0, false, false, false,
                false, false, 0.0, 0.0, 0, 0, false));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView profile = openProfile(main.get());

        // the row ends the process; on a device Android then starts the app again from the intent
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new ProcessHost());
        try {
            clickText(profile, main.get().getString(R.string.profile_exit));
            fail("the process was not ended");
        } catch (ProcessEnd expected) {
            // the host ends the process here
        } finally {
            System.setSecurityManager(before);
        }
        assertFalse(AuthModel.isAuthorized());
        assertEquals(0, DataStorage.getProfileId());
        assertFalse(users.getUserById(99).map(u -> true).onErrorReturnItem(false).blockingGet());

        Intent restart = shadowOf(GalvatroApp.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        main.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        awaitScreen(again, AuthFragment.class);
    }

    @Test
    public void deletingTheAccountChecksThePasswordThenTheServerDropsItAndTheAuthScreenShows() {
        signIn("Вера", "vera@example.com");
        MainActivity activity = launchMain();
        RecyclerView profile = openProfile(activity);
        String delete = activity.getString(R.string.profile_remove_account);

        clickText(profile, delete);
        confirmPassword("wrong-password");
        View decor = activity.getWindow().getDecorView();
        await("the error", () -> findText(decor, activity.getString(R.string.error_wrong_current_password)) != null);
        assertTrue(AuthModel.isAuthorized());

        clickText(profile, delete);
        confirmPassword(PASSWORD);
        awaitScreen(activity, AuthFragment.class);
        assertFalse(AuthModel.isAuthorized());
        component().getAuthModel().auth("vera@example.com", PASSWORD).test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(RetrofitException.class);
    }

    /** The More tab, then the profile row: the profile's list, scrolled down to the account rows. */
    private static RecyclerView openProfile(MainActivity activity) {
        clickText(activity.findViewById(R.id.navBottomPanel), activity.getString(R.string.navigation_item_more));
        awaitScreen(activity, MoreFragment.class);
        View more = screen(activity).requireView();
        await("the profile row", () -> findText(more, activity.getString(R.string.my_profile_title)) != null);
        clickText(more, activity.getString(R.string.my_profile_title));
        awaitScreen(activity, ProfileFragment.class);
        RecyclerView list = screen(activity).requireView().findViewById(R.id.recyclerView);
        await("the profile", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await("the account rows", () -> findText(list, activity.getString(R.string.profile_remove_account)) != null);
        return list;
    }

    private static void confirmPassword(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(editText(dialog.getWindow().getDecorView()), password);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static EditText editText(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    /** The device's side of ending the app's process: the process stops where it asks to exit. */
    private static final class ProcessHost extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new ProcessEnd();
        }

        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }
    }

    private static final class ProcessEnd extends SecurityException {
    }
}
