/*
 * Binds the loadingdialog_ly layout: a LinearLayout root, a ProgressBar laodingPb and a TextView
 * laodingTv. inflate builds the tree and bind looks up the bar first and then the text view. The
 * private constructor runs only when both are present, so both fields are always non-null on a
 * returned binding.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

public final class LoadingdialogLyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar laodingPb;

  @NonNull
  public final TextView laodingTv;

  private LoadingdialogLyBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar laodingPb,
      @NonNull TextView laodingTv) {
    this.rootView = rootView;
    this.laodingPb = laodingPb;
    this.laodingTv = laodingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingdialogLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static LoadingdialogLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loadingdialog_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingdialogLyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Lookup order decides the report: if both views are absent, the error names R.id.laoding_pb,
    // because the first failed search breaks out before the second one runs.
    missingId: {
      id = R.id.laoding_pb;
      ProgressBar laodingPb = ViewBindings.findChildViewById(rootView, id);
      if (laodingPb == null) {
        break missingId;
      }

      id = R.id.laoding_tv;
      TextView laodingTv = ViewBindings.findChildViewById(rootView, id);
      if (laodingTv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new LoadingdialogLyBinding((LinearLayout) rootView, laodingPb, laodingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
