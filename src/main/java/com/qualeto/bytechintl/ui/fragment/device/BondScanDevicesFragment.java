/*
 * Scans for Bluetooth devices through BlueScan, keeps those whose names fit the chosen device
 * type, and lists each address once in a selectable list. initDataFile creates the scanner and the
 * seen-device list, and startScan then starts a pass. Results come through mIScanCallback into
 * blueList and the adapter. A tap checks one entry and unchecks the rest, or unchecks the tapped
 * entry, and reports the new state to the listener. When a pass ends with an empty list, the host
 * activity switches to the failure screen; otherwise scanning starts again.
 */
package com.qualeto.bytechintl.ui.fragment.device;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualeto.bytechintl.adapter.device.ScanDeviceListAdapter;
import com.qualeto.bytechintl.databinding.FragmentScanDeviceBinding;
import com.qualeto.bytechintl.repository.entity.ScanDeviceListEntity;
import com.qualeto.bytechintl.ui.activity.device.BondDeviceActivity;
import com.qualeto.bytechintl.ui.fragment.base.BaseFragment;
import com.peldadex.sdks.bases.BlueScan;
import com.peldadex.sdks.interfaces.IScanCallback;

import java.util.ArrayList;
import java.util.List;

public class BondScanDevicesFragment extends BaseFragment<FragmentScanDeviceBinding> {
    private ScanDeviceListAdapter mBondAdapter;
    private BlueScan mBlueScan;
    /**
     * Holds the devices already added during this scan run, so repeat reports of the same address
     * are skipped; startScan clears it.
     */
    private List<BluetoothDevice> blueList;
    private OnCheckLisenner onCheckLisenner;
    /**
     * Picks the name filter used in scanOneDevice; a value other than 0, 1 or 2 lets no device
     * through, because the flag stays false.
     */
    private int searchType = 0;

    public static final String TAG = "BondScanDevicesFragment";

    public interface OnCheckLisenner {
        /**
         * isCheckd is false when the tapped entry was just unchecked, so the listener then has no
         * selection.
         */
        void onCheckLisenner(boolean isCheckd, ScanDeviceListEntity listEntity);
    }

    public void setOnCheckLisenner(OnCheckLisenner onCheckLisenner) {
        this.onCheckLisenner = onCheckLisenner;
    }

    /**
     * 0 血氧和体温, 1 血氧, 2 体温
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    protected FragmentScanDeviceBinding getViewBing() {
        return FragmentScanDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        mViewBinding.rvBleList.setLayoutManager(new LinearLayoutManager(activity));
        mViewBinding.rvBleList.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

    }

    @Override
    protected void initBaseData() {
        super.initBaseData();

        mBondAdapter = new ScanDeviceListAdapter(activity);
        mViewBinding.rvBleList.setAdapter(mBondAdapter);
        // Selection is exclusive: at most one entry is checked at any time.
        mBondAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScanDeviceListEntity currentItem = mBondAdapter.getData().get(position);
            if(currentItem.isChecked()){//取消选中
                currentItem.setChecked(false);
                mBondAdapter.setData(position, currentItem);
            }else {//设置当前为选中，其他置位未选中，
                currentItem.setChecked(true);
                // Clears the mark on each other checked entry with a different address; the full
                // refresh below redraws every row, because more than one row can change.
                for(ScanDeviceListEntity entity : mBondAdapter.getData()){
                    if(!TextUtils.equals(currentItem.getBluetoothDevice().getAddress(),entity.getBluetoothDevice().getAddress()) && entity.isChecked()) entity.setChecked(false);
                }
                mBondAdapter.notifyDataSetChanged();
            }
            // The listener must be set before the first tap; it gets the tapped entry's state
            // after the toggle.
            onCheckLisenner.onCheckLisenner(currentItem.isChecked(), currentItem);
        });
    }

    /**
     * onDestroyView uses blueList and mBlueScan without null checks, so this must run before the
     * view is destroyed, and also before startScan for a scan to start.
     */
    public void initDataFile(Object mActivity) {
        mBlueScan = new BlueScan(mActivity);
        mBlueScan.setScanCallback(mIScanCallback);
        blueList = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        blueList.clear();
        // With the adapter null, late scan callbacks neither add rows nor restart the scan.
        mBondAdapter = null;
        mBlueScan.stopScanBluetoothDevices();
        mBlueScan = null;
    }
    public void startScan(){
        // Each null check lets this run before initDataFile, or after onDestroyView, without
        // touching the missing part.
        if(blueList != null) blueList.clear();
        if(mBondAdapter != null) mBondAdapter.notifyDataSetChanged();
        if(mBlueScan != null) mBlueScan.startScanBluetoothDevices();
    }

