/*
 * Binds the item_membermanager3 layout with the same field set as ItemMembermanager2Binding: a
 * root LinearLayout, an ImageView, a RoundImageView and a TextView. Callers inflate through either
 * inflate overload or pass an existing view to bind, which resolves btn_more,
 * item_membermanager_ic_iv and item_membermanager_name_tv in order and throws naming the first one
 * it cannot find. The IDs match the other binding's, but each lookup searches only under the root
 * it is given.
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

public final class ItemMembermanager3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final RoundImageView itemMembermanagerIcIv;

  @NonNull
  public final TextView itemMembermanagerNameTv;

  private ItemMembermanager3Binding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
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
  public static ItemMembermanager3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembermanager3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is manual below, so a null parent
    // with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_membermanager3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembermanager3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.item_membermanager_ic_iv;
      // A view with this ID that is not a RoundImageView throws ClassCastException at this
      // assignment.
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
      return new ItemMembermanager3Binding((LinearLayout) rootView, btnMore, itemMembermanagerIcIv,
          itemMembermanagerNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
