package com.qualeto.bytechintl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void storedPasswordRoundTripsThroughTheMd5Key() {
        String stored = StringEncryptDecryptUtils.encryptStr("secret12");
        assertNotEquals("secret12", stored);
        assertEquals("secret12", StringEncryptDecryptUtils.decryptStr(stored));
        // The form the server gets the password in.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.getMd5("123456"));
        assertNull(BitmapUtils.bitmapToBase64(null));
        assertNull(BitmapUtils.base64ToBitmap(""));
    }

    @Test
    public void busChannelReachesOnlyObserversThatSubscribedBeforeThePost() {
        Owner owner = new Owner();
        List<Object> early = new ArrayList<>();
        List<Object> late = new ArrayList<>();
        LiveDataBus.get().with("NEWPASSWORD").observe(owner, early::add);
        LiveDataBus.get().with("NEWPASSWORD").setValue("first");
        LiveDataBus.get().with("NEWPASSWORD").observe(owner, late::add);
        assertEquals(Collections.singletonList("first"), early);
        assertEquals(Collections.emptyList(), late);

        LiveDataBus.get().with("NEWPASSWORD").setValue(null);
        assertEquals(Arrays.asList("first", null), early);
        assertEquals(Collections.singletonList(null), late);
    }

    private static class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
