/*
 * Shows the current user's latest body temperature and a paged history list, and runs the
 * Bluetooth thermometer link that saves new readings. Setup wires a TemManager to three listeners
 * (adapter state, connection, results) and starts it on the main-thread handler after a delay.
 * History pages come from MainViewModel through the refresh layout. startIndex is shared by the
 * refresh, load-more and failure paths to track the page being loaded. Deletes go through a
 * confirm dialog, the view model and a LiveData observer that also drops the matching local
 * record. On pause the first two list rows are written back to the local table.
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
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.adapter.temp.TempHistoryListAdapter;
import com.qualeto.bytechintl.databinding.ActivityTemperatureBinding;
import com.qualeto.bytechintl.repository.biz.DatasBiz;
import com.qualeto.bytechintl.repository.dao.MeasureDao;
import com.qualeto.bytechintl.repository.dao.base.DbFlowDao;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenHisMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.tem.TemHisMeasureRecord;
import com.qualeto.bytechintl.repository.dao.tem.TemUploadMeasureRecord;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.repository.entity.TemHisListData;
import com.qualeto.bytechintl.ui.activity.account.PersonInfoActivity;
import com.qualeto.bytechintl.ui.activity.base.BaseVmActivity;
import com.qualeto.bytechintl.ui.widget.ListPopupWindow;
import com.qualeto.bytechintl.ui.widget.SwipeMenuLayout;
import com.qualeto.bytechintl.ui.widget.dialog.AddNameDialog;
import com.qualeto.bytechintl.ui.widget.dialog.TipDialog2;
import com.qualeto.bytechintl.upload.UploadUtils;
import com.qualeto.bytechintl.utils.BitmapUtils;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.NetUtils;
import com.qualeto.bytechintl.utils.NumUtils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.ThreadManager;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.utils.ViewUtils;
import com.qualeto.bytechintl.utils.googlefit.GoogleFitManager;
import com.qualeto.bytechintl.viewmodel.main.MainViewModel;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.bumptech.glide.Glide;
import com.peldadex.sdks.bases.BlueManager;
import com.peldadex.sdks.bean.tem.TemMesureResult;
import com.peldadex.sdks.enums.ProductStyle;
import com.peldadex.sdks.interfaces.IBlueStationListener;
import com.peldadex.sdks.interfaces.IConnectStationCallback;
import com.peldadex.sdks.interfaces.tem.ITemMesureResult;
import com.peldadex.sdks.managers.TemManager;
import com.peldadex.sdks.utils.LogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.List;

public class TemperatureActivity extends BaseVmActivity<ActivityTemperatureBinding, MainViewModel> implements View.OnClickListener {

    /**
     * Message code that makes the handler ask the manager for its newest history data.
     */
    private static final int GET_HISTORY = 1;

    private static final int GET_HISTORY_TIME = 1500;

    /**
     * Message code that makes the handler call TemManager.startWork; setup posts it with a delay
     * and the adapter-on callback posts it at once.
     */
    private static final int START_WORK = 3;
    private TempHistoryListAdapter tempHistoryListAdapter;
    /**
     * 1-based page number of the history request in flight. Refresh resets it to 1, load-more adds
     * 1 and failLoadMore steps it back.
     */
    private int startIndex = 1;
    /**
     * List index of the row whose deletion was last confirmed. The delete-response observer reads
     * it, because the response carries no row index.
     */
    private int position;
    /**
     * Rows asked for per history page.
     */
    private static final int pageSize = 20;
    private TemManager mTemManager;
    /**
     * Bound to the main looper, so manager calls it triggers run on the UI thread whichever thread
     * posts the message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_HISTORY:
                    mTemManager.getNewestHistoryData();
                    break;
                case START_WORK:
                    mTemManager.startWork();
                    break;
            }
        }
    };
    private Userinfos userinfos;
    private ListPopupWindow usersPopupWindow;
    private View emptyView;
    /**
     * Not final, because onDestroy sets it to null after unregistering it from BlueManager.
     */
    private IBlueStationListener mIBlueStationListener = new IBlueStationListener() {
        @Override
        public void STATE_ON() {
            // Work starts only when GPS is on. Otherwise the dialog's confirm button leads to the
            // GPS settings, and nothing here starts work when the user returns.
            if (getGpsStatus()) {
                mHandler.sendEmptyMessage(START_WORK);
            } else {

                TipDialog2 tipDialog = new TipDialog2(TemperatureActivity.this, getString(R.string.bluetooth_connection_gps), true);
                tipDialog.setListener2((dialog, text) -> {
                    tipDialog.dismiss();
                    goToOpenGps();
                });
                tipDialog.show();
            }
        }

        @Override
        public void STATE_TURNING_ON() {

        }

        @Override
        public void STATE_OFF() {
            ToastUtil.show(R.string.close_blue_tip);

            // Drops a START_WORK still queued, such as the delayed one from setup, so work is not
            // restarted after the adapter has gone off.
            mHandler.removeMessages(START_WORK);
            mTemManager.stopWork();
        }

        @Override
        public void STATE_TURNING_OFF() {
        }
    };
    private final IConnectStationCallback mConnectStationCallback = new IConnectStationCallback() {
        @Override
        public void onConnected(ProductStyle style, BluetoothDevice bluetoothDevice) {
            ViewUtils.setTextViewStr(mViewBinding.textBleState, getString(R.string.ble_connected));
            Glide.with(TemperatureActivity.this).load(R.mipmap.bluetooth_conn_icon_w).into(mViewBinding.mainBlConnectFlagIv);
            //如果当前需要的体温计单位模式为摄氏度,则发送一个[设置体温计为摄氏度模式]命令给体温计
            int unitModel = SpUtil.getTemUnitModel();
            if (unitModel == 0) {
                mTemManager.setUnitC();

            } else if (unitModel == 1) {
                //如果当前需要的体温计单位模式为华氏度,则发送一个[设置体温计为华氏度模式]命令给体温计
                mTemManager.setUnitF();

            }
        }

        @Override
        public void onConnecting(ProductStyle style, BluetoothDevice bluetoothDevice) {
            Log.i(TAG, "--正在连接--onConnecting----" + bluetoothDevice.getAddress());
        }

        @Override
        public void onDisConnected(ProductStyle style) {
            Log.i(TAG, "--已断开--onDisConnected----");

            ViewUtils.setTextViewStr(mViewBinding.textBleState, getString(R.string.ble_disconnected));
            Glide.with(TemperatureActivity.this).load(R.mipmap.bluetooth_unconn_icon_w).into(mViewBinding.mainBlConnectFlagIv);
        }
    };


    /**
     * Receives readings, errors and device events from TemManager once setTemMesureResult has
     * registered it in initBaseData.
     */
    private final ITemMesureResult mITemMesureResult = new ITemMesureResult() {
        @Override
        public void mesureResult(TemMesureResult temMesureResult) {
            Log.i(TAG, "-----接收到测量结果：" + temMesureResult.toString());
            // A reading that arrives with no current user is dropped: nothing is saved and the
            // unit is not updated.
            if (userinfos != null) {
                TemUploadMeasureRecord temUploadMeasureRecord = new TemUploadMeasureRecord();
                temUploadMeasureRecord.host_id = userinfos.host_id;
                temUploadMeasureRecord.user_id = userinfos.user_id;


                temUploadMeasureRecord.measureTime = temMesureResult.measureTimeStr;
                // com_2 0 or 1 gives tempType 1 and every other value gives 2. For example, com_2
                // = 5 gives tempType 2.
                if (temMesureResult.com_2 == 0 || temMesureResult.com_2 == 1) {
                    temUploadMeasureRecord.tempType = 1;
                } else {
                    temUploadMeasureRecord.tempType = 2;
                }

                temUploadMeasureRecord.tempValue = String.valueOf(temMesureResult.temperature);
                // Persists the reading as an upload record; this method neither refreshes the list
                // nor the header.
                temUploadMeasureRecord.save();


                //根据测量结果确定单位模式,无法识别时沿用当前单位
                int temUnitModel = SpUtil.getTemUnitModel();
                int model;
                // Even com_2 from 0 to 6 selects model 0 and odd values from 1 to 7 select model
                // 1. For example, com_2 = 5 stores 1. Values outside 0–7 keep the current model.
                switch (temMesureResult.com_2) {
                    case 0:
                    case 2:
                    case 4:
                    case 6:
                        model = 0;
                        break;
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                        model = 1;
                        break;
                    default:
                        model = temUnitModel;
                        break;
                }
                // Later calls to SpUtil.getTemUnitModel, such as in disTemData and the list
                // observer, pick up the unit stored here.
                SpUtil.writeInt(Constants.UNIT.SP_TEM, model);

            }
        }

        @Override
        public void error(int errorCode, String deviceName) {
            Log.i(TAG, "-----接收到error：errorCode=" + errorCode);

            // Codes 1 and 3 share the low-reading toast, 2 and 4 the high-reading toast, 5 the
            // battery toast and 6 the generic error. Any other code is only logged.
            switch (errorCode) {
                case 1:
                case 3:
                    ToastUtil.show(R.string.str_tmm_low);
                    break;
                case 2:
                case 4:
                    ToastUtil.show(R.string.str_tmm_high);
                    break;
                case 5:
                    ToastUtil.show(R.string.str_tmm_battery);
                    break;
                case 6:
                    ToastUtil.show(R.string.tmm_error);
                    break;
            }
        }

        @Override
        public void setUnitSuccess() {
            Log.i(TAG, "-----接收到设置单位成功");
        }

        @Override
        public void setTemperatureModeSuccess() {
        }

        @Override
        public void onDevicePoweroff() {
            Log.i(TAG, "-----接收到设备关机");
            ToastUtil.show(R.string.shbygj);
        }

        @Override
        public void getHisDataFinish() {
            Log.i(TAG, "-----接收到获取历史数据完成");
        }

        @Override
        public void getVersion(int versionCode) {
            Log.i(TAG, "-----接收到版本号 versionCode=" + versionCode);
        }

        @Override
        public void mesureOfficeResult(TemMesureResult temMesureResult) {
        }
    };

    @Override
    protected Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected ActivityTemperatureBinding getViewBing() {
        return ActivityTemperatureBinding.inflate(getLayoutInflater());
    }

    private DatasBiz mDatasBiz;
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Wires list and refresh controls. Both refresh gestures run startRun and differ only in how
     * they set startIndex before it.
     */
    @Override
    protected void initBaseView() {
        super.initBaseView();
        mDatasBiz = new DatasBiz();
        mViewBinding.mMenuIv.setOnClickListener(this);
        mViewBinding.mMNameLl.setOnClickListener(this);
        tempHistoryListAdapter = new TempHistoryListAdapter(this);
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            startIndex = 1;
            startRun();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            startIndex++;
            startRun();
        });
        // Clicks on btn_delete inside a row reach the item-child listener set in initBaseData.
        tempHistoryListAdapter.addChildClickViewIds(R.id.btn_delete);
        mViewBinding.lvTemView.setAdapter(tempHistoryListAdapter);
        mViewBinding.lvTemView.setLayoutManager(new LinearLayoutManager(this));
         // Inflated once and reused each time a list turns out empty.
         emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_view2, null);

    }

    @Override
    protected void initBaseData() {
        super.initBaseData();

        userinfos = UserDao.getCurrentUseUser();
        if (userinfos != null) {

            // Asks DatasBiz for the user's stored temperature data; the result comes back through
            // the data callback set further down.
            mDatasBiz.disTemData(userinfos);
        }

        mTemManager = new TemManager(this);
        String absMustConnectBlueAddress = SpUtil.readString(Constants.DEVICES.BIND_TEM_ADDRESS);

        Log.e("TAG", "已绑定mac地址1：" + absMustConnectBlueAddress);
        // Uses the address saved under BIND_TEM_ADDRESS as the one the manager must connect to.
        mTemManager.setMustConnectBlueAddress(absMustConnectBlueAddress);

        // Listeners are attached before Bluetooth is opened and before work starts, so no state
        // change, connection or reading can arrive with no listener set.
        BlueManager.getInstance().addBluetoothStationListener(mIBlueStationListener);
        mTemManager.setConnectStationCallback(mConnectStationCallback);
        mTemManager.setTemMesureResult(mITemMesureResult);

        tryOpenBluetooth();

        // Starts work 1500 ms later. onDestroy and STATE_OFF remove this message if it is still
        // pending.
        mHandler.sendEmptyMessageDelayed(START_WORK, 1500);

        Glide.with(TemperatureActivity.this).load(R.mipmap.bluetooth_unconn_icon_w).into(mViewBinding.mainBlConnectFlagIv);
        tempHistoryListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Assumes the delete button's direct parent is a SwipeMenuLayout; any other parent
            // makes this cast throw ClassCastException.
            SwipeMenuLayout swipeLayout = (SwipeMenuLayout) view.getParent();
            //弹出对话框提示确认删除
            TipDialog2 tipDialog2 = new TipDialog2(TemperatureActivity.this, getString(R.string.del_his_tips));
            tipDialog2.setListener(new TipDialog2.ICancelOkBtListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.cancel();
                    swipeLayout.smoothClose();
                }

                @Override
                public void ok(Dialog dialog, String str) {
                    dialog.cancel();
                    swipeLayout.smoothClose();

                    // The index must be stored before the request, because the delete-response
                    // observer uses the field to find the local record and the row to remove.
                    TemperatureActivity.this.position = position;
                    mViewModel.delTemHis(TemperatureActivity.this, tempHistoryListAdapter.getData().get(position).getId());

                }
            });
            tipDialog2.show();

        });
        /*体温数据回调*/
        mDatasBiz.setDataCallBack(new DatasBiz.dataCallBack() {
            @Override
            public void tem(TemHisMeasureRecord lastTemRecord, TemHisMeasureRecord last2Record, int unit) {
                Log.i(TAG, "tem--last2Record--" + (last2Record == null ? null : last2Record.toString()) + "--/n unit =" + unit);
                if (lastTemRecord != null) {
                    // Only the newest record is shown. A null newest record leaves the header as
                    // it was.
                    disTemData(lastTemRecord.tempValue, lastTemRecord.tempType);
                }
            }

            @Override
            public void oxygen(OxygenHisMeasureRecord_new lastOxygenRecord, OxygenHisMeasureRecord_new last2Record, boolean isNewUser) {
            }

            @Override
            public void sysDataFinish() {


            }
        });

        // Handles the result of PersonInfoActivity launched from showNameDialog. Any result code
        // other than the add-success one is ignored.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == PersonInfoActivity.RESULTCODE_ADD_SUB_USER_SUCCESS) {
                Log.i(TAG, TAG + "--onActivityResult--添加子用户成功界面出来");

                // The newly added user is assumed to be last in getAllUserinfos. An empty list
                // would throw here.
                List<Userinfos> users = UserDao.getAllUserinfos();
                Userinfos newUser = users.get(users.size() - 1);

                if (usersPopupWindow != null) {
                    usersPopupWindow.updateUsers(newUser.user_id);
                    if (usersPopupWindow.isShowing()) {
                        usersPopupWindow.dismiss();
                    }
                }
                // Makes the new user current before the header is redrawn and the list is
                // reloaded. The list and header are cleared first, so the previous user's data
                // does not linger while the reload runs.
                SpUtil.writeLong(Constants.USER.LAST_USE_USERS_ID, newUser.user_id);
                tempHistoryListAdapter.setNewInstance(null);
                disTemData("", -1);
                displayCurrentUseUsers();
                autoRefresh();


            }

        });
    }


    @Override
    protected void initBaseVmData() {
        super.initBaseVmData();
        // Loads the first history page through the refresh layout, which also shows its refresh
        // indicator.
        autoRefresh();

    }

    @Override
    protected void getObserveData() {
        super.getObserveData();
        // On an expired login, uploads are stopped before the view model handles the expired
        // token.
        LiveDataBus.get().with("LOGIN_EXPIRED").observe(this, o -> {
            Log.i(TAG, TAG + "-- 登录过期");
            UploadUtils.getInstance().stop();
            mViewModel.rxHttpManager.tokenExpire(this);

        });
        LiveDataBus.get().with(Constants.LIVEDATABUSCODE.UPLOADSUCCESSFUL).observe(this, o -> {
            // With no network the event is ignored entirely, so the list is not reloaded either.
            if(!NetUtils.available())return;
            //谷歌fit
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance(this);
            boolean googleFitOpenFlag = googleFitManager.getGoogleFitOpenFlag();
            GoogleSignInAccount lastSignedInAccount = googleFitManager.getLastSignedInAccount(this);
            if (googleFitOpenFlag && lastSignedInAccount != null) {
                // Only temperature upload records go to Google Fit. tempValue came from
                // String.valueOf of a float in mesureResult, so parseFloat can read it.
                if (o instanceof TemUploadMeasureRecord) {
                    TemUploadMeasureRecord record = (TemUploadMeasureRecord) o;
                    float value = Float.parseFloat(record.tempValue);
                    googleFitManager.insertTemperature(value, record.tempType);
                }
            }
            // Every successful upload reloads page 1, so the new reading appears at the top.
            startIndex = 1;
            startRun();
        });


        // Applies one history page. Page 1 replaces the list and ends the refresh. Later pages are
        // appended and end the load-more, with no-more-data marked when the page is empty.
        mViewModel.temperatureHisListDataLiveData.observe(this, httpREspData -> {

            if (httpREspData != null && httpREspData.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                if (startIndex == 1) {
                    // Clears the list before the page is checked, so an empty first page leaves no
                    // stale rows from an earlier user or refresh.
                    tempHistoryListAdapter.setNewInstance(null);
                    mViewBinding.refreshLayout.finishRefresh();
                } else {
                    // A missing page counts as an empty one.
                    if (httpREspData.getResultData() == null || httpREspData.getResultData().getData() == null || httpREspData.getResultData().getData().size() == 0) {

                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {

                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                }
                if (httpREspData.getResultData() != null && httpREspData.getResultData().getData() != null && httpREspData.getResultData().getData().size() > 0) {
                    List<TemHisListData.ResultDataBean.DataBean> data = httpREspData.getResultData().getData();
                    int model = SpUtil.getTemUnitModel();
                    // The adapter reads the stored unit on every successful page, so a unit
                    // learned from a new reading takes effect on the next load.
                    tempHistoryListAdapter.setUnitType(model);

                    if (startIndex == 1) {
                        // Only page 1 is written to the local table through DatasBiz; appended
                        // pages stay in the adapter only.
                        mDatasBiz.saveTemperatureData2DbAndCallBack(userinfos.host_id, userinfos.user_id, data);
                        tempHistoryListAdapter.setNewInstance(data);

                    } else {

                        tempHistoryListAdapter.addData(data);
                    }
                    LogUtils.i(TAG, "数据是  = " + data);
                }
                // An empty list after page 1 means the user has no server history. Their local
                // records are deleted and the header is cleared, so it cannot show a reading the
                // server no longer has.
                if (tempHistoryListAdapter.getData().size() == 0) {

                    if (startIndex == 1) {
                        List<TemHisMeasureRecord> temHisMeasureData = MeasureDao.getTemHisMeasureData(userinfos.user_id);
                        for (TemHisMeasureRecord record : temHisMeasureData) {
                            record.delete();
                        }
                        disTemData("", -1);
                    }
                    tempHistoryListAdapter.setEmptyView(emptyView);
                }

            } else if (httpREspData != null) {
                // A refused page ends the refresh or load-more and changes nothing else.
                mViewBinding.refreshLayout.finishRefresh();
                failLoadMore();
            }
        });
        // Handles the outcome of delTemHis. Success removes the local record and the row, result
        // code 110 shows the server-error toast, and any other code shows the failure toast.
        mViewModel.baseMutableLiveData.observe(this, response -> {
            if (response.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                LogUtils.i(TAG, "历史记录删除成功 = " + response);
                // Local records are matched by measure time against the row's test date, and only
                // the first match is deleted. The match happens before removeAt, because removal
                // shifts the rows after position.
                List<TemHisMeasureRecord> temHisMeasureData = MeasureDao.getTemHisMeasureData(userinfos.user_id);
                for (TemHisMeasureRecord record : temHisMeasureData) {

                    //删除体温本地数据
                    if (TextUtils.equals(record.measureTime, tempHistoryListAdapter.getData().get(position).getTestDate())) {
                        record.delete();
                        break;
                    }
                }
                ToastUtil.show(getResources().getString(R.string.shanchuchg));
                tempHistoryListAdapter.removeAt(position);
                if (tempHistoryListAdapter.getData().size() == 0) {
                    tempHistoryListAdapter.setEmptyView(emptyView);
                    disTemData("", -1);
                } else {
                    // After a delete the header shows the new first row. For example, deleting row
                    // 0 of three shows what was row 1.
                    TemHisListData.ResultDataBean.DataBean dataBean = tempHistoryListAdapter.getData().get(0);
                    disTemData(String.valueOf(dataBean.temperature), dataBean.tempType);

                }
            } else if (response.getResultCode() == 110) {
                LogUtils.i(TAG, "服务器异常");
                ToastUtil.show(getResources().getString(R.string.An_exception_occurred_on_the_server));
            } else {
                LogUtils.i(TAG, "历史记录删除失败 = " + response);
                ToastUtil.show(getResources().getString(R.string.shanchushb));
            }
        });
        mViewModel.httpErrorLiveData.observe(this, isError -> {
            if (isError) {
                mViewBinding.refreshLayout.finishRefresh();
                failLoadMore();
            }
        });
    }

    /**
     * Ends a load-more whose page failed and steps back to the page before, so the next pull-up
     * asks for the failed page again.
     */
    private void failLoadMore() {
        // Runs only when a load-more of page 2 or later is in progress. A failed refresh of page 1
        // changes nothing here. For example, if page 3 fails, startIndex drops to 2 and the next
        // pull-up requests 3 again.
        if (startIndex > 1 && mViewBinding.refreshLayout.isLoading()) {
            startIndex--;
            mViewBinding.refreshLayout.finishLoadMore(false);
        }
    }


    private void autoRefresh() {
        mViewBinding.refreshLayout.autoRefresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed before exit so a delayed START_WORK or GET_HISTORY cannot
        // reach the manager after it has shut down.
        mHandler.removeMessages(START_WORK);
        mHandler.removeMessages(GET_HISTORY);
        mTemManager.exit();
        BlueManager.getInstance().removeBluetoothStationListener(mIBlueStationListener);

        mIBlueStationListener = null;
    }

    /**
     * Fills the header with one reading, or shows the placeholder when tem is empty. Callers pass
     * "" with type -1 to clear it. tem must otherwise parse as a float, or parseFloat throws.
     */
    private void disTemData(String tem, int tempType) {

        if (!TextUtils.isEmpty(tem)) {
            int temUnitShowType = SpUtil.getTemUnitModel();
            float temValue = Float.parseFloat(tem);

            ViewUtils.hideView(mViewBinding.mainZwshjTv);
            ViewUtils.displayView(mViewBinding.mResultLl);


            // The text is formatted in the stored unit, and the fever level is judged on
            // getDisTemC's result.
            ViewUtils.setTextViewStr(mViewBinding.mainWenduValueTv, NumUtils.getTemDisStr(temValue, temUnitShowType));
            // tempType 1 shows ic_erwen and every other type shows ic_ewen.
            if (tempType == 1) {
                Glide.with(this).load(R.mipmap.ic_erwen).into(mViewBinding.mainWenduweizhiFlagIv);


            } else {
                Glide.with(this).load(R.mipmap.ic_ewen).into(mViewBinding.mainWenduweizhiFlagIv);

            }
            ViewUtils.setTextViewStr(mViewBinding.mainWenduUnitTv, NumUtils.getTemUnitStr(temUnitShowType));

            float temC = NumUtils.getDisTemC(temValue);
            // Below 37.5 counts as normal, 37.5 to 38.5 inclusive as low fever and above 38.5 as
            // high fever. For example, 38.0 shows the low-fever icon and 38.6 the high-fever one.
            // The final else is reached only for NaN, since every comparison with NaN is false.
            if (temC < 37.5f) {
                //temperature_normal
                ViewUtils.displayView(mViewBinding.mainWarringTv);
                Glide.with(this).load(R.mipmap.ic_normal_tem).into(mViewBinding.mainWarringTv);
            } else if (temC >= 37.5f && temC <= 38.5f) {
                //temperature_low

                ViewUtils.displayView(mViewBinding.mainWarringTv);
                Glide.with(this).load(R.mipmap.ic_low_fever).into(mViewBinding.mainWarringTv);
            } else if (temC > 38.5f) {
                //temperature_high

                ViewUtils.displayView(mViewBinding.mainWarringTv);
                ViewUtils.displayView(mViewBinding.mainWarringTv);
                Glide.with(this).load(R.mipmap.ic_high_fever).into(mViewBinding.mainWarringTv);
            } else {

                ViewUtils.hideView(mViewBinding.mainWarringTv);
            }
        } else {
            ViewUtils.displayView(mViewBinding.mainZwshjTv);
            ViewUtils.hideView(mViewBinding.mResultLl);
            ViewUtils.hideView(mViewBinding.mainWarringTv);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the list's top rows to the local table each time the screen leaves the foreground.
        refreshData();
    }

    private void refreshData() {
        // Runs on a pool thread. An empty list writes nothing, so the local table keeps whatever
        // it held.
        ThreadManager.getShortPool().execute(() -> {
            List<TemHisListData.ResultDataBean.DataBean> data = tempHistoryListAdapter.getData();
            if (data.size() > 0) {
                //全删除原来的体温数据

                DbFlowDao.deleteAllDatas(DbFlowDao.getAllDatas(TemHisMeasureRecord.class));

                for (int i = 0; i < data.size(); i++) {
                    //只保存两条
                    if (i == 2) {
                        break;
                    }
                    TemHisListData.ResultDataBean.DataBean dataBean = data.get(i);

                    TemHisMeasureRecord record = new TemHisMeasureRecord();
                    record.measureTime = dataBean.getTestDate();
                    record.tempType = dataBean.tempType;

                    record.tempValue = String.valueOf(dataBean.temperature);
                    record.user_id = userinfos.user_id;
                    record.host_id = userinfos.host_id;
                    record.save();
                }
            }
        });
    }

    /**
     * Re-reads the current user before each request, since the popup or the add-user flow may have
     * switched it. With no current user no page is requested.
     */
    private void startRun() {
        displayCurrentUseUsers();
        userinfos = UserDao.getCurrentUseUser();
        if (userinfos != null) {
            mViewModel.getTemperatureHisDatas(this, userinfos.user_id, startIndex, pageSize);
        }
    }

    private void tryOpenBluetooth() {
        //如果没有打开蓝牙,则尝试弹窗打开蓝牙
        if (!BlueManager.getInstance().isBluetoothOpen()) {
            // Only asks to turn Bluetooth on; the adapter-on callback posts START_WORK when it
            // actually comes on.
            BlueManager.getInstance().openBluetooth3(this);
        }


    }

    private void displayCurrentUseUsers() {
        userinfos = UserDao.getCurrentUseUser();
        if (userinfos == null) return;
        mViewBinding.mNameTv.setText(userinfos.nickName);


        // A stored photo is a Base64 string decoded to a bitmap; an empty one falls back to the
        // default avatar.
        if (TextUtils.isEmpty(userinfos.photo)) {
            Glide.with(TemperatureActivity.this).load(R.mipmap.ic_default_avatar).into(mViewBinding.mSexIv);
        } else {
            Bitmap bitmap = BitmapUtils.base64ToBitmap(userinfos.photo);
            Glide.with(TemperatureActivity.this).load(bitmap).into(mViewBinding.mSexIv);

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.m_m_name_ll:
                showPeopleList();
                break;
            case R.id.m_menu_iv:
                finish();
                break;
        }
    }

    /**
     * Creates the user popup once and reuses it. The arrow icon points up while it is open and is
     * reset by the dismiss listener.
     */
    private void showPeopleList() {
        if (usersPopupWindow == null) {
            usersPopupWindow = new ListPopupWindow(this);
            usersPopupWindow.setClickcallback(userinfos -> {
                //切换用户回调
                Log.i(TAG, "userinfos = " + userinfos);

                // An entry with a negative user_id opens the add-user flow instead of switching
                // users.
                if (userinfos.user_id < 0) {
                    showNameDialog();

                } else {
                    // Switching only stores the chosen id; autoRefresh then reloads, and startRun
                    // reads the current user again.
                    SpUtil.writeLong(Constants.USER.LAST_USE_USERS_ID, userinfos.user_id);
                    autoRefresh();
                    usersPopupWindow.dismiss();
                }

            });
            usersPopupWindow.setOnDismissListener(() -> Glide.with(TemperatureActivity.this).load(R.mipmap.ic_drop_down).into(mViewBinding.mXialaIv));

        }
        usersPopupWindow.showAsDropDown(mViewBinding.mMTopLl, 0, 0);
        Glide.with(TemperatureActivity.this).load(R.mipmap.ic_drop_up).into(mViewBinding.mXialaIv);

        Userinfos currentUseUser = UserDao.getCurrentUseUser();
        if (currentUseUser == null) {


            return;
        }
        //每次弹出来都查询当前用户是哪个！
        usersPopupWindow.updateUsers(currentUseUser.user_id);
    }

    private void showNameDialog() {
        AddNameDialog addNameDialog = new AddNameDialog(this);
        addNameDialog.show();

        addNameDialog.setListener(new AddNameDialog.ICancelOkBtListener() {
            @Override
            public void cancel(Dialog dialog) {
                //取消
                LogUtils.i(TAG, "----关闭");
                dialog.cancel();
                usersPopupWindow.dismiss();
            }

            @Override
            public void ok(Dialog dialog, String str) {
                //完成
                LogUtils.i(TAG, "----确定 str = " + str);

                // Checks run in order: empty, longer than 20 characters, then a name already
                // taken. Only a name passing all three opens PersonInfoActivity with type 1; its
                // result comes back to resultLauncher.
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(R.string.Nikename_cannot_be_empty);
                } else if (str.length() > 20) {
                    ToastUtil.show(R.string.nikename_over_tip);
                } else if (icContainName(str)) {
                    ToastUtil.show(R.string.yhnchyzhy);
                } else {

                    Intent intent = new Intent(TemperatureActivity.this, PersonInfoActivity.class);

                    intent.putExtra("type", 1);
                    intent.putExtra("nickname", str);
                    resultLauncher.launch(intent);
                    dialog.cancel();
                    usersPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * True when UserDao returns a user with this exact nickname, which blocks reusing a name for a
     * new user.
     */
    public boolean icContainName(String nickName) {

        return UserDao.getUserinfosByNickName(nickName) != null;
    }

}
