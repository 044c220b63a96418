/*
 * Lets the user set a new password after an emailed code: two password fields with show/hide
 * toggles, a done button that checks both entries and sends email, password and code through the
 * view model, and an observer that handles the server's result code. The done handler stores the
 * trimmed password in psw1 before sending, and the observer reads that same field on success to
 * save the login name and encrypted password locally. On success the activity either returns to
 * the login screen or closes itself and the screen before it, depending on the isLogin extra.
 */
package com.qualeto.bytechintl.ui.activity.account;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.ActivityNewPasswordBinding;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.ui.activity.base.BaseVmActivity;
import com.qualeto.bytechintl.ui.lifecycle.ActivityLifeCycle;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.StringEncryptDecryptUtils;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.viewmodel.account.NewPasswordViewModel;
import com.qualeto.bytechintl.repository.constants.Constants;

public class NewPasswordActivity extends BaseVmActivity<ActivityNewPasswordBinding, NewPasswordViewModel> implements View.OnClickListener {
    /**
     * Both flags start true because both fields begin masked; each toggle click flips only its own
     * flag.
     */
    private boolean isPwdHide = true;
    private boolean isRePwdHide = true;

    private boolean isLogin;//是否是登录状态设置密码

    /**
     * Taken from the launching intent; it is null when the extra is absent and is passed unchanged
     * to the request.
     */
    private String veriflcationCode;

    private String email;



    @Override
    protected Class<NewPasswordViewModel> viewModelClass() {
        return NewPasswordViewModel.class;
    }

    @Override
    protected ActivityNewPasswordBinding getViewBing() {
        return ActivityNewPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        setSupportActionBar(mViewBinding.toolbar);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        mViewBinding.ivPwdShow.setOnClickListener(this);
        mViewBinding.ivRePwdShow.setOnClickListener(this);
        mViewBinding.doneBt.setOnClickListener(this);
        // An absent extra reads as false, so the success path then closes this screen and the
        // forget-info screen instead of going to login.
        isLogin = getIntent().getBooleanExtra("isLogin",false);

        email = getIntent().getStringExtra("email");
        veriflcationCode = getIntent().getStringExtra("veriflcationCode");


    }

