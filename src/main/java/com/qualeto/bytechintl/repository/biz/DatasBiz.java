/*
 * Reads and replaces a user's latest oxygen and temperature history rows in the local database and
 * reports them to a single registered listener. Each save method keeps at most the first two
 * incoming records, deletes the stored rows the history query returns, writes the kept ones, then
 * hands off to the matching read method. Each read method runs on a ThreadManager pool, takes the
 * two newest rows and posts them through mBaseHandle to dataCallBack, followed by sysDataFinish.
 * The listener is read only when the posted task runs, so with none set the rows are queried but
 * never delivered.
 */
package com.qualeto.bytechintl.repository.biz;

import com.qualeto.bytechintl.repository.dao.MeasureDao;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenHisMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.tem.TemHisMeasureRecord;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.repository.entity.OxygenHisListData;
import com.qualeto.bytechintl.repository.entity.TemHisListData;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.ThreadManager;
import com.peldadex.sdks.utils.BaseHandle;

import java.util.ArrayList;
import java.util.List;

public class DatasBiz {
    public static final String TAG = "IndexBiz";

    private final BaseHandle mBaseHandle = new BaseHandle();

    /**
     * Single listener shared by both data paths; replacing it redirects any delivery still queued.
     */
    private dataCallBack dataCallBack;

    public void setDataCallBack(com.qualeto.bytechintl.repository.biz.DatasBiz.dataCallBack dataCallBack) {
        this.dataCallBack = dataCallBack;
    }

    public void disOxygenData(Userinfos userinfos) {
        // Only reads what is already stored, so the flag passed on is false.
        getOxygenDbDataAndCallback(userinfos.user_id, false);
    }

    public void disTemData(Userinfos userinfos) {
        getTemperatureDbDataAndCallback(userinfos.user_id);
    }

    public void saveOxygenData2DbAndCallBack(final long hostId, final long userId, final List<OxygenHisListData.ResultDataBean.DataBean> datas) {
        ThreadManager.getShortPool().execute(
                () -> {
                    List<OxygenHisListData.ResultDataBean.DataBean> list = new ArrayList<>();
                    // Only the first two items are kept: a list of five stores items 0 and 1, one
                    // item stores item 0, and an empty list stores nothing.
                    if (datas.size() >= 2) {
                        list.add(datas.get(0));
                        list.add(datas.get(1));
                    } else if (datas.size() == 1) {
                        list.add(datas.get(0));
                    }

                    boolean isZhenshudiyu = false;

                    if (list.size() > 0) {
                        // The history query is limited to the two newest rows for this user, so
                        // these are the rows removed before the new ones are written.
                        List<OxygenHisMeasureRecord_new> oxygenHisMeasureDatas = MeasureDao.getOxygenHisMeasureData(userId);
                        for (int x = 0; x < oxygenHisMeasureDatas.size(); x++) {
                            oxygenHisMeasureDatas.get(x).delete();
                        }

                        // The flag turns true only when at least one incoming record is saved; an
                        // empty input leaves it false and still triggers a read of the rows
                        // already stored.
                        isZhenshudiyu = true;
                        for (int i = 0; i < list.size(); i++) {
                            final OxygenHisListData.ResultDataBean.DataBean dataBean = list.get(i);

                            OxygenHisMeasureRecord_new recordNew = new OxygenHisMeasureRecord_new();
                            recordNew.measureTime = dataBean.getTestDate();
                            recordNew.oxygen = dataBean.saO2;
                            recordNew.bpm = dataBean.pulseRate;
                            recordNew.pi_index = dataBean.perfusionIndex;
                            recordNew.user_id = userId;
                            recordNew.host_id = hostId;
                            recordNew.save();
                        }
                    }
                    // Called after every save on this thread has finished, so the read queued here
                    // sees the new rows.
                    getOxygenDbDataAndCallback(userId, isZhenshudiyu);
                }
        );

    }

