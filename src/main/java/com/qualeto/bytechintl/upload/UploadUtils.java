/*
 * Runs a background loop that, every two seconds while a Wi-Fi or mobile network is connected and
 * a current user exists, looks up one pending oxygen record and one pending temperature record for
 * that user and sends each to the server. The singleton holds one UploadThread reference: star()
 * signals the old thread to stop and starts a new one, and stop() clears the running flag so the
 * loop ends after its current pass. A success result code makes the callback broadcast the record
 * on the LiveDataBus upload-success channel and then delete it; any other result leaves the record
 * in storage.
 */
package com.qualeto.bytechintl.upload;

import android.os.SystemClock;
import android.util.Log;

import com.qualeto.bytechintl.repository.Rxhttp.RxHttpManager;
import com.qualeto.bytechintl.repository.dao.MeasureDao;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenUploadMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.tem.TemUploadMeasureRecord;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.NetUtils;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.peldadex.sdks.utils.LogUtils;

public class UploadUtils {

    /**
     * Pause between polling passes, in milliseconds. It applies whether or not anything was sent.
     */
    private static final long sleepTime = 2000;
    public static final String TAG = "UploadUtils";
    private static UploadUtils instance;
    /**
     * The first thread is built with isRun false and is never started, so stop() does nothing
     * until star() has run.
     */
    private UploadThread uploadThread = new UploadThread(false);

    /**
     * Creates the instance lazily. The second null check, inside the class lock, keeps two threads
     * that both passed the first check from each building an instance.
     */
    public static UploadUtils getInstance() {
        if (UploadUtils.instance == null) {
            synchronized (UploadUtils.class) {
                if (UploadUtils.instance == null) {
                    UploadUtils.instance = new UploadUtils();
                }
            }
        }
        return UploadUtils.instance;
    }

    private UploadUtils() {

    }


    /**
     * The old thread is signalled before the new one starts, so after repeated calls only the
     * newest thread keeps looping once older ones finish their current pass.
     */
    public void star() {
        stop();
        uploadThread = new UploadThread(true);
        uploadThread.start();
    }


    /**
     * Only a running thread is signalled, and its reference is then dropped. The thread checks the
     * flag only at the top of its loop, so it exits after finishing its current uploads and sleep.
     */
    public void stop() {
        if (uploadThread != null && uploadThread.isRun) {
            uploadThread.isRun = false;
            uploadThread = null;
        }
    }

    static class UploadThread extends Thread {
        // Cleared by stop() on another thread, so it is volatile for the loop to see it.
        private volatile boolean isRun;
        private final RxHttpManager rxHttpManager;

        UploadThread(boolean isRun) {
            this.isRun = isRun;
            rxHttpManager = new RxHttpManager();
        }

        @Override
        public void run() {
            super.run();
            Log.i(TAG, "-----UploadThread---运行开始");
            // Each pass handles at most one record of each kind. With no network or no current
            // user the uploads are skipped, but the pass still sleeps.
            while (isRun) {
                Userinfos userinfos = UserDao.getCurrentUseUser();
                if (NetUtils.available() && userinfos != null) {
                    long userId = userinfos.user_id;
                    uploadOxygen(userId);
                    uploadTem(userId);
                }
                SystemClock.sleep(sleepTime);
            }
            Log.i(TAG, "-----UploadThread---运行结束");
        }


        private void uploadOxygen(long userId) {

            OxygenUploadMeasureRecord_new oxygenUploadMeasureRecord = MeasureDao.getOxygenUploadMeasureRecord(userId);
            if (oxygenUploadMeasureRecord != null) {
                LogUtils.i(TAG, "找到一条血氧数据，开始上传 oxygenUploadMeasureRecord = " + oxygenUploadMeasureRecord);
                // The result arrives in a callback, and only the success code leads to the
                // broadcast and the delete.
                rxHttpManager.uploadOxygenDatas(oxygenUploadMeasureRecord, response -> {
                    if (response.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                        Log.i(TAG, ("---上传血氧数据至服务器成功 ") + oxygenUploadMeasureRecord);
                        // Listeners on the upload-success channel receive the record before it is
                        // deleted from storage.
                        LiveDataBus.get().with(Constants.LIVEDATABUSCODE.UPLOADSUCCESSFUL).setValue(oxygenUploadMeasureRecord);
                        //上传成功，把数据库删除
                        oxygenUploadMeasureRecord.delete();
                    }
                });
            }
        }

        private void uploadTem(long userId) {

            TemUploadMeasureRecord temUploadMeasureRecord = MeasureDao.getTemUploadMeasureRecord(userId);
            if (temUploadMeasureRecord != null) {
                LogUtils.i(TAG, "找到一条体温数据，开始上传 temUploadMeasureRecord = " + temUploadMeasureRecord);
                // Same flow as the oxygen upload: on a success code the record is broadcast first
                // and then deleted.
                rxHttpManager.uploadTemDatas(temUploadMeasureRecord, response -> {
                    if (response.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                        Log.i(TAG, ("---上传体温数据至服务器成功 ") + temUploadMeasureRecord);
                        LiveDataBus.get().with(Constants.LIVEDATABUSCODE.UPLOADSUCCESSFUL).setValue(temUploadMeasureRecord);//上传成功，把数据库删除
                        temUploadMeasureRecord.delete();
                    }
                });
            }
        }

    }
}
