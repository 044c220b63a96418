/*
 * Binds the list_empty_view2 layout: a ConstraintLayout root holding one TextView, tvOxygenNomore.
 * The inflate overloads build the tree and pass it to bind, which must find that TextView before
 * the private constructor runs, so every instance carries a non-null text view.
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

public final class ListEmptyView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOxygenNomore;

  private ListEmptyView2Binding(@NonNull ConstraintLayout rootView,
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
  public static ListEmptyView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the returned view is the layout's own
    // ConstraintLayout; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_empty_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyView2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.tv_oxygen_nomore;
      TextView tvOxygenNomore = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenNomore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ListEmptyView2Binding((ConstraintLayout) rootView, tvOxygenNomore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
