/*
 * Shows whether an oxygen device and a temperature device are bound, using the address each one
 * has saved in SpUtil, and lets the user bind or unbind either one. Unbinding asks for
 * confirmation in a TipDialog2 and then writes an empty address. Binding opens BondDeviceActivity
 * through resultLauncher with a searchType extra. disPlayOxygenInfo and disPlayTemInfo hold all
 * the display rules: each one reads its stored address again and sets the icon, the label text and
 * the bind/unbind buttons to match. They run at start-up, after every unbind and whenever
 * BondDeviceActivity returns.
 */
package com.qualeto.bytechintl.ui.activity.device;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.ActivityDeviceManagerBinding;
import com.qualeto.bytechintl.ui.activity.base.BaseActivity;
import com.qualeto.bytechintl.ui.widget.dialog.TipDialog2;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.ViewUtils;
import com.qualeto.bytechintl.repository.constants.Constants;

/**
 * 设备管理
 */
public class DeviceManagerActivity extends BaseActivity<ActivityDeviceManagerBinding> implements View.OnClickListener {
    /**
     * 蓝牙扫描有使用的界面
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    @Override
    protected ActivityDeviceManagerBinding getViewBing() {
        return ActivityDeviceManagerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        setSupportActionBar(mViewBinding.toolbar);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initBaseData() {
        super.initBaseData();
        mViewBinding.dOxygenBdTv.setOnClickListener(this);
        mViewBinding.dOxygenQxbdTv.setOnClickListener(this);
        mViewBinding.dTemBdTv.setOnClickListener(this);
        mViewBinding.dTemQxbdTv.setOnClickListener(this);
        if (!TextUtils.isEmpty(SpUtil.readString(Constants.DEVICES.BIND_OXYGEN_ADDRESS))) {
            mViewBinding.dOxygenQxbdTv.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.dOxygenBdTv.setVisibility(View.VISIBLE);
        }
        // Whatever the branch above did, this call sets both oxygen buttons again from the stored
        // address, so the screen's final state comes from here.
        disPlayOxygenInfo();
        if (!TextUtils.isEmpty(SpUtil.readString(Constants.DEVICES.BIND_TEM_ADDRESS))) {
            mViewBinding.dTemQxbdTv.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.dTemQxbdTv.setVisibility(View.VISIBLE);
        }
        disPlayTemInfo();
        //蓝牙扫描的有界面
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Both devices are redrawn for any result code, because BondDeviceActivity's result is
            // never read and only the stored addresses decide the display.
            if (result != null){
                disPlayOxygenInfo();
                disPlayTemInfo();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.d_oxygen_qxbd_tv) {//血氧取消绑定
            TipDialog2 tipDialog = new TipDialog2(this,getString(R.string.shfjbcshb));
            tipDialog.setListener(new TipDialog2.ICancelOkBtListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.cancel();
                }

                @Override
                public void ok(Dialog dialog, String titileName) {
                    dialog.cancel();
                    // An empty string is what marks a device as unbound, because both display
                    // methods test the address with TextUtils.isEmpty.
                    SpUtil.writeString(Constants.DEVICES.BIND_OXYGEN_ADDRESS,"");
                    // When the temperature address is also empty, no device is left bound, so true
                    // is posted on the "isShowMask" channel.
                    if (TextUtils.isEmpty(SpUtil.readString(Constants.DEVICES.BIND_TEM_ADDRESS))){
                        LiveDataBus.get().with("isShowMask").setValue(true);
                    }
                    disPlayOxygenInfo();
                }
            });
            tipDialog.show();
        } else if (v.getId() == R.id.d_tem_qxbd_tv) {//体温取消绑定
            TipDialog2 tipDialog = new TipDialog2(this,getString(R.string.shfjbcshb));
            tipDialog.setListener(new TipDialog2.ICancelOkBtListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.cancel();
                }

                @Override
                public void ok(Dialog dialog, String titileName) {
                    dialog.cancel();
                    // Same as the oxygen case: the empty address is the unbound state, and the
                    // mask is posted only when the oxygen address is empty too.
                    SpUtil.writeString(Constants.DEVICES.BIND_TEM_ADDRESS,"");
                    if (TextUtils.isEmpty(SpUtil.readString(Constants.DEVICES.BIND_OXYGEN_ADDRESS))){
                        LiveDataBus.get().with("isShowMask").setValue(true);
                    }
                    disPlayTemInfo();
                }
            });
            tipDialog.show();
        } else if (v.getId() == R.id.d_oxygen_bd_tv) {//血氧绑定
            // If checkGps returns false, the click does nothing and BondDeviceActivity is not
            // opened.
            if (!checkGps()) return;
            Intent intent = new Intent(DeviceManagerActivity.this, BondDeviceActivity.class);
            // searchType 1 goes with the oxygen bind button and 2 with the temperature one;
            // BondDeviceActivity reads this extra.
            intent.putExtra("searchType", 1);
            resultLauncher.launch(intent);
        } else if (v.getId() == R.id.d_tem_bd_tv) {//体温绑定
            if (!checkGps()) return;
            Intent intent = new Intent(DeviceManagerActivity.this, BondDeviceActivity.class);
            intent.putExtra("searchType", 2);
            resultLauncher.launch(intent);
        }
    }

    /**
     * 血氧显示
     */
    private void disPlayOxygenInfo() {
        // With no address, the icon is hidden, the plain device name is shown, and only the bind
        // button is visible. With an address, the label becomes name(address), for example
        // "Name(AA:BB:CC:DD:EE:FF)", and only the unbind button is visible.
        String address = SpUtil.readString(Constants.DEVICES.BIND_OXYGEN_ADDRESS);
        if (TextUtils.isEmpty(address)) {
            ViewUtils.goneView(mViewBinding.dOxygenIcIv);
            ViewUtils.setTextViewStr(mViewBinding.dOxygenNameAddressTv, getResources().getString(R.string.xyy));
            ViewUtils.displayView(mViewBinding.dOxygenBdTv);
            ViewUtils.goneView(mViewBinding.dOxygenQxbdTv);
        } else {
            ViewUtils.displayView(mViewBinding.dOxygenIcIv);
            ViewUtils.setTextViewStr(mViewBinding.dOxygenNameAddressTv, String.format("%s(%s)", getString(R.string.xyy), address));
            ViewUtils.goneView(mViewBinding.dOxygenBdTv);
            ViewUtils.displayView(mViewBinding.dOxygenQxbdTv);
        }
    }

    /**
     * 体温显示
     */
    private void disPlayTemInfo() {
        // Works like disPlayOxygenInfo, using the temperature address, the thermometer name and
        // the temperature views.
        String address = SpUtil.readString(Constants.DEVICES.BIND_TEM_ADDRESS);
        if (TextUtils.isEmpty(address)) {
            ViewUtils.goneView(mViewBinding.dTemIcIv);
            ViewUtils.setTextViewStr(mViewBinding.dTemNameAddressTv, getResources().getString(R.string.thermometer));
            ViewUtils.displayView(mViewBinding.dTemBdTv);
            ViewUtils.goneView(mViewBinding.dTemQxbdTv);
        } else {
            ViewUtils.displayView(mViewBinding.dTemIcIv);
            ViewUtils.setTextViewStr(mViewBinding.dTemNameAddressTv, String.format("%s(%s)", getString(R.string.thermometer), address));
            ViewUtils.goneView(mViewBinding.dTemBdTv);
            ViewUtils.displayView(mViewBinding.dTemQxbdTv);
        }
    }
}