    /**
     * Rows come back newest first by measureTime, so index 0 becomes newData and index 1 oldData;
     * with one row oldData is null, and with none both are null.
     */
    public void getOxygenDbDataAndCallback(final long userId, final boolean isZhenshudiyu) {
        ThreadManager.getLongPool().execute(
                () -> {
                    List<OxygenHisMeasureRecord_new> oxygenHisMeasureDatas = MeasureDao.getOxygenHisMeasureData(userId);
                    OxygenHisMeasureRecord_new newData = null;
                    OxygenHisMeasureRecord_new oldData = null;
                    if (oxygenHisMeasureDatas != null && oxygenHisMeasureDatas.size() != 0) {
                        newData = oxygenHisMeasureDatas.get(0);
                        if (oxygenHisMeasureDatas.size() > 1) {
                            oldData = oxygenHisMeasureDatas.get(1);
                        }
                    }

                    //用于接口回调
                    OxygenHisMeasureRecord_new finalNewData = newData;
                    OxygenHisMeasureRecord_new finalOldData = oldData;

                    // A zero delay only queues delivery on mBaseHandle; the null check must also
                    // guard touchFinish, which calls the listener without checking it.
                    mBaseHandle.postDelayed(() -> {
                        if (dataCallBack != null) {
                            dataCallBack.oxygen(finalNewData, finalOldData, isZhenshudiyu);
                            touchFinish();
                        }
                    }, 0);
                });
    }

    public void saveTemperatureData2DbAndCallBack(final long hostId, final long userId, final List<TemHisListData.ResultDataBean.DataBean> datas) {
        ThreadManager.getShortPool().execute(
                () -> {
                    List<TemHisListData.ResultDataBean.DataBean> list = new ArrayList<>();
                    if (datas.size() >= 2) {
                        list.add(datas.get(0));
                        list.add(datas.get(1));
                    } else if (datas.size() == 1) {
                        list.add(datas.get(0));
                    }

                    if (list.size() > 0) {
                        List<TemHisMeasureRecord> temHisMeasureDatas = MeasureDao.getTemHisMeasureData(userId);
                        for (int x = 0; x < temHisMeasureDatas.size(); x++) {
                            temHisMeasureDatas.get(x).delete();
                        }

                        for (int i = 0; i < list.size(); i++) {
                            final TemHisListData.ResultDataBean.DataBean dataBean = list.get(i);

                            TemHisMeasureRecord recordNew = new TemHisMeasureRecord();
                            recordNew.measureTime = dataBean.getTestDate();
                            recordNew.tempType = dataBean.tempType;
                            // The numeric temperature is stored in its string form.
                            recordNew.tempValue = String.valueOf(dataBean.temperature);
                            recordNew.user_id = userId;
                            recordNew.host_id = hostId;
                            recordNew.save();
                        }
                    }
                    // Unlike the oxygen path, no flag is passed on; the listener receives the unit
                    // setting instead.
                    getTemperatureDbDataAndCallback(userId);
                }
        );
    }

    public void getTemperatureDbDataAndCallback(final long userId) {
        ThreadManager.getLongPool().execute(
                () -> {
                    List<TemHisMeasureRecord> temHisMeasureDatas = MeasureDao.getTemHisMeasureData(userId);
                    TemHisMeasureRecord newData = null;
                    TemHisMeasureRecord oldData = null;
                    if (temHisMeasureDatas != null && temHisMeasureDatas.size() != 0) {
                        newData = temHisMeasureDatas.get(0);
                        if (temHisMeasureDatas.size() > 1) {
                            oldData = temHisMeasureDatas.get(1);
                        }
                    }

                    //用于接口回调
                    TemHisMeasureRecord finalNewData = newData;
                    TemHisMeasureRecord finalOldData = oldData;
                    mBaseHandle.postDelayed(() -> {
                        if (dataCallBack != null) {
                            // The unit model is read from SpUtil when delivery runs, not when the
                            // data was saved.
                            dataCallBack.tem(finalNewData, finalOldData, SpUtil.getTemUnitModel());
                            touchFinish();
                        }
                    }, 0);
                });
    }

    /**
     * Relies on dataCallBack being non-null; both callers check it first.
     */
    private void touchFinish() {
        dataCallBack.sysDataFinish();
    }

    /**
     * Listener contract: oxygen or tem receives the newest and second-newest rows, either of which
     * may be null, and sysDataFinish follows each of those calls.
     */
    public interface dataCallBack {
        public void oxygen(OxygenHisMeasureRecord_new newData, OxygenHisMeasureRecord_new oldData, boolean isZhenshudiyu);

        public void tem(TemHisMeasureRecord newData, TemHisMeasureRecord oldData, int unitModel);

        public void sysDataFinish();

    }
}
