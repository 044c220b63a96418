/*
 * Settings screen with three actions: open unit settings, reset the password, and log out. The
 * password row is hidden when the current user exists and is not the host. The reset screen is
 * given the host user's email. Logging out first asks for confirmation, then clears the stored
 * login token, makes sure a LoginActivity is present and pops the other activities. The app's
 * version name is shown as text.
 */
package com.qualeto.bytechintl.ui.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.ActivitySettingsBinding;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.ui.activity.account.ForgetInfoActivity;
import com.qualeto.bytechintl.ui.activity.account.LoginActivity;
import com.qualeto.bytechintl.ui.activity.base.BaseActivity;
import com.qualeto.bytechintl.ui.lifecycle.ActivityLifeCycle;
import com.qualeto.bytechintl.ui.widget.dialog.TipDialog2;
import com.qualeto.bytechintl.utils.SpUtil;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity<ActivitySettingsBinding> implements View.OnClickListener {

    @Override
    protected ActivitySettingsBinding getViewBing() {
        return ActivitySettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        setSupportActionBar(mViewBinding.toolbar);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        mViewBinding.relayoutUnit.setOnClickListener(this);
        mViewBinding.relayoutRepwd.setOnClickListener(this);
        mViewBinding.textLogout.setOnClickListener(this);
        Userinfos userinfos = UserDao.getCurrentUseUser();
        // A null current user leaves the reset-password row visible.
        if (userinfos != null && !userinfos.isHost) {
            mViewBinding.relayoutRepwd.setVisibility(View.GONE);
        }
        mViewBinding.textVersion.setText(getAppVersion());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relayout_unit) { //单位设置
            Intent intent = new Intent(this, UnitSettingActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.relayout_repwd) {//重置密码
            // The email comes from the host user, not the current user; if there is no host, the
            // extra is left out.
            Userinfos userinfos = UserDao.getHostUserinfos();
            Intent intent = new Intent(this, ForgetInfoActivity.class);
            if (userinfos != null) {
                intent.putExtra("email", userinfos.email);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.text_logout) { //退出
            TipDialog2 tipDialog = new TipDialog2(this, getString(R.string.exit_tip));
            tipDialog.setListener(new TipDialog2.ICancelOkBtListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.cancel();
                }

                @Override
                public void ok(Dialog dialog, String titileName) {
                    dialog.cancel();
                    // Writing an empty token is how the stored login is cleared.
                    SpUtil.writeString("LOGIN_TOKEN", "");
                    // If ActivityLifeCycle reports LoginActivity already in the stack, no new one
                    // is started. popOhterActivity is then called with the same name in both
                    // cases.
                    if (!ActivityLifeCycle.isExitStack("LoginActivity")) {//栈存在就不去加载了
                        Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                        // The backLogin extra tells LoginActivity it was reached by logging out.
                        intent.putExtra("backLogin", true);
                        startActivity(intent);
                    }
                    ActivityLifeCycle.popOhterActivity("LoginActivity");
                }
            });
            tipDialog.show();
        }
    }

    /**
     * 获取版本号名称
     */
    private String getAppVersion() {
        // Returns the versionName from the package manager. Any exception is printed, and an empty
        // string is returned so the version text is simply blank.
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
