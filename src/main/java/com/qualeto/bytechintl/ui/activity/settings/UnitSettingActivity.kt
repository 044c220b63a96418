/*
 * Lets the user pick one of two temperature unit modes, shown as a pair of check icons on the C
 * and F rows, and save the choice. initBaseData loads the stored value from SpUtil.getTemUnitModel
 * into temUnit, paints the icons and registers this activity as the click listener for the two
 * rows and the save text. Row clicks only change temUnit and the icons. Nothing is written until
 * the save text is clicked, which stores temUnit under Constants.UNIT.SP_TEM and shows a toast.
 */
package com.qualeto.bytechintl.ui.activity.settings

import android.view.View

import com.qualeto.bytechintl.R
import com.qualeto.bytechintl.databinding.ActivityUnitSettingBinding
import com.qualeto.bytechintl.ui.activity.base.BaseActivity
import com.qualeto.bytechintl.utils.SpUtil
import com.qualeto.bytechintl.utils.ToastUtil
import com.qualeto.bytechintl.repository.constants.Constants
import com.bumptech.glide.Glide

class UnitSettingActivity:BaseActivity<ActivityUnitSettingBinding>(), View.OnClickListener {

    /**
     * Pending selection: 0 marks the C row and 1 the F row. It starts at 0 and is replaced by the
     * stored value in initUnitData.
     */
    private var temUnit=0

    override fun getViewBing(): ActivityUnitSettingBinding {
        return ActivityUnitSettingBinding.inflate(layoutInflater)
    }

    override fun initBaseView() {
        super.initBaseView()
        setSupportActionBar(mViewBinding.toolbar)
    }

    override fun initBaseData() {
        super.initBaseData()
        initUnitData()
        mViewBinding.apply {
            textSave.setOnClickListener(this@UnitSettingActivity)
            unitSettingCLl.setOnClickListener(this@UnitSettingActivity)
            unitSettingFLl.setOnClickListener(this@UnitSettingActivity)
        }
    }

    private fun initUnitData() {
        temUnit=SpUtil.getTemUnitModel()
        // A stored value other than 0 or 1 matches neither branch, so both icons keep their layout
        // images and temUnit keeps that value until a row is clicked.
        when(temUnit){
            0->{
                Glide.with(this).load(R.mipmap.ic_checked).into(mViewBinding.unitSettingCIv)
                Glide.with(this).load(R.mipmap.ic_unchecked).into(mViewBinding.unitSettingFIv)
            }
            1->{
                Glide.with(this).load(R.mipmap.ic_checked).into(mViewBinding.unitSettingFIv)
                Glide.with(this).load(R.mipmap.ic_unchecked).into(mViewBinding.unitSettingCIv)

            }
        }

    }

    override fun onClick(v: View) {
        // The when compares v against the bound views, so only these three views have branches and
        // any other view does nothing.
        when (v) {
            mViewBinding.textSave -> {
                // Saving writes whatever value is currently selected, even if it is unchanged, so
                // repeated saves overwrite the same key with the same value.
                SpUtil.writeInt(Constants.UNIT.SP_TEM, temUnit)
                ToastUtil.show(R.string.bcchg)
            }
            mViewBinding.unitSettingCLl -> {
                temUnit=0
                Glide.with(this).load(R.mipmap.ic_checked).into(mViewBinding.unitSettingCIv)
                Glide.with(this).load(R.mipmap.ic_unchecked).into(mViewBinding.unitSettingFIv)
            }
            mViewBinding.unitSettingFLl -> {
                temUnit=1
                Glide.with(this).load(R.mipmap.ic_checked).into(mViewBinding.unitSettingFIv)
                Glide.with(this).load(R.mipmap.ic_unchecked).into(mViewBinding.unitSettingCIv)
            }
        }

    }
}
