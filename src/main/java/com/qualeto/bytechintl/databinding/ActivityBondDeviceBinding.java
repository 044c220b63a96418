/*
 * Binds the activity_bond_device layout to final typed fields: a ConstraintLayout root holding a
 * FrameLayout, a TextView and a custom toolbar. Either inflate overload creates the tree and hands
 * it to bind, which can also wrap a tree inflated elsewhere. bind checks the three ids in
 * declaration order and throws, naming the first one that is absent.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.CustomToolbar;

public final class ActivityBondDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView nextBt;

  @NonNull
  public final CustomToolbar toolbar;

  private ActivityBondDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView nextBt, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.nextBt = nextBt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBondDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBondDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below only when asked, so the
    // returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.activity_bond_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBondDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id left on the view that could not be
    // found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.next_bt;
      TextView nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast means the tree given to bind must have a ConstraintLayout at its root; any other
      // root type throws a ClassCastException.
      return new ActivityBondDeviceBinding((ConstraintLayout) rootView, container, nextBt,
          toolbar);
    }
    // Reached only by a break. If next_bt is the missing view, the message names next_bt and the
    // toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
