/*
 * Binds the no_history layout, whose RelativeLayout root is exposed both through getRoot and as
 * the noHistoryLy field, plus one TextView, noDataTv. bind searches for the text view first and
 * only then takes the root by cast. A missing text view therefore always produces the missing-view
 * exception, while a root of the wrong type with the text view present produces a
 * ClassCastException.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

public final class NoHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noDataTv;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout noHistoryLy;

  private NoHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView noDataTv,
      @NonNull RelativeLayout noHistoryLy) {
    this.rootView = rootView;
    this.noDataTv = noDataTv;
    this.noHistoryLy = noHistoryLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the RelativeLayout root that bind casts; attaching
    // here would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.no_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      RelativeLayout noHistoryLy = (RelativeLayout) rootView;

      return new NoHistoryBinding((RelativeLayout) rootView, noDataTv, noHistoryLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
