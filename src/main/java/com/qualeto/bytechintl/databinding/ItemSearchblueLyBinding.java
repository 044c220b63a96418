/*
 * Binds the item_searchblue_ly layout, exposing its root LinearLayout, two TextViews and an
 * ImageView as typed fields. The inflate overloads inflate the layout, attach it to a parent only
 * when asked, and call bind; bind can also wrap a row already inflated elsewhere. bind looks up
 * item_searchblue_address, item_searchblue_iv and item_searchblue_title in that order and builds
 * the instance only when all three exist, otherwise it throws naming the first ID not found.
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

public final class ItemSearchblueLyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchblueAddress;

  @NonNull
  public final ImageView itemSearchblueIv;

  @NonNull
  public final TextView itemSearchblueTitle;

  private ItemSearchblueLyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchblueAddress, @NonNull ImageView itemSearchblueIv,
      @NonNull TextView itemSearchblueTitle) {
    this.rootView = rootView;
    this.itemSearchblueAddress = itemSearchblueAddress;
    this.itemSearchblueIv = itemSearchblueIv;
    this.itemSearchblueTitle = itemSearchblueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchblueLyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchblueLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is returned; with attachToParent true the parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_searchblue_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchblueLyBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands on the error path with id at the failing ID, so with both
    // TextViews absent the message names item_searchblue_address.
    missingId: {
      id = R.id.item_searchblue_address;
      TextView itemSearchblueAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchblueAddress == null) {
        break missingId;
      }

      id = R.id.item_searchblue_iv;
      ImageView itemSearchblueIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchblueIv == null) {
        break missingId;
      }

      id = R.id.item_searchblue_title;
      TextView itemSearchblueTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchblueTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the passed view is not a LinearLayout.
      return new ItemSearchblueLyBinding((LinearLayout) rootView, itemSearchblueAddress,
          itemSearchblueIv, itemSearchblueTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