    private final IScanCallback mIScanCallback = new IScanCallback() {
        @Override
        public void beforeScan() {
            Log.i(TAG, "--------开始扫描");
        }

        @Override
        public void scanOneDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Devices without a name or an address are skipped, since the filter needs the name
            // and the duplicate check needs the address.
            if (device != null && (!TextUtils.isEmpty(device.getName()) && !TextUtils.isEmpty(device.getAddress()))) {
                String deviceName = device.getName().toLowerCase();
                Log.i(TAG, "扫描到的蓝牙名称  = " + deviceName + "  地址 = " + device.getAddress());
                boolean isCanConnectDevices = false; //是否可以在当前页面配对的设备
                // Example: "DX Thermometer 02" lowercases to "dx thermometer 02", which passes
                // with type 0 or 2 but not with type 1.
                if(searchType == 0){// 血氧和体温设备
                    isCanConnectDevices = deviceName.contains("Oximeter".toLowerCase()) || deviceName.contains("Belter_TP".toLowerCase()) || deviceName.contains("DX Thermometer".toLowerCase());
                }else if(searchType == 1){ // 血氧设备
                    isCanConnectDevices = deviceName.contains("Oximeter".toLowerCase());
                }else if(searchType == 2){ // 体温设备
                    isCanConnectDevices = deviceName.contains("Belter_TP".toLowerCase()) || deviceName.contains("DX Thermometer".toLowerCase());
                }
                if(isCanConnectDevices){
                    String deviceAddress = device.getAddress();

                    // 判断当前扫描到设备是否扫描到了
                    boolean isContain = false;
                    if(blueList != null){
                        // Linear search by address; the first match ends it.
                        for(int i = 0; i< blueList.size(); i++){
                            BluetoothDevice seenDevice = blueList.get(i);
                            if(TextUtils.equals(deviceAddress, seenDevice.getAddress())){
                                isContain = true;
                                break;
                            }
                        }
                        if(!isContain){
                            // The device is recorded only while the adapter exists, so blueList
                            // and the list on screen stay in step.
                            if(mBondAdapter != null){
                                blueList.add(device);
                                // Wrapped in a one-element list to match the adapter's addData
                                // call.
                                List<ScanDeviceListEntity> entities = new ArrayList<>();
                                ScanDeviceListEntity entity = new ScanDeviceListEntity();
                                entity.setBluetoothDevice(device);
                                entities.add(entity);
                                mBondAdapter.addData(entities);
                            }
                        }
                    }
                }

            }
        }

        @Override
        public void overScan() {
            Log.i(TAG, "--------扫描结束");
            if (mBondAdapter != null) {
                // An empty list after a pass stops scanning and shows the failure screen; the cast
                // requires the host to be a BondDeviceActivity.
                if(mBondAdapter.getItemCount() == 0 ){//未扫描到设备，显示扫描失败页
                    mBlueScan.stopScanBluetoothDevices();
                    ((BondDeviceActivity)activity).displayFragment(BondDeviceActivity.F_SCAN_FAILURE);
                }else {//循环扫描
                    // With at least one device listed, a new pass starts, so scanning repeats
                    // until onDestroyView stops it.
                    mBlueScan.startScanBluetoothDevices();
                }
            }
        }
    };
}
