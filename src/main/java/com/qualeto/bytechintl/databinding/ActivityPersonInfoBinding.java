/*
 * Binds the personal-info layout to eleven typed child views: two ImageViews, a LinearLayout, a
 * RoundImageView, two RelativeLayouts, four TextViews and the CustomToolbar. Both inflate
 * overloads create the tree and pass its root to bind. Bind resolves each id in a fixed order and
 * constructs the binding only when every lookup succeeds. A partly found layout never produces an
 * object; instead it raises an exception naming the first absent id. The root must be a
 * ConstraintLayout for the final cast.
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
import com.qualeto.bytechintl.ui.widget.RoundImageView;

/**
 * 个人信息界面布局文件
 */
public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore1;

  @NonNull
  public final ImageView ivMore2;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed with the app's own RoundImageView class, so the layout entry pd_iv has to be that class
   * or a subclass of it.
   */
  @NonNull
  public final RoundImageView pdIv;

  @NonNull
  public final RelativeLayout relayoutAdmin;

  @NonNull
  public final RelativeLayout relayoutNickname;

  @NonNull
  public final TextView textEmial;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView txtNikeNameTile;

  @NonNull
  public final TextView txtSave;

  /**
   * Private and reached only from bind. The twelve parameters are positional, so a reordering here
   * must be mirrored in the call at the end of bind.
   */
  private ActivityPersonInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore1, @NonNull ImageView ivMore2, @NonNull LinearLayout linearLayout,
      @NonNull RoundImageView pdIv, @NonNull RelativeLayout relayoutAdmin,
      @NonNull RelativeLayout relayoutNickname, @NonNull TextView textEmial,
      @NonNull TextView textNickname, @NonNull CustomToolbar toolbar,
      @NonNull TextView txtNikeNameTile, @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.ivMore1 = ivMore1;
    this.ivMore2 = ivMore2;
    this.linearLayout = linearLayout;
    this.pdIv = pdIv;
    this.relayoutAdmin = relayoutAdmin;
    this.relayoutNickname = relayoutNickname;
    this.textEmial = textEmial;
    this.textNickname = textNickname;
    this.toolbar = toolbar;
    this.txtNikeNameTile = txtNikeNameTile;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, producing a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root. The parent, when given, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Only a break leaves this block without returning, so the code after it always sees id set to
    // the lookup that found nothing.
    missingId: {
      id = R.id.iv_more1;
      ImageView ivMore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore1 == null) {
        break missingId;
      }

      id = R.id.iv_more2;
      ImageView ivMore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pd_iv;
      // The generic lookup assigns to RoundImageView here. A view of another class under pd_iv
      // throws ClassCastException rather than reaching the null check.
      RoundImageView pdIv = ViewBindings.findChildViewById(rootView, id);
      if (pdIv == null) {
        break missingId;
      }

      id = R.id.relayout_admin;
      RelativeLayout relayoutAdmin = ViewBindings.findChildViewById(rootView, id);
      if (relayoutAdmin == null) {
        break missingId;
      }

      id = R.id.relayout_nickname;
      RelativeLayout relayoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (relayoutNickname == null) {
        break missingId;
      }

      id = R.id.text_emial;
      TextView textEmial = ViewBindings.findChildViewById(rootView, id);
      if (textEmial == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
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

      id = R.id.txt_save;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      // Reached only after all eleven lookups passed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPersonInfoBinding((ConstraintLayout) rootView, ivMore1, ivMore2,
          linearLayout, pdIv, relayoutAdmin, relayoutNickname, textEmial, textNickname, toolbar,
          txtNikeNameTile, txtSave);
    }
    // Resolves the failed id to its resource name, so if text_emial were absent the message would
    // end with that entry's name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
