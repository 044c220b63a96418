/*
 * Binds the new-password layout to typed fields: a done text, two password edit texts with their
 * show icons and enclosing rows, and the CustomToolbar. The inflate methods create the view tree
 * and forward its root to bind. Bind resolves the eight children in a fixed order and builds the
 * binding only when all of them exist, so every public field is non-null afterwards. The fields
 * are final and set once, and the root is expected to be a ConstraintLayout.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.CustomToolbar;

/**
 * 设置新密码界面布局文件
 */
public final class ActivityNewPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneBt;

  @NonNull
  public final EditText etPswRegister;

  @NonNull
  public final EditText etRePswRegister;

  @NonNull
  public final ImageView ivPwdShow;

  @NonNull
  public final ImageView ivRePwdShow;

  @NonNull
  public final LinearLayout llPswRegister;

  @NonNull
  public final LinearLayout llRePswRegister;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Called only from bind after all lookups succeeded. The arguments are positional, so their
   * order must match the order bind passes them in.
   */
  private ActivityNewPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView doneBt,
      @NonNull EditText etPswRegister, @NonNull EditText etRePswRegister,
      @NonNull ImageView ivPwdShow, @NonNull ImageView ivRePwdShow,
      @NonNull LinearLayout llPswRegister, @NonNull LinearLayout llRePswRegister,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.doneBt = doneBt;
    this.etPswRegister = etPswRegister;
    this.etRePswRegister = etRePswRegister;
    this.ivPwdShow = ivPwdShow;
    this.ivRePwdShow = ivRePwdShow;
    this.llPswRegister = llPswRegister;
    this.llRePswRegister = llRePswRegister;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root itself, and the optional
    // attach step below adds it to the parent.
    View root = inflater.inflate(R.layout.activity_new_password, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookup order decides which id is reported when several views are absent. If both done_bt and
    // toolbar are missing, done_bt is named because it is checked first.
    missingId: {
      id = R.id.done_bt;
      TextView doneBt = ViewBindings.findChildViewById(rootView, id);
      if (doneBt == null) {
        break missingId;
      }

      id = R.id.et_psw_register;
      EditText etPswRegister = ViewBindings.findChildViewById(rootView, id);
      if (etPswRegister == null) {
        break missingId;
      }

      id = R.id.et_re_psw_register;
      EditText etRePswRegister = ViewBindings.findChildViewById(rootView, id);
      if (etRePswRegister == null) {
        break missingId;
      }

      id = R.id.iv_pwd_show;
      ImageView ivPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdShow == null) {
        break missingId;
      }

      id = R.id.iv_re_pwd_show;
      ImageView ivRePwdShow = ViewBindings.findChildViewById(rootView, id);
      if (ivRePwdShow == null) {
        break missingId;
      }

      id = R.id.ll_psw_register;
      LinearLayout llPswRegister = ViewBindings.findChildViewById(rootView, id);
      if (llPswRegister == null) {
        break missingId;
      }

      id = R.id.ll_re_psw_register;
      LinearLayout llRePswRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRePswRegister == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityNewPasswordBinding((ConstraintLayout) rootView, doneBt, etPswRegister,
          etRePswRegister, ivPwdShow, ivRePwdShow, llPswRegister, llRePswRegister, toolbar);
    }
    // getResourceName gives the full name of the failed id, so the NullPointerException message
    // identifies the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
