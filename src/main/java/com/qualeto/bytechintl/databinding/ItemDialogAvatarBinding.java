/*
 * Binds the item_dialog_avatar layout, exposing its root ConstraintLayout and three Button fields
 * for callers to wire click handling. The inflate overloads inflate the layout, optionally attach
 * it to a parent, then delegate to bind, which resolves each button by ID and either returns a
 * complete binding or throws naming the first absent ID.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

public final class ItemDialogAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCacel;

  @NonNull
  public final Button btnSelectAlbum;

  @NonNull
  public final Button btnTakePicture;

  private ItemDialogAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCacel,
      @NonNull Button btnSelectAlbum, @NonNull Button btnTakePicture) {
    this.rootView = rootView;
    this.btnCacel = btnCacel;
    this.btnSelectAlbum = btnSelectAlbum;
    this.btnTakePicture = btnTakePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root the inflated layout itself rather
    // than the parent; a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_dialog_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAvatarBinding bind(@NonNull View rootView) {
    int id;
    // The label gives a single exit for every failed lookup, with id left at the failing ID for
    // the message.
    missingId: {
      id = R.id.btn_cacel;
      Button btnCacel = ViewBindings.findChildViewById(rootView, id);
      if (btnCacel == null) {
        break missingId;
      }

      id = R.id.btn_select_album;
      Button btnSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAlbum == null) {
        break missingId;
      }

      id = R.id.btn_take_picture;
      Button btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ItemDialogAvatarBinding((ConstraintLayout) rootView, btnCacel, btnSelectAlbum,
          btnTakePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
