package com.galvatro.main.galvatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.utils.DataStorage;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** Job tests between two users, Вера (the app's user) and Глеб (who writes, likes and gives to her). */
public abstract class TwoUsersTest extends ScreenTest {
    protected static final String VERA = "vera@example.com";
    protected static final String GLEB = "gleb@example.com";

    protected ProfileType vera;
    protected ProfileType gleb;

    /** Both sign up; Глеб is the session. */
    protected void signUpBoth() {
        vera = signIn("Вера", VERA);
        gleb = signIn("Глеб", GLEB);
    }

    /** Does `action` as the user with `email` (a blocking call through the app's API), then restores the session. */
    protected static <T> T as(String email, Callable<T> action) throws Exception {
        String session = DataStorage.getToken();
        AuthModel.saveToken(component().getAuthModel().auth(email, PASSWORD).blockingFirst().getKey());
        try {
            return action.call();
        } finally {
            AuthModel.saveToken(session);
        }
    }

    /** Makes Вера the app's session, her e-mail confirmed (or not) through the link the server mailed. */
    protected void loginVera(boolean confirmed) throws Exception {
        for (Map<String, Object> mail : confirmed ? server.mails() : java.util.Collections.<Map<String, Object>>emptyList()) {
            if (VERA.equals(mail.get("to")) && String.valueOf(mail.get("link")).contains("/emails/confirmation/")) {
                try (InputStream in = new URL(String.valueOf(mail.get("link"))).openStream()) {
                    while (in.read() >= 0) {
                        // the server answers when the page is read
                    }
                }
            }
        }
        AuthModel.saveToken(component().getAuthModel().auth(VERA, PASSWORD).blockingFirst().getKey());
        DataStorage.saveProfileId(vera.getId());
    }

    protected static void tab(Activity main, int position) {
        click(((AHBottomNavigation) main.findViewById(R.id.navBottomPanel)).getViewAtPosition(position));
    }

    /** The activity that `from` started last (CommonActivity for most screen keys): `from` pauses, the new one starts. */
    @SuppressWarnings("unchecked")
    protected static FragmentActivity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** A finger drag across `view` from (x, y) by (dx, dy), then the animations that follow it. */
    protected static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The shown view (of the activity, or of any dialog over it) that reads `text`. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void awaitText(Activity activity, String text) {
        await("\"" + text + "\"", () -> text(activity.getWindow().getDecorView(), text) != null);
    }

}
