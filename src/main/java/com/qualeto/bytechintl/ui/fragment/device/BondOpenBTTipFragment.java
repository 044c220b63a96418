/*
 * Shows a fixed tip screen by inflating its layout binding, and adds no behaviour to what
 * BaseFragment provides.
 */
package com.qualeto.bytechintl.ui.fragment.device;

import com.qualeto.bytechintl.databinding.FragmentBondNotopenbtBinding;
import com.qualeto.bytechintl.ui.fragment.base.BaseFragment;

public class BondOpenBTTipFragment extends BaseFragment<FragmentBondNotopenbtBinding> {
    @Override
    protected FragmentBondNotopenbtBinding getViewBing() {
        return FragmentBondNotopenbtBinding.inflate(getLayoutInflater());
    }
}
