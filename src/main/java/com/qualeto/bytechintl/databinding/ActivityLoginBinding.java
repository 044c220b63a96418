/*
 * Wraps the inflated login layout so its nine required child views can be used as typed fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * required view and only then calls the private constructor. A binding therefore exists only when
 * every view was found, so none of its fields is ever null.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;

/**
 * 登录界面布局文件
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot, the ViewBinding accessor for the top-level
   * view of this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNameLogin;

  @NonNull
  public final EditText etPswLogin;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final LinearLayout llNameLogin;

  @NonNull
  public final LinearLayout llPswLogin;

  @NonNull
  public final TextView txtForget;

  @NonNull
  public final TextView txtJoinUs;

  @NonNull
  public final TextView txtSignIn;

  /**
   * Private so that instances come only from bind, and only after every argument has been found in
   * the layout.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNameLogin,
      @NonNull EditText etPswLogin, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivPasswordShow, @NonNull LinearLayout llNameLogin,
      @NonNull LinearLayout llPswLogin, @NonNull TextView txtForget, @NonNull TextView txtJoinUs,
      @NonNull TextView txtSignIn) {
    this.rootView = rootView;
    this.etNameLogin = etNameLogin;
    this.etPswLogin = etPswLogin;
    this.frameLayout = frameLayout;
    this.ivPasswordShow = ivPasswordShow;
    this.llNameLogin = llNameLogin;
    this.llPswLogin = llPswLogin;
    this.txtForget = txtForget;
    this.txtJoinUs = txtJoinUs;
    this.txtSignIn = txtSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand below. This keeps the returned view as the
    // layout's own root rather than the parent, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The success path returns from inside this labeled block. The statements after it therefore
    // run only after a break, with id still holding the identifier whose lookup failed.
    missingId: {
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

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_password_show;
      ImageView ivPasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordShow == null) {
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

      id = R.id.txt_forget;
      TextView txtForget = ViewBindings.findChildViewById(rootView, id);
      if (txtForget == null) {
        break missingId;
      }

      id = R.id.txt_join_us;
      TextView txtJoinUs = ViewBindings.findChildViewById(rootView, id);
      if (txtJoinUs == null) {
        break missingId;
      }

      id = R.id.txt_sign_in;
      TextView txtSignIn = ViewBindings.findChildViewById(rootView, id);
      if (txtSignIn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etNameLogin, etPswLogin,
          frameLayout, ivPasswordShow, llNameLogin, llPswLogin, txtForget, txtJoinUs, txtSignIn);
    }
    // Converts the numeric id into its full resource name so the message names the view. For
    // example, if et_psw_login is absent, the block breaks right after id was set to
    // R.id.et_psw_login, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
