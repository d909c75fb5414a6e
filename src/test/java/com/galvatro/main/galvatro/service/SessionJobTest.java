package com.galvatro.main.galvatro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.activity.MainActivity;
import com.galvatro.main.galvatro.ui.fragment.more.ProfileScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Free coins for time in the app: the session service runs while the app is in the foreground. */
public class SessionJobTest extends ProfileScreenTest {

    @Test
    public void aSessionInTheForegroundEarnsAFreeCoinAndTheAppSaysSo() throws Exception {
        // the host's part: on a device this provider of the lifecycle library starts with the process
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        signUp("Анна", "anna@example.com");
        MainActivity main = launch();
        assertTrue(services(shadowOf(GalvatroApp.getInstance())::getNextStartedService).contains(SessionService.class.getName()));

        earnFreeCoin();
        assertEquals(main.getString(R.string.you_have_free_coins), snackbar(main));

        controller(main).pause().stop();
        later(Duration.ofSeconds(1));
        assertTrue(services(shadowOf(GalvatroApp.getInstance())::getNextStoppedService).contains(SessionService.class.getName()));
    }

    /** The classes of the services the app started (or stopped), as the system saw the calls. */
    private static List<String> services(Supplier<Intent> next) {
        List<String> names = new ArrayList<>();
        for (Intent intent = next.get(); intent != null; intent = next.get()) {
            if (intent.getComponent() != null) names.add(intent.getComponent().getClassName());
        }
        return names;
    }
}
