/*
 * Binds the fragment_bonddevice_success layout and exposes one ImageView and two TextViews in it.
 * The inflate methods create the tree and pass it to bind. bind checks each ID in order and throws
 * for the first missing one; otherwise it returns an instance whose fields are all non-null views
 * under the ConstraintLayout root.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

public final class FragmentBonddeviceSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textMacAddress;

  @NonNull
  public final TextView tvDeviceTyep;

  /**
   * textMacAddress and tvDeviceTyep are both TextViews, so the argument order in bind must match
   * this parameter order or the two fields would swap without a compile error.
   */
  private FragmentBonddeviceSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView textMacAddress,
      @NonNull TextView tvDeviceTyep) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textMacAddress = textMacAddress;
    this.tvDeviceTyep = tvDeviceTyep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonddeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonddeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true needs a non-null parent
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_bonddevice_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonddeviceSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // For example, if text_mac_address is absent, imageView2 is found, the tv_device_tyep lookup
    // is skipped, and the error names text_mac_address.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_mac_address;
      TextView textMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (textMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_tyep;
      TextView tvDeviceTyep = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTyep == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentBonddeviceSuccessBinding((ConstraintLayout) rootView, imageView2,
          textMacAddress, tvDeviceTyep);
    }
    // Turns the ID left by the failing lookup into a package:id/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
