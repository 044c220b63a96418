/*
 * Binds the unit-setting screen layout and exposes ten typed views. These include a custom
 * toolbar, a save text view, two RelativeLayout and ImageView pairs, and two plain View
 * references. The inflate methods build the tree and delegate to bind. bind checks each ID in
 * order and throws for the first missing one; otherwise it builds an instance whose fields all
 * point into that tree, under the ConstraintLayout returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.CustomToolbar;

public final class ActivityUnitSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textSave;

  /**
   * Project CustomToolbar type; the view under id toolbar must be of this class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView txtNikeNameTile;

  @NonNull
  public final ImageView unitSettingCIv;

  @NonNull
  public final RelativeLayout unitSettingCLl;

  @NonNull
  public final ImageView unitSettingFIv;

  @NonNull
  public final RelativeLayout unitSettingFLl;

  /**
   * Typed as plain View, so any view class under id view satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Argument order at the end of bind must match these parameters. The paired ImageView and
   * RelativeLayout parameters, and the two View parameters, could be swapped without a compile
   * error.
   */
  private ActivityUnitSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView textSave,
      @NonNull CustomToolbar toolbar, @NonNull TextView txtNikeNameTile,
      @NonNull ImageView unitSettingCIv, @NonNull RelativeLayout unitSettingCLl,
      @NonNull ImageView unitSettingFIv, @NonNull RelativeLayout unitSettingFLl,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.textSave = textSave;
    this.toolbar = toolbar;
    this.txtNikeNameTile = txtNikeNameTile;
    this.unitSettingCIv = unitSettingCIv;
    this.unitSettingCLl = unitSettingCLl;
    this.unitSettingFIv = unitSettingFIv;
    this.unitSettingFLl = unitSettingFLl;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_unit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and break out at the first null with id still set. For example, if
    // view2 alone is absent, nine lookups succeed and the error names view2.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_nikeName_tile;
      TextView txtNikeNameTile = ViewBindings.findChildViewById(rootView, id);
      if (txtNikeNameTile == null) {
        break missingId;
      }

      id = R.id.unit_setting_c_iv;
      ImageView unitSettingCIv = ViewBindings.findChildViewById(rootView, id);
      if (unitSettingCIv == null) {
        break missingId;
      }

      id = R.id.unit_setting_c_ll;
      RelativeLayout unitSettingCLl = ViewBindings.findChildViewById(rootView, id);
      if (unitSettingCLl == null) {
        break missingId;
      }

      id = R.id.unit_setting_f_iv;
      ImageView unitSettingFIv = ViewBindings.findChildViewById(rootView, id);
      if (unitSettingFIv == null) {
        break missingId;
      }

      id = R.id.unit_setting_f_ll;
      RelativeLayout unitSettingFLl = ViewBindings.findChildViewById(rootView, id);
      if (unitSettingFLl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityUnitSettingBinding((ConstraintLayout) rootView, linearLayout, textSave,
          toolbar, txtNikeNameTile, unitSettingCIv, unitSettingCLl, unitSettingFIv, unitSettingFLl,
          view, view2);
    }
    // Turns the failing lookup's numeric ID into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
