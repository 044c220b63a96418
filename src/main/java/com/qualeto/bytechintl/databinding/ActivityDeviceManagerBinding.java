/*
 * Binds the activity_device_manager layout to final typed fields: a toolbar plus two groups of
 * views with matching shapes, the d_oxygen_ group and the d_tem_ group. Each group is a
 * LinearLayout, an ImageView and three TextViews. Both inflate overloads end in bind, which looks
 * up the eleven views in declaration order and either returns a binding or throws, naming the
 * first missing id. The fields are set once in the constructor, so the binding always refers to
 * the tree it was built from.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.CustomToolbar;

public final class ActivityDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dOxygenBdTv;

  @NonNull
  public final ImageView dOxygenIcIv;

  @NonNull
  public final TextView dOxygenNameAddressTv;

  @NonNull
  public final TextView dOxygenQxbdTv;

  @NonNull
  public final TextView dTemBdTv;

  @NonNull
  public final ImageView dTemIcIv;

  @NonNull
  public final TextView dTemNameAddressTv;

  @NonNull
  public final TextView dTemQxbdTv;

  @NonNull
  public final LinearLayout llOxygenGroud;

  @NonNull
  public final LinearLayout llTemGroud;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Called only from bind. The oxygen and tem parameters repeat the same types, so passing them in
   * the wrong order would compile but cross the two groups.
   */
  private ActivityDeviceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dOxygenBdTv, @NonNull ImageView dOxygenIcIv,
      @NonNull TextView dOxygenNameAddressTv, @NonNull TextView dOxygenQxbdTv,
      @NonNull TextView dTemBdTv, @NonNull ImageView dTemIcIv, @NonNull TextView dTemNameAddressTv,
      @NonNull TextView dTemQxbdTv, @NonNull LinearLayout llOxygenGroud,
      @NonNull LinearLayout llTemGroud, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.dOxygenBdTv = dOxygenBdTv;
    this.dOxygenIcIv = dOxygenIcIv;
    this.dOxygenNameAddressTv = dOxygenNameAddressTv;
    this.dOxygenQxbdTv = dOxygenQxbdTv;
    this.dTemBdTv = dTemBdTv;
    this.dTemIcIv = dTemIcIv;
    this.dTemNameAddressTv = dTemNameAddressTv;
    this.dTemQxbdTv = dTemQxbdTv;
    this.llOxygenGroud = llOxygenGroud;
    this.llTemGroud = llTemGroud;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent;
    // attaching happens separately so the layout root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all eleven ids beneath it, or this throws
   * instead of returning.
   */
  @NonNull
  public static ActivityDeviceManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from any step below skips the return and leaves id on the view that was not found.
    missingId: {
      id = R.id.d_oxygen_bd_tv;
      TextView dOxygenBdTv = ViewBindings.findChildViewById(rootView, id);
      if (dOxygenBdTv == null) {
        break missingId;
      }

      id = R.id.d_oxygen_ic_iv;
      ImageView dOxygenIcIv = ViewBindings.findChildViewById(rootView, id);
      if (dOxygenIcIv == null) {
        break missingId;
      }

      id = R.id.d_oxygen_name_address_tv;
      TextView dOxygenNameAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (dOxygenNameAddressTv == null) {
        break missingId;
      }

      id = R.id.d_oxygen_qxbd_tv;
      TextView dOxygenQxbdTv = ViewBindings.findChildViewById(rootView, id);
      if (dOxygenQxbdTv == null) {
        break missingId;
      }

      // The d_tem_ views are checked with the same steps as the oxygen ones, and each is reported
      // under its own id if absent.
      id = R.id.d_tem_bd_tv;
      TextView dTemBdTv = ViewBindings.findChildViewById(rootView, id);
      if (dTemBdTv == null) {
        break missingId;
      }

      id = R.id.d_tem_ic_iv;
      ImageView dTemIcIv = ViewBindings.findChildViewById(rootView, id);
      if (dTemIcIv == null) {
        break missingId;
      }

      id = R.id.d_tem_name_address_tv;
      TextView dTemNameAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (dTemNameAddressTv == null) {
        break missingId;
      }

      id = R.id.d_tem_qxbd_tv;
      TextView dTemQxbdTv = ViewBindings.findChildViewById(rootView, id);
      if (dTemQxbdTv == null) {
        break missingId;
      }

      id = R.id.ll_oxygen_groud;
      LinearLayout llOxygenGroud = ViewBindings.findChildViewById(rootView, id);
      if (llOxygenGroud == null) {
        break missingId;
      }

      id = R.id.ll_tem_groud;
      LinearLayout llTemGroud = ViewBindings.findChildViewById(rootView, id);
      if (llTemGroud == null) {
        break missingId;
      }

      // The toolbar is looked up last, so a missing toolbar is reported only when all ten earlier
      // views are present.
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup has succeeded, so each argument is non-null. Their order must line up with
      // the constructor's parameters.
      return new ActivityDeviceManagerBinding((ConstraintLayout) rootView, dOxygenBdTv,
          dOxygenIcIv, dOxygenNameAddressTv, dOxygenQxbdTv, dTemBdTv, dTemIcIv, dTemNameAddressTv,
          dTemQxbdTv, llOxygenGroud, llTemGroud, toolbar);
    }
    // getResourceName gives the id's full resource name, so the message shows a readable name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
