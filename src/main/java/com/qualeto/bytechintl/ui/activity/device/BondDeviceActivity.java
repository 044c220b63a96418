/*
 * Takes the user through Bluetooth device pairing as a four-step sequence of fragments in one
 * container, driven by a single Next button. displayFragment hides every fragment created so far
 * and shows the target step; fragments are created once and reused. A Bluetooth state listener
 * switches between the "turn on" and scanning steps while the screen is resumed. The scan fragment
 * reports the selected device through onCheckLisenner, which enables Next, and the last step saves
 * the address with SpUtil and finishes with RESULT_OK.
 */
package com.qualeto.bytechintl.ui.activity.device;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.ActivityBondDeviceBinding;
import com.qualeto.bytechintl.repository.entity.ScanDeviceListEntity;
import com.qualeto.bytechintl.ui.activity.base.BaseActivity;
import com.qualeto.bytechintl.ui.fragment.device.BondDeviceSuccessFragment;
import com.qualeto.bytechintl.ui.fragment.device.BondOpenBTTipFragment;
import com.qualeto.bytechintl.ui.fragment.device.BondScanDevicesFragment;
import com.qualeto.bytechintl.ui.fragment.device.BondScanFailTipFragment;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.utils.ViewUtils;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.peldadex.sdks.bases.BlueManager;
import com.peldadex.sdks.interfaces.IBlueStationListener;

/**
 * 配对设备
 */
