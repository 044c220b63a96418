/*
 * Binds the listpopupwindow layout: a LinearLayout root that also serves as the listppwLl field,
 * and a RecyclerView found by id. inflate creates the tree and hands it to bind, which takes the
 * root by cast and then searches for the RecyclerView. Only that search can fail and raise the
 * missing-view exception.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

public final class ListpopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both names reach the root.
   */
  @NonNull
  public final LinearLayout listppwLl;

  @NonNull
  public final RecyclerView listppwLv;

  private ListpopupwindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listppwLl,
      @NonNull RecyclerView listppwLv) {
    this.rootView = rootView;
    this.listppwLl = listppwLl;
    this.listppwLv = listppwLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListpopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListpopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listpopupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListpopupwindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      // The root is taken directly rather than searched for, so no id is recorded for it; a root
      // of another type fails here with ClassCastException instead of the missing-view message.
      LinearLayout listppwLl = (LinearLayout) rootView;

      id = R.id.listppw_lv;
      RecyclerView listppwLv = ViewBindings.findChildViewById(rootView, id);
      if (listppwLv == null) {
        break missingId;
      }

      return new ListpopupwindowBinding((LinearLayout) rootView, listppwLl, listppwLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
