/*
 * Lets a user request an emailed verification code and then go on to set a new password. The email
 * field is filled either from an "email" extra or from the stored login name, which is matched
 * against the current local user. Tapping the send text checks the email and asks the view model
 * for a code. The observer starts a countdown on success, and the countdown keeps the send text
 * unclickable until it ends. Tapping next checks the email and code, then passes them to
 * NewPasswordActivity along with whether the email came from the extra.
 */
package com.qualeto.bytechintl.ui.activity.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.ActivityForgetInfoBinding;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.ui.activity.base.BaseVmActivity;
import com.qualeto.bytechintl.utils.NetUtils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.StringEncryptDecryptUtils;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.utils.VerifyUtils;
import com.qualeto.bytechintl.viewmodel.account.ForgetInfoViewModel;
import com.qualeto.bytechintl.repository.constants.Constants;

/**
 * 忘记密码界面
 */
public class ForgetInfoActivity extends BaseVmActivity<ActivityForgetInfoBinding, ForgetInfoViewModel> implements View.OnClickListener {
    /**
     * Created in initBaseData and started by the observer after each successful code request; it
     * is cancelled and cleared in onDestroy.
     */
    private TimerCount timerCount;
    /**
     * True only when the email arrived as an intent extra; it is forwarded to NewPasswordActivity
     * under "isLogin".
     */
    private boolean isLogin;

    @Override
    protected Class<ForgetInfoViewModel> viewModelClass() {
        return ForgetInfoViewModel.class;
    }

    @Override
    protected ActivityForgetInfoBinding getViewBing() {
        return ActivityForgetInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        setSupportActionBar(mViewBinding.toolbar);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        mViewBinding.countDownTv.setOnClickListener(this);
        mViewBinding.nextBt.setOnClickListener(this);

        String name = getIntent().getStringExtra("email");
        // A non-empty "email" extra wins, and the stored login name is not read at all.
        if (!TextUtils.isEmpty(name)){
            mViewBinding.etNameLogin.setText(name);
            isLogin = true;
        }else {
            String localName = SpUtil.readString(Constants.USER.LOGIN_NAME);
            localName = StringEncryptDecryptUtils.decryptStr(localName);
            Userinfos userinfos = UserDao.getCurrentUseUser();
            if (userinfos != null) {
                if (!localName.equals(userinfos.email)) {//不是邮箱登录的
                    if (localName.equals(userinfos.nickName)) {//是 昵称登录的
                        localName = userinfos.email;
                    } else {
                        localName = "";//置空不存在的数据
                    }
                }
            }else {
                // With no current local user there is nothing to match against, so the field is
                // left empty.
                localName = "";
            }
            mViewBinding.etNameLogin.setText(localName);
            isLogin = false;
        }

        //120s
        timerCount = new TimerCount(12 * 10 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to the binding after the screen is destroyed.
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
    }

    @Override
    protected void getObserveData() {
        // Each reply to getEmailCode arrives here, and only a success starts the countdown; a
        // failed request leaves the send text as it was.
        mViewModel.baseMutableLiveData.observe(this, response -> {
            Log.i(TAG, "获取邮箱验证码 " + response.toString());
            int resultCode = response.resultCode;
            if (resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                ToastUtil.show(R.string.yxyzhmyjfschg);
                timerCount.start();//获取验证码成功 开始倒计时
            } else {
                // Codes 104 and 110 each get their own message; any other failing code shows the
                // general failure text.
                if (resultCode == 104) {
                    ToastUtil.show(R.string.yxwzhc);
                } else if (resultCode == 110) {
                    ToastUtil.show(R.string.An_exception_occurred_on_the_server);
                } else {
                    ToastUtil.show(R.string.yxyzhmyjfsshb);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.countDownTv) {//重新发送 或者发送
            getEmailPhoneCodeFromNet();
        } else if (v.getId() == R.id.next_bt) {//下一步
            // The checks run in order (empty, then format), and each stops at the first failure
            // with its own toast. The code is only checked for being non-empty; it is not verified
            // here.
            String email = mViewBinding.etNameLogin.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                ToastUtil.show(R.string.Email_must_not_be_empty);
                return;
            }
            if (!VerifyUtils.emailFormat(email)) {
                ToastUtil.show(R.string.Incorrect_email_format);
                return;
            }
            String veriflcationCode = mViewBinding.etPswLogin.getText().toString().trim();
            if (TextUtils.isEmpty(veriflcationCode)) {
                ToastUtil.show(R.string.mail_verification_code_cannot_be_empty);
                return;
            }
            // The three values are passed on under the keys "email", "isLogin" and
            // "veriflcationCode"; there is no finish call, so this screen is not closed here.
            Intent intent = new Intent(this, NewPasswordActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("isLogin", isLogin);
            intent.putExtra("veriflcationCode", veriflcationCode);
            startActivity(intent);
        }
    }

    /**
     * 获取邮箱验证码的 接口
     */
    private void getEmailPhoneCodeFromNet() {
        // Uses the same empty and format checks as the next step, plus a network check, so no
        // request is sent while offline.
        String login_name = mViewBinding.etNameLogin.getText().toString().trim();
        if (TextUtils.isEmpty(login_name)) {//登陆名字为空
            ToastUtil.show(R.string.Email_must_not_be_empty);
            return;
        }
        if (!VerifyUtils.emailFormat(login_name)) {
            ToastUtil.show(R.string.Incorrect_email_format);
            return;
        }
        if (!NetUtils.available()) {
            ToastUtil.show(R.string.Network_error);
            return;
        }

        //获取邮箱验证码的 接口
        mViewModel.getEmailCode(this, login_name, 2);
    }

    /**
     * 计时类
     */
    class TimerCount extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时完成
        @Override
        public void onFinish() {
            // Runs once the full 12 * 10 * 1000 = 120000 ms have passed, restoring the send label
            // and letting it be tapped again.
            mViewBinding.countDownTv.setText(R.string.text_send);
            mViewBinding.countDownTv.setClickable(true);
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on every tick. The label shows whole seconds left,
            // truncated: with 119400 ms left it shows "119 S".
            mViewBinding.countDownTv.setClickable(false);
            mViewBinding.countDownTv.setText(String.format("%s S", millisUntilFinished / 1000));
        }
    }
}
