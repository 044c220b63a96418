/*
 * Binds a layout with a LinearLayout root, one image, one RelativeLayout and a custom toolbar to
 * typed final fields. inflate builds the tree and passes its root to bind. bind looks up the three
 * children in order and builds the object only when all exist; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.CustomToolbar;

@SuppressWarnings("ALL")
public final class ActivityGoogleFitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView googleFitIv;

  @NonNull
  public final RelativeLayout setSwitchunitRl;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Reached only from bind after every null check, so no field of an instance is null.
   */
  private ActivityGoogleFitBinding(@NonNull LinearLayout rootView, @NonNull ImageView googleFitIv,
      @NonNull RelativeLayout setSwitchunitRl, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.googleFitIv = googleFitIv;
    this.setSwitchunitRl = setSwitchunitRl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the call returns the layout root rather than the
    // parent; attaching with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_google_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleFitBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing ends in an
    // exception naming its ID.
    int id;
    missingId: {
      id = R.id.google_fit_iv;
      ImageView googleFitIv = ViewBindings.findChildViewById(rootView, id);
      if (googleFitIv == null) {
        break missingId;
      }

      id = R.id.set_switchunit_rl;
      RelativeLayout setSwitchunitRl = ViewBindings.findChildViewById(rootView, id);
      if (setSwitchunitRl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout. If
      // set_switchunit_rl is missing, for instance, the message names it and toolbar is never
      // looked up.
      return new ActivityGoogleFitBinding((LinearLayout) rootView, googleFitIv, setSwitchunitRl,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
