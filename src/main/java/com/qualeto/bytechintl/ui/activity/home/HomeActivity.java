/*
 * Home screen of the app: it shows the current user's latest blood-oxygen readings (SpO2, pulse,
 * PI) and temperature, plus a side drawer and a drop-down for switching users. On start it either
 * refreshes at once or first logs in again with stored credentials, and refreshes once the login
 * succeeds. A refresh or load-more runs startRun, which asks MainViewModel for one page of oxygen
 * and one page of temperature history. The observers in getObserveData end the refresh animation
 * and hand non-empty pages to DatasBiz, which stores them and calls back into oxygen()/tem() to
 * update the cards. The fields startIndex and userinfos are shared by the refresh listeners, the
 * observers and the click handlers.
 */
package com.qualeto.bytechintl.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.qualeto.bytechintl.MyApplication;
import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.ActivityHomeBinding;
import com.qualeto.bytechintl.repository.Rxhttp.RxHttpManager;
import com.qualeto.bytechintl.repository.biz.DatasBiz;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenHisMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.tem.TemHisMeasureRecord;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.repository.entity.LoginResponseSubInfo;
import com.qualeto.bytechintl.ui.activity.account.LoginActivity;
import com.qualeto.bytechintl.ui.activity.account.MembersActivity;
import com.qualeto.bytechintl.ui.activity.account.PersonInfoActivity;
import com.qualeto.bytechintl.ui.activity.base.BaseVmActivity;
import com.qualeto.bytechintl.ui.activity.device.BondDeviceActivity;
import com.qualeto.bytechintl.ui.activity.device.DeviceManagerActivity;
import com.qualeto.bytechintl.ui.activity.settings.SettingsActivity;
import com.qualeto.bytechintl.ui.activity.share.GoogleFitActivity;
import com.qualeto.bytechintl.ui.lifecycle.ActivityLifeCycle;
import com.qualeto.bytechintl.ui.widget.ListPopupWindow;
import com.qualeto.bytechintl.ui.widget.dialog.AddNameDialog;
import com.qualeto.bytechintl.upload.UploadUtils;
import com.qualeto.bytechintl.utils.BitmapUtils;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.NumUtils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.StringEncryptDecryptUtils;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.utils.ViewUtils;
import com.qualeto.bytechintl.viewmodel.main.MainViewModel;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.bumptech.glide.Glide;
import com.peldadex.sdks.utils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;

public class HomeActivity extends BaseVmActivity<ActivityHomeBinding, MainViewModel> implements View.OnClickListener {

    /**
     * Built lazily on the first showPeopleList call; the add-sub-user result handler only updates
     * it if it already exists.
     */
    private ListPopupWindow usersPopupWindow;
    /**
     * Both login LiveData fields are created only by login(), so getObserveData attaches login
     * observers only when login() ran before it.
     */
    private MutableLiveData<LoginResponseSubInfo> loginMutableLiveData;
    private MutableLiveData<Integer> resLiveData;
    /**
     * Cached current user; startRun and displayCurrentUseUsers re-read it from UserDao, so it
     * follows user switches made through LAST_USE_USERS_ID.
     */
    private Userinfos userinfos;
    //分页起始参数
    private int startIndex = 1;
    //分页加载条数
    private static final int pageSize = 2;
    /**
     * Handles results from the members screen and the add-sub-user flow; only
     * RESULTCODE_ADD_SUB_USER_SUCCESS triggers any work.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Handles the return from the oximeter or thermometer measuring screens, whatever the result
     * code.
     */
    private ActivityResultLauncher<Intent> resultLauncherOpreate;
    /**
     * initBaseVmView dereferences this to set the callback, so initBaseData must have created it
     * first.
     */
    private DatasBiz mDatasBiz;
    /**
     * Time of the last back press that showed the exit toast; 0 at start, so the first press
     * always falls outside the 2000 ms window.
     */
    private long firstBackTime;

