/*
 * Runs the pulse oximeter screen for the current user. It connects to the bound oximeter over
 * Bluetooth, shows live oxygen, pulse rate and PI values, and every 15 seconds stores the newest
 * reading locally as both an upload record and a history record. A paged history list is requested
 * through MainViewModel; a refresh resets startIndex to 1 and a load more increments it, and
 * getObserveData then replaces or appends the adapter rows. mHandler on the main looper carries
 * both the delayed startWork calls and the repeating save task, which starts on connect and is
 * removed on disconnect, Bluetooth off, login expiry and destroy. When the activity pauses with a
 * non-empty list, its first two rows replace the stored oxygen history records.
 */
package com.qualeto.bytechintl.ui.activity.home;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.adapter.oxygen.OxygenHistoryListAdapter;
import com.qualeto.bytechintl.databinding.ActivityBloodOxygenBinding;
import com.qualeto.bytechintl.repository.biz.DatasBiz;
import com.qualeto.bytechintl.repository.dao.MeasureDao;
import com.qualeto.bytechintl.repository.dao.base.DbFlowDao;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenHisMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenUploadMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.tem.TemHisMeasureRecord;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.repository.entity.OxygenHisListData;
import com.qualeto.bytechintl.ui.activity.account.MembersActivity;
import com.qualeto.bytechintl.ui.activity.account.PersonInfoActivity;
import com.qualeto.bytechintl.ui.activity.base.BaseVmActivity;
import com.qualeto.bytechintl.ui.activity.device.BondDeviceActivity;
import com.qualeto.bytechintl.ui.activity.device.DeviceManagerActivity;
import com.qualeto.bytechintl.ui.activity.settings.SettingsActivity;
import com.qualeto.bytechintl.ui.widget.ListPopupWindow;
import com.qualeto.bytechintl.ui.widget.SwipeMenuLayout;
import com.qualeto.bytechintl.ui.widget.dialog.AddNameDialog;
import com.qualeto.bytechintl.ui.widget.dialog.TipDialog2;
import com.qualeto.bytechintl.upload.UploadUtils;
import com.qualeto.bytechintl.utils.BitmapUtils;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.NetUtils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.ThreadManager;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.utils.ViewUtils;
import com.qualeto.bytechintl.utils.googlefit.GoogleFitManager;
import com.qualeto.bytechintl.viewmodel.main.MainViewModel;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.bumptech.glide.Glide;
import com.peldadex.sdks.bases.BlueManager;
import com.peldadex.sdks.bean.Oxygen.OxygenMesureResult;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IBlueStationListener;
import com.peldadex.sdks.interfaces.IConnectStationCallback;
import com.peldadex.sdks.managers.OxygenManager;
import com.peldadex.sdks.utils.LogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 血氧测量界面
 */
public class BloodOxygenActivity extends BaseVmActivity<ActivityBloodOxygenBinding, MainViewModel> implements View.OnClickListener {
    /**
     * Number of rows asked for per page in getOxygenHisDatas.
     */
    private static final int pageSize = 20; //请求条数
    private Userinfos userinfos;
    /**
     * One-based page number: 1 means the response replaces the list, higher values append to it.
     * failLoadMore steps it back by one when a later page fails.
     */
    private int startIndex = 1;  //第一页
    private OxygenHistoryListAdapter oxygenMainHisLvAdapter;
    private ListPopupWindow usersPopupWindow;
    private OxygenManager oxygenManager;
    /**
     * Newest reading not yet saved. The save task consumes it and sets it back to null, so one
     * reading is stored at most once.
     */
    private OxygenMesureResult oxygenMesureResult;
    /**
     * False between onStop and onRestart; the save task skips storing while it is false.
     */
    private boolean isActivityTopStack = true; //是否位于顶层Activity
    private DatasBiz mDatasBiz; //数据管理类

    private ActivityResultLauncher<Intent> resultLauncher;
    private View emptyView;
    /**
     * The self-rescheduling save runnable; null whenever no save loop is active, which lets
     * stopTask be called repeatedly.
     */
    private Runnable task;
    /**
     * Adapter index of the row whose deletion was confirmed; the delete response observer reads it
     * to remove that row and its local record.
     */
    private int position;//删除操作的选中项

