/*
 * Binds the 42 child views of the activity_home layout to typed final fields. The root is a
 * FrameLayout that contains, among many image, text and layout views, a DrawerLayout, a
 * NavigationView and a SmartRefreshLayout. The inflate overloads build the view tree and pass its
 * root to bind, which looks up each child in a fixed order and stops at the first missing one with
 * a NullPointerException naming its resource. Only after all 42 lookups succeed does bind call the
 * private constructor, so every field of a returned object is non-null. The field order, the
 * lookup order in bind and the constructor parameter order all follow the same sequence.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.RoundImageView;
import com.google.android.material.navigation.NavigationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPairNow;

  @NonNull
  public final TextView btnStartOximeter;

  @NonNull
  public final TextView btnStartThermometer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivFitbit;

  @NonNull
  public final ImageView ivGoogleFit;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout linePerson;

  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final LinearLayout linearlayout2;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout mMNameLl;

  @NonNull
  public final RelativeLayout mMTopLl;

  @NonNull
  public final ImageView mMenuIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final RoundImageView mSexIv;

  @NonNull
  public final ImageView mXialaIv;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout refreshLayoutStartOximeter;

  @NonNull
  public final RelativeLayout refreshLayoutStartThermometer;

  @NonNull
  public final RelativeLayout relayoutDevice;

  @NonNull
  public final RelativeLayout relayoutFitbit;

  @NonNull
  public final RelativeLayout relayoutGoogleFit;

  @NonNull
  public final RelativeLayout relayoutMember;

  @NonNull
  public final RelativeLayout relayoutSettings;

  @NonNull
  public final TextView textMeasureTip;

  @NonNull
  public final TextView tvOxygen;

  @NonNull
  public final TextView tvOxygenText;

  @NonNull
  public final TextView tvOxygenUnit;

  @NonNull
  public final TextView tvPi;

  @NonNull
  public final TextView tvPiText;

  @NonNull
  public final TextView tvPiUnit;

  @NonNull
  public final TextView tvPluse;

  @NonNull
  public final TextView tvPluseText;

  @NonNull
  public final TextView tvPluseUnit;

  @NonNull
  public final TextView tvTem;

  @NonNull
  public final TextView tvTemUnit;

  @NonNull
  public final TextView txtNikeName;

  /**
   * Private and reached only from bind once every lookup has succeeded. Sixteen parameters are
   * TextView, so swapping two of them in the call from bind still compiles but binds the wrong
   * views; keep the argument order identical to this list.
   */
  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnPairNow,
      @NonNull TextView btnStartOximeter, @NonNull TextView btnStartThermometer,
      @NonNull DrawerLayout drawerLayout, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivDevice, @NonNull ImageView ivFitbit, @NonNull ImageView ivGoogleFit,
      @NonNull ImageView ivMember, @NonNull ImageView ivSettings, @NonNull LinearLayout linePerson,
      @NonNull LinearLayout linearlayout1, @NonNull LinearLayout linearlayout2,
      @NonNull LinearLayout llMask, @NonNull LinearLayout mMNameLl,
      @NonNull RelativeLayout mMTopLl, @NonNull ImageView mMenuIv, @NonNull TextView mNameTv,
      @NonNull RoundImageView mSexIv, @NonNull ImageView mXialaIv,
      @NonNull NavigationView navigationView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout refreshLayoutStartOximeter,
      @NonNull RelativeLayout refreshLayoutStartThermometer,
      @NonNull RelativeLayout relayoutDevice, @NonNull RelativeLayout relayoutFitbit,
      @NonNull RelativeLayout relayoutGoogleFit, @NonNull RelativeLayout relayoutMember,
      @NonNull RelativeLayout relayoutSettings, @NonNull TextView textMeasureTip,
      @NonNull TextView tvOxygen, @NonNull TextView tvOxygenText, @NonNull TextView tvOxygenUnit,
      @NonNull TextView tvPi, @NonNull TextView tvPiText, @NonNull TextView tvPiUnit,
      @NonNull TextView tvPluse, @NonNull TextView tvPluseText, @NonNull TextView tvPluseUnit,
      @NonNull TextView tvTem, @NonNull TextView tvTemUnit, @NonNull TextView txtNikeName) {
    // Each argument is stored as given; the null checks already happened in bind.
    this.rootView = rootView;
    this.btnPairNow = btnPairNow;
    this.btnStartOximeter = btnStartOximeter;
    this.btnStartThermometer = btnStartThermometer;
    this.drawerLayout = drawerLayout;
    this.ivAvatar = ivAvatar;
    this.ivDevice = ivDevice;
    this.ivFitbit = ivFitbit;
    this.ivGoogleFit = ivGoogleFit;
    this.ivMember = ivMember;
    this.ivSettings = ivSettings;
    this.linePerson = linePerson;
    this.linearlayout1 = linearlayout1;
    this.linearlayout2 = linearlayout2;
    this.llMask = llMask;
    this.mMNameLl = mMNameLl;
    this.mMTopLl = mMTopLl;
    this.mMenuIv = mMenuIv;
    this.mNameTv = mNameTv;
    this.mSexIv = mSexIv;
    this.mXialaIv = mXialaIv;
    this.navigationView = navigationView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutStartOximeter = refreshLayoutStartOximeter;
    this.refreshLayoutStartThermometer = refreshLayoutStartThermometer;
    this.relayoutDevice = relayoutDevice;
    this.relayoutFitbit = relayoutFitbit;
    this.relayoutGoogleFit = relayoutGoogleFit;
    this.relayoutMember = relayoutMember;
    this.relayoutSettings = relayoutSettings;
    this.textMeasureTip = textMeasureTip;
    this.tvOxygen = tvOxygen;
    this.tvOxygenText = tvOxygenText;
    this.tvOxygenUnit = tvOxygenUnit;
    this.tvPi = tvPi;
    this.tvPiText = tvPiText;
    this.tvPiUnit = tvPiUnit;
    this.tvPluse = tvPluse;
    this.tvPluseText = tvPluseText;
    this.tvPluseUnit = tvPluseUnit;
    this.tvTem = tvTem;
    this.tvTemUnit = tvTemUnit;
    this.txtNikeName = txtNikeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outer FrameLayout, not the DrawerLayout inside it, as the view to install on
    // screen.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with attachToRoot true would return
    // the parent rather than the layout root that bind casts and searches.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent true requires a non-null parent; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing ends in an
    // exception naming its ID.
    int id;
    missingId: {
      // The position of each lookup decides which ID the exception names when several views are
      // missing, so reordering these blocks changes the error message.
      id = R.id.btn_pair_now;
      Button btnPairNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPairNow == null) {
        break missingId;
      }

      id = R.id.btn_start_oximeter;
      TextView btnStartOximeter = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOximeter == null) {
        break missingId;
      }

      id = R.id.btn_start_thermometer;
      TextView btnStartThermometer = ViewBindings.findChildViewById(rootView, id);
      if (btnStartThermometer == null) {
        break missingId;
      }

      // The generic lookup takes its type from the variable, so the view with this ID must be a
      // DrawerLayout or the assignment throws ClassCastException.
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_fitbit;
      ImageView ivFitbit = ViewBindings.findChildViewById(rootView, id);
      if (ivFitbit == null) {
        break missingId;
      }

      id = R.id.iv_google_fit;
      ImageView ivGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleFit == null) {
        break missingId;
      }

      id = R.id.iv_member;
      ImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.line_person;
      LinearLayout linePerson = ViewBindings.findChildViewById(rootView, id);
      if (linePerson == null) {
        break missingId;
      }

      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.linearlayout2;
      LinearLayout linearlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout2 == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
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

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The layout must use SmartRefreshLayout for this ID; any other view class fails on
      // assignment rather than at the null check.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout_start_oximeter;
      RelativeLayout refreshLayoutStartOximeter = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutStartOximeter == null) {
        break missingId;
      }

      id = R.id.refreshLayout_start_thermometer;
      RelativeLayout refreshLayoutStartThermometer = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutStartThermometer == null) {
        break missingId;
      }

      id = R.id.relayout_device;
      RelativeLayout relayoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (relayoutDevice == null) {
        break missingId;
      }

      id = R.id.relayout_fitbit;
      RelativeLayout relayoutFitbit = ViewBindings.findChildViewById(rootView, id);
      if (relayoutFitbit == null) {
        break missingId;
      }

      id = R.id.relayout_google_fit;
      RelativeLayout relayoutGoogleFit = ViewBindings.findChildViewById(rootView, id);
      if (relayoutGoogleFit == null) {
        break missingId;
      }

      id = R.id.relayout_member;
      RelativeLayout relayoutMember = ViewBindings.findChildViewById(rootView, id);
      if (relayoutMember == null) {
        break missingId;
      }

      id = R.id.relayout_settings;
      RelativeLayout relayoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (relayoutSettings == null) {
        break missingId;
      }

      id = R.id.text_measure_tip;
      TextView textMeasureTip = ViewBindings.findChildViewById(rootView, id);
      if (textMeasureTip == null) {
        break missingId;
      }

      id = R.id.tv_oxygen;
      TextView tvOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygen == null) {
        break missingId;
      }

      id = R.id.tv_oxygen_text;
      TextView tvOxygenText = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenText == null) {
        break missingId;
      }

      id = R.id.tv_oxygen_unit;
      TextView tvOxygenUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenUnit == null) {
        break missingId;
      }

      id = R.id.tv_pi;
      TextView tvPi = ViewBindings.findChildViewById(rootView, id);
      if (tvPi == null) {
        break missingId;
      }

      id = R.id.tv_pi_text;
      TextView tvPiText = ViewBindings.findChildViewById(rootView, id);
      if (tvPiText == null) {
        break missingId;
      }

      id = R.id.tv_pi_unit;
      TextView tvPiUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPiUnit == null) {
        break missingId;
      }

      id = R.id.tv_pluse;
      TextView tvPluse = ViewBindings.findChildViewById(rootView, id);
      if (tvPluse == null) {
        break missingId;
      }

      id = R.id.tv_pluse_text;
      TextView tvPluseText = ViewBindings.findChildViewById(rootView, id);
      if (tvPluseText == null) {
        break missingId;
      }

      id = R.id.tv_pluse_unit;
      TextView tvPluseUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPluseUnit == null) {
        break missingId;
      }

      id = R.id.tv_tem;
      TextView tvTem = ViewBindings.findChildViewById(rootView, id);
      if (tvTem == null) {
        break missingId;
      }

      id = R.id.tv_tem_unit;
      TextView tvTemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemUnit == null) {
        break missingId;
      }

      // This is the last of the 42 lookups. If only this view is missing, the 41 earlier lookups
      // have all run before the break.
      id = R.id.txt_nikeName;
      TextView txtNikeName = ViewBindings.findChildViewById(rootView, id);
      if (txtNikeName == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a layout whose root is not a
      // FrameLayout fails here with ClassCastException. The arguments mirror the constructor's
      // parameter order exactly.
      return new ActivityHomeBinding((FrameLayout) rootView, btnPairNow, btnStartOximeter,
          btnStartThermometer, drawerLayout, ivAvatar, ivDevice, ivFitbit, ivGoogleFit, ivMember,
          ivSettings, linePerson, linearlayout1, linearlayout2, llMask, mMNameLl, mMTopLl, mMenuIv,
          mNameTv, mSexIv, mXialaIv, navigationView, refreshLayout, refreshLayoutStartOximeter,
          refreshLayoutStartThermometer, relayoutDevice, relayoutFitbit, relayoutGoogleFit,
          relayoutMember, relayoutSettings, textMeasureTip, tvOxygen, tvOxygenText, tvOxygenUnit,
          tvPi, tvPiText, tvPiUnit, tvPluse, tvPluseText, tvPluseUnit, tvTem, tvTemUnit,
          txtNikeName);
    }
    // id holds the ID of the lookup that broke out. If both tv_pi and tv_tem are missing, the
    // message names tv_pi, because it is checked first. getResourceName returns the full name in
    // the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
