/*
 * Binds the settings screen layout and gives callers typed references to six of its views. The
 * inflate methods build the view tree and pass it to bind. bind looks up each view by ID and stops
 * at the first one that is absent, throwing an error that names it; otherwise it stores all six in
 * final fields. An instance therefore holds only non-null views taken from one tree, and getRoot
 * returns that tree's top ConstraintLayout.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relayoutRepwd;

  @NonNull
  public final RelativeLayout relayoutUnit;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textVersion;

  /**
   * Declared as the project's CustomToolbar widget; bind assigns the found view to this type, so a
   * view of another class under id toolbar fails with ClassCastException.
   */
  @NonNull
  public final CustomToolbar toolbar;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relayoutRepwd,
      @NonNull RelativeLayout relayoutUnit, @NonNull TextView textLogout,
      @NonNull TextView textVersion, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.relayoutRepwd = relayoutRepwd;
    this.relayoutUnit = relayoutUnit;
    this.textLogout = textLogout;
    this.textVersion = textVersion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done separately just below,
    // so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in this order, and the first null leaves id holding that lookup's ID. For
    // example, if relayout_unit is absent, the text_logout, text_version and toolbar lookups never
    // run and the error names relayout_unit.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.relayout_repwd;
      RelativeLayout relayoutRepwd = ViewBindings.findChildViewById(rootView, id);
      if (relayoutRepwd == null) {
        break missingId;
      }

      id = R.id.relayout_unit;
      RelativeLayout relayoutUnit = ViewBindings.findChildViewById(rootView, id);
      if (relayoutUnit == null) {
        break missingId;
      }

      id = R.id.text_logout;
      TextView textLogout = ViewBindings.findChildViewById(rootView, id);
      if (textLogout == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, linearLayout, relayoutRepwd,
          relayoutUnit, textLogout, textVersion, toolbar);
    }
    // Converts the numeric ID left by the failing lookup into its resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
