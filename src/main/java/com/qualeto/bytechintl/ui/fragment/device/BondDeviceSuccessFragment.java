/*
 * Shows the screen for a device that was just paired. setNameAddress stores the scanned entry and
 * its Bluetooth name, and onResume reads them to fill in the MAC address and, for thermometer
 * names, a different image and type label. getAddress and getName return the stored values.
 * setNameAddress must run before the fragment resumes, or nothing is filled in.
 */
package com.qualeto.bytechintl.ui.fragment.device;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.FragmentBonddeviceSuccessBinding;
import com.qualeto.bytechintl.repository.entity.ScanDeviceListEntity;
import com.qualeto.bytechintl.ui.fragment.base.BaseFragment;
import com.bumptech.glide.Glide;

public class BondDeviceSuccessFragment extends BaseFragment<FragmentBonddeviceSuccessBinding> {
    private ScanDeviceListEntity itemData;
    private String bleName;

    @Override
    protected FragmentBonddeviceSuccessBinding getViewBing() {
        return FragmentBonddeviceSuccessBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(itemData != null){
            mViewBinding.textMacAddress.setText(itemData.getBluetoothDevice().getAddress());
            // Both sides are lowercased, so a name such as "belter_tp-01" matches; any other name
            // keeps the layout's default image and label.
            if(bleName.toLowerCase().contains("Belter_TP".toLowerCase()) || bleName.toLowerCase().contains("DX Thermometer".toLowerCase())){
                Glide.with(activity).load(R.mipmap.ic_pair_device2).into(mViewBinding.imageView2);
                mViewBinding.tvDeviceTyep.setText(R.string.thermometer);
            }
        }
    }

    public void setNameAddress(ScanDeviceListEntity itemData){
        this.itemData = itemData;
        this.bleName = itemData.getBluetoothDevice().getName();
    }
    public String getAddress(){
        // Gives an empty string instead of null when setNameAddress has not run yet.
        return itemData != null ? itemData.getBluetoothDevice().getAddress() : "";
    }
    public String getName(){
        return bleName;
    }
}
