/*
 * Checks that BlueManager passes the system's Bluetooth off and on broadcasts to a registered
 * IBlueStationListener and stops once the listener is removed. Calls records the callback names in
 * order.
 */
package com.peldadex.sdks.bases;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.peldadex.sdks.Calls;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.interfaces.IBlueStationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BlueManagerTest {

    /**
     * Sends the adapter state broadcast as the system would, then idles the main looper so
     * registered receivers run before the next step.
     */
    private static void broadcast(Context app, int state) {
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        FakeBle.idle();
    }

    @Test
    public void listenerHearsBluetoothOffAndOnUntilRemoved() {
        Context app = RuntimeEnvironment.getApplication();
        BlueManager.getInstance().init(app);
        Calls calls = new Calls();
        IBlueStationListener listener = calls.as(IBlueStationListener.class);
        BlueManager.getInstance().addBluetoothStationListener(listener);

        broadcast(app, BluetoothAdapter.STATE_OFF);
        broadcast(app, BluetoothAdapter.STATE_ON);
        BlueManager.getInstance().removeBluetoothStationListener(listener);
        // Sent after removal, so it must not show up in the recorded names; the list stays at two.
        broadcast(app, BluetoothAdapter.STATE_OFF);

        assertEquals(Arrays.asList("STATE_OFF", "STATE_ON"), calls.names);
    }
}
