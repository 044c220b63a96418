/*
 * Binds the list_empty_view layout, shaped like the list_empty_view2 binding: a ConstraintLayout
 * root and one required TextView. Callers get an instance from inflate or bind; bind checks for
 * that one child and throws if it is absent, so the field is never null.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

public final class ListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOxygenNomore;

  private ListEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOxygenNomore) {
    this.rootView = rootView;
    this.tvOxygenNomore = tvOxygenNomore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      // With a single lookup, a failure always reports R.id.tv_oxygen_nomore.
      id = R.id.tv_oxygen_nomore;
      TextView tvOxygenNomore = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenNomore == null) {
        break missingId;
      }

      return new ListEmptyViewBinding((ConstraintLayout) rootView, tvOxygenNomore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
