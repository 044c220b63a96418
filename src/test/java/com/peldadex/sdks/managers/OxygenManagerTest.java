package com.peldadex.sdks.managers;

import static com.peldadex.sdks.FakeBle.bytes;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import com.peldadex.sdks.Calls;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.bean.Oxygen.OxygenMesureResult;
import com.peldadex.sdks.interfaces.IConnectStationCallback;
import com.peldadex.sdks.interfaces.Oxygen.OxygenMeasureCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OxygenManagerTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    @Test
    public void boundOximeterIsFoundConnectedAndDeliversSpo2PulseAndPi() {
        BluetoothDevice device = FakeBle.device(MAC, "BT-PO", 0xFFE0, 0xFFE2, 0xFFE2);
        OxygenManager manager = new OxygenManager(RuntimeEnvironment.getApplication());
        Calls station = new Calls();
        Calls results = new Calls();
        manager.setMustConnectBlueAddress(MAC);
        manager.setConnectStationCallback(station.as(IConnectStationCallback.class));
        manager.setOxygenMesureResultCallback(results.as(OxygenMeasureCallback.class));

        manager.startWork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FakeBle.advertise(device);
        BluetoothGatt gatt = FakeBle.accept(device);
        assertEquals(Arrays.asList("onConnecting", "onConnected"), station.names);

        byte[] frame = bytes(0xA7, 0, 1, 0x0D, 0, 1, 0x62, 0x48, 0x25, 0x64, 0, 0x10, 1, 0x2C, 0, 0x64, 1);
        FakeBle.notify(gatt, 0xFFE0, 0xFFE2, frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FakeBle.notify(gatt, 0xFFE0, 0xFFE2, frame);

        OxygenMesureResult result = results.arg("measureData");
        assertEquals(98, result.bloodOxygen);
        assertEquals(72, result.pulseRate);
        assertEquals(3.7f, result.piIndex, 0.001f);
        manager.exit();
    }
}