public class BondDeviceActivity extends BaseActivity<ActivityBondDeviceBinding> implements View.OnClickListener,
        BondScanDevicesFragment.OnCheckLisenner {
    //打开蓝牙
    private static final int F_OPENTIP = 0;
    //正在搜索蓝牙
    private static final int F_SCANING = 1;
    //搜索失败
    public static final int F_SCAN_FAILURE = 2;
    //配对设备
    private static final int F_BONE_SUCCESS = 3;
    /**
     * Comes from the "searchType" intent extra, default 0, and is handed to the scan fragment only
     * when that fragment is first created.
     */
    private int searchType = 0;

    private ScanDeviceListEntity itemData;
    private BondScanFailTipFragment mBondScanFailTipFragment;
    private BondDeviceSuccessFragment mBondDeviceSuccessFragment;
    private BondOpenBTTipFragment mBondOpenBTTipFragment;
    private BondScanDevicesFragment mBondScanDevicesFragment;
    /**
     * Starts at 0, the same value as F_OPENTIP, until displayFragment sets it.
     */
    private int currentDisplayFragment;
    /**
     * True from onResumeFragments until onPause, so Bluetooth state changes while the screen is in
     * the background do not switch steps.
     */
    private boolean isCouldOperationFlag;

    @Override
    protected ActivityBondDeviceBinding getViewBing() {
        return ActivityBondDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        setSupportActionBar(mViewBinding.toolbar);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        searchType = getIntent().getIntExtra("searchType", 0);
        mViewBinding.nextBt.setOnClickListener(this);
        // Next stays disabled until a step enables it or the user checks a device.
        ViewUtils.setEnabled(mViewBinding.nextBt, false);
        if (BlueManager.getInstance().isBluetoothOpen()) {
            displayFragment(F_SCANING);
        } else {
            displayFragment(F_OPENTIP);
        }
        // Registered after the first step is shown and removed in onDestroy.
        BlueManager.getInstance().addBluetoothStationListener(mIBlueStationListener);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        isCouldOperationFlag = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCouldOperationFlag = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BlueManager.getInstance().removeBluetoothStationListener(mIBlueStationListener);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.next_bt) {
            next();
        }
    }

    /**
     * The open-tip and failure steps both lead to scanning, scanning leads to the success step,
     * and Next on the success step saves the device. For example: the user checks a device, Next
     * becomes enabled, and tapping it shows the success step filled from itemData.
     */
    private void next() {
        if (currentDisplayFragment == F_OPENTIP) {
            displayFragment(F_SCANING);
        } else if (currentDisplayFragment == F_SCANING) {
            displayFragment(F_BONE_SUCCESS);
        } else if (currentDisplayFragment == F_SCAN_FAILURE) {
            displayFragment(F_SCANING);
        } else if (currentDisplayFragment == F_BONE_SUCCESS) {
            done();
        }

    }

    /**
     * The saved address is stored under key "37" when the device name contains "Oximeter" in any case,
     * otherwise under "31"; an empty address stops the flow with an error toast and saves nothing.
     */
    private void done() {
        String address = mBondDeviceSuccessFragment.getAddress();//当前要设置的设备地址
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show("error 1001");
            return;
        }
        // Posts false on the "isShowMask" LiveDataBus channel before anything is saved.
        LiveDataBus.get().with("isShowMask").setValue(false);
        // Both sides are lower-cased, so a name such as "OXIMETER-01" counts as a match.
        if (mBondDeviceSuccessFragment.getName().toLowerCase().contains("Oximeter".toLowerCase())) {
            SpUtil.writeString(Constants.DEVICES.BIND_OXYGEN_ADDRESS, address);
        } else {
            SpUtil.writeString(Constants.DEVICES.BIND_TEM_ADDRESS, address);
        }

        ToastUtil.show(R.string.Paired);
        // RESULT_OK lets a caller that started this screen for a result know that an address was
        // stored.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Public so that code outside this class can switch steps. Next's label and background are
     * reset first on each call, and each step then overrides them as needed.
     */
    public void displayFragment(int type) {
        currentDisplayFragment = type;
        mViewBinding.nextBt.setBackground(ContextCompat.getDrawable(this, R.drawable.sl_angle_blue));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //隐藏所有Fragment
        hideAllFragment(ft, mBondOpenBTTipFragment, mBondScanDevicesFragment,
                mBondScanFailTipFragment,
                mBondDeviceSuccessFragment);
        ViewUtils.setTextViewStr(mViewBinding.nextBt, getResources().getString(R.string.text_next));
        if (type == F_OPENTIP) {//提示打开蓝牙
            if (mBondOpenBTTipFragment == null) {
                mBondOpenBTTipFragment = new BondOpenBTTipFragment();
                ft.add(R.id.container, mBondOpenBTTipFragment);
            } else {
                ft.show(mBondOpenBTTipFragment);
            }
            mViewBinding.toolbar.setTitle(R.string.turn_on_bluetooth);
        } else if (type == F_SCANING) {//正在搜索蓝牙
            if (mBondScanDevicesFragment == null) {
                mBondScanDevicesFragment = new BondScanDevicesFragment();
                // Search type, listener and data are set before the transaction is committed,
                // since the fragment is only added here.
                mBondScanDevicesFragment.setSearchType(searchType);
                ft.add(R.id.container, mBondScanDevicesFragment);
                mBondScanDevicesFragment.setOnCheckLisenner(this);
                mBondScanDevicesFragment.initDataFile(this);
            } else {
                ft.show(mBondScanDevicesFragment);
            }
            // Called every time the scan step is entered, including a retry from the failure step,
            // so a new scan starts each time.
            mBondScanDevicesFragment.startScan();
            mViewBinding.nextBt.setEnabled(false);
            mViewBinding.toolbar.setTitle("");
            mViewBinding.nextBt.setBackground(ContextCompat.getDrawable(this, R.drawable.sl_angle_blue2));
        } else if (type == F_SCAN_FAILURE) {//没有找到配对的蓝牙
            if (mBondScanFailTipFragment == null) {
                mBondScanFailTipFragment = new BondScanFailTipFragment();
                ft.add(R.id.container, mBondScanFailTipFragment);
            } else {
                ft.show(mBondScanFailTipFragment);
            }
            // Enabled with the retry label; next() sends the failure step back to scanning.
            mViewBinding.nextBt.setEnabled(true);
            mViewBinding.nextBt.setText(R.string.Search_again);
            mViewBinding.toolbar.setTitle(R.string.Search_failed);

        } else if (type == F_BONE_SUCCESS) {
            if (mBondDeviceSuccessFragment == null) {
                mBondDeviceSuccessFragment = new BondDeviceSuccessFragment();
                ft.add(R.id.container, mBondDeviceSuccessFragment);
            } else {
                ft.show(mBondDeviceSuccessFragment);
            }
            // Gets whatever onCheckLisenner last stored, which is null if the user unchecked the
            // device.
            mBondDeviceSuccessFragment.setNameAddress(itemData);
            mViewBinding.nextBt.setEnabled(true);
            mViewBinding.nextBt.setText(R.string.Pairing);
            mViewBinding.toolbar.setTitle(R.string.Pair_device);
        }
        currentDisplayFragment = type;
        // Allowing state loss keeps the commit from throwing if it happens after the state has
        // been saved, for example from a Bluetooth callback.
        ft.commitAllowingStateLoss();
    }

    /**
     * Null entries are skipped because fragments that have not been created yet are still null.
     */
    protected void hideAllFragment(FragmentTransaction ft, @Nullable Fragment... fragments) {
        if (ft == null || fragments == null || fragments.length == 0) {
            return;
        }

        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
    }

    /**
     * Only the final on and off states act; the turning-on and turning-off states are ignored.
     */
    private final IBlueStationListener mIBlueStationListener = new IBlueStationListener() {
        @Override
        public void STATE_TURNING_ON() {

        }

        @Override
        public void STATE_ON() {
            if (isCouldOperationFlag) {
                displayFragment(F_SCANING);
            }
        }

        @Override
        public void STATE_TURNING_OFF() {

        }

        @Override
        public void STATE_OFF() {
            if (isCouldOperationFlag) {
                displayFragment(F_OPENTIP);
                // displayFragment does not change Next's enabled state for the open-tip step, so
                // it is disabled here explicitly.
                mViewBinding.nextBt.setEnabled(false);
            }
        }
    };


    @Override
    public void onCheckLisenner(boolean isChecked, ScanDeviceListEntity itemData) {
        // Next follows the check state. Unchecking stores null, so the success step cannot reuse a
        // device that is no longer selected.
        mViewBinding.nextBt.setEnabled(isChecked);
        if (!isChecked) {   //取消选择
            itemData = null;
        }
        this.itemData = itemData;
    }

}
