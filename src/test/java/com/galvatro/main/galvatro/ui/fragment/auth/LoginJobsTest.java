package com.galvatro.main.galvatro.ui.fragment.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ScreenTest;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.auth.login.LoginFragment;
import com.galvatro.main.galvatro.ui.fragment.stream.StreamFragment;

import org.junit.Test;

/** J01 launch and route, J09 choose login, J10 log in with e-mail and password. */
public class LoginJobsTest extends ScreenTest {

    @Test
    public void withoutSessionTheAuthScreenOpensAndLoginLeadsToTheFeed() {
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
        await("the error text", () -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertFalse(AuthModel.isAuthorized());
        assertTrue(activity.findViewById(R.id.buttonNext).isEnabled());
    }

    @Test
    public void withStoredSessionTheFeedIsTheFirstScreen() {
        signIn("Борис", "boris@example.com");
        MainActivity activity = launchMain();
        awaitScreen(activity, StreamFragment.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navBottomPanel).getVisibility());
    }
}
