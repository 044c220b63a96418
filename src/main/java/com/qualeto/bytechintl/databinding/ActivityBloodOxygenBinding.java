/*
 * Turns the activity_blood_oxygen layout into an object that holds a typed, non-null reference to
 * each required view, so screen code can reach the drawer, navigation panel, refresh wrapper, list
 * and oxygen, PI and pulse text views without doing its own id lookups. Both inflate overloads
 * build the view tree and pass its root to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks each id up under the root in a fixed order. It then either builds
 * the instance or throws, naming the first id it could not find. The instance holds nothing but
 * these references, which are final and never change once set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.RoundImageView;
import com.google.android.material.navigation.NavigationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBloodOxygenBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to FrameLayout, so the layout's
   * top-level element has to be a FrameLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPairNow;

  /**
   * Found by a search of the root's descendants, so the drawer sits inside the FrameLayout root
   * rather than being the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivBleState;

  @NonNull
  public final ImageView ivDevice;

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

  /**
   * Bound only as a reference; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView lvOxygenView;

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
  public final RelativeLayout relativelayout;

  @NonNull
  public final RelativeLayout relayoutDevice;

  @NonNull
  public final RelativeLayout relayoutMember;

  @NonNull
  public final RelativeLayout relayoutSettings;

  @NonNull
  public final TextView tvOxygen;

  @NonNull
  public final TextView tvOxygenBleState;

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
  public final TextView txtNikeName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private ActivityBloodOxygenBinding(@NonNull FrameLayout rootView, @NonNull Button btnPairNow,
      @NonNull DrawerLayout drawerLayout, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivBleState, @NonNull ImageView ivDevice, @NonNull ImageView ivMember,
      @NonNull ImageView ivSettings, @NonNull LinearLayout linePerson,
      @NonNull LinearLayout linearlayout1, @NonNull LinearLayout linearlayout2,
      @NonNull LinearLayout llMask, @NonNull RecyclerView lvOxygenView,
      @NonNull LinearLayout mMNameLl, @NonNull RelativeLayout mMTopLl, @NonNull ImageView mMenuIv,
      @NonNull TextView mNameTv, @NonNull RoundImageView mSexIv, @NonNull ImageView mXialaIv,
      @NonNull NavigationView navigationView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relativelayout, @NonNull RelativeLayout relayoutDevice,
      @NonNull RelativeLayout relayoutMember, @NonNull RelativeLayout relayoutSettings,
      @NonNull TextView tvOxygen, @NonNull TextView tvOxygenBleState,
      @NonNull TextView tvOxygenText, @NonNull TextView tvOxygenUnit, @NonNull TextView tvPi,
      @NonNull TextView tvPiText, @NonNull TextView tvPiUnit, @NonNull TextView tvPluse,
      @NonNull TextView tvPluseText, @NonNull TextView tvPluseUnit, @NonNull TextView txtNikeName) {
    this.rootView = rootView;
    this.btnPairNow = btnPairNow;
    this.drawerLayout = drawerLayout;
    this.ivAvatar = ivAvatar;
    this.ivBleState = ivBleState;
    this.ivDevice = ivDevice;
    this.ivMember = ivMember;
    this.ivSettings = ivSettings;
    this.linePerson = linePerson;
    this.linearlayout1 = linearlayout1;
    this.linearlayout2 = linearlayout2;
    this.llMask = llMask;
    this.lvOxygenView = lvOxygenView;
    this.mMNameLl = mMNameLl;
    this.mMTopLl = mMTopLl;
    this.mMenuIv = mMenuIv;
    this.mNameTv = mNameTv;
    this.mSexIv = mSexIv;
    this.mXialaIv = mXialaIv;
    this.navigationView = navigationView;
    this.refreshLayout = refreshLayout;
    this.relativelayout = relativelayout;
    this.relayoutDevice = relayoutDevice;
    this.relayoutMember = relayoutMember;
    this.relayoutSettings = relayoutSettings;
    this.tvOxygen = tvOxygen;
    this.tvOxygenBleState = tvOxygenBleState;
    this.tvOxygenText = tvOxygenText;
    this.tvOxygenUnit = tvOxygenUnit;
    this.tvPi = tvPi;
    this.tvPiText = tvPiText;
    this.tvPiUnit = tvPiUnit;
    this.tvPluse = tvPluse;
    this.tvPluseText = tvPluseText;
    this.tvPluseUnit = tvPluseUnit;
    this.txtNikeName = txtNikeName;
  }

  /**
   * Returns the same FrameLayout that bind received, which is the top of the tree to show or
   * attach for this screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params for the root
   * from; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because the root is added to it here.
   */
  @NonNull
  public static ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that suit
    // parent without attaching. Attaching is done separately below, so the returned view is always
    // the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_blood_oxygen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the new root checks every required id before any caller can touch the views.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView by id and passes them all to the constructor.
   * rootView must be the root of this layout, and any absent id ends in an exception rather than a
   * null field.
   */
  @NonNull
  public static ActivityBloodOxygenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw with id still set to the view that was not found. For example, if btn_pair_now is
    // found but drawerLayout is not, id is left at R.id.drawerLayout and the message names that
    // resource.
    missingId: {
      id = R.id.btn_pair_now;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and gives null if rootView is not a ViewGroup. Its generic return is assigned
      // straight to the expected type, so a view of another type under this id fails here with a
      // ClassCastException.
      Button btnPairNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPairNow == null) {
        break missingId;
      }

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

      id = R.id.iv_ble_state;
      ImageView ivBleState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleState == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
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

      // The list is required like every other view, so a layout without lv_oxygen_view fails at
      // this point instead of leaving the field null.
      id = R.id.lv_oxygen_view;
      RecyclerView lvOxygenView = ViewBindings.findChildViewById(rootView, id);
      if (lvOxygenView == null) {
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.relayout_device;
      RelativeLayout relayoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (relayoutDevice == null) {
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

      id = R.id.tv_oxygen;
      TextView tvOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygen == null) {
        break missingId;
      }

      id = R.id.tv_oxygen_ble_state;
      TextView tvOxygenBleState = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenBleState == null) {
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

      // Last lookup; the instance is built only after this one also succeeds.
      id = R.id.txt_nikeName;
      TextView txtNikeName = ViewBindings.findChildViewById(rootView, id);
      if (txtNikeName == null) {
        break missingId;
      }

      // Every argument is non-null at this point. Many parameters share a type, so the argument
      // order must match the constructor's parameters exactly; swapping two TextViews would still
      // compile but would bind the wrong widgets.
      return new ActivityBloodOxygenBinding((FrameLayout) rootView, btnPairNow, drawerLayout,
          ivAvatar, ivBleState, ivDevice, ivMember, ivSettings, linePerson, linearlayout1,
          linearlayout2, llMask, lvOxygenView, mMNameLl, mMTopLl, mMenuIv, mNameTv, mSexIv,
          mXialaIv, navigationView, refreshLayout, relativelayout, relayoutDevice, relayoutMember,
          relayoutSettings, tvOxygen, tvOxygenBleState, tvOxygenText, tvOxygenUnit, tvPi, tvPiText,
          tvPiUnit, tvPluse, tvPluseText, tvPluseUnit, txtNikeName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported at bind time as a NullPointerException, so a partly
    // filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