    @Override
    protected ActivityHomeBinding getViewBing() {
        return ActivityHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        mViewBinding.mMenuIv.setOnClickListener(this);
        mViewBinding.mMNameLl.setOnClickListener(this);
        mViewBinding.linePerson.setOnClickListener(this);
        mViewBinding.relayoutSettings.setOnClickListener(this);
        mViewBinding.relayoutMember.setOnClickListener(this);
        mViewBinding.relayoutDevice.setOnClickListener(this);
        mViewBinding.relayoutGoogleFit.setOnClickListener(this);
        mViewBinding.relayoutFitbit.setOnClickListener(this);

        mViewBinding.btnPairNow.setOnClickListener(this);
        mViewBinding.btnStartOximeter.setOnClickListener(this);
        mViewBinding.btnStartThermometer.setOnClickListener(this);
        mViewBinding.refreshLayoutStartOximeter.setOnClickListener(this);
        mViewBinding.refreshLayoutStartThermometer.setOnClickListener(this);

        // Pull-down resets paging to page 1 before reloading both histories.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            startIndex = 1;
            startRun();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // startIndex is rolled back when the request fails (failLoadMore), so a failed
            // load-more asks for that page again on the next attempt.
            startIndex++;
            startRun();
        });
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        mDatasBiz = new DatasBiz();
        // Shows cached readings from the local store for the current user right away, before any
        // network refresh.
        userinfos = UserDao.getCurrentUseUser();
        if (userinfos != null) {
            mDatasBiz.disOxygenData(userinfos);
            mDatasBiz.disTemData(userinfos);
            setBuglyData(userinfos);
        }

        LiveDataBus.get().with("isShowMask").observe(this, o -> {

            // The bus payload is cast to boolean, so senders on "isShowMask" must post a Boolean.
            if ((boolean) o) {
                mViewBinding.llMask.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llMask.setVisibility(View.GONE);
            }

        });

        LiveDataBus.get().with(Constants.LIVEDATABUSCODE.CMD_UPDATE_USER_INFO_SUCCESS).observe(this, o -> {
                    Log.e(TAG, TAG + "-- 更新用户信息成功 的指令");
                    // The payload is the updated user's id as a long; the header is redrawn only
                    // when that id matches the user currently in use.
                    final long userId = (long) o;
                    final Userinfos userCurrent = UserDao.getCurrentUseUser();
                    if (userCurrent != null && userCurrent.user_id == userId) {
                        Log.i(TAG, TAG + "-- 更新用户信息成功 的指令 并且更新的是当前使用的用户 准备更新显示");
                        displayCurrentUseUsers();
                    }
                }
        );

        LiveDataBus.get().with("LOGIN_EXPIRED").observe(this, o -> {
            Log.i(TAG, TAG + "-- 登录过期");
            // Uploads are stopped before the token-expiry handling runs.
            UploadUtils.getInstance().stop();
            mViewModel.rxHttpManager.tokenExpire(HomeActivity.this);
        });

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult activityResult) -> {
            if (activityResult.getResultCode() == PersonInfoActivity.RESULTCODE_ADD_SUB_USER_SUCCESS) {
                Log.i(TAG, TAG + "--onActivityResult--添加子用户成功界面出来");
                // Treats the last entry of the stored user list as the sub-user that was just
                // added, and makes it the current user by writing its id to LAST_USE_USERS_ID.
                Userinfos userinfos = UserDao.getAllUserinfos().get(UserDao.getAllUserinfos().size() - 1);
                if (usersPopupWindow != null) {

                    usersPopupWindow.updateUsers(userinfos.user_id);
                    if (usersPopupWindow.isShowing()) {
                        usersPopupWindow.dismiss();
                    }
                }
                SpUtil.writeLong(Constants.USER.LAST_USE_USERS_ID, userinfos.user_id);
                if (mViewBinding.drawerLayout.isDrawerOpen(mViewBinding.navigationView)) {
                    mViewBinding.drawerLayout.closeDrawer(mViewBinding.navigationView);
                }
                // Only the oxygen card is blanked here; the refresh that follows reloads both
                // kinds for the new user.
                disOxygenData("", "", "");

                displayCurrentUseUsers();
                autoRefresh();

            }
        });

        resultLauncherOpreate = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult activityResult) -> {
            Log.i(TAG, TAG + "--onActivityResult--测量页面返回过来的");
            // displayCurrentUseUsers reloads userinfos first, so the local reload below uses the
            // current user.
            displayCurrentUseUsers();
            if (userinfos != null) {
                mDatasBiz.disOxygenData(userinfos);
                mDatasBiz.disTemData(userinfos);
            }
        });
    }

    @Override
    protected void initBaseVmView() {
        super.initBaseVmView();
        // DatasBiz reports its results here; a null record means nothing is stored, so each field
        // is passed as "" and shown as the placeholder.
        mDatasBiz.setDataCallBack(new DatasBiz.dataCallBack() {
            @Override
            public void oxygen(OxygenHisMeasureRecord_new oxygenHisMeasureRecord, OxygenHisMeasureRecord_new lastRecord, boolean needShow) {
                Log.i(TAG, "oxygen  需要显示的数据 = " + (oxygenHisMeasureRecord == null ? null : oxygenHisMeasureRecord.toString()) + "---是否同步完成 = " + needShow);
                String spo = oxygenHisMeasureRecord != null ? String.valueOf(oxygenHisMeasureRecord.oxygen) : "";
                String pluse = oxygenHisMeasureRecord != null ? String.valueOf(oxygenHisMeasureRecord.bpm) : "";
                String pi = oxygenHisMeasureRecord != null ? String.valueOf(oxygenHisMeasureRecord.pi_index) : "";
                disOxygenData(spo, pluse, pi);
            }


            @Override
            public void tem(TemHisMeasureRecord thr, TemHisMeasureRecord lastThr, int unitState) {
                Log.i(TAG, "体温计最近的数据--last1Record--" + (thr == null ? null : thr.toString()) + "--/n unit =" + unitState);
                String tem = thr != null ? thr.tempValue : "";
                disTemData(tem);

            }

            @Override
            public void sysDataFinish() {
                Log.i(TAG, "------sysDataFinish--同步数据完成-----");
            }


        });

        String oxygenAddress = SpUtil.readString(Constants.DEVICES.BIND_OXYGEN_ADDRESS);
        String temAddress = SpUtil.readString(Constants.DEVICES.BIND_TEM_ADDRESS);
        // The "no device" mask is shown only when neither an oximeter nor a thermometer address is
        // stored; the isShowMask bus can change it later.
        if (TextUtils.isEmpty(oxygenAddress) && TextUtils.isEmpty(temAddress)) {
            mViewBinding.llMask.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llMask.setVisibility(View.GONE);
        }
    }

    private void login() {
        RxHttpManager rxHttpManager = new RxHttpManager();
        String userName = SpUtil.readString(Constants.USER.LOGIN_NAME);
        String psw = SpUtil.readString(Constants.USER.LOGIN_PSW);
        // Credentials are stored encrypted and decrypted here just before the request.
        String decryptU = StringEncryptDecryptUtils.decryptStr(userName);
        String decryptP = StringEncryptDecryptUtils.decryptStr(psw);

        loginMutableLiveData = new MutableLiveData<>();
        resLiveData = new MutableLiveData<>();
        // Success posts to loginMutableLiveData and failure to resLiveData; both are observed in
        // getObserveData.
        rxHttpManager.userLogin(this, decryptU, decryptP, loginMutableLiveData, resLiveData);
    }

    private void autoRefresh() {
        mViewBinding.refreshLayout.autoRefresh();
    }

    private void startRun() {
        displayCurrentUseUsers();
        // The user is read again here, so a refresh after a user switch asks for the new user's
        // data.
        userinfos = UserDao.getCurrentUseUser();
        if (userinfos != null) {
            // Both histories are requested with the same page number; each response ends the
            // shared refresh or load-more state in its own observer.
            mViewModel.getOxygenHisDatas(this, userinfos.user_id, startIndex, pageSize);
            mViewModel.getTemperatureHisDatas(this, userinfos.user_id, startIndex, pageSize);
        }
    }


    /**
     * Each of the three values is handled on its own: a non-empty value is shown at 40sp with its
     * unit visible, an empty one shows the placeholder string at 23sp with the unit hidden.
     */
    private void disOxygenData(String spo, String pluse, String pi) {
        if (!TextUtils.isEmpty(spo)) {
            ViewUtils.displayView(mViewBinding.tvOxygenUnit);
            mViewBinding.tvOxygen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            ViewUtils.setTextViewStr(mViewBinding.tvOxygen, spo);
        } else {
            mViewBinding.tvOxygen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            ViewUtils.setTextViewStr(mViewBinding.tvOxygen, getResources().getString(R.string.zwshj));
            ViewUtils.goneView(mViewBinding.tvOxygenUnit);
        }

        if (!TextUtils.isEmpty(pluse)) {
            ViewUtils.displayView(mViewBinding.tvPluseUnit);
            mViewBinding.tvPluse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            ViewUtils.setTextViewStr(mViewBinding.tvPluse, pluse);
        } else {
            mViewBinding.tvPluse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            ViewUtils.setTextViewStr(mViewBinding.tvPluse, getResources().getString(R.string.zwshj));
            ViewUtils.goneView(mViewBinding.tvPluseUnit);
        }

        if (!TextUtils.isEmpty(pi)) {
            ViewUtils.displayView(mViewBinding.tvPiUnit);
            mViewBinding.tvPi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            ViewUtils.setTextViewStr(mViewBinding.tvPi, pi);
        } else {
            mViewBinding.tvPi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            ViewUtils.setTextViewStr(mViewBinding.tvPi, getResources().getString(R.string.zwshj));
            ViewUtils.goneView(mViewBinding.tvPiUnit);
        }
    }

    private void disTemData(String tem) {
        if (!TextUtils.isEmpty(tem)) {
            ViewUtils.displayView(mViewBinding.tvTemUnit);
            mViewBinding.tvTem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

            // tem is parsed as a float and formatted for the stored unit setting; the unit label
            // is taken from the same setting, so value and label always agree.
            String temDisStr = NumUtils.getTemDisStr(Float.parseFloat(tem), SpUtil.getTemUnitModel());
            ViewUtils.setTextViewStr(mViewBinding.tvTem, temDisStr);
            ViewUtils.setTextViewStr(mViewBinding.tvTemUnit, NumUtils.getTemUnitStr(SpUtil.getTemUnitModel()));
        } else {
            mViewBinding.tvTem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            ViewUtils.setTextViewStr(mViewBinding.tvTem, getResources().getString(R.string.zwshj));
            ViewUtils.goneView(mViewBinding.tvTemUnit);
        }
    }

    @Override
    protected void initBaseVmData() {
        super.initBaseVmData();
        // The extra defaults to true, so without it the activity logs in again before loading
        // data.
        boolean needLogin = getIntent().getBooleanExtra("needLogin", true);
        if (!needLogin) {
            autoRefresh();
        } else {
            login();
            //需要调用login接口  然后再加载数据
        }
    }


    @Override
    protected void getObserveData() {
        if (loginMutableLiveData != null) {
            loginMutableLiveData.observe(this, new Observer<LoginResponseSubInfo>() {
                @Override
                public void onChanged(LoginResponseSubInfo loginResponseSubInfo) {

                    // On login success the returned user data is saved through LoginActivity
                    // before the refresh, so startRun finds the current user.
                    ToastUtil.show(R.string.dlchg);
                    LoginActivity.saveUserDatas(loginResponseSubInfo);
                    autoRefresh();

                }
            });
        }
        if (resLiveData != null) {
            resLiveData.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {

                    ToastUtil.show(R.string.dlshb);
                    // On login failure the stored password is cleared, so the next start cannot
                    // reuse it, and the user is sent to the login screen.
                    SpUtil.writeString(Constants.USER.LOGIN_PSW, "");
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                    finish();
                }
            });
        }
        mViewModel.oxygenHisListDataLiveData.observe(this, response -> {
            if (response != null && response.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                // Page 1 means a pull-down refresh is running; later pages end the load-more, with
                // "no more data" when the page is empty.
                if (startIndex == 1) {
                    mViewBinding.refreshLayout.finishRefresh();
                } else {
                    if (response.getResultData() == null || response.getResultData().getData() == null || response.getResultData().getData().size() == 0) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                }

                // Non-empty pages are saved for the current user; DatasBiz then reports the latest
                // record back through oxygen(), which updates the card.
                if (response.getResultData() != null && response.getResultData().getData() != null && response.getResultData().getData().size() > 0) {
                    //有数据
                    mDatasBiz.saveOxygenData2DbAndCallBack(userinfos.host_id, userinfos.user_id, response.getResultData().getData());
                } else {
                    disOxygenData("", "", "");
                }
            } else if (response != null) {
                mViewBinding.refreshLayout.finishRefresh();
                failLoadMore();
            }

        });

        mViewModel.temperatureHisListDataLiveData.observe(this, response -> {
            if (response != null && response.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                if (startIndex == 1) {
                    mViewBinding.refreshLayout.finishRefresh();
                } else {
                    if (response.getResultData() == null || response.getResultData().getData() == null || response.getResultData().getData().size() == 0) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                }

                if (response.getResultData() != null && response.getResultData().getData() != null && response.getResultData().getData().size() > 0) {
                    //有数据
                    mDatasBiz.saveTemperatureData2DbAndCallBack(userinfos.host_id, userinfos.user_id, response.getResultData().getData());
                } else {
                    disTemData("");
                }
            } else if (response != null) {
                mViewBinding.refreshLayout.finishRefresh();
                failLoadMore();
            }

        });

        // Only a true error flag ends the refresh or load-more animation.
        mViewModel.httpErrorLiveData.observe(this, o -> {
            if (o) {
                mViewBinding.refreshLayout.finishRefresh();
                failLoadMore();
            }
        });
    }

    /**
     * Ends a load-more whose page failed and steps back to the page before, so the next pull-up
     * asks for the failed page again. Both kinds' requests may fail: only the first still finds
     * the load-more running.
     */
    private void failLoadMore() {
        // The startIndex > 1 check keeps the page number from going below 1. Example: load-more
        // moves 1 to 2; the request fails, so it goes back to 1, and the next pull-up asks for
        // page 2 again.
        if (startIndex > 1 && mViewBinding.refreshLayout.isLoading()) {
            startIndex--;
            mViewBinding.refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons, the top bar padded below the status bar, and a white navigation
        // bar.
        ImmersionBar.with(this).reset().statusBarDarkFont(true).titleBar(mViewBinding.mMTopLl).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (userinfos != null) {
            mDatasBiz.disTemData(userinfos);
        }
    }

    @Override
    public void onBackPressed() {
        final long secondTime = System.currentTimeMillis();
        // A press more than 2000 ms after the last toast first closes an open drawer, without
        // starting the exit window; otherwise it shows the toast and records the time. Example:
        // toast at t=10000, next press at t=11500 is within 2000 ms and closes every activity.
        if ((secondTime - firstBackTime) > 2000) {
            if (mViewBinding.drawerLayout.isDrawerOpen(mViewBinding.navigationView)) {
                mViewBinding.drawerLayout.closeDrawer(mViewBinding.navigationView);
                return;
            }
            firstBackTime = secondTime;
            ToastUtil.show(R.string.Touch_again_to_exit);
        } else {
            ActivityLifeCycle.popAll();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mViewBinding.mMenuIv) {
            mViewBinding.drawerLayout.openDrawer(mViewBinding.navigationView);
        } else if (v == mViewBinding.mMNameLl) {
            showPeopleList();
        }
        //侧滑Menu
        else if (v == mViewBinding.relayoutMember) {
            // Launched through resultLauncher so a sub-user added from the members screen becomes
            // current here.
            Intent intent = new Intent(HomeActivity.this, MembersActivity.class);
            resultLauncher.launch(intent);
        } else if (v == mViewBinding.relayoutDevice) {
            startActivity(new Intent(HomeActivity.this, DeviceManagerActivity.class));
        } else if (v == mViewBinding.relayoutSettings) {
            startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
        } else if (v == mViewBinding.linePerson) {
            Intent intent = new Intent(HomeActivity.this, PersonInfoActivity.class);
            intent.putExtra("userId", userinfos.user_id);
            startActivity(intent);
            //首页点击事件
        } else if (v == mViewBinding.btnPairNow) {
            // checkGps gates pairing and both measurements; when it returns false nothing is
            // opened.
            boolean hasOpenGPS = checkGps();
            if (!hasOpenGPS) {
                return;
            }
            startActivity(new Intent(HomeActivity.this, BondDeviceActivity.class));
        } else if (v == mViewBinding.relayoutGoogleFit) {
            startActivity(new Intent(HomeActivity.this, GoogleFitActivity.class));
        } else if (v == mViewBinding.relayoutFitbit) {

        } else if (v == mViewBinding.btnStartOximeter || v == mViewBinding.refreshLayoutStartOximeter) {//血氧仪点击事件
            boolean hasOpenGPS = checkGps();
            if (!hasOpenGPS) {
                return;
            }
            // Without a bound oximeter the user is sent to pairing with searchType 1 (the
            // thermometer path uses 2) instead of to the measuring screen.
            String bloodOxygenAddress = SpUtil.readString(Constants.DEVICES.BIND_OXYGEN_ADDRESS);
            if (TextUtils.isEmpty(bloodOxygenAddress)) {
                //先去绑定设备
                ToastUtil.show(R.string.qnxbdshb);
                Intent intent = new Intent(HomeActivity.this, BondDeviceActivity.class);
                intent.putExtra("searchType", 1);
                startActivity(new Intent(intent));
                return;
            }
            // Launched through resultLauncherOpreate so the cards are reloaded from the local
            // store on return.
            Intent intent = new Intent(HomeActivity.this, BloodOxygenActivity.class);
            resultLauncherOpreate.launch(intent);
        } else if (v == mViewBinding.btnStartThermometer || v == mViewBinding.refreshLayoutStartThermometer) {//体温计点击事件
            boolean hasOpenGPS = checkGps();
            if (!hasOpenGPS) {
                return;
            }
            String temAddress = SpUtil.readString(Constants.DEVICES.BIND_TEM_ADDRESS);
            if (TextUtils.isEmpty(temAddress)) {
                //先去绑定设备
                ToastUtil.show(R.string.qnxbdshb);
                Intent intent = new Intent(HomeActivity.this, BondDeviceActivity.class);
                intent.putExtra("searchType", 2);
                startActivity(new Intent(intent));
                return;
            }
            Intent intent = new Intent(HomeActivity.this, TemperatureActivity.class);
            resultLauncherOpreate.launch(intent);
        }
    }

    private void displayCurrentUseUsers() {
        // Reloads the current user; with no current user the header is left as it is.
        userinfos = UserDao.getCurrentUseUser();
        if (userinfos == null) {
            return;
        }
        mViewBinding.mNameTv.setText(userinfos.nickName);
        mViewBinding.txtNikeName.setText(userinfos.nickName);
        if (TextUtils.isEmpty(userinfos.photo)) {
            Glide.with(HomeActivity.this).load(R.mipmap.ic_default_avatar).into(mViewBinding.ivAvatar);
            Glide.with(HomeActivity.this).load(R.mipmap.ic_default_avatar).into(mViewBinding.mSexIv);
        } else {
            // The stored photo is a Base64 string decoded to a bitmap, and the same bitmap is used
            // for both the drawer avatar and the top-bar icon.
            Bitmap bitmap = BitmapUtils.base64ToBitmap(userinfos.photo);
            Glide.with(HomeActivity.this).load(bitmap).into(mViewBinding.ivAvatar);
            Glide.with(HomeActivity.this).load(bitmap).into(mViewBinding.mSexIv);
        }
    }

    private void showPeopleList() {
        // The popup and its listeners are set up once and reused; every opening refreshes its list
        // with the current user's id.
        if (usersPopupWindow == null) {
            usersPopupWindow = new ListPopupWindow(this);
            usersPopupWindow.setClickcallback(new ListPopupWindow.IClickCallback() {
                @Override
                public void usechicked(Userinfos userinfos) {
                    Log.i(TAG, "userinfos = " + userinfos);
                    //无效的用户表示添加用户的操作：显示输入昵称对话框，输入昵称后进入编辑页面
                    if (userinfos.user_id < 0) {
                        //显示输入昵称对话框
                        showNameDialog();
                    } else {
                        // Picking a real user updates crash-report data, makes that user current,
                        // and refreshes, which reloads the header and both histories.
                        setBuglyData(userinfos);
                        SpUtil.writeLong(Constants.USER.LAST_USE_USERS_ID, userinfos.user_id);
                        autoRefresh();
                        usersPopupWindow.dismiss();
                    }
                }
            });
            usersPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Returns the drop-down arrow to its closed icon whenever the popup closes,
                    // however it was closed.
                    Glide.with(HomeActivity.this).load(R.mipmap.ic_drop_down).into(mViewBinding.mXialaIv);
                }
            });
        }
        usersPopupWindow.showAsDropDown(mViewBinding.mMTopLl, 0, 0);
        // The arrow switches to its open icon while the list is showing.
        Glide.with(HomeActivity.this).load(R.mipmap.ic_drop_up).into(mViewBinding.mXialaIv);
        Userinfos current = UserDao.getCurrentUseUser();
        if (current == null) {
            return;
        }
        usersPopupWindow.updateUsers(current.user_id);
    }


    private void showNameDialog() {
        AddNameDialog addNameDialog = new AddNameDialog(this);
        addNameDialog.show();
        addNameDialog.setListener(new AddNameDialog.ICancelOkBtListener() {
            @Override
            public void cancel(Dialog dialog) {
                LogUtils.i(TAG, "----关闭");
                dialog.cancel();
                usersPopupWindow.dismiss();
            }

            @Override
            public void ok(Dialog dialog, String str) {
                LogUtils.i(TAG, "----确定 str = " + str);
                //确定  进入编辑页面  关闭透明背景的popWindow
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(R.string.Nikename_cannot_be_empty);
                } else {
                    if (str.length() > 20) {
                        ToastUtil.show(R.string.nikename_over_tip);
                    } else {
                        //判断昵称是否存在
                        if (icContainName(str)) {
                            ToastUtil.show(R.string.yhnchyzhy);
                            return;
                        }
                        Intent intent = new Intent(HomeActivity.this, PersonInfoActivity.class);
                        intent.putExtra("type", 1);//类型 1  代表添加子用户
                        intent.putExtra("nickname", str);
                        // The result comes back to resultLauncher, which makes the new sub-user
                        // current once PersonInfoActivity reports success.
                        resultLauncher.launch(intent);
                        dialog.cancel();
                        usersPopupWindow.dismiss();
                    }
                }
            }
        });
    }

    public boolean icContainName(String name) {
        // True when UserDao finds a stored user with exactly this nickname.
        return UserDao.getUserinfosByNickName(name) != null;
    }

    /**
     * Attaches the user to crash reports: the user id is always the host account's id, a
     * sub-user's own id goes into "SubUserId", and email (only if non-empty) and nickname are
     * added as extra data.
     */
    public void setBuglyData(Userinfos userinfos) {
        if (userinfos == null) {
            return;
        }
        //主账号的userId
        CrashReport.setUserId(MyApplication.getApplication(), String.valueOf(userinfos.host_id));
        if (!userinfos.isHost) {
            //isHost = false 表示是子账号
            //添加前确认已存在的记录，存在先删除
            if (!TextUtils.isEmpty(CrashReport.getUserData(MyApplication.getApplication(), "SubUserId"))) {
                CrashReport.removeUserData(MyApplication.getApplication(), "SubUserId");
            }
            CrashReport.putUserData(MyApplication.getApplication(), "SubUserId", String.valueOf(userinfos.user_id));
        }

        if (!TextUtils.isEmpty(userinfos.email)) {
            if (!TextUtils.isEmpty(CrashReport.getUserData(MyApplication.getApplication(), "Email"))) {
                CrashReport.removeUserData(MyApplication.getApplication(), "Email");
            }
            CrashReport.putUserData(MyApplication.getApplication(), "Email", userinfos.email);
        }
        if (!TextUtils.isEmpty(CrashReport.getUserData(MyApplication.getApplication(), "NickName"))) {
            CrashReport.removeUserData(MyApplication.getApplication(), "NickName");
        }
        CrashReport.putUserData(MyApplication.getApplication(), "NickName", userinfos.nickName);
    }
}
