/*
 * Signs a user in by nickname or email and password, then opens HomeActivity. On start it fills
 * the fields from the encrypted stored credentials; when both exist and the "backLogin" extra is
 * not set, it opens HomeActivity straight away with needLogin true. A manual sign-in reads the
 * fields into uName and uPwd and calls the view model. On success the observer saves the token and
 * user rows, stores both credentials encrypted, opens HomeActivity with needLogin false and pops
 * this screen. Registration returns here with credentials and signs in directly, and a
 * "NEWPASSWORD" bus event reloads the fields from storage.
 */
package com.qualeto.bytechintl.ui.activity.account;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.ActivityLoginBinding;
import com.qualeto.bytechintl.repository.dao.base.DbFlowDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.repository.entity.LoginResponseSubInfo;
import com.qualeto.bytechintl.ui.activity.base.BaseVmActivity;
import com.qualeto.bytechintl.ui.activity.home.HomeActivity;
import com.qualeto.bytechintl.ui.lifecycle.ActivityLifeCycle;
import com.qualeto.bytechintl.upload.UploadUtils;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.NetUtils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.StringEncryptDecryptUtils;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.utils.ViewUtils;
import com.qualeto.bytechintl.viewmodel.account.LoginViewModel;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 登陆的界面
 */
public class LoginActivity extends BaseVmActivity<ActivityLoginBinding, LoginViewModel> implements View.OnClickListener {
    /**
     * Set by signIn from the trimmed fields before any check; the login observer reads them to
     * store the credentials the request was made with.
     */
    private String uName, uPwd;
    /**
     * True while the password is masked; isShowPassword flips it together with the icon and the
     * transformation method.
     */
    private boolean isHide = true;

