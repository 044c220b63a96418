/*
 * Binds the activity_forget_info layout's views to typed final fields, so callers reach them
 * without repeated ID lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by ID and calls the private constructor only when all of
 * them exist, so a returned object never holds a null field. A missing child stops binding with a
 * NullPointerException that names the resource, so this class must match the layout.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.CustomToolbar;

@SuppressWarnings("ALL")
public final class ActivityForgetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final EditText etNameLogin;

  @NonNull
  public final EditText etPswLogin;

  @NonNull
  public final LinearLayout llNameLogin;

  @NonNull
  public final LinearLayout llPswLogin;

  @NonNull
  public final TextView nextBt;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so every instance passes through the null checks in bind; the arguments are stored
   * without further checks.
   */
  private ActivityForgetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownTv, @NonNull EditText etNameLogin, @NonNull EditText etPswLogin,
      @NonNull LinearLayout llNameLogin, @NonNull LinearLayout llPswLogin,
      @NonNull TextView nextBt, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.countDownTv = countDownTv;
    this.etNameLogin = etNameLogin;
    this.etPswLogin = etPswLogin;
    this.llNameLogin = llNameLogin;
    this.llPswLogin = llPswLogin;
    this.nextBt = nextBt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with attachToRoot true would return
    // the parent rather than the layout root that bind needs; a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_forget_info, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing ends in an
    // exception naming its ID.
    int id;
    missingId: {
      id = R.id.countDownTv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.et_name_login;
      EditText etNameLogin = ViewBindings.findChildViewById(rootView, id);
      if (etNameLogin == null) {
        break missingId;
      }

      id = R.id.et_psw_login;
      EditText etPswLogin = ViewBindings.findChildViewById(rootView, id);
      if (etPswLogin == null) {
        break missingId;
      }

      id = R.id.ll_name_login;
      LinearLayout llNameLogin = ViewBindings.findChildViewById(rootView, id);
      if (llNameLogin == null) {
        break missingId;
      }

      id = R.id.ll_psw_login;
      LinearLayout llPswLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPswLogin == null) {
        break missingId;
      }

      id = R.id.next_bt;
      TextView nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found; a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityForgetInfoBinding((ConstraintLayout) rootView, countDownTv, etNameLogin,
          etPswLogin, llNameLogin, llPswLogin, nextBt, toolbar);
    }
    // id still holds the ID of the lookup that broke out. For example, if et_psw_login is absent,
    // the message names it, and the later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
