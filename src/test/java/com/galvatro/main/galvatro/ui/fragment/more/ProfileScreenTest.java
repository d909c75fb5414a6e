package com.galvatro.main.galvatro.ui.fragment.more;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ScreenTest;
import com.galvatro.main.galvatro.models.UserModel;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.service.SessionService;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.galvatro.main.galvatro.ui.fragment.more.profile.ProfileFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Helpers for the screens of the More tab and those opened from them: views found by text or id, lists scrolled. */
@Config(qualifiers = "+ru")
public abstract class ProfileScreenTest extends ScreenTest {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /**
     * Each test is a fresh process on a device: no subscriber of an earlier test's screens stays on the app's event
     * bus, and the device has its id, which the system gives.
     */
    @Before
    public void freshProcessOnADevice() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Settings.Secure.putString(GalvatroApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c0a2b9d3e4f67");
    }

    /** The test's activities end as the process's do, so nothing of them outlives the test. */
    @After
    public void closeActivities() {
        for (ActivityController<?> controller : CONTROLLERS.values()) controller.close();
        CONTROLLERS.clear();
        later(Duration.ofSeconds(1));
    }

    /** An account as the app's sign-up makes it (name, e-mail, password, then the gender of its first step), signed in. */
    protected static ProfileType signUp(String name, String email) {
        ProfileType profile = signIn(name, email);
        HashMap<String, String> gender = new HashMap<>();
        gender.put("gender", "2");
        new UserModel().editProfile(name, gender).blockingFirst();
        return profile;
    }

    /**
     * A free coin as the app earns it: the session service that the app keeps running in the foreground (created
     * here as the system would) runs one session, which the server's admin has set to last a second.
     */
    protected void earnFreeCoin() throws InterruptedException {
        server.config("session_duration", 1);
        int coins = myProfile().getCoinsBalance();
        Robolectric.buildService(SessionService.class).create().startCommand(0, 1);
        await("a session", () -> DataStorage.getSessionTime() > 0);
        Thread.sleep(2100);
        later(Duration.ofSeconds(21));
        await("the coin", () -> myProfile().getCoinsBalance() == coins + 1);
    }

    /** The signed-in user's profile as the stand-in keeps it. */
    protected static ProfileType myProfile() {
        return component().getAPI().getProfile().blockingFirst();
    }

    /** Selects a bottom tab the way a tap does (0 map ... 4 more). */
    protected static void tab(FragmentActivity activity, int position) {
        ((AHBottomNavigation) activity.findViewById(R.id.navBottomPanel)).setCurrentItem(position);
        idle();
    }

    /** My profile, reached as a user does: the More tab, then the "my profile" row. */
    protected static void openMyProfile(FragmentActivity activity) {
        tab(activity, 4);
        awaitScreen(activity, MoreFragment.class);
        tap(text(activity, activity.getString(R.string.my_profile_title)));
        awaitScreen(activity, ProfileFragment.class);
    }

    /** Lets the app's clock run on, e.g. past a debounce or a timer. */
    protected static void later(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The shown view that shows `text` (in the activity or its latest dialog), scrolling lists to it. */
    protected static TextView text(Activity activity, String text) {
        List<String> shown = new ArrayList<>();
        try {
            return (TextView) await(activity, "\"" + text + "\"", v -> {
                if (v instanceof TextView) shown.add(((TextView) v).getText().toString());
                return v instanceof TextView && text.contentEquals(((TextView) v).getText());
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " among " + new java.util.LinkedHashSet<>(shown));
        }
    }

    /** The shown view with this id, scrolling lists to it. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity activity, int id) {
        return (V) await(activity, activity.getResources().getResourceEntryName(id), v -> v.getId() == id);
    }

    protected static View await(Activity activity, String what, Predicate<View> match) {
        View[] found = new View[1];
        await(what, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && (found[0] = find(dialog.getWindow().getDecorView(), match)) != null) {
                return true;
            }
            return (found[0] = find(activity.getWindow().getDecorView(), match)) != null;
        });
        return found[0];
    }

    /** A tap on the view or, if it takes no taps itself, on the nearest clickable view around it. */
    protected static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** MainActivity as the launcher hands over to it, after its first screen has settled. */
    protected static MainActivity launch() {
        return started(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** The activity that `from` started last, shown over it as the system does: `from` paused, then stopped. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        CONTROLLERS.get(from).pause();
        T started = started(Robolectric.buildActivity(type, intent).setup());
        CONTROLLERS.get(from).stop();
        return started;
    }

    /** Back from a finished activity to the one under it, as the system does. */
    protected static void back(Activity finished, Activity to) {
        await("the screen to close", finished::isFinishing);
        CONTROLLERS.get(finished).pause();
        CONTROLLERS.get(to).restart().resume();
        CONTROLLERS.remove(finished).stop().destroy();
        settle();
    }

    protected static ActivityController<?> controller(Activity activity) {
        return CONTROLLERS.get(activity);
    }

    private static <T extends Activity> T started(ActivityController<T> controller) {
        CONTROLLERS.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The text of the snackbar shown in the activity. */
    protected static String snackbar(Activity activity) {
        return ((TextView) await(activity, "a snackbar", v -> v.getId() == com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private static View find(View root, Predicate<View> match) {
        View found = scan(root, match);
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count && found == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                found = scan(list, match);
            }
        }
        return found;
    }

    private static View scan(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scan(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof RecyclerView) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
