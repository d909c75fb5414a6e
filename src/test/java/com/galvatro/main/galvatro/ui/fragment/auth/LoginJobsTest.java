/*
 * Covers the auth flow from launch: routing to the auth screen or to the feed depending on a
 * stored session, e-mail and password login against the test server, field errors, the password
 * recovery mail, and social sign-in through Facebook and VK. Each test registers or signs in
 * through the app component, launches MainActivity, types into the current fragment's fields and
 * waits for the next screen or an error view. It then checks AuthModel's session flag and, where
 * needed, the server's recorded mails or the stored profile. The social test bypasses the network
 * SDKs by calling the auth presenter's success callback directly with what each network returns.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.FacebookActivity;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ScreenTest;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.persistance.room.dao.UserDao;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.activity.SplashActivity;
import com.galvatro.main.galvatro.ui.fragment.auth.login.LoginFragment;
import com.galvatro.main.galvatro.ui.fragment.auth.recover.RecoverFragment;
import com.galvatro.main.galvatro.ui.fragment.stream.StreamFragment;
import com.vk.sdk.VKServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Launch and route, choose login, log in with e-mail and password, recover the password, sign in with Facebook or VK. */
public class LoginJobsTest extends ScreenTest {

    @Test
    public void withoutSessionTheAuthScreenOpensAndLoginLeadsToTheFeed() {
        // Registering through the model leaves the session empty, since the launch that follows
        // still opens the auth screen.
        component().getAuthModel().register("Анна", "anna@example.com", PASSWORD).blockingFirst();
        MainActivity activity = launchMain();
        awaitScreen(activity, AuthFragment.class);

        click(activity.findViewById(R.id.haveAccountButton));
        awaitScreen(activity, LoginFragment.class);
        type(activity.findViewById(R.id.emailEditText), "anna@example.com");
        type(activity.findViewById(R.id.passwordEditText), PASSWORD);
        click(activity.findViewById(R.id.buttonNext));

        awaitScreen(activity, StreamFragment.class);
        assertTrue(AuthModel.isAuthorized());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndKeepsTheSessionEmpty() {
        component().getAuthModel().register("Анна", "anna@example.com", PASSWORD).blockingFirst();
        MainActivity activity = launchMain();
        click(activity.findViewById(R.id.haveAccountButton));
        awaitScreen(activity, LoginFragment.class);
        type(activity.findViewById(R.id.emailEditText), "anna@example.com");
        type(activity.findViewById(R.id.passwordEditText), "wrong-password");
        click(activity.findViewById(R.id.buttonNext));

        TextView error = activity.findViewById(R.id.errorText);
        // Waits until the error view is both visible and non-empty, because the text arrives with
        // the server's answer.
        await("the error text", () -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertFalse(AuthModel.isAuthorized());
        // Next is enabled again after the failure, so the user can retry.
        assertTrue(activity.findViewById(R.id.buttonNext).isEnabled());
    }

    @Test
    public void withStoredSessionTheFeedIsTheFirstScreen() {
        signIn("Борис", "boris@example.com");
        MainActivity activity = launchMain();
        awaitScreen(activity, StreamFragment.class);
        // With a session, the feed comes up together with its bottom navigation panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navBottomPanel).getVisibility());
    }

    @Test
    public void theLauncherHandsOverToTheMainScreenWhichEmptiesTheCachedTablesOnlyOnce() {
        UserDao users = component().getDatabase().getUserDao();
        // A cached user row exists before any launch, so the test can see whether the first launch
        // removes it.
        users.insert(user(7));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash hands over asynchronously; peeking leaves the intent queued for the read that
        // follows.
        await("the hand-over", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main activity is built from the splash's own intent, so it starts as the launcher
        // would start it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        awaitScreen(activity, AuthFragment.class);
        // This first launch empties the cached users table.
        assertFalse(cached(users, 7));

        users.insert(user(8));
        // A second launch straight to the main screen keeps the row inserted after the first, so
        // the tables are emptied only once.
        launchMain();
        assertTrue(cached(users, 8));
    }

    @Test
    public void anEmptyEmailGetsTheServersFieldErrorAndAShortPasswordKeepsNextDisabled() {
        MainActivity activity = launchMain();
        click(activity.findViewById(R.id.haveAccountButton));
        awaitScreen(activity, LoginFragment.class);
        type(activity.findViewById(R.id.passwordEditText), "abcd");
        // A four-character password keeps Next disabled; the full password enables it while the
        // e-mail is still blank.
        assertFalse(activity.findViewById(R.id.buttonNext).isEnabled());

        type(activity.findViewById(R.id.passwordEditText), PASSWORD);
        click(activity.findViewById(R.id.buttonNext));
        TextView error = activity.findViewById(R.id.errorText);
        await("the error text", () -> error.getVisibility() == View.VISIBLE);
        // With the e-mail left empty, the error view shows the server's required-field message
        // word for word.
        assertEquals("Обязательное поле.", error.getText().toString());
        assertFalse(AuthModel.isAuthorized());
    }

    @Test
    public void recoverMailsTheLinkShowsTheServersMessageAndReturnsToTheAuthScreen() {
        component().getAuthModel().register("Анна", "anna@example.com", PASSWORD).blockingFirst();
        MainActivity activity = launchMain();
        click(activity.findViewById(R.id.haveAccountButton));
        awaitScreen(activity, LoginFragment.class);
        click(activity.findViewById(R.id.forgotPassButton));
        awaitScreen(activity, RecoverFragment.class);

        // an unknown address: the server's error shows and the screen stays
        type(activity.findViewById(R.id.recoverEditText), "nobody@example.com");
        click(activity.findViewById(R.id.recoverButton));
        View decor = activity.getWindow().getDecorView();
        // The message is searched across the whole window, because no view id is known for it.
        await("the error", () -> findText(decor, "Пользователь с таким e-mail не найден.") != null);
        assertTrue(screen(activity) instanceof RecoverFragment);
        // A refused address sends no reset mail to the registered user.
        assertEquals(0, resetMails());

        type(activity.findViewById(R.id.recoverEditText), "anna@example.com");
        click(activity.findViewById(R.id.recoverButton));
        awaitScreen(activity, AuthFragment.class);
        await("the message", () -> findText(decor,
                "Письмо с инструкциями по восстановлению пароля отправлено на anna@example.com.") != null);
        // Only the known address produces a reset mail, so the count moves from 0 to exactly 1.
        assertEquals(1, resetMails());
    }

    @Test
    public void facebookAndVkStartTheirLoginAndTheNetworksAnswerSignsInOnTheFeed() {
        MainActivity activity = launchMain();
        awaitScreen(activity, AuthFragment.class);
        click(activity.findViewById(R.id.facebookButton));
        // The button's only visible effect is starting the Facebook SDK's activity; its answer is
        // injected below.
        assertEquals(FacebookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the network's answer with an e-mail, as Facebook's SDK hands it to the presenter
        ((AuthFragment) screen(activity)).authPresenter.onSuccess(SocialTypes.FB, "fb-token", null, "fedor@example.com", null);
        awaitScreen(activity, StreamFragment.class);
        assertEquals("fedor@example.com", component().getAPI().getProfile().blockingFirst().getEmail());

        // signed out, the app is started again
        AuthModel.saveToken("");
        // The old activity is paused through the instrumentation before a fresh one is launched.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        activity = launchMain();
        awaitScreen(activity, AuthFragment.class);
        click(activity.findViewById(R.id.vkButton));
        assertEquals(VKServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // VK's answer without an e-mail: the user types one in the dialog
        ((AuthFragment) screen(activity)).authPresenter.onSuccess(SocialTypes.VK, "vk-token", "42", null, null);
        // Runs pending main-thread work, so the dialog asking for the missing e-mail is shown
        // before it is read.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first EditText takes the e-mail, and its positive button completes the
        // sign-in.
        type(find(dialog.getWindow().getDecorView(), EditText.class), "vika@example.com");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitScreen(activity, StreamFragment.class);
        assertEquals("vika@example.com", component().getAPI().getProfile().blockingFirst().getEmail());
    }

    private long resetMails() {
        // Counts recorded mails with the reset subject sent to the registered address; other mails
        // are ignored.
        return server.mails().stream().filter((Map<String, Object> m) -> "Сброс пароля".equals(m.get("subject"))
                && "anna@example.com".equals(m.get("to"))).count();
    }

    private static UserEntity user(int id) {
        // The id goes in the second constructor argument, which getUserById looks up; the other
        // arguments are filler values.
        return new UserEntity(0, id, "Кэш", "", "", false, "", 30, null, "", false, 0, false, false, false, false,
                false, 0.0, 0.0, 0, 0, false);
    }

    private static boolean cached(UserDao users, int id) {
        // A lookup that fails becomes false, and a found row becomes true.
        return users.getUserById(id).map(u -> true).onErrorReturnItem(false).blockingGet();
    }
}