    @Override
    protected void getObserveData() {
        mViewModel.baseMutableLiveData.observe(this, response -> {
            // Only this branch reads psw1, which the done click set before the request was sent.
            if (response.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {

                // The type 1 means email, so this compares the entered email with the stored host
                // user's email; the writes below store the same key without that check.
                updateLoginPsw(email,psw1,1);

                ToastUtil.show(R.string.Modify_Success);
                SpUtil.writeString(Constants.USER.LOGIN_NAME, email);
                SpUtil.writeString(Constants.USER.LOGIN_PSW, StringEncryptDecryptUtils.encryptStr(psw1));
                // When true, the login screen is started only if it isn't already in the stack,
                // then every other activity except it is popped, so login is left as the only
                // screen.
                if(isLogin) {
                    //跳转登录页面
                    if (!ActivityLifeCycle.isExitStack("LoginActivity")) {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                    //关闭所有的页面，只保留登录
                    ActivityLifeCycle.popOhterActivity("LoginActivity");
                }else{
                    ActivityLifeCycle.popActivity("NewPasswordActivity");
                    ActivityLifeCycle.popActivity("ForgetInfoActivity");
                }
                // Posts a null value on the "NEWPASSWORD" key so observers of that key are told
                // the change finished, after the screens above are closed.
                LiveDataBus.get().with("NEWPASSWORD").setValue(null);
            } else if (response.resultCode == 117) {
                ToastUtil.show(R.string.yxwzhc);
            } else if (response.resultCode == 106) {
                ToastUtil.show(R.string.yxyzhmyjshx);
            } else if (response.resultCode == 107) {
                ToastUtil.show(R.string.yxyzhmcw);
            } else if (response.resultCode == 110) {
                ToastUtil.show(R.string.An_exception_occurred_on_the_server);
            } else {
                ToastUtil.show(R.string.Modify_Failed);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_pwd_show) {
            if (!isPwdHide) {
                mViewBinding.ivPwdShow.setImageResource(R.mipmap.login_hint_password_close_icon);
                PasswordTransformationMethod pswOff = PasswordTransformationMethod.getInstance();
                mViewBinding.etPswRegister.setTransformationMethod(pswOff);
                isPwdHide = true;
            } else {
                mViewBinding.ivPwdShow.setImageResource(R.mipmap.login_hint_password_open_icon);
                HideReturnsTransformationMethod pswOn = HideReturnsTransformationMethod.getInstance();
                mViewBinding.etPswRegister.setTransformationMethod(pswOn);
                isPwdHide = false;
            }
            // Puts the cursor back at the end of the text after the transformation changes, so
            // typing continues where it was.
            int length = mViewBinding.etPswRegister.getText().toString().length();
            mViewBinding.etPswRegister.setSelection(length);
        } else if (id == R.id.iv_re_pwd_show) {
            if (!isRePwdHide) {
                mViewBinding.ivRePwdShow.setImageResource(R.mipmap.login_hint_password_close_icon);
                PasswordTransformationMethod pswOff = PasswordTransformationMethod.getInstance();
                mViewBinding.etRePswRegister.setTransformationMethod(pswOff);
                isRePwdHide = true;
            } else {
                mViewBinding.ivRePwdShow.setImageResource(R.mipmap.login_hint_password_open_icon);
                HideReturnsTransformationMethod pswOn = HideReturnsTransformationMethod.getInstance();
                mViewBinding.etRePswRegister.setTransformationMethod(pswOn);
                isRePwdHide = false;
            }
            int length = mViewBinding.etRePswRegister.getText().toString().length();
            mViewBinding.etRePswRegister.setSelection(length);
        }
        //***********************确定
        else if (id == R.id.done_bt) {
            // Kept in a field rather than a local so the success observer can save it; spaces at
            // the ends are trimmed, so " abc123 " is sent as "abc123".
            psw1 = mViewBinding.etPswRegister.getText().toString().trim();
            String psw2 = mViewBinding.etRePswRegister.getText().toString().trim();
            //   校验密码全段规则
            if (!checkPsws(psw1, psw2)) {
                return;
            }
            // 密码验证完成后调用接口
            mViewModel.setPswByEmail(this, email,psw1, veriflcationCode);

        }
    }

    private String psw1;

    /**
     * A type of 0 compares the account with the host user's phone and 1 with its email; nothing is
     * written when there is no host user or the account doesn't match.
     */
    private void updateLoginPsw(String inputAccount, String inputPsw, int accouType) {
        //获取当前主机数据
        Userinfos userinfos = UserDao.getHostUserinfos();
        if (userinfos != null) {
            String phone = userinfos.mobilePhone;
            String email = userinfos.email;
            if (accouType == 0 && TextUtils.equals(inputAccount, phone)) {
                SpUtil.writeString(Constants.USER.LOGIN_PSW,StringEncryptDecryptUtils.encryptStr(inputPsw));
            } else if (accouType == 1 && TextUtils.equals(inputAccount, email)) {
                SpUtil.writeString(Constants.USER.LOGIN_PSW,StringEncryptDecryptUtils.encryptStr(inputPsw));
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing a toast: empty, mismatch, shorter
     * than 6, longer than 20. For example "abc12" entered twice passes the first two checks and
     * fails on length 5; lengths 6 through 20 inclusive return true.
     */
    public static boolean checkPsws(String psw1, String psw2) {
        // 验证密码不能为空
        if (TextUtils.isEmpty(psw1) || TextUtils.isEmpty(psw2)) {
            ToastUtil.show(R.string.The_password_cannot_be_empty);
            return false;
        }
        // 两次密码不一致
        if (!TextUtils.equals(psw1, psw2)) {
            ToastUtil.show(R.string.The_two_passwords_are_inconsistent);
            return false;
        }
        // 验证密码规则
        if (psw1.length() < 6) {
            ToastUtil.show(R.string.psw_less_tip);
            return false;
        }
        if (psw1.length() > 20) {
            ToastUtil.show(R.string.psw_over_tip);
            return false;
        }
        return true;
    }
}
