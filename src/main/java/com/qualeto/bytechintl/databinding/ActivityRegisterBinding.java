/*
 * Binds the registration layout to sixteen typed child views: two TextViews, five EditTexts, two
 * ImageViews, five LinearLayouts, a RoundImageView and the CustomToolbar. The inflate methods
 * build the tree and hand its root to bind. Bind resolves each id in a fixed order and constructs
 * the binding only when all of them are present. Ids such as et_name_login and ll_psw_login also
 * appear in the login binding. Because each lookup searches only below the root it is given, these
 * fields refer to this layout's views alone.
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
import com.qualeto.bytechintl.ui.widget.RoundImageView;

/**
 * 注册界面布局文件
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout, returned by getRoot and otherwise not exposed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView doneBt;

  @NonNull
  public final EditText etNameLogin;

  @NonNull
  public final EditText etPswLogin;

  @NonNull
  public final EditText etPswRegister;

  @NonNull
  public final EditText etRePswRegister;

  @NonNull
  public final EditText etVeriflcationCode;

  @NonNull
  public final ImageView ivPwdShow;

  @NonNull
  public final ImageView ivRePwdShow;

  @NonNull
  public final LinearLayout llNameLogin;

  @NonNull
  public final LinearLayout llPswLogin;

  @NonNull
  public final LinearLayout llPswRegister;

  @NonNull
  public final LinearLayout llRePswRegister;

  @NonNull
  public final LinearLayout llVeriflcationCode;

  @NonNull
  public final RoundImageView pdIv;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Reached only from bind once every view exists. With seventeen positional parameters, several
   * sharing a type, a swapped argument would compile silently, so the call in bind must follow
   * this order.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownTv, @NonNull TextView doneBt, @NonNull EditText etNameLogin,
      @NonNull EditText etPswLogin, @NonNull EditText etPswRegister,
      @NonNull EditText etRePswRegister, @NonNull EditText etVeriflcationCode,
      @NonNull ImageView ivPwdShow, @NonNull ImageView ivRePwdShow,
      @NonNull LinearLayout llNameLogin, @NonNull LinearLayout llPswLogin,
      @NonNull LinearLayout llPswRegister, @NonNull LinearLayout llRePswRegister,
      @NonNull LinearLayout llVeriflcationCode, @NonNull RoundImageView pdIv,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.countDownTv = countDownTv;
    this.doneBt = doneBt;
    this.etNameLogin = etNameLogin;
    this.etPswLogin = etPswLogin;
    this.etPswRegister = etPswRegister;
    this.etRePswRegister = etRePswRegister;
    this.etVeriflcationCode = etVeriflcationCode;
    this.ivPwdShow = ivPwdShow;
    this.ivRePwdShow = ivRePwdShow;
    this.llNameLogin = llNameLogin;
    this.llPswLogin = llPswLogin;
    this.llPswRegister = llPswRegister;
    this.llRePswRegister = llRePswRegister;
    this.llVeriflcationCode = llVeriflcationCode;
    this.pdIv = pdIv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root. Any attaching happens
    // explicitly below, after the parent has supplied layout params.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The block is left either by returning a full binding or by a break. After a break, id holds
    // the last assigned identifier, which is the one that was not found.
    missingId: {
      id = R.id.countDownTv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.done_bt;
      TextView doneBt = ViewBindings.findChildViewById(rootView, id);
      if (doneBt == null) {
        break missingId;
      }

      // Looked up within this root only, so a view with the same id in another layout is never
      // picked up here.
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

      id = R.id.et_veriflcation_code;
      EditText etVeriflcationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVeriflcationCode == null) {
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

      id = R.id.ll_veriflcation_code;
      LinearLayout llVeriflcationCode = ViewBindings.findChildViewById(rootView, id);
      if (llVeriflcationCode == null) {
        break missingId;
      }

      id = R.id.pd_iv;
      // The lookup's generic result is assigned to RoundImageView, so a view of a different class
      // under pd_iv throws ClassCastException at this point.
      RoundImageView pdIv = ViewBindings.findChildViewById(rootView, id);
      if (pdIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, countDownTv, doneBt,
          etNameLogin, etPswLogin, etPswRegister, etRePswRegister, etVeriflcationCode, ivPwdShow,
          ivRePwdShow, llNameLogin, llPswLogin, llPswRegister, llRePswRegister, llVeriflcationCode,
          pdIv, toolbar);
    }
    // Names the failed id for the message. For example, if both countDownTv and toolbar are
    // missing, countDownTv is reported, because it is checked first and the break happens there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
