/*
 * Binds each scanned Bluetooth device entry to an item_searchblue_ly row, showing a device-type
 * label, the device address and a checked or unchecked icon. BaseQuickAdapter calls convert for
 * each row it binds, and the selection state lives in each ScanDeviceListEntity's checked flag.
 */
package com.qualeto.bytechintl.adapter.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.ImageView;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.repository.entity.ScanDeviceListEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ScanDeviceListAdapter extends BaseQuickAdapter<ScanDeviceListEntity, BaseViewHolder> {

    /**
     * Used only as the Glide request context for the check icons.
     */
    private final Context context;

    public ScanDeviceListAdapter(Context context) {
        super(R.layout.item_searchblue_ly);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ScanDeviceListEntity scanDeviceListEntity) {
        BluetoothDevice bluetoothDevice = scanDeviceListEntity.getBluetoothDevice();
        // The match ignores case, as the scan does. Any name that does not contain "Oximeter"
        // gets the thermometer label.
        if (bluetoothDevice.getName().toLowerCase().contains("Oximeter".toLowerCase())){
            holder.setText(R.id.item_searchblue_title,
                    R.string.khxyy);
        }else {
            holder.setText(R.id.item_searchblue_title,
                    R.string.thermometer);
        }

        holder.setText(R.id.item_searchblue_address,
                bluetoothDevice.getAddress());
        ImageView iv = holder.getView(R.id.item_searchblue_iv);
        // The icon reflects the entity's flag at bind time, so a changed flag shows only after the
        // row is bound again.
        if (scanDeviceListEntity.isChecked()) {
            Glide.with(context).load(R.mipmap.ic_checked).into(iv);
        } else {
            Glide.with(context).load(R.mipmap.ic_unchecked).into(iv);
        }
    }
}
