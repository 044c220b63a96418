/*
 * Wraps the inflated fragment_scan_device layout so callers get typed references to its root
 * ConstraintLayout, its RecyclerView, a TextView and a plain View without repeated lookups. Both
 * inflate overloads end in bind, and bind can also be handed an already inflated view, so each
 * path yields a binding whose views are all non-null or throws.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

public final class FragmentScanDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBleList;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  private FragmentScanDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBleList, @NonNull TextView textView, @NonNull View view) {
    this.rootView = rootView;
    this.rvBleList = rvBleList;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the root's layout params and
    // attaching is done by hand below; passing attachToParent true with a null parent fails on
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, and id still holds the ID being tried,
    // so the error names the first missing view in this order.
    missingId: {
      id = R.id.rv_ble_list;
      RecyclerView rvBleList = ViewBindings.findChildViewById(rootView, id);
      if (rvBleList == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentScanDeviceBinding((ConstraintLayout) rootView, rvBleList, textView, view);
    }
    // getResourceName turns the numeric ID into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
