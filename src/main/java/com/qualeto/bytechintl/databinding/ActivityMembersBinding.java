/*
 * Binds the members layout, whose only required children are a RecyclerView list and the app's
 * CustomToolbar, to typed fields. Both inflate overloads funnel into bind, which checks the list
 * first and the toolbar second. An instance is created only when both views were found.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.CustomToolbar;

/**
 * 成员界面布局文件
 */
public final class ActivityMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listLv;

  @NonNull
  public final CustomToolbar toolbar;

  private ActivityMembersBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listLv,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.listLv = listLv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. A non-null parent
    // only supplies layout params, and attaching is done by hand when requested.
    View root = inflater.inflate(R.layout.activity_members, parent, false);
    // A null parent together with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Reaching the statements after this block means a lookup broke out, and id then names the
    // missing view. For example, it holds R.id.toolbar when the list was found but the toolbar was
    // not.
    missingId: {
      id = R.id.list_lv;
      RecyclerView listLv = ViewBindings.findChildViewById(rootView, id);
      if (listLv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding is returned.
      return new ActivityMembersBinding((ConstraintLayout) rootView, listLv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
