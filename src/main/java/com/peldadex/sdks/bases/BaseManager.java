package com.peldadex.sdks.bases;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.peldadex.sdks.bean.SendMessage;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IConnectStationCallback;
import com.peldadex.sdks.interfaces.IDataReadWriteCallback;
import com.peldadex.sdks.utils.LogUtils;

import java.util.ArrayDeque;
import java.util.List;
import java.util.UUID;

/**
 * The GATT side of a product: connects to a device, finds its service, enables notifications on
 * the notify characteristics and hands each value to mServiceGatt's IDataReadWriteCallback, and
 * writes queued messages to the write characteristic one per interval. Connection events and
 * all state changes run on the main thread; notifications are handed on from the thread that
 * delivers them.
 */
public class BaseManager {
    private static final String TAG = "BaseManager";
    /**
     * The standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it makes the device start sending notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context context;
    private final ProductStyle productStyle;
    private final UUID serviceUuid;
    private final String[] writeUuids;
    private final String[] notifyUuids;
    private final boolean isSetWriteCharacteristicAtOnce;
    private final long sendInterval;
    private final SendMessage firstMessage;
    /**
     * Connection events, the send chain and every state change below run on this handler. None of
     * these fields is synchronized.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * FIFO of pending writes. closeGatt clears it, so a message never carries over into the next
     * connection.
     */
    private final ArrayDeque<SendMessage> sendQueue = new ArrayDeque<>();
    /**
     * One callback object serves every connection. Events from an earlier BluetoothGatt are told
     * apart by comparing them with gatt.
     */
    protected final ServiceGatt mServiceGatt = new ServiceGatt();
    private IConnectStationCallback connectStationCallback;
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    private BluetoothGattCharacteristic writeCharacteristic;
    private String connectBluetoothAddress;
    private boolean connected;
    /**
     * True while a sendTask is posted. This keeps the writes to a single chain.
     */
    private boolean sending;

    /**
     * @param isSetWriteCharacteristicAtOnce look the write characteristic up as soon as the
     *                                       service is found, otherwise at the first write
     * @param sendInterval                   gap in ms between two queued writes
     * @param firstMessage                   sent once each connection is made, or null
     */
    public BaseManager(Context context, ProductStyle productStyle, String serviceUuid, String[] writeUuids,
                       String[] notifyUuids, boolean isSetWriteCharacteristicAtOnce, long sendInterval,
                       SendMessage firstMessage) {
        // The application context keeps a passed activity from being held by this object.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.productStyle = productStyle;
        // UUID.fromString throws IllegalArgumentException on a malformed string, so a bad
        // serviceUuid fails here in the constructor.
        this.serviceUuid = UUID.fromString(serviceUuid);
        this.writeUuids = writeUuids;
        this.notifyUuids = notifyUuids;
        this.isSetWriteCharacteristicAtOnce = isSetWriteCharacteristicAtOnce;
        this.sendInterval = sendInterval;
        this.firstMessage = firstMessage;
    }

    public void setBlueConnectStationCallback(IConnectStationCallback connectStationCallback) {
        this.connectStationCallback = connectStationCallback;
    }

    /**
     * Any earlier connection is closed without a disconnect event.
     */
    public void connectDevice(final BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // Closing first keeps only one BluetoothGatt open. Late events from the old one then no
        // longer match gatt and are ignored.
        closeGatt();
        this.device = device;
        connectBluetoothAddress = device.getAddress();
        LogUtils.i(TAG, productStyle + " connecting " + connectBluetoothAddress);
        if (connectStationCallback != null) {
            connectStationCallback.onConnecting(productStyle, device);
        }
        // autoConnect false makes one direct attempt. TRANSPORT_LE keeps a dual-mode device from
        // being reached over classic Bluetooth.
        gatt = device.connectGatt(context, false, mServiceGatt, BluetoothDevice.TRANSPORT_LE);
    }

