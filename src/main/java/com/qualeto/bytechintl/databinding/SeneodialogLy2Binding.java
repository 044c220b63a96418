/*
 * Binds the seneodialog_ly2 layout: a LinearLayout root with two Buttons, addnameNativebt and
 * addnamePositionbt, and a TextView, dialogTv2. Callers get an instance through inflate or bind
 * and then reach the three views through final fields. bind searches for them in that order and
 * builds the binding only when all three exist; otherwise it throws, naming the first one not
 * found.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

public final class SeneodialogLy2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addnameNativebt;

  @NonNull
  public final Button addnamePositionbt;

  @NonNull
  public final TextView dialogTv2;

  /**
   * Private; reached only from bind once every argument has been null-checked.
   */
  private SeneodialogLy2Binding(@NonNull LinearLayout rootView, @NonNull Button addnameNativebt,
      @NonNull Button addnamePositionbt, @NonNull TextView dialogTv2) {
    this.rootView = rootView;
    this.addnameNativebt = addnameNativebt;
    this.addnamePositionbt = addnamePositionbt;
    this.dialogTv2 = dialogTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeneodialogLy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static SeneodialogLy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seneodialog_ly2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeneodialogLy2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      // Example: if addname_positionbt is absent, addname_nativebt is found, id becomes
      // R.id.addname_positionbt, the break skips dialog_tv2, and the message names
      // addname_positionbt.
      id = R.id.addname_nativebt;
      Button addnameNativebt = ViewBindings.findChildViewById(rootView, id);
      if (addnameNativebt == null) {
        break missingId;
      }

      id = R.id.addname_positionbt;
      Button addnamePositionbt = ViewBindings.findChildViewById(rootView, id);
      if (addnamePositionbt == null) {
        break missingId;
      }

      id = R.id.dialog_tv2;
      TextView dialogTv2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTv2 == null) {
        break missingId;
      }

      return new SeneodialogLy2Binding((LinearLayout) rootView, addnameNativebt, addnamePositionbt,
          dialogTv2);
    }
    // Only reached through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
