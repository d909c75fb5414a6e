package com.galvatro.main.galvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.galvatro.main.galvatro.core.application.di.ApplicationComponent;
import com.galvatro.main.galvatro.persistance.room.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalvatroAppTest {

    @Test
    public void appFromTheManifestBuildsItsComponent() {
        GalvatroApp app = (GalvatroApp) RuntimeEnvironment.getApplication();
        assertSame(app, GalvatroApp.getInstance());
        assertSame(app, GalvatroApp.instance);

        ApplicationComponent component = app.getApplicationComponent();
        assertNotNull(component.getAPI());
        assertNotNull(app.getRouter());
        assertNotNull(app.getNavigatorHolder());

        // the database of the component is the generated Room implementation, and it stores rows
        component.getDatabase().getUserDao().insert(new UserEntity(0, 7, "Анна", "", "", false, "", 30,
                null, "", false, 0, false, false, false, false, false, 0.0, 0.0, 0, 5, false));
        assertEquals("Анна", component.getDatabase().getUserDao().getUserById(7).blockingGet().getUserName());
    }
}
