/*
 * Gives subclasses a base screen that inflates their view binding, applies an immersive status bar
 * and a wrapped language context, and requests a fixed permission set on start-up. onCreate runs
 * the binding, the content view, the immersion bar, initBaseView and initBaseData in that order,
 * and the default initBaseData starts the permission request. If a permission is denied or only
 * partly granted, a non-cancelable tip dialog either calls ActivityLifeCycle.popAll or opens the
 * system permission screen, and coming back from that screen runs the check again. The class also
 * holds a reusable loading dialog, action-bar helpers and GPS checks, and releases its dialogs and
 * binding in onDestroy.
 */
package com.qualeto.bytechintl.ui.activity.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.lifecycle.ActivityLifeCycle;
import com.qualeto.bytechintl.ui.widget.dialog.LoadingDialog;
import com.qualeto.bytechintl.ui.widget.dialog.TipDialog2;
import com.qualeto.bytechintl.utils.UtilGps;
import com.qualeto.bytechintl.utils.languagelib.MultiLanguageUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * Holds the simple name of the runtime subclass, so every log line carries the concrete
     * screen's name.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Set in onCreate and cleared in onDestroy, so subclasses must not read it after
     * super.onDestroy().
     */
    protected VB mViewBinding;
    private LoadingDialog loadingDialog;
    private TipDialog2 tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewBing must return a non-null binding, because its root is passed straight to
        // setContentView.
        mViewBinding = getViewBing();
        setContentView(mViewBinding.getRoot());
        initImmersionBar();
        initBaseView();
        initBaseData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by MultiLanguageUtil before it is attached, so every
        // resource lookup of this activity goes through the wrapped context.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    protected abstract VB getViewBing();

    //沉浸式状态栏
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    protected void initBaseView() {
    }

    /**
     * Subclasses that override this must call super, or the start-up permission request is
     * skipped.
     */
    protected void initBaseData() {
        checkPermissions();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从权限设置页返回
        if (requestCode == 1025) {
            Log.d(TAG, "==手动设置权限结果==");
            // This runs the whole request again, so if anything is still missing the tip dialog is
            // shown again.
            checkPermissions();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed and dropped, while the tip dialog is only dismissed if
        // it is showing and its reference is kept.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        mViewBinding = null;
    }

    /**
     * 检测获取权限
     */
    protected void checkPermissions() {
        XXPermissions with = XXPermissions.with(this);
        with.permission(Permission.CAMERA);
        // Only the activity whose simple class name is exactly "HomeActivity" also asks for
        // Bluetooth and location; every other screen asks only for the camera and image storage.
        if (TextUtils.equals(this.getClass().getSimpleName(), "HomeActivity")) {
            //扫描蓝牙权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                with.permission(Permission.BLUETOOTH_SCAN);
                with.permission(Permission.BLUETOOTH_CONNECT);
            }
            with.permission(Permission.ACCESS_FINE_LOCATION);
            with.permission(Permission.ACCESS_COARSE_LOCATION);
        }

        // From API 33 image access is requested as READ_MEDIA_IMAGES, and on older versions as the
        // storage group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            with.permission(Permission.READ_MEDIA_IMAGES);
        } else {
            with.permission(Permission.Group.STORAGE);
        }

        with.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Log.d(TAG, "==获取所有权限成功==");
                } else {
                    Log.d(TAG, "==获取部分权限成功==");
                    // A partial grant is handled like a denial: the tip dialog is shown with the
                    // list the callback passes in.
                    setPermissionsDialog(permissions);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                if (never) {
                    Log.e(TAG, "==被永久拒绝授权==");
                    setPermissionsDialog(permissions);
                } else {
                    Log.e(TAG, "==获取权限失败==");
                    setPermissionsDialog(permissions);
                }
            }
        });
    }

    /**
     * The dialog is built on the first call only and reused afterwards, and the isShowing check
     * keeps repeated callbacks from stacking it. Cancel calls ActivityLifeCycle.popAll, and OK
     * opens the system permission page for the listed permissions.
     */
    private void setPermissionsDialog(List<String> permissions) {
        if (tipDialog == null) {
            tipDialog = new TipDialog2(this, getString(R.string.lacks_permissions));
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setListener(new TipDialog2.ICancelOkBtListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                    ActivityLifeCycle.popAll();
                }

                @Override
                public void ok(Dialog dialog, String message) {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(BaseActivity.this, permissions);
                }
            });
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }


    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
    }

    public void hiddenActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only the support action bar title changes, and super is not called, so nothing happens
        // when no support action bar is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void setBackBar(boolean canGoBack) {
        if (getSupportActionBar() != null) {
            // The up arrow enabled here is delivered as android.R.id.home, which
            // onOptionsItemSelected handles.
            getSupportActionBar().setDisplayHomeAsUpEnabled(canGoBack);
        }
    }

    /**
     * The dialog is created lazily and reused, and the tip is set after show, so a second call
     * only replaces the text.
     */
    public void showLoadingDialog(String tip) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setTip(tip);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setTip("");
    }

    public void dissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The screen's simple class name goes to ActivityLifeCycle.popActivity, and the event
            // is still passed to super.
            ActivityLifeCycle.popActivity(getClass().getSimpleName());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The result is false as soon as the prompt is shown. The method does not wait for the user's
     * choice, so callers must check again later, for example after coming back from settings.
     */
    public boolean checkGps() {
        UtilGps gps = new UtilGps();
        if (!gps.isOpenGps(this)) {
            AlertDialog.Builder save_dialog = new AlertDialog.Builder(this);
            save_dialog.setMessage(getResources().getString(R.string.bluetooth_connection_gps));
            save_dialog.setPositiveButton(getResources().getString(R.string.sure), (dialog, which) -> {
                dialog.dismiss();
                goToOpenGps();
            });
            save_dialog.setNegativeButton(getResources().getString(R.string.cancel), (dialog1, which) -> {
                dialog1.dismiss();
            });
            save_dialog.create().show();

            return false;
        }

        return true;
    }

    public boolean getGpsStatus() {

        LocationManager locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        // Only the GPS provider is checked; network location being enabled does not count.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    public void goToOpenGps() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

}
