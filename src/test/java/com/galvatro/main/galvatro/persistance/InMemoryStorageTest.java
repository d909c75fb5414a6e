package com.galvatro.main.galvatro.persistance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InMemoryStorageTest {

    @Test
    public void unlimFlagIsSetAndClearedWithUserData() {
        InMemoryStorage storage = new InMemoryStorage();
        assertFalse(InMemoryStorageKt.isUnlim(storage));
        InMemoryStorageKt.setUnlim(storage, true);
        assertTrue(InMemoryStorageKt.isUnlim(storage));
        storage.clearUserData();
        assertFalse(InMemoryStorageKt.isUnlim(storage));
    }
}
