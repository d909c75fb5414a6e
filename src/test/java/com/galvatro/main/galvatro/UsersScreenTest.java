package com.galvatro.main.galvatro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.galvatro.main.galvatro.models.AuthModel;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.utils.DataStorage;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;

/**
 * Job tests with other people in the backend stand-in: their accounts, the bottom tabs, and the activities the app
 * starts, kept as a stack the way the system runs them (the one below pauses before the next is created).
 */
public abstract class UsersScreenTest extends ScreenTest {

    private final Deque<ActivityController<? extends FragmentActivity>> stack = new ArrayDeque<>();

    /** Ends the activities the way the system does when the app goes away, so no screen of this test outlives it. */
    @After
    public void finishActivities() {
        if (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        while (!stack.isEmpty()) {
            stack.pop().destroy();
        }
    }

    /** Another account, set up through the app's own API while signed in as it (gender 1 man, 2 woman). */
    protected static ProfileType person(String name, String email, int gender, String birthDate, Double lat, Double lon) {
        ProfileType profile = signIn(name, email);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("username", name);
        fields.put("gender", String.valueOf(gender));
        fields.put("birth_date", birthDate);
        component().getAPI().editProfile(fields).blockingFirst();
        if (lat != null) {
            component().getAPI().setLocation(lat, lon).blockingFirst();
        }
        return profile;
    }

    /** Back in an account made before, through the app's sign-in. */
    protected static void signInAgain(ProfileType profile, String email) {
        AuthModel.saveToken(component().getAuthModel().auth(email, PASSWORD).blockingFirst().getKey());
        DataStorage.saveProfileId(profile.getId());
    }

    protected MainActivity start() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        stack.push(main);
        settle();
        return main.get();
    }

    /** Taps a bottom tab: 0 map, 1 people, 2 stream, 3 messages, 4 more. */
    protected static void tab(MainActivity activity, int position) {
        ((AHBottomNavigation) activity.findViewById(R.id.navBottomPanel)).setCurrentItem(position);
        idle();
    }

    /** The activity the app started last, over the one on top. */
    protected FragmentActivity next() {
        ActivityController<? extends FragmentActivity> below = stack.peek();
        Intent intent = shadowOf(below.get()).getNextStartedActivity();
        assertNotNull("an activity started from " + below.get().getClass().getSimpleName(), intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
            below.pause();
            ActivityController<? extends FragmentActivity> started = Robolectric.buildActivity(type, intent).setup();
            below.stop();
            stack.push(started);
            settle();
            return started.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top activity goes away (it finished, or the user pressed back); the one below comes back. */
    protected FragmentActivity back() {
        ActivityController<? extends FragmentActivity> top = stack.pop();
        top.pause();
        ActivityController<? extends FragmentActivity> below = stack.peek();
        below.restart().resume();
        top.stop().destroy();
        settle();
        return below.get();
    }

    /** Lets the screen's animations run: the clock moves a frame at a time and the window is drawn, as the display would. */
    protected static void frames(FragmentActivity activity, int count) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(bitmap));
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Taps the row of a list that shows the text. */
    protected static void clickRow(RecyclerView list, String text) {
        await("a row with " + text, () -> {
            if (rowWith(list, text) != null) {
                return true;
            }
            // the user scrolls on through the list, and back to its top at the end
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            } else {
                list.scrollToPosition(0);
            }
            return false;
        });
        click(rowWith(list, text));
    }

    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the activity's window shows the text (a screen, a snackbar). */
    protected static boolean onScreen(FragmentActivity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
