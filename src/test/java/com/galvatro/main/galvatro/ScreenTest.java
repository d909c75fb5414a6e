package com.galvatro.main.galvatro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvatro.main.galvatro.core.application.di.ApplicationComponent;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Base of the job tests: the app as Robolectric starts it from the manifest, the backend stand-in listening at the
 * app's base_url, and small helpers to sign in the way the app does and to wait for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-mdpi")
public abstract class ScreenTest {
    protected static final String PASSWORD = "secret12";

    protected BackendServer server;

    @Before
    public void startServer() throws IOException {
        server = BackendServer.start(URI.create(GalvatroApp.getInstance().getString(R.string.base_url)).getPort());
        startFirebase();
    }

    /**
     * On a device Firebase's content provider initialises the default FirebaseApp before the app starts;
     * Robolectric, the host here, doesn't start content providers, so the host does it.
     */
    public static void startFirebase() {
        if (FirebaseApp.getApps(GalvatroApp.getInstance()).isEmpty()) {
            FirebaseApp.initializeApp(GalvatroApp.getInstance(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("AIzaSyHostHostHostHostHostHostHostHost0").setProjectId("host").build());
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static ApplicationComponent component() {
        return GalvatroApp.getInstance().getApplicationComponent();
    }

    /** Signs up and signs in through the app's AuthModel; the session is kept where the app keeps it. */
    protected static ProfileType signIn(String name, String email) {
        AuthModel auth = component().getAuthModel();
        ProfileType profile = auth.register(name, email, PASSWORD).blockingFirst();
        AuthModel.saveToken(auth.auth(email, PASSWORD).blockingFirst().getKey());
        DataStorage.saveProfileId(profile.getId());
        return profile;
    }

    /** MainActivity as the launcher hands over to it, after its first screen has settled. */
    protected static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper's due work. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets requests on the app's worker threads finish and their results reach the main thread. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            idle();
            sleep(10);
        }
    }

    protected static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** The screen shown in the activity's content frame. */
    protected static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected static void awaitScreen(FragmentActivity activity, Class<? extends Fragment> type) {
        await(type.getSimpleName(), () -> type.isInstance(screen(activity)) && screen(activity).isResumed());
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void type(TextView view, String text) {
        view.setText(text);
        idle();
    }

    /** The shown text view under root that shows the text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks what shows the text under root: the nearest view around it that takes clicks. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            fail("nothing shows \"" + text + "\"");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
