package com.peldadex.sdks.bases;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.peldadex.sdks.interfaces.IBlueStationListener;
import com.peldadex.sdks.utils.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's Bluetooth adapter: whether it exists and is on, and the listeners told of its
 * state, fed from the system's ACTION_STATE_CHANGED broadcast on the main thread.
 */
public class BlueManager {
    private static final String TAG = "BlueManager";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BlueManager instance;
    private Context context;
    private BluetoothAdapter adapter;
    /**
     * Copy-on-write, so a listener may remove itself while it is being told.
     */
    private final List<IBlueStationListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized BlueManager getInstance() {
        if (instance == null) {
            instance = new BlueManager();
        }
        return instance;
    }

    /**
     * A second call with the same application does nothing, so the receiver is registered once.
     */
    public void init(Context context) {
        if (this.context == context.getApplicationContext()) {
            return;
        }
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        // Registered on the application context, so it stays registered for as long as the process
        // lives.
        this.context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * False until init has run, as well as on a phone without Bluetooth.
     */
    public boolean isSupportBluetooth() {
        return adapter != null;
    }

    public boolean isBluetoothOpen() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to switch Bluetooth on with the system's dialog.
     */
    public void openBluetooth3(Activity activity) {
        // Returns at once. When the user agrees, the change arrives through stateReceiver as
        // STATE_TURNING_ON and then STATE_ON.
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    public void addBluetoothStationListener(IBlueStationListener listener) {
        // The contains check keeps a listener from being added, and so told, twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeBluetoothStationListener(IBlueStationListener listener) {
        listeners.remove(listener);
    }

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ERROR is the default when the extra is missing. It matches no branch, so no listener
            // is called.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            LogUtils.i(TAG, "Bluetooth state = " + state);
            for (IBlueStationListener listener : listeners) {
                if (state == BluetoothAdapter.STATE_ON) {
                    listener.STATE_ON();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    listener.STATE_OFF();
                } else if (state == BluetoothAdapter.STATE_TURNING_ON) {
                    listener.STATE_TURNING_ON();
                } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    listener.STATE_TURNING_OFF();
                }
            }
        }
    };
}
