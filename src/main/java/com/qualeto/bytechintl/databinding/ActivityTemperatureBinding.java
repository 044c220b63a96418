/*
 * Binds the temperature screen layout and gives callers typed references to nineteen views in it.
 * These include a RecyclerView, a SmartRefreshLayout, a RoundImageView and plain image and text
 * views. The inflate methods build the tree and hand it to bind. bind resolves each ID in a fixed
 * order and either stores every view or throws at the first missing one, naming it. After
 * construction all fields are non-null and come from the same tree, whose ConstraintLayout root
 * getRoot returns.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTemperatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTemIndexDial;

  /**
   * Held as a RecyclerView; bind fails with ClassCastException if the view under lv_tem_view is
   * another class.
   */
  @NonNull
  public final RecyclerView lvTemView;

  @NonNull
  public final LinearLayout mMNameLl;

  @NonNull
  public final RelativeLayout mMTopLl;

  @NonNull
  public final ImageView mMenuIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final RelativeLayout mRelative;

  @NonNull
  public final LinearLayout mResultLl;

  /**
   * Held as the project's RoundImageView type, so the layout must place that class under m_sex_iv.
   */
  @NonNull
  public final RoundImageView mSexIv;

  @NonNull
  public final ImageView mXialaIv;

  @NonNull
  public final ImageView mainBlConnectFlagIv;

  @NonNull
  public final RelativeLayout mainValueRl;

  /**
   * Held as an ImageView despite the Tv suffix, matching the ImageView type used for
   * main_warring_tv in bind.
   */
  @NonNull
  public final ImageView mainWarringTv;

  @NonNull
  public final TextView mainWenduUnitTv;

  @NonNull
  public final TextView mainWenduValueTv;

  @NonNull
  public final ImageView mainWenduweizhiFlagIv;

  @NonNull
  public final TextView mainZwshjTv;

  /**
   * Held as the third-party SmartRefreshLayout type found under id refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textBleState;

  /**
   * Parameter order must match the argument order at the end of bind. Many parameters share a type
   * (several ImageViews, TextViews and RelativeLayouts), so swapping two of the same type would
   * compile and bind the wrong views.
   */
  private ActivityTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTemIndexDial, @NonNull RecyclerView lvTemView,
      @NonNull LinearLayout mMNameLl, @NonNull RelativeLayout mMTopLl, @NonNull ImageView mMenuIv,
      @NonNull TextView mNameTv, @NonNull RelativeLayout mRelative,
      @NonNull LinearLayout mResultLl, @NonNull RoundImageView mSexIv, @NonNull ImageView mXialaIv,
      @NonNull ImageView mainBlConnectFlagIv, @NonNull RelativeLayout mainValueRl,
      @NonNull ImageView mainWarringTv, @NonNull TextView mainWenduUnitTv,
      @NonNull TextView mainWenduValueTv, @NonNull ImageView mainWenduweizhiFlagIv,
      @NonNull TextView mainZwshjTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView textBleState) {
    this.rootView = rootView;
    this.ivTemIndexDial = ivTemIndexDial;
    this.lvTemView = lvTemView;
    this.mMNameLl = mMNameLl;
    this.mMTopLl = mMTopLl;
    this.mMenuIv = mMenuIv;
    this.mNameTv = mNameTv;
    this.mRelative = mRelative;
    this.mResultLl = mResultLl;
    this.mSexIv = mSexIv;
    this.mXialaIv = mXialaIv;
    this.mainBlConnectFlagIv = mainBlConnectFlagIv;
    this.mainValueRl = mainValueRl;
    this.mainWarringTv = mainWarringTv;
    this.mainWenduUnitTv = mainWenduUnitTv;
    this.mainWenduValueTv = mainWenduValueTv;
    this.mainWenduweizhiFlagIv = mainWenduweizhiFlagIv;
    this.mainZwshjTv = mainZwshjTv;
    this.refreshLayout = refreshLayout;
    this.textBleState = textBleState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, so
    // attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The nineteen lookups run in this order and the first null breaks out with id still set. For
    // example, if main_value_rl is absent, the first eleven lookups have succeeded, the remaining
    // seven are skipped, and the error names main_value_rl.
    missingId: {
      id = R.id.iv_tem_index_dial;
      ImageView ivTemIndexDial = ViewBindings.findChildViewById(rootView, id);
      if (ivTemIndexDial == null) {
        break missingId;
      }

      id = R.id.lv_tem_view;
      RecyclerView lvTemView = ViewBindings.findChildViewById(rootView, id);
      if (lvTemView == null) {
        break missingId;
      }

      id = R.id.m_m_name_ll;
      LinearLayout mMNameLl = ViewBindings.findChildViewById(rootView, id);
      if (mMNameLl == null) {
        break missingId;
      }

      id = R.id.m_m_top_ll;
      RelativeLayout mMTopLl = ViewBindings.findChildViewById(rootView, id);
      if (mMTopLl == null) {
        break missingId;
      }

      id = R.id.m_menu_iv;
      ImageView mMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (mMenuIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_relative;
      RelativeLayout mRelative = ViewBindings.findChildViewById(rootView, id);
      if (mRelative == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout mResultLl = ViewBindings.findChildViewById(rootView, id);
      if (mResultLl == null) {
        break missingId;
      }

      id = R.id.m_sex_iv;
      RoundImageView mSexIv = ViewBindings.findChildViewById(rootView, id);
      if (mSexIv == null) {
        break missingId;
      }

      id = R.id.m_xiala_iv;
      ImageView mXialaIv = ViewBindings.findChildViewById(rootView, id);
      if (mXialaIv == null) {
        break missingId;
      }

      id = R.id.main_bl_connect_flag_iv;
      ImageView mainBlConnectFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (mainBlConnectFlagIv == null) {
        break missingId;
      }

      id = R.id.main_value_rl;
      RelativeLayout mainValueRl = ViewBindings.findChildViewById(rootView, id);
      if (mainValueRl == null) {
        break missingId;
      }

      id = R.id.main_warring_tv;
      // Assigned to ImageView, so the layout must hold an ImageView or a subclass under this ID.
      ImageView mainWarringTv = ViewBindings.findChildViewById(rootView, id);
      if (mainWarringTv == null) {
        break missingId;
      }

      id = R.id.main_wendu_unit_tv;
      TextView mainWenduUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mainWenduUnitTv == null) {
        break missingId;
      }

      id = R.id.main_wendu_value_tv;
      TextView mainWenduValueTv = ViewBindings.findChildViewById(rootView, id);
      if (mainWenduValueTv == null) {
        break missingId;
      }

      id = R.id.main_wenduweizhi_flag_iv;
      ImageView mainWenduweizhiFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (mainWenduweizhiFlagIv == null) {
        break missingId;
      }

      id = R.id.main_zwshj_tv;
      TextView mainZwshjTv = ViewBindings.findChildViewById(rootView, id);
      if (mainZwshjTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_ble_state;
      TextView textBleState = ViewBindings.findChildViewById(rootView, id);
      if (textBleState == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. Arguments must stay in constructor order
      // because same-typed views would swap silently, and the cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityTemperatureBinding((ConstraintLayout) rootView, ivTemIndexDial, lvTemView,
          mMNameLl, mMTopLl, mMenuIv, mNameTv, mRelative, mResultLl, mSexIv, mXialaIv,
          mainBlConnectFlagIv, mainValueRl, mainWarringTv, mainWenduUnitTv, mainWenduValueTv,
          mainWenduweizhiFlagIv, mainZwshjTv, refreshLayout, textBleState);
    }
    // Converts the ID left by the failing lookup into a package:id/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
