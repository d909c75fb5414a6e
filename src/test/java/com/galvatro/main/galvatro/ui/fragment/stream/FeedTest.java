package com.galvatro.main.galvatro.ui.fragment.stream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ScreenTest;
import com.galvatro.main.galvatro.data.remote.GalvatroApiService;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamPageFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Helpers of the feed job tests: other users and their posts made through the app's API, the shown feed page. */
public abstract class FeedTest extends ScreenTest {

    /**
     * Each test runs as a fresh app process would: a new default EventBus, without the subscribers and sticky
     * events that the screens of earlier tests in this JVM left behind.
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static GalvatroApiService api() {
        return component().getAPI();
    }

    /** A user who shows in the "new people" strip (a man with a photo), signed in. */
    protected static ProfileType personWithPhoto(String name, String email) {
        ProfileType user = signIn(name, email);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("gender", "1");
        api().editProfile(fields).blockingFirst();
        api().addPhotoToProfile(MultipartBody.Part.createFormData("file", "me.png",
                RequestBody.create(MediaType.parse("image/png"), png()))).blockingFirst();
        return user;
    }

    /** Follows the link of the last confirmation mail the server sent to the address, as the user's mail client would. */
    protected void confirm(String email) {
        String link = null;
        for (java.util.Map<String, Object> mail : server.mails()) if (email.equals(mail.get("to"))) link = (String) mail.get("link");
        try {
            new java.net.URL(link).openStream().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A post by the signed-in user, made the way the new-post screen makes it. */
    protected static StreamResultType post(String text) {
        return component().getStreamModel().addPoll(text, null, null).blockingFirst();
    }

    protected static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The feed tab the user sees (the pager's primary page). */
    protected static StreamPageFragment page(MainActivity activity) {
        if (!(screen(activity) instanceof StreamFragment)) return null;
        for (Fragment f : screen(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof StreamPageFragment && f.isMenuVisible() && f.getView() != null) return (StreamPageFragment) f;
        }
        return null;
    }

    protected static RecyclerView list(MainActivity activity) {
        return page(activity).requireView().findViewById(R.id.recyclerView);
    }

    /** The row of the shown feed page that holds the given text. */
    protected static View row(MainActivity activity, String text) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    protected static void awaitRow(MainActivity activity, String text) {
        await("a row with " + text, () -> page(activity) != null && row(activity, text) != null);
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Ids of the posts the server gives the signed-in user in the "all" feed. */
    protected static Set<String> feedIds() {
        Set<String> ids = new TreeSet<>();
        for (StreamResultType p : api().getUserStream(false, "").blockingFirst().getResults()) ids.add(p.getId());
        return ids;
    }

    /** The text view under root that shows the text, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Chooses the item with the given text in the dialog shown last. */
    protected static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        View item = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("the dialog has no item " + text, item);
        while (!item.hasOnClickListeners() && !(item.getParent() instanceof ListView) && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        if (item.getParent() instanceof ListView) {
            ListView list = (ListView) item.getParent();
            list.performItemClick(item, list.getPositionForView(item), 0);
        } else {
            item.performClick();
        }
        idle();
    }

    /** MainActivity as the launcher hands over to it, with its controller to bring it back to the front later. */
    protected static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main;
    }

    /** The activity `from` started last: it starts and covers `from`, which stops, as on a device. */
    protected static ActivityController<? extends Activity> open(ActivityController<? extends Activity> from) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        from.pause();
        try {
            ActivityController<? extends Activity> next = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            from.stop();
            settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Back from `opened` to `to`. */
    protected static void back(ActivityController<? extends Activity> opened, ActivityController<? extends Activity> to) {
        opened.pause();
        to.restart().resume();
        opened.stop().destroy();
        settle();
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }
}
