/*
 * Binds the item_membermanager2 layout, exposing its root LinearLayout, an ImageView, a
 * RoundImageView from the app's widget package and a TextView. The inflate overloads inflate and
 * optionally attach the layout, then call bind, which resolves btn_more, item_membermanager_ic_iv
 * and item_membermanager_name_tv in that order and throws on the first absent one. The same three
 * IDs are looked up by ItemMembermanager3Binding in a different layout, so each binding only reads
 * views from its own inflated root.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.RoundImageView;

public final class ItemMembermanager2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final RoundImageView itemMembermanagerIcIv;

  @NonNull
  public final TextView itemMembermanagerNameTv;

  private ItemMembermanager2Binding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
      @NonNull RoundImageView itemMembermanagerIcIv, @NonNull TextView itemMembermanagerNameTv) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.itemMembermanagerIcIv = itemMembermanagerIcIv;
    this.itemMembermanagerNameTv = itemMembermanagerNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembermanager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembermanager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned, not the parent; with attachToParent true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_membermanager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembermanager2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.item_membermanager_ic_iv;
      // The assignment casts the found view to RoundImageView, so a view of another class under
      // this ID throws ClassCastException.
      RoundImageView itemMembermanagerIcIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMembermanagerIcIv == null) {
        break missingId;
      }

      id = R.id.item_membermanager_name_tv;
      TextView itemMembermanagerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMembermanagerNameTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the passed view is not a LinearLayout.
      return new ItemMembermanager2Binding((LinearLayout) rootView, btnMore, itemMembermanagerIcIv,
          itemMembermanagerNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
