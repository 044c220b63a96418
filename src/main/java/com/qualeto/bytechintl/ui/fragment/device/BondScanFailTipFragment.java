/*
 * Shows the scan-failure tip screen by inflating its layout binding, with no logic beyond what
 * BaseFragment supplies.
 */
package com.qualeto.bytechintl.ui.fragment.device;

import com.qualeto.bytechintl.databinding.FragmentScanDevicefailBinding;
import com.qualeto.bytechintl.ui.fragment.base.BaseFragment;

public class BondScanFailTipFragment extends BaseFragment<FragmentScanDevicefailBinding> {
    @Override
    protected FragmentScanDevicefailBinding getViewBing() {
        return FragmentScanDevicefailBinding.inflate(getLayoutInflater());
    }
}
