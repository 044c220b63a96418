/*
 * Binds the addnamedialog_ly layout, which has a LinearLayout root, and exposes two Buttons and
 * one EditText found inside it. The inflate methods build the tree and pass it to bind. bind
 * resolves the three IDs in order and throws naming the first missing one; otherwise the instance
 * holds all three non-null views from that tree.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

public final class AddnamedialogLyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addnameNativebt;

  @NonNull
  public final Button addnamePositionbt;

  @NonNull
  public final EditText addnamedialogContentEd;

  /**
   * The two Button parameters share a type, so swapping their order here or at the call in bind
   * would compile and bind each button to the other's field.
   */
  private AddnamedialogLyBinding(@NonNull LinearLayout rootView, @NonNull Button addnameNativebt,
      @NonNull Button addnamePositionbt, @NonNull EditText addnamedialogContentEd) {
    this.rootView = rootView;
    this.addnameNativebt = addnameNativebt;
    this.addnamePositionbt = addnamePositionbt;
    this.addnamedialogContentEd = addnamedialogContentEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddnamedialogLyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddnamedialogLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.addnamedialog_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddnamedialogLyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // For example, if addname_positionbt is absent, the first button is found, the EditText lookup
    // is skipped, and the error names addname_positionbt.
    missingId: {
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

      id = R.id.addnamedialog_content_ed;
      EditText addnamedialogContentEd = ViewBindings.findChildViewById(rootView, id);
      if (addnamedialogContentEd == null) {
        break missingId;
      }

      // Reached only when all three views were found; throws ClassCastException if the root is not
      // a LinearLayout.
      return new AddnamedialogLyBinding((LinearLayout) rootView, addnameNativebt, addnamePositionbt,
          addnamedialogContentEd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