    @Override
    protected Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected ActivityBloodOxygenBinding getViewBing() {
        return ActivityBloodOxygenBinding.inflate(getLayoutInflater());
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
        mViewBinding.btnPairNow.setOnClickListener(this);
        // Pull-to-refresh asks for page 1 again, while load more asks for the next page. If that
        // page fails, failLoadMore undoes the increment.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            startIndex = 1;
            startRun();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            startIndex = startIndex + 1;
            startRun();
        });

        Glide.with(this).load(R.mipmap.bluetooth_unconn_icon).into(mViewBinding.ivBleState);
        mViewBinding.lvOxygenView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated once with no parent and reused whenever the list ends up empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_view, null);

    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        oxygenMainHisLvAdapter = new OxygenHistoryListAdapter(this);
        // Registers the delete button so the item child click listener set below fires for it.
        oxygenMainHisLvAdapter.addChildClickViewIds(R.id.btn_delete);
        mViewBinding.lvOxygenView.setAdapter(oxygenMainHisLvAdapter);
        mDatasBiz = new DatasBiz();

        // Asks DatasBiz for the stored oxygen values of the current user. They reach the screen
        // through the data callback set in initBaseVmView.
        userinfos = UserDao.getCurrentUseUser();
        if (userinfos != null) {
            mDatasBiz.disOxygenData(userinfos);
        }

        // On an upload-success event nothing happens without a network. Otherwise, when fit sync
        // is on, an account is signed in and the payload is an upload record, its oxygen value is
        // inserted there. The list is then reloaded from page 1.
        LiveDataBus.get().with(Constants.LIVEDATABUSCODE.UPLOADSUCCESSFUL).observe(this, o -> {
            if (!NetUtils.available()) {
                return;
            }
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance(this);
            boolean googleFitOpenFlag = googleFitManager.getGoogleFitOpenFlag();
            GoogleSignInAccount lastSignedInAccount = googleFitManager.getLastSignedInAccount(this);
            if (googleFitOpenFlag && lastSignedInAccount != null && o instanceof OxygenUploadMeasureRecord_new) {
                googleFitManager.insertBloodOxygen(((OxygenUploadMeasureRecord_new) o).oxygen);
            }
            startIndex = 1;
            startRun();  // 上传成功后请求列表数据
        });
        LiveDataBus.get().with("isShowMask").observe(this, o -> {
            // The payload must be a Boolean, or the cast throws. true shows the pairing mask and
            // false hides it.
            boolean isShowMask = (boolean) o;
            if (isShowMask) {
                mViewBinding.llMask.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llMask.setVisibility(View.GONE);
            }
        });
        LiveDataBus.get().with(Constants.LIVEDATABUSCODE.CMD_UPDATE_USER_INFO_SUCCESS).observe(this, o -> {  //更新用户信息成功 的指令
            Log.e(TAG, TAG + "-- 更新用户信息成功 的指令");
            // The payload must be a Long user id. Only an update of the user in use redraws the
            // header.
            long user_id = (long) o;
            Userinfos currentUseUser = UserDao.getCurrentUseUser();
            if (currentUseUser != null && currentUseUser.user_id == user_id) { //判断更新的是否是当前使用的用户
                Log.i(TAG, TAG + "-- 更新用户信息成功 的指令 并且更新的是当前使用的用户 准备更新显示");
                displayCurrentUseUsers(); //如果更新的是当前使用的用户 那么需要进行同步更新显示
            }
        });
        //登录过期
        LiveDataBus.get().with("LOGIN_EXPIRED").observe(this, o -> {
            Log.i(TAG, TAG + "-- 登录过期");
            stopTask(); //清空测量相关的
            UploadUtils.getInstance().stop(); //停止上传数据
            // Hands the expired session to the view model's http manager after measuring and
            // uploading are stopped.
            mViewModel.rxHttpManager.tokenExpire(this);
        });


        // The button's parent is cast to SwipeMenuLayout so the row closes whichever choice is
        // made. On OK, position is stored before the request so the response observer can find the
        // same row.
        oxygenMainHisLvAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent();
            TipDialog2 dialog = new TipDialog2(BloodOxygenActivity.this, getString(R.string.del_his_tips));
            dialog.setListener(new TipDialog2.ICancelOkBtListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.cancel();
                    swipeMenuLayout.smoothClose();
                }

                @Override
                public void ok(Dialog dialog, String str) {
                    dialog.cancel();
                    swipeMenuLayout.smoothClose();
                    position = position1;
                    mViewModel.delOxygeHis(BloodOxygenActivity.this,oxygenMainHisLvAdapter.getData().get(position1).getId());
                }
            });
            dialog.show();

        });

        // Handles results from member management and the new-member flow; any result code other
        // than the add-sub-user one is ignored.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() != PersonInfoActivity.RESULTCODE_ADD_SUB_USER_SUCCESS) {
                        return;
                    }
                    Log.i(TAG, TAG + "--onActivityResult--添加子用户成功界面出来");
                    // Takes the last entry of all users as the newly created one and makes it
                    // current by writing its id as the last-used user id.
                    int index = UserDao.getAllUserinfos().size() - 1;
                    Userinfos userinfos = UserDao.getAllUserinfos().get(index);//获取刚创建好的用户
                    if (usersPopupWindow != null) {
                        usersPopupWindow.updateUsers(userinfos.user_id);
                        if (usersPopupWindow.isShowing()) {
                            usersPopupWindow.dismiss();
                        }
                    }
                    SpUtil.writeLong(Constants.USER.LAST_USE_USERS_ID, userinfos.user_id); //选中添加子用户成功后 当前用户即新创子用户
                    if (mViewBinding.drawerLayout.isDrawerOpen(mViewBinding.navigationView)) {
                        mViewBinding.drawerLayout.closeDrawer(mViewBinding.navigationView);
                    }
                    // Clears the list and the shown values and redraws the header before
                    // autoRefresh reloads page 1 for the new user.
                    oxygenMainHisLvAdapter.setNewInstance(null);//更新数据为null
                    disOxygenData("", "", "");
                    displayCurrentUseUsers();//展示最新的信息数据
                    autoRefresh();
                });
    }

    @Override
    protected void initBaseVmView() {
        super.initBaseVmView();

        // Receives the values DatasBiz picks for display. A null newData becomes three empty
        // strings, which disOxygenData shows as placeholders. Temperature data is ignored on this
        // screen.
        mDatasBiz.setDataCallBack(new DatasBiz.dataCallBack() {
            //血氧需要显示的数据
            @Override
            public void oxygen(OxygenHisMeasureRecord_new newData, OxygenHisMeasureRecord_new oldData, boolean sysComplete) {
                Log.i(TAG, "oxygen  需要显示的数据 = " + (newData == null ? null : newData.toString())
                        + "---是否同步完成 = " + sysComplete);
                String oxygen = newData != null ? String.valueOf(newData.oxygen) : "";
                String bpm = newData != null ? String.valueOf(newData.bpm) : "";
                String pi_index = newData != null ? String.valueOf(newData.pi_index) : "";

                disOxygenData(oxygen, bpm, pi_index);
            }


            //体温需要显示的数据
            @Override
            public void tem(TemHisMeasureRecord newData, TemHisMeasureRecord oldData, int unitModel) {

            }

            //同步数据完成
            @Override
            public void sysDataFinish() {
                Log.i(TAG, "------sysDataFinish--同步数据完成-----");
            }
        });

        // An empty bound address shows the pairing mask and schedules no work. Otherwise the mask
        // is hidden and startWork runs 1500 ms later through mHandler.
        oxygenManager = new OxygenManager(this);
        //获取绑定血氧仪的mac
        String bindMac = SpUtil.readString(Constants.DEVICES.BIND_OXYGEN_ADDRESS);
        Log.e("TAG", "已绑定mac地址1：" + bindMac);
        if (TextUtils.isEmpty(bindMac)) {
            mViewBinding.llMask.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llMask.setVisibility(View.GONE);
            mHandler.sendEmptyMessageDelayed(START_WORK, 1500);
        }
        // The address is passed on even when it is empty.
        oxygenManager.setMustConnectBlueAddress(bindMac);
        // On connect the icon and hint change and the 15-second save loop starts; on disconnect
        // the loop is removed.
        oxygenManager.setConnectStationCallback(new IConnectStationCallback() {
            @Override
            public void onConnected(ProductStyle device, BluetoothDevice bluetoothDevice) {
                Glide.with(BloodOxygenActivity.this).load(R.mipmap.bluetooth_conn_icon).into(mViewBinding.ivBleState);
                mViewBinding.tvOxygenBleState.setText(getResources().getString(R.string.oxygen_measure_tips));
                startTask();
            }

            @Override
            public void onDisConnected(ProductStyle productStyle) {
                Glide.with(BloodOxygenActivity.this).load(R.mipmap.bluetooth_unconn_icon).into(mViewBinding.ivBleState);
                mViewBinding.tvOxygenBleState.setText(getResources().getString(R.string.ble_disconnected));
                stopTask();
            }

            @Override
            public void onConnecting(ProductStyle productStyle, BluetoothDevice bluetoothDevice) {
            }
        });

        // Rereads the bound address on each reading, so readings that arrive after unbinding are
        // dropped. Kept readings are stored for the save task and shown through runOnUiThread.
        oxygenManager.setOxygenMesureResultCallback(oxygenMesureResult -> {
            String bindMac1 = SpUtil.readString(Constants.DEVICES.BIND_OXYGEN_ADDRESS);
            if (TextUtils.isEmpty(bindMac1)) {
                Log.e("TAG", "已绑定mac地址2：" + bindMac1);
                return;
            }

            this.oxygenMesureResult = oxygenMesureResult;

            runOnUiThread(() -> disOxygenData(String.valueOf(oxygenMesureResult.bloodOxygen),
                    String.valueOf(oxygenMesureResult.pulseRate), String.valueOf(oxygenMesureResult.piIndex)));
        });

        oxygenManager.addBluetoothStationListener(mIBlueStationListener);

        // If Bluetooth is off, it asks to turn it on, and STATE_ON later starts work. If Bluetooth
        // is on but GPS is off, a dialog leads to the GPS settings.
        if (!BlueManager.getInstance().isBluetoothOpen()) {
            BlueManager.getInstance().openBluetooth3(this);
        } else if (!getGpsStatus()) {
            TipDialog2 dialog = new TipDialog2(this, getString(R.string.bluetooth_connection_gps), true);
            dialog.setListener2((dialog2, str) -> {
                dialog.dismiss();
                goToOpenGps();
            });
            dialog.show();
        }
    }

    /**
     * Coming back to the foreground marks the screen as top again and starts work at once if a
     * device is bound.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isActivityTopStack = true;
        //获取绑定血氧仪的mac 如果绑定成功了 就连接血氧仪
        String bindMac = SpUtil.readString(Constants.DEVICES.BIND_OXYGEN_ADDRESS);
        Log.e("TAG", "已绑定mac地址1：" + bindMac);
        if (!TextUtils.isEmpty(bindMac)) {
            if (oxygenManager != null)
                mHandler.sendEmptyMessage(START_WORK);
        }
    }

    /**
     * Cancels a pending delayed START_WORK so startWork is not called after another screen has
     * been opened from here.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (oxygenManager != null)
            mHandler.removeMessages(START_WORK);
    }

    //离开当前Activity
    @Override
    protected void onStop() {
        // Leaving the screen stops device work, and the save loop skips storing through the
        // isActivityTopStack flag.
        super.onStop();
        isActivityTopStack = false;
        if (oxygenManager != null) {
            oxygenManager.stopWork();
        }
        Log.e("TAG", "onStop/isActivityTopStack = " + isActivityTopStack);
    }

    /**
     * START_WORK is removed before the manager is set to null, so handleMessage never calls
     * startWork on a null manager afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(START_WORK);
        if (oxygenManager != null) {
            oxygenManager.removeBluetoothStationListener(mIBlueStationListener);
            oxygenManager.exit();
            oxygenManager = null;
        }
        stopTask();
    }

    /**
     * Message code that makes mHandler call oxygenManager.startWork.
     */
    private static final int START_WORK = 0x02;

    /**
     * Runs on the main looper. It handles START_WORK and also hosts the save runnable, so removing
     * callbacks here ends the save loop.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_WORK) {
                oxygenManager.startWork();
            }
        }
    };

    /**
     * stopTask runs first so only one save loop exists. The runnable reposts itself before
     * checking, so it runs every 15 s whether or not it saves. For example, after a connect at 0
     * s, checks run at 15 s, 30 s and so on, and a reading received at 20 s is stored at 30 s.
     */
    private void startTask() {
        stopTask();

        mHandler.postDelayed(task = () -> {
            mHandler.postDelayed(task, 15000L);
            Log.e("TAG", "执行保存上传血氧数据");
            //只有测量结果不等于null的时候才可以保存
            if (oxygenMesureResult != null && isActivityTopStack) {
                OxygenUploadMeasureRecord_new oxygenUploadMeasureRecord = new OxygenUploadMeasureRecord_new();
                OxygenHisMeasureRecord_new oxygenHisMeasureRecord = new OxygenHisMeasureRecord_new();

                // userinfos must be non-null here; both records get the same user, time and
                // values.
                oxygenUploadMeasureRecord.host_id = userinfos.host_id;
                oxygenUploadMeasureRecord.user_id = userinfos.user_id;
                oxygenUploadMeasureRecord.measureTime = oxygenMesureResult.testTime;

                oxygenHisMeasureRecord.host_id = userinfos.host_id;
                oxygenHisMeasureRecord.user_id = userinfos.user_id;
                oxygenHisMeasureRecord.measureTime = oxygenMesureResult.testTime;

                oxygenUploadMeasureRecord.oxygen = oxygenMesureResult.bloodOxygen;
                oxygenUploadMeasureRecord.bpm = oxygenMesureResult.pulseRate;
                oxygenUploadMeasureRecord.pi = oxygenMesureResult.piIndex;

                oxygenHisMeasureRecord.oxygen = oxygenMesureResult.bloodOxygen;
                oxygenHisMeasureRecord.bpm = oxygenMesureResult.pulseRate;
                oxygenHisMeasureRecord.pi_index = oxygenMesureResult.piIndex;

                oxygenUploadMeasureRecord.save();
                oxygenHisMeasureRecord.save();

                // Asks DatasBiz to report the newly stored values so the display follows them.
                if (mDatasBiz != null) {
                    mDatasBiz.disOxygenData(userinfos);
                }
                // Cleared so the next tick does not store the same reading again.
                oxygenMesureResult = null;
            }
        }, 15000L);
    }

    /**
     * 停止保存定时器
     */
    private void stopTask() {
        if (task != null) {
            mHandler.removeCallbacks(task);
            task = null;
        }
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Fires the refresh listener, which reloads page 1 through startRun.
        mViewBinding.refreshLayout.autoRefresh();
    }

    /**
     * 请求数据
     */
    private void startRun() {
        // Redraws the header and rereads the current user, so a user switch made by writing the
        // last-used id takes effect before the request.
        displayCurrentUseUsers();
        userinfos = UserDao.getCurrentUseUser();
        if (userinfos != null) {
            mViewModel.getOxygenHisDatas(this, userinfos.user_id, startIndex, pageSize);
        }
    }

    /**
     * 显示体征数据
     */
    private void disOxygenData(String oxygen, String bpm, String piIndex) {
        // Each value is handled on its own: a non-empty one is shown at 40sp with its unit, and an
        // empty one shows the placeholder string at 23sp with its unit hidden. For example, ("98",
        // "72", "") shows two numbers and a placeholder for PI.
        if (!TextUtils.isEmpty(oxygen)) {
            ViewUtils.displayView(mViewBinding.tvOxygenUnit);
            mViewBinding.tvOxygen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            ViewUtils.setTextViewStr(mViewBinding.tvOxygen, oxygen);
        } else {
            mViewBinding.tvOxygen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            ViewUtils.setTextViewStr(mViewBinding.tvOxygen, getResources().getString(R.string.zwshj));
            ViewUtils.goneView(mViewBinding.tvOxygenUnit);
        }
        if (!TextUtils.isEmpty(bpm)) {
            ViewUtils.displayView(mViewBinding.tvPluseUnit);
            mViewBinding.tvPluse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            ViewUtils.setTextViewStr(mViewBinding.tvPluse, bpm);
        } else {
            mViewBinding.tvPluse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            ViewUtils.setTextViewStr(mViewBinding.tvPluse, getResources().getString(R.string.zwshj));
            ViewUtils.goneView(mViewBinding.tvPluseUnit);
        }
        if (!TextUtils.isEmpty(piIndex)) {
            ViewUtils.displayView(mViewBinding.tvPiUnit);
            mViewBinding.tvPi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            ViewUtils.setTextViewStr(mViewBinding.tvPi, piIndex);
        } else {
            mViewBinding.tvPi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            ViewUtils.setTextViewStr(mViewBinding.tvPi, getResources().getString(R.string.zwshj));
            ViewUtils.goneView(mViewBinding.tvPiUnit);
        }
    }

    @Override
    protected void initBaseVmData() {
        super.initBaseVmData();
        // First load of the history list once the view model is ready.
        autoRefresh();
    }

    @Override
    protected void getObserveData() {
        mViewModel.oxygenHisListDataLiveData.observe(this, oxygenHisListData -> {
            // A failed or null response ends the refresh or load more and changes nothing else.
            if (oxygenHisListData == null || oxygenHisListData.getResultCode() != Constants.REPONSECODE.SUCCESSFUL_CODE) {
                mViewBinding.refreshLayout.finishRefresh();
                failLoadMore();
                return;
            }

            // A page 1 response clears the list before filling it and ends the refresh.
            if (startIndex == 1) {
                oxygenMainHisLvAdapter.setNewInstance(null);
                mViewBinding.refreshLayout.finishRefresh();
            } else {
                // An empty or missing later page marks the end, so load more is disabled until the
                // next refresh.
                if (oxygenHisListData.getResultData() == null || oxygenHisListData.getResultData().getData() == null || oxygenHisListData.getResultData().getData().size() == 0) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mViewBinding.refreshLayout.finishLoadMore();
                }
            }

            // A non-empty page 1 is also passed to DatasBiz for saving and display; later pages
            // are only appended to the adapter.
            if (oxygenHisListData.getResultData() != null && oxygenHisListData.getResultData().getData() != null && oxygenHisListData.getResultData().getData().size() > 0) {

                List<OxygenHisListData.ResultDataBean.DataBean> datas = oxygenHisListData.getResultData().getData();
                if (startIndex == 1) {
                    mDatasBiz.saveOxygenData2DbAndCallBack(userinfos.host_id, userinfos.user_id, datas);
                    oxygenMainHisLvAdapter.setNewInstance(datas);
                } else {
                    oxygenMainHisLvAdapter.addData(datas);
                }
                LogUtils.i(TAG, "数据是  = " + datas);
            }


            // An empty list after page 1 means the server has no records, so this user's local
            // oxygen history is deleted and the values are blanked. The empty view is shown in
            // either case.
            if (oxygenMainHisLvAdapter.getData().size() == 0) {
                if (startIndex == 1) {
                    List<OxygenHisMeasureRecord_new> oxygenHisMeasureData = MeasureDao.getOxygenHisMeasureData(userinfos.user_id);
                    for (OxygenHisMeasureRecord_new record : oxygenHisMeasureData) {
                        record.delete();
                    }
                    disOxygenData("", "", "");
                }
                oxygenMainHisLvAdapter.setEmptyView(emptyView);
            }
        });

        // On success it deletes the first local record whose time equals the row's test date,
        // removes the row, then shows the first remaining row's values or blanks them. Code 110
        // gets a server-error toast; any other failure gets the delete-failed toast.
        mViewModel.baseMutableLiveData.observe(this, baseResponse -> {
            if (baseResponse.getResultCode()==Constants.REPONSECODE.SUCCESSFUL_CODE){
                LogUtils.i(TAG, "历史记录删除成功 = " + baseResponse);
                List<OxygenHisMeasureRecord_new> oxygenHisMeasureData = MeasureDao.getOxygenHisMeasureData(userinfos.user_id);
                for (OxygenHisMeasureRecord_new record : oxygenHisMeasureData) {
                    if (TextUtils.equals(record.measureTime, oxygenMainHisLvAdapter.getData().get(position).getTestDate())) {
                        record.delete();
                        break;
                    }
                }
                ToastUtil.show(getResources().getString(R.string.shanchuchg));
                oxygenMainHisLvAdapter.removeAt(position);

                if (oxygenMainHisLvAdapter.getData().size() == 0) {
                    oxygenMainHisLvAdapter.setEmptyView(emptyView);
                    disOxygenData("", "", "");
                } else {
                    OxygenHisListData.ResultDataBean.DataBean dataBean = oxygenMainHisLvAdapter.getData().get(0);
                    disOxygenData(String.valueOf(dataBean.saO2), String.valueOf(dataBean.pulseRate), String.valueOf(dataBean.perfusionIndex));
                }
            }else {
                if (baseResponse.getResultCode()==110){
                    LogUtils.i(TAG, "服务器异常");
                    ToastUtil.show(getResources().getString(R.string.An_exception_occurred_on_the_server));
                }else {
                    LogUtils.i(TAG, "历史记录删除失败 = " + baseResponse);
                    ToastUtil.show(getResources().getString(R.string.shanchushb));
                }
            }
        });

        // Only a true value ends the refresh or load more and undoes a failed page step.
        mViewModel.httpErrorLiveData.observe(this,b->{
            if (b) {
                // On a network error the refresh or the load more is finished.
                mViewBinding.refreshLayout.finishRefresh();
                failLoadMore();
            }
        });

    }

    /**
     * Ends a load more whose page failed and steps back to the page before, so the next pull-up
     * asks for the failed page again.
     */
    private void failLoadMore() {
        // Acts only while a load more is running beyond page 1. For example, if page 3 fails,
        // startIndex drops to 2, so the next pull-up asks for page 3 again.
        if (startIndex > 1 && mViewBinding.refreshLayout.isLoading()) {
            startIndex--;
            mViewBinding.refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the newest rows locally whenever the screen is paused.
        refreshData();//保留最新的两个数据
    }

    /**
     * 执行数据刷新
     */
    private void refreshData() {
        // Runs on the short thread pool. A non-empty list first deletes every stored oxygen
        // history record of this type, then saves at most the first two rows for the current user.
        // Five rows save two, one row saves one, and an empty list leaves storage untouched.
        ThreadManager.getShortPool().execute(() -> {
            List<OxygenHisListData.ResultDataBean.DataBean> data = oxygenMainHisLvAdapter.getData();
            if (data.size() > 0) {
                List<OxygenHisMeasureRecord_new> oxyData = DbFlowDao.getAllDatas(OxygenHisMeasureRecord_new.class);
                DbFlowDao.deleteAllDatas(oxyData);
                int size;
                if (data.size() >= 2){
                    size=2;
                }else {
                    size=data.size();
                }
                for (int i = 0; i < size; i++) {
                    OxygenHisListData.ResultDataBean.DataBean dataBean = data.get(i);
                    OxygenHisMeasureRecord_new hisOxygenBean = new OxygenHisMeasureRecord_new();
                    hisOxygenBean.measureTime = dataBean.getTestDate();
                    hisOxygenBean.oxygen = dataBean.saO2;
                    hisOxygenBean.bpm = dataBean.pulseRate;
                    hisOxygenBean.pi_index = dataBean.perfusionIndex;
                    hisOxygenBean.user_id = userinfos.user_id;
                    hisOxygenBean.host_id = userinfos.host_id;
                    hisOxygenBean.save();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar under the status bar, with dark status icons and a white navigation
        // bar.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(true)
                .titleBar(mViewBinding.mMTopLl)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Member management goes through resultLauncher so an added member comes back here. The
        // person entry passes the current user id, so userinfos must be non-null.
        if (v.getId() == R.id.m_menu_iv) {
            finish();
        } else if (v.getId() == R.id.m_m_name_ll) {
            //切换用户列表
            showPeopleList();
        } else if (v.getId() == R.id.relayout_member) {
            //成员管理
            Intent intent = new Intent(this, MembersActivity.class);
            resultLauncher.launch(intent);
        } else if (v.getId() == R.id.relayout_device) {
            //设备管理
            startActivity(new Intent(this, DeviceManagerActivity.class));
        } else if (v.getId() == R.id.relayout_settings) {
            //设置界面
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (v.getId() == R.id.line_person) {
            Intent intent = new Intent(this, PersonInfoActivity.class);
            intent.putExtra("userId", userinfos.user_id);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_pair_now) {
            startActivity(new Intent(this, BondDeviceActivity.class));
        }
    }

    /**
     * 展示用户显示
     */
    private void displayCurrentUseUsers() {
        // Leaves the header unchanged when there is no current user. A stored photo is decoded
        // from base64 into one bitmap that is used for both image views; no photo shows the
        // default avatar.
        userinfos = UserDao.getCurrentUseUser();
        if (userinfos == null) {
            return;
        }
        mViewBinding.mNameTv.setText(userinfos.nickName);
        mViewBinding.txtNikeName.setText(userinfos.nickName);
        if (TextUtils.isEmpty(userinfos.photo)) {
            Glide.with(this).load(R.mipmap.ic_default_avatar).into(mViewBinding.ivAvatar);
            Glide.with(this).load(R.mipmap.ic_default_avatar).into(mViewBinding.mSexIv);
        } else {
            Bitmap bitmap = BitmapUtils.base64ToBitmap(userinfos.photo);
            Glide.with(this).load(bitmap).into(mViewBinding.ivAvatar);
            Glide.with(this).load(bitmap).into(mViewBinding.mSexIv);
        }
    }

    /**
     * 显示用户列表
     */
    private void showPeopleList() {
        // The popup is built once and reused. An entry with a negative user_id opens the name
        // dialog; any other entry becomes the last-used user and triggers a refresh that rereads
        // it. Dismissing the popup restores the down arrow.
        if (usersPopupWindow == null) {
            //初始化用户列表
            usersPopupWindow = new ListPopupWindow(this);
            usersPopupWindow.setClickcallback(userinfos -> {
                Log.i(TAG, "userinfos = " + userinfos);
                if (userinfos.user_id < 0) {//添加用户成员
                    showNameDialog();
                } else {//切换用户成员
                    SpUtil.writeLong(Constants.USER.LAST_USE_USERS_ID, userinfos.user_id);
                    autoRefresh();
                    usersPopupWindow.dismiss();
                }
            });
            usersPopupWindow.setOnDismissListener(() -> Glide.with(this).load(R.mipmap.ic_drop_down).into(mViewBinding.mXialaIv));
        }
        usersPopupWindow.showAsDropDown(mViewBinding.mMTopLl, 0, 0);
        Glide.with(this).load(R.mipmap.ic_drop_up).into(mViewBinding.mXialaIv);
        Userinfos currentUseUser = UserDao.getCurrentUseUser();
        if (currentUseUser == null) {
            return;
        }
        // Marks the current user in the popup list; with no current user the popup shows without a
        // marked entry.
        usersPopupWindow.updateUsers(currentUseUser.user_id);
    }

    /**
     * 显示输入昵称的dialog
     */
    private void showNameDialog() {
        // Checks run in order: empty, longer than 20 characters, then name already taken. A failed
        // check shows a toast and keeps the dialog open.
        AddNameDialog addNameDialog = new AddNameDialog(BloodOxygenActivity.this);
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
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(R.string.Nikename_cannot_be_empty);
                    return;
                }
                if (str.length() > 20) {
                    ToastUtil.show(R.string.nikename_over_tip);
                    return;
                }
                //判断输入的昵称是否存在
                if (icContainName(str)) {
                    ToastUtil.show(R.string.yhnchyzhy);
                    return;
                }

                // A valid name opens PersonInfoActivity in type 1 with the nickname; its result
                // comes back to resultLauncher.
                Intent intent = new Intent(BloodOxygenActivity.this, PersonInfoActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("nickname", str);
                resultLauncher.launch(intent);

                dialog.cancel();
                usersPopupWindow.dismiss();

            }
        });
    }

    /**
     * 判断用户列表是否存在某个昵称
     * true 存在
     * false 不存在
     */
    public boolean icContainName(String str) {
        // true when UserDao finds a user with exactly this nickname.
        return UserDao.getUserinfosByNickName(str) != null;
    }

    /**
     * Follows Bluetooth adapter state. Turning off stops the save loop, cancels any pending start
     * and stops device work. Turning on starts work at once if GPS is on; otherwise it first shows
     * the GPS dialog.
     */
    private final IBlueStationListener mIBlueStationListener = new IBlueStationListener() {
        @Override
        public void STATE_OFF() {
            Glide.with(BloodOxygenActivity.this).load(R.mipmap.bluetooth_unconn_icon).into(mViewBinding.ivBleState);
            mViewBinding.tvOxygenBleState.setText(getResources().getString(R.string.ble_disconnected));
            ToastUtil.show(R.string.close_blue_msg);
            stopTask();
            mHandler.removeMessages(START_WORK);
            oxygenManager.stopWork();
        }

        @Override
        public void STATE_TURNING_OFF() {
        }

        @Override
        public void STATE_ON() {
            Log.e("TAG", "---蓝牙打开---");
            if (!getGpsStatus()) {
                TipDialog2 dialog = new TipDialog2(BloodOxygenActivity.this, getString(R.string.bluetooth_connection_gps), true);
                dialog.setListener2((dialog2, str) -> {
                    dialog.dismiss();
                    goToOpenGps();
                });
                dialog.show();
            } else {
                mHandler.sendEmptyMessage(START_WORK);
            }
        }

        @Override
        public void STATE_TURNING_ON() {

        }

    };
}