    public void connectDevice(String address) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // With no adapter, or an address that fails the check (a lower-case address fails it),
        // this returns without any event.
        if (adapter != null && BluetoothAdapter.checkBluetoothAddress(address)) {
            connectDevice(adapter.getRemoteDevice(address));
        }
    }

    /**
     * True once the service is found and notifications are requested.
     */
    public boolean isConnect() {
        return connected;
    }

    /**
     * The address of the connected device, or of the last one tried.
     */
    public String getConnectBluetoothAddress() {
        return connectBluetoothAddress;
    }

    /**
     * Closes the connection at once and reports onDisConnected; nothing happens when there is
     * none. Every caller passes true, and it is not read.
     */
    public void disConnect(boolean isFocuceDisConnect) {
        // closeGatt sets gatt to null, so a second call after a reported disconnect reports
        // nothing.
        if (gatt == null) {
            return;
        }
        closeGatt();
        if (connectStationCallback != null) {
            connectStationCallback.onDisConnected(productStyle);
        }
    }

    /**
     * Releases the connection and the queue without telling the callback, which is dropped.
     */
    public void exit() {
        connectStationCallback = null;
        // Also drops connection events and a sendTask already posted but not yet run.
        mainHandler.removeCallbacksAndMessages(null);
        closeGatt();
    }

    /**
     * A message added before connectDevice is lost when connectDevice clears the queue. One added
     * between connectDevice and service discovery waits and goes out once connected.
     */
    protected void addSendMsg(SendMessage sendMessage) {
        if (sendMessage != null) {
            sendQueue.add(sendMessage);
            startSending();
        }
    }

    protected void addSendMsgs(List<SendMessage> sendMessages) {
        for (SendMessage sendMessage : sendMessages) {
            addSendMsg(sendMessage);
        }
    }

    /**
     * A running sendTask finds the queue empty on its next run and stops the chain itself.
     */
    protected void clearSendMsgs() {
        sendQueue.clear();
    }

    private void closeGatt() {
        connected = false;
        writeCharacteristic = null;
        sendQueue.clear();
        mainHandler.removeCallbacks(sendTask);
        sending = false;
        if (gatt != null) {
            // After close the stack delivers no more callbacks, not even the disconnect. That is
            // why disConnect reports onDisConnected itself.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /**
     * The first write also waits the interval, so it never meets the descriptor write of the
     * connection still in flight.
     */
    private void startSending() {
        // Only one chain runs at a time. sending stays true until sendTask finds the queue empty
        // or the connection gone.
        if (connected && !sending && !sendQueue.isEmpty()) {
            sending = true;
            mainHandler.postDelayed(sendTask, sendInterval);
        }
    }

    /**
     * Writes the head of the queue, then waits the interval before the next one.
     */
    private final Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            SendMessage message = sendQueue.poll();
            // An empty queue ends the chain. The next addSendMsg starts a new one, which again
            // waits a full interval.
            if (message == null || !connected) {
                sending = false;
                return;
            }
            if (writeCharacteristic == null) {
                // Only writeUuids[0] is looked up, so the array must not be empty. While the
                // characteristic is not found, each message is dropped but the chain goes on.
                writeCharacteristic = findCharacteristic(writeUuids);
            }
            if (writeCharacteristic != null) {
                writeCharacteristic.setValue(message.data);
                gatt.writeCharacteristic(writeCharacteristic);
                if (mServiceGatt.dataReadWriteCallback != null) {
                    // writeData hears the bytes as soon as the write is issued, whether or not the
                    // stack accepted it.
                    mServiceGatt.dataReadWriteCallback.writeData(message.data);
                }
            }
            // With a 300 ms interval and three messages queued, writes go out at 300, 600 and 900
            // ms. A fourth run at 1200 ms finds the queue empty and stops.
            mainHandler.postDelayed(this, sendInterval);
        }
    };

    private BluetoothGattCharacteristic findCharacteristic(String[] uuids) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuids[0]));
    }

    private void onGattConnected(BluetoothGatt g) {
        // A stale event from a closed connection is dropped here.
        if (g == gatt) {
            g.discoverServices();
        }
    }

    private void onGattDisconnected(BluetoothGatt g) {
        if (g == gatt) {
            LogUtils.i(TAG, productStyle + " disconnected");
            // Reports onDisConnected through disConnect. A failed connection attempt takes this
            // path too.
            disConnect(true);
        }
    }

    private void onGattServicesDiscovered(BluetoothGatt g) {
        if (g != gatt) {
            return;
        }
        BluetoothGattService service = g.getService(serviceUuid);
        if (service == null) {
            LogUtils.i(TAG, productStyle + " service not found " + serviceUuid);
            // Without the service, the connection is closed and reported as a disconnect.
            // onConnected is never sent.
            disConnect(true);
            return;
        }
        // Each product has one notify characteristic, so one descriptor write is in flight.
        for (String uuid : notifyUuids) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuid));
            if (characteristic != null && g.setCharacteristicNotification(characteristic, true)) {
                // setCharacteristicNotification only turns delivery on locally. The descriptor
                // write is what tells the device to send.
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    g.writeDescriptor(descriptor);
                }
            }
        }
        if (isSetWriteCharacteristicAtOnce) {
            writeCharacteristic = findCharacteristic(writeUuids);
        }
        // Set before the descriptor write completes, so writes wait one interval after this point.
        connected = true;
        if (connectStationCallback != null) {
            connectStationCallback.onConnected(productStyle, device);
        }
        addSendMsg(firstMessage);
        // Starts messages queued during the connection attempt when firstMessage is null. When it
        // is not null, addSendMsg has already started them.
        startSending();
    }

    /**
     * The GATT callback. Connection and discovery events are moved onto the main thread;
     * notifications go to the data callback, where a parser's exception is caught and logged.
     */
    public class ServiceGatt extends BluetoothGattCallback {
        private IDataReadWriteCallback dataReadWriteCallback;

        public void setIDataReadWriteCallback(IDataReadWriteCallback dataReadWriteCallback) {
            this.dataReadWriteCallback = dataReadWriteCallback;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, int newState) {
            // A non-success status with STATE_CONNECTED counts as neither up nor down and is
            // ignored. STATE_DISCONNECTED counts as down whatever the status.
            final boolean up = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED;
            final boolean down = newState == BluetoothProfile.STATE_DISCONNECTED;
            // Posted so that state only changes on the main thread. g is captured so the
            // stale-connection check can run there.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (up) {
                        onGattConnected(g);
                    } else if (down) {
                        onGattDisconnected(g);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            // A failed discovery is dropped. The link stays open with connected false and no event
            // is sent.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onGattServicesDiscovered(g);
                    }
                });
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            received(characteristic, value);
        }

        /**
         * API 33 and later call the three-argument form instead.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // On API 33 and later only the three-argument form delivers values. The guard keeps a
            // value from being handed on twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                received(characteristic, characteristic.getValue());
            }
        }

        /**
         * Runs on the stack's callback thread, not the main thread.
         */
        private void received(BluetoothGattCharacteristic characteristic, byte[] value) {
            if (dataReadWriteCallback == null) {
                return;
            }
            // Notifications from characteristics not listed in notifyUuids are dropped.
            for (String uuid : notifyUuids) {
                if (characteristic.getUuid().equals(UUID.fromString(uuid))) {
                    dataReadWriteCallback.onCharacteristicChanged(value);
                    return;
                }
            }
        }
    }
}