    @Override
    protected Class<LoginViewModel> viewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    protected ActivityLoginBinding getViewBing() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)//状态栏的字体颜色
                .reset().init();
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();

        mViewBinding.ivPasswordShow.setOnClickListener(this);
        mViewBinding.txtSignIn.setOnClickListener(this);
        mViewBinding.txtForget.setOnClickListener(this);
        mViewBinding.txtJoinUs.setOnClickListener(this);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Both values are stored encrypted, and each is decrypted only after its own empty check.
        String localName = SpUtil.readString(Constants.USER.LOGIN_NAME);//本地存储的登陆的名字
        String localPassword = SpUtil.readString(Constants.USER.LOGIN_PSW);
        if (!TextUtils.isEmpty(localName)){//获取登录账号的名字信息
            localName = StringEncryptDecryptUtils.decryptStr(localName);
            mViewBinding.etNameLogin.setText(localName);
            // Auto-login needs both a stored name and a stored password; a name alone only fills
            // the name field.
            if (!TextUtils.isEmpty(localPassword)){//获取登录密码信息
                localPassword = StringEncryptDecryptUtils.decryptStr(localPassword);
                mViewBinding.etPswLogin.setText(localPassword);

                boolean backLogin = getIntent().getBooleanExtra("backLogin", false);//退出登录之后再回到登陆界面再回退 就需要跳过自动登录直接显示登陆界面
                if (!backLogin){//不是后退登陆的
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("needLogin", true);//有痕迹的登录
                    startActivity(intent);
                }
            }
        }

    }

    @Override
    protected void initBaseVmData() {
        super.initBaseVmData();
    }

    @Override
    protected void getObserveData() {
        // Each login reply lands here. On success, the user rows are saved before HomeActivity
        // starts, and the credentials written are the uName and uPwd from the attempt that
        // produced this reply.
        mViewModel.loginMutableLiveData.observe(this, loginResponseInfo -> {
            int resultCode = loginResponseInfo.resultCode;
            if (resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                ToastUtil.show(R.string.dlchg);
                saveUserDatas(loginResponseInfo);

                //存储本地账号密码
                SpUtil.writeString(Constants.USER.LOGIN_PSW, StringEncryptDecryptUtils.encryptStr(uPwd));
                SpUtil.writeString(Constants.USER.LOGIN_NAME, StringEncryptDecryptUtils.encryptStr(uName));//存储的昵称

                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("needLogin", false);
                startActivity(intent);
                ActivityLifeCycle.popActivity(getClass().getSimpleName());//登陆成功并且跳转Home页面，Activity销毁掉

            }else if (resultCode == 109){//邮箱或者昵称不存在
                ToastUtil.show(R.string.mail_nickname_no_exist);
            }else if (resultCode == 111){//密码错误
                ToastUtil.show(R.string.psw_error);
            }else if (resultCode == 110){
                ToastUtil.show(R.string.An_exception_occurred_on_the_server);
            }else {
                // Any other code shows the unknown-error text with the number appended directly;
                // for example, code 105 ends in "105".
                ToastUtil.show(String.format("%s%s",getString(R.string.unknown_error_exception),resultCode));
            }
        });

        //设置新密码观察者
        LiveDataBus.get().with("NEWPASSWORD").observe(this, o -> {
            // Reads whatever is stored when the event arrives and fills both fields after
            // decrypting; it does not start a sign-in.
            String name = SpUtil.readString(Constants.USER.LOGIN_NAME);
            String password = SpUtil.readString(Constants.USER.LOGIN_PSW);
            ViewUtils.setTextViewStr(mViewBinding.etNameLogin, StringEncryptDecryptUtils.decryptStr(name));//存储的昵称
            ViewUtils.setTextViewStr(mViewBinding.etPswLogin, StringEncryptDecryptUtils.decryptStr(password));//存储局的登录密码
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_password_show) {//显示密码
            isShowPassword();
        } else if (v.getId() == R.id.txt_sign_in) {//登陆
            signIn();
        } else if (v.getId() == R.id.txt_forget) {//忘记密码
            forgetPwd();
        } else if (v.getId() == R.id.txt_join_us) {//注册
            register();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 matches register(). The result carries the name under "n" and the
        // password under "p". signIn then reads them back from the fields, so the usual checks
        // still apply.
        if (requestCode==20&&resultCode==RegisterActivity.RESULTCODE_ADD_HOST_SUCCESS){//注册回调
            String nick_email = data.getStringExtra("n");
            String psw = data.getStringExtra("p");
            ViewUtils.setTextViewStr(mViewBinding.etNameLogin, nick_email);
            ViewUtils.setTextViewStr(mViewBinding.etPswLogin, psw);
            signIn();
        }
    }

    /**
     * 登陆
     */
    private void signIn() {
        // uName and uPwd are overwritten before validation, so even a rejected attempt replaces
        // the previous values.
        uName = mViewBinding.etNameLogin.getText().toString().trim();
        uPwd = mViewBinding.etPswLogin.getText().toString().trim();
        if (TextUtils.isEmpty(uName)) {
            ToastUtil.show(R.string.Nikename_email_cannot_be_empty);
            return;
        }
        if (TextUtils.isEmpty(uPwd)) {
            ToastUtil.show(R.string.The_password_cannot_be_empty);
            return;
        }
        // The checks go empty name, empty password, then network, and each returns with its own
        // toast before any request is made.
        if (!NetUtils.available()) {
            ToastUtil.show(R.string.Network_error);
            return;
        }

        //网络登陆开始
        mViewModel.login(this, uName, uPwd);
    }

    /**
     * 忘记密码
     */
    private void forgetPwd() {
        startActivity(new Intent(this, ForgetInfoActivity.class));
    }

    /**
     * 注册
     */
    private void register() {
        // onActivityResult looks for request code 20 to recognise the registration result.
        startActivityForResult(new Intent(this, RegisterActivity.class),20);
    }

    /**
     * 登陆成功 把user信息存入数据库
     */
    public static void saveUserDatas(LoginResponseSubInfo info) {
        // The token is written before the empty check, so a reply without user records still
        // replaces the stored token. In that case the existing user rows are kept and the upload
        // is not started.
        SpUtil.writeString("LOGIN_TOKEN", info.authToken);//存储登录成功之后的token
        List<LoginResponseSubInfo.ResultDataBean> resultData = info.resultData;//获取用户信息
        if (resultData==null||resultData.size() == 0) return;
        // The whole Userinfos table is cleared before saving, so only the accounts in this reply
        // remain locally.
        DbFlowDao.deleteTable(Userinfos.class);//删除表
        //保存用户信息
        for (int i = 0; i < resultData.size(); i++) {
            LoginResponseSubInfo.ResultDataBean resultDataBean = resultData.get(i);
            String nickName = resultDataBean.nickName;//呢称
            String email = resultDataBean.email;//邮箱
            String mobilePhone = resultDataBean.mobilePhone;
            String birthday = resultDataBean.birthday;
            String photo = resultDataBean.photo;
            int height = resultDataBean.height;
            long mainId = resultDataBean.mainId;
            long userId = resultDataBean.userId;
            int impedance = resultDataBean.impedance;
            int profession = resultDataBean.profession;
            int sex = resultDataBean.sex;

            Userinfos userinfos = new Userinfos();
            // Main account means a positive userId and mainId 0. userId 42 with mainId 0 gives a
            // host row with host_id 42; userId 57 with mainId 42 gives a sub row with host_id 42.
            // userId 0 with mainId 0 also takes the sub branch, with host_id 0.
            if (userId>0&&mainId==0){//主账号
                userinfos.isHost = true;
                userinfos.host_id = userId;
            }else {//子账号
                userinfos.isHost = false;
                userinfos.host_id = mainId;
            }
            userinfos.user_id = userId;//登录账号的 真正的id
            userinfos.nickName = nickName;
            userinfos.email = email;
            userinfos.mobilePhone = mobilePhone;
            userinfos.height = height;
            userinfos.birthday = birthday;
            userinfos.impedance = impedance;
            userinfos.athlete = profession;
            userinfos.sex = sex;
            userinfos.photo = photo;
            userinfos.targetWeight = resultDataBean.targetWeight;
            userinfos.currentWeight = resultDataBean.weight;
            // Rows are saved one at a time; the offline-data upload is started only after the loop
            // has finished.
            userinfos.save();//保存
        }

        //启动上传离线数据
        UploadUtils.getInstance().star();
    }

    /**
     * 是否显示密码
     */
    private void isShowPassword() {
        if (!isHide) {
            mViewBinding.ivPasswordShow.setImageResource(R.mipmap.login_hint_password_close_icon);
            PasswordTransformationMethod instance = PasswordTransformationMethod.getInstance();
            mViewBinding.etPswLogin.setTransformationMethod(instance);
            isHide = true;
        } else {
            mViewBinding.ivPasswordShow.setImageResource(R.mipmap.login_hint_password_open_icon);
            HideReturnsTransformationMethod instance = HideReturnsTransformationMethod.getInstance();
            mViewBinding.etPswLogin.setTransformationMethod(instance);
            isHide = false;
        }

        //最后保持光标在最后
        int length = mViewBinding.etPswLogin.getText().toString().length();
        // The selection is set to the current text length, for example 8 for an eight-character
        // password, which puts the cursor after the last character once the transformation has
        // changed.
        mViewBinding.etPswLogin.setSelection(length);

    }
}
