/*
 * Decodes raw notification frames from several Bluetooth blood pressure meter models and turns
 * them into callback events. resultAnalysis is the entry point: it forwards the hex text of each
 * frame, then picks one frame parser based on the connectName set through setConnectName. Each
 * parser recognises frames by their length and fixed header bytes, builds result objects or status
 * codes, and posts them as messages through the inherited send helpers. handleMsg then maps each
 * message code to one BPMMeasureCallback method. The parsers share two fields for dropping
 * repeats: the time of the last accepted measurement and the last accepted measurement or error
 * frame.
 */
package com.peldadex.sdks.models.products.bpm;

import android.os.Message;
import android.text.TextUtils;

import com.peldadex.sdks.bean.bpm.BpmHistoryResult;
import com.peldadex.sdks.bean.bpm.BpmMesureResult;
import com.peldadex.sdks.interfaces.bpm.BPMMeasureCallback;
import com.peldadex.sdks.utils.BaseHandle;
import com.peldadex.sdks.utils.BytesUtils;
import com.peldadex.sdks.utils.LogUtils;
import com.peldadex.sdks.utils.TimeUtils;

import java.util.Arrays;

/**
 * handleMsg tells events apart only by msg.what, so the codes below must stay distinct. They are
 * not declared in numeric order, so check every value before adding a new one.
 */
public class BPMBytesAnalysis extends BaseHandle {
    private static final String TAG="BPMBytesAnalysis";
    private final static int WHAT_DynamicSystolicPressure=0x01;
    private final static int WHAT_BpmMesureResult=0x02;
    private final static int WHAT_Error=0x03;
    private final static int WHAT_BpmHistoryResult=0x04;
    private final static int WHAT_BpmHistoryDome=0x05;
    private final static int WHAT_BpmHistoryInProgress=0x06;
    private final static int WHAT_BpmUpdateTime=0x08;
    private final static int WHAT_Bpm_START_MEASURE=0x09;
    private final static int WHAT_Bpm_STOP_MEASURE=0x0a;
    private final static int WHAT_DEVICE_POWER=0x0d;
    private static final int WHAT_UNIT_KPA=0x0e;
    private static final int WHAT_UNIT_MMHG=0x0f;
    private static final int WHAT_UPDATE_DEVICE_TIME=0x10;
    private static final int WHAT_OFF_DISPLAY =0x0b;
    private static final int WHAT_SHUTDOWN =0x0c;
    private static final int WHAT_NO_HISTORY=0x07;
    private static final int WHAT_ONLY_SCREEN=0x11;
    private static final int WHAT_ONLY_RECOVERY=0x12;

    /**
     * May stay null. Every branch of handleMsg and the hex forwarding in resultAnalysis check it,
     * so frames are still parsed and deduplicated when no listener is set.
     */
    private BPMMeasureCallback bpmMeasureCallback;
    /**
     * Selects the parser in resultAnalysis and is also passed to measureError. The default value
     * routes frames to jiexiBPM_NAME2 until setConnectName changes it.
     */
    private String connectName="ELS_BPM";
    /**
     * Millis of the last accepted measurement result. It starts at 0, so the first result passes
     * the 6-second gap check that all three parsers share.
     */
    private long lastMeasureTime;
    /**
     * Last accepted result or error frame, compared with Arrays.equals to drop a frame the meter
     * sends again. The live-pressure frames reset it to null, so a later measurement with
     * identical bytes is still reported.
     */
    private byte[] lastReceiveMesureBytes;

    public BPMBytesAnalysis() {

    }

    void setBpmMeasureCallback(BPMMeasureCallback bpmMeasureCallback) {
        this.bpmMeasureCallback=bpmMeasureCallback;
    }

    /**
     * Calls the callback method that matches each message code; codes with no branch are ignored.
     * obj and arg1 carry what the parsers posted, so the casts here must match the types sent
     * there.
     */
    @Override
    public void handleMsg(Message msg) {
        if(msg.what==WHAT_DynamicSystolicPressure){//接收到血壓值
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.dynamicSystolicPressure(msg.arg1);
            }
        }else if(msg.what==WHAT_Error){//出现错误代码
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.measureError(connectName, msg.arg1);
            }
        }else if(msg.what==WHAT_BpmMesureResult){//测量结果
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.measureResult((BpmMesureResult) msg.obj);
            }
        }else if(msg.what==WHAT_BpmHistoryResult){//历史记录各页
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.historyResult((BpmHistoryResult) msg.obj);
            }
        }else if(msg.what==WHAT_BpmHistoryDome){//历史记录读取完毕
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.historyDome();
            }
        }else if(msg.what==WHAT_BpmHistoryInProgress){//正在读取历史数据中.....
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.historyInProgress();
            }
        }else if(msg.what==WHAT_BpmUpdateTime){//设备请求更新时间
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.pleaseSendUpdateTime();
            }
        }
        else if(msg.what==WHAT_Bpm_START_MEASURE){//血压计开始测量
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.reviceStartMeasure();
            }
        }
        else if(msg.what==WHAT_Bpm_STOP_MEASURE){//血压计停止测量
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.reviceStopMeasure();
            }
        }
        else if(msg.what==WHAT_OFF_DISPLAY){//设备血压计关屏
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.reviceOffDisplay();
            }
        }
        else if(msg.what==WHAT_SHUTDOWN){//设备血压关机
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.reviceShutdown();
            }
        }
        else if(msg.what==WHAT_DEVICE_POWER){//设备电量信息
            if(bpmMeasureCallback!=null){
                // The parser posts an int taken from bytes[7] & 0xFF, autoboxed, so the value is
                // in 0..255.
                bpmMeasureCallback.devicePower((Integer) msg.obj);
            }
        }else if(msg.what==WHAT_NO_HISTORY){//没有历史数据
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.noHistory();
            }
        }else if(msg.what==WHAT_UNIT_KPA){//单位切换成功 kpa
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.unitKpa();
            }
        }else if(msg.what==WHAT_UNIT_MMHG){//单位切换成功 mmhg
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.unitMmhg();
            }
        }
        else if(msg.what==WHAT_UPDATE_DEVICE_TIME){//血压计更新时间的结果
            if(bpmMeasureCallback!=null){
                // The parser posts 1 for success and 2 for failure, so only 1 becomes true.
                bpmMeasureCallback.isUpdateDeviceTime((int) msg.obj == 1);
            }
        }else if(msg.what==WHAT_ONLY_SCREEN){//血压计 专用熄屏 成功
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.onlyScreen();
            }
        }else if(msg.what==WHAT_ONLY_RECOVERY){//恢复了血压计 专用恢复显示 成功
            if(bpmMeasureCallback!=null){
                bpmMeasureCallback.onlyRecovery();
            }
        }
    }


    /**
     * Called with each frame from the device. The hex text goes to zhiLin before any parsing, so
     * the listener sees every frame, including ones no parser accepts.
     */
    void resultAnalysis(byte[] bytes){
        LogUtils.i(TAG,"connectName = "+connectName+"---BPMBytesAnalysis接收到信息："+BytesUtils.bytes2HexStr(bytes));
        if(bpmMeasureCallback!=null){
            bpmMeasureCallback.zhiLin(BytesUtils.bytes2HexStr(bytes));
        }
        // TextUtils.equals is exact and case-sensitive. A null or unknown name matches none of
        // these branches, and the frame is only logged and forwarded.
        if(TextUtils.equals("eBlood-Pressure",connectName)){
            jiexiBPM_NAME1(bytes);
        }else if(TextUtils.equals("ELS_BPM",connectName)||TextUtils.equals("D360H",connectName)){
            jiexiBPM_NAME2(bytes);
        }else if(TextUtils.equals("Belter_BT",connectName)){
            jiexiBPM_NAME3(bytes);
        }

        // A separate check, not an else-if. Any name whose first six characters are "biokit" in
        // any letter case also uses the third parser; for example "BIOKIT-01" qualifies, while
        // "Bio" is too short. None of the exact names above starts with that text, so a frame is
        // not parsed twice.
        if(connectName!=null&&connectName.length()>=6&&connectName.substring(0, 6).toLowerCase().contains("Biokit".toLowerCase())){
            jiexiBPM_NAME3(bytes);
        }
    }

    /**
     * 解析 Belter_BT / Biokit 血压计的数据帧：实时血压、错误代码、测量结果、
     * 设备应答、电量以及历史数据。
     */
    private void jiexiBPM_NAME3(byte[] bytes){
        if(bytes==null||bytes.length==0){
            return;
        }

        // Live cuff pressure: only byte 5 is used, passed with a zero byte as the first argument.
        // Clearing lastReceiveMesureBytes marks a new measurement, so its result or error is not
        // taken for a repeat.
        if(bytes.length==7&&bytes[0]==0x02&&bytes[2]==(byte) 0xD0){//接收到实时血压信息
            sendMessageValue(WHAT_DynamicSystolicPressure, BytesUtils.getIntFrom2Byte((byte) 0x00, bytes[5]));
            lastReceiveMesureBytes = null;
        }else if(bytes.length==9&&bytes[0]==0x02&&bytes[2]==(byte) 0xD3){
            // An error frame whose 9 bytes equal the last accepted frame is dropped. Otherwise the
            // code in bytes[7] goes out as the message's int value.
            if(Arrays.equals(lastReceiveMesureBytes, bytes)){
                LogUtils.i(TAG, "接收到重复出错结果 return");
            }else{
                lastReceiveMesureBytes = bytes;
                LogUtils.i(TAG, "测量结果出错"+bytes[7]);
                sendMessageValue(WHAT_Error, BytesUtils.getIntFrom2Byte((byte) 0x00, bytes[7]));
            }

        }else if(bytes.length==17&&bytes[0]==0x02&&bytes[2]==(byte) 0xD1){
            // The time comes from formatting and re-parsing the current time, so it has only the
            // formatter's precision. A result closer than 6000 ms to the last accepted one is
            // dropped. For example, a last result at 10:00:00 and this one at 10:00:05 gives 5000
            // ms, and the method returns.
            long currentTimeMillis = TimeUtils.parseFormatter1Time(TimeUtils.getCurrentTime1()).getTime();
            LogUtils.i(TAG, "接收到了测量結果数据：" + currentTimeMillis);
            if (currentTimeMillis - lastMeasureTime <= 6 * 1000l) {
                LogUtils.i(TAG, "测量时间太近 return lastMeasureTime=" + TimeUtils.formatTime1(lastMeasureTime) + "--这次time=" + TimeUtils.formatTime1(currentTimeMillis));
                return;
            } else {
                // lastMeasureTime moves only when a result passes, so the 6-second window is
                // counted from the last accepted result, not from the last dropped one.
                lastMeasureTime = currentTimeMillis;
            }
            // Checked after the time gate. A repeat arriving more than 6 seconds later still
            // updates lastMeasureTime, but it is dropped here.
            if(Arrays.equals(lastReceiveMesureBytes, bytes)){
                LogUtils.i(TAG, "接收到重复的測量結果 return");
            }else{
                lastReceiveMesureBytes = bytes;
                BpmMesureResult bpmMesureResult=new BpmMesureResult();
                // Unit, station and arrhythmia come from byte 4 at indexes 4, 5 and 6. This model
                // reads the unit at index 4, while the other two parsers use index 0. Only this
                // parser sets isArrhythmia; elsewhere it keeps its default.
                bpmMesureResult.mesureUnit=BytesUtils.getByteHLByIndex(bytes[4], 4);
                bpmMesureResult.mesureStation=BytesUtils.getByteHLByIndex(bytes[4], 5);
                if(BytesUtils.getByteHLByIndex(bytes[4], 6)==1){
                    bpmMesureResult.isArrhythmia=true;
                }
                // Pressures and pulse come from byte pairs 5-6, 7-8 and 11-12; bytes 9-10 are not
                // read here.
                bpmMesureResult.systolicPressure=BytesUtils.getIntFrom2Byte(bytes[5], bytes[6]);
                bpmMesureResult.diastolicPressure=BytesUtils.getIntFrom2Byte(bytes[7], bytes[8]);
                bpmMesureResult.pulse=BytesUtils.getIntFrom2Byte(bytes[11], bytes[12]);
                // testTime is the phone's current time at parsing, not a time taken from the
                // frame.
                bpmMesureResult.testTime= TimeUtils.getCurrentTime1();
                // Removing queued messages of this code before posting keeps at most one pending
                // result message.
                removeMessages(WHAT_BpmMesureResult);
                sendMessageObj(WHAT_BpmMesureResult, bpmMesureResult);
            }

        }
        // A second, independent dispatch on the command byte at index 2. The frames handled above
        // carry D0, D3 or D1 there, so they never also match D2, DD, D4 or D5 below.
        if(bytes.length>=4){
            //设备请求与指令应答
            if((bytes[2]&0xFF)==0xD2){
                // A 9-byte D2 frame is a device request or reply. If bytes[6] is 1, the device
                // asks the app to send the time; if it is 2, bytes[7] holds a reply code.
                if(bytes.length==9){
                    if((bytes[6]&0xFF)==0x01){
                        LogUtils.i(TAG, "设备请求更新时间");
                        removeMessages(WHAT_BpmUpdateTime);
                        sendMessageObj(WHAT_BpmUpdateTime, "");
                    }else if((bytes[6]&0xFF)==0x02){
                        // Reply codes: 3 means no history, 4 shutdown, 6 mmHg set, 7 kPa set, 1
                        // and 2 time update success and failure, 9 and 10 screen off and restore.
                        // Other codes are ignored. Codes 1 and 2 are posted as the ints that
                        // handleMsg compares with 1.
                        switch (bytes[7]) {
                        case 3:
                            LogUtils.i(TAG, "没有历史数据");
                            sendMessageObj(WHAT_NO_HISTORY, "");
                            break;
                        case 4:
                            LogUtils.i(TAG, "血压计收到关机");
                            sendMessageObj(WHAT_SHUTDOWN, "");
                            break;
                        case 7:
                            LogUtils.i(TAG, "切换单位kpa  成功");
                            sendMessageObj(WHAT_UNIT_KPA, "");
                            break;
                        case 6:
                            LogUtils.i(TAG, "切换单位mmHg  成功");
                            sendMessageObj(WHAT_UNIT_MMHG, "");
                            break;
                        case 1:
                            LogUtils.i(TAG, "更新时间成功");
                            sendMessageObj(WHAT_UPDATE_DEVICE_TIME, 1);
                            break;
                        case 2:
                            LogUtils.i(TAG, "更新时间失敗");
                            sendMessageObj(WHAT_UPDATE_DEVICE_TIME, 2);
                            break;
                        case 9:
                            LogUtils.i(TAG, "13B4-LT专用熄屏  成功");
                            sendMessageObj(WHAT_ONLY_SCREEN, "");
                            break;
                        case 10:
                            LogUtils.i(TAG, "13B4-LT专用恢复  成功");
                            sendMessageObj(WHAT_ONLY_RECOVERY, "");
                            break;
                                    default:
                                        break;
                                    }
                                    }
                                } else if(bytes.length==10){
                                    // A 10-byte D2 frame counts only when index 8 holds 0xA5.
                                    // bytes[7] then tells the start (1) of a measurement from its
                                    // stop (2).
                                    if((bytes[8]&0xFF)==0xA5){
                                        if((bytes[7]&0xFF)==0x01){
                                            LogUtils.i(TAG, "收到血压计开始测量");
                                            sendMessageObj(WHAT_Bpm_START_MEASURE, "");
                                        } else if((bytes[7]&0xFF)==0x02){
                                            LogUtils.i(TAG, "收到血压计停止测量");
                                            sendMessageObj(WHAT_Bpm_STOP_MEASURE, "");
                                        }
                                    }
                                }


                            } else if((bytes[2]&0xFF)==0xDD){
                                // A DD frame reports the screen going off only when bytes[6] is 2
                                // and bytes[7] is 8; any other content is ignored.
                                if((bytes[6]&0xFF)==0x02
                                        &&(bytes[7]&0xFF)==0x08){
                                    LogUtils.i(TAG, "血压计收到关屏");
                                    sendMessageObj(WHAT_OFF_DISPLAY, "");
                                }
                            } else if((bytes[2]&0xFF)==0xD4){//上传血压设备电量
                                // The battery level is byte 7 read unsigned, so it is 0..255; the
                                // frame's other bytes are not checked.
                                int power = bytes[7]&0xFF;
                                LogUtils.i(TAG, "设备电量信息 = "+power);
                                sendMessageObj(WHAT_DEVICE_POWER,power);
                            } else if((bytes[2]&0xFF)==0xD5){//上传历史数据
                                // Each D5 frame is one stored record. An in-progress event is
                                // posted for every record first, then the record itself, then, for
                                // the last record, the done event, in that order.
                                removeMessages(WHAT_BpmHistoryInProgress);
                                sendMessageObj(WHAT_BpmHistoryInProgress, "");

                                // Byte 5 is the total record count and byte 6 this record's
                                // position. The record reads bytes up to index 22, so the frame
                                // must be at least 23 bytes long.
                                int zongshu=bytes[5]&0xFF;
                                int indexNum=bytes[6]&0xFF;
                                LogUtils.i(TAG, "收到了用户 "+BytesUtils.getByteHLByIndex(bytes[15], 0)+" 的历史数据 总条数 = "+zongshu+"  当前为第 "+indexNum+" 条数据");
                                BpmHistoryResult bpmHistoryResult=new BpmHistoryResult();
                                // The record layout differs from a live result: systolic at 7-8,
                                // diastolic at 9-10, pulse at 13-14, arrhythmia from byte 15 at
                                // index 4, and the date parts in bytes 18 to 22.
                                bpmHistoryResult.systolicPressure=BytesUtils.getIntFrom2Byte(bytes[7], bytes[8]);
                                bpmHistoryResult.diastolicPressure=BytesUtils.getIntFrom2Byte(bytes[9], bytes[10]);
                                bpmHistoryResult.pulse=BytesUtils.getIntFrom2Byte(bytes[13], bytes[14]);
                                if(BytesUtils.getByteHLByIndex(bytes[15], 4)==1){
                                    bpmHistoryResult.isArrhythmia=true;
                                }
                                String year = "" + (bytes[18] & 0xFF);
                                String month = "" + (bytes[19] & 0xFF);
                                String day = "" + (bytes[20] & 0xFF);
                                String hour = "" + (bytes[21] & 0xFF);
                                String minute = "" + (bytes[22] & 0xFF);
                                // Each date part is clamped into a valid range before padding. For
                                // example, a month byte of 0 becomes "1", and a minute byte of 75
                                // becomes "59".
                                if (Integer.parseInt(year) > 99) year = "99";
                                else if (Integer.parseInt(year) < 0) year = "0";
                                if (Integer.parseInt(month) > 12) month = "12";
                                else if (Integer.parseInt(month) < 1) month = "1";
                                if (Integer.parseInt(day) > 31) day = "31";
                                else if (Integer.parseInt(day) < 1) day = "1";
                                if (Integer.parseInt(hour) > 23) hour = "23";
                                else if (Integer.parseInt(hour) < 0) hour = "0";
                                if (Integer.parseInt(minute) > 59) minute = "59";
                                else if (Integer.parseInt(minute) < 0) minute = "0";
                                // Each field is padded to two digits only after clamping, so the
                                // clamped strings ("99", "12", "31", "23", "59") pass through unchanged.
                                year = year.length() <= 1 ? "200" + year : "20" + year;
                                // Worked example: bytes 24, 3, 7, 9 and 5 give year "2024" and the
                                // text "2024-03-07 09:05". A year byte of 5 gives "2005".
                                month = month.length() <= 1 ? "0" + month : month;
                                day = day.length() <= 1 ? "0" + day : day;
                                hour = hour.length() <= 1 ? "0" + hour : hour;
                                minute = minute.length() <= 1 ? "0" + minute : minute;
                                bpmHistoryResult.testTime=year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                // The record whose position equals the total is the last one, for
                                // example record 5 of 5. A total of 0 with index 0 also counts as
                                // last.
                                if(indexNum==zongshu){
                                    bpmHistoryResult.setExitHistory(true );
                                }else{
                                    bpmHistoryResult.setExitHistory(false );
                                }
                                bpmHistoryResult.zongNum=zongshu;
                                bpmHistoryResult.indexNum=indexNum;
                                LogUtils.i(TAG, "历史数据  = "+bpmHistoryResult.toString());
                                removeMessages(WHAT_BpmHistoryResult);
                                sendMessageObj(WHAT_BpmHistoryResult, bpmHistoryResult);
                                // Done is posted after the last record's result, so historyDome
                                // follows the posting of every record.
                                if(indexNum==zongshu){
                                    LogUtils.i(TAG, "历史记录上传完毕");
                                    removeMessages(WHAT_BpmHistoryDome);
                                    sendMessageObj(WHAT_BpmHistoryDome, "");
                                }
                            }
                        }





                    }

    /**
     * 解析 ELS_BPM / D360H 血压计的数据帧：实时血压、错误代码和测量结果。
     */
    private void jiexiBPM_NAME2(byte[] bytes){
        if(bytes==null||bytes.length==0){
            return;
        }
        // Same live-pressure and error frames as jiexiBPM_NAME3. For this model, no request,
        // reply, battery or history frames are handled.
        if(bytes.length==7&&bytes[0]==0x02&&bytes[2]==(byte) 0xD0){//接收到实时血压信息
            sendMessageValue(WHAT_DynamicSystolicPressure, BytesUtils.getIntFrom2Byte((byte) 0x00, bytes[5]));
            lastReceiveMesureBytes = null;
        } else if (bytes.length == 9 && bytes[0] == 0x02 && bytes[2] == (byte) 0xD3) {
            if (Arrays.equals(lastReceiveMesureBytes, bytes)) {
                LogUtils.i(TAG, "BPMBytesAnalysis接收到重复的数据被摒弃掉-接收测量--有异常");
            } else {
                lastReceiveMesureBytes = bytes;
                LogUtils.i(TAG, "BPMBytesAnalysis--接收测量--有异常：" + bytes[7]);
                sendMessageValue(WHAT_Error, BytesUtils.getIntFrom2Byte((byte) 0x00, bytes[7]));
            }
        }
        // A separate if rather than an else-if, but its length of 17 excludes the 7- and 9-byte
        // frames above, so each frame takes one branch. The 6-second gate and the repeat check
        // work as in jiexiBPM_NAME3.
        if(bytes.length==17&&bytes[0]==0x02&&bytes[2]==(byte) 0xD1){
            long currentTimeMillis = TimeUtils.parseFormatter1Time(TimeUtils.getCurrentTime1()).getTime();
            LogUtils.i(TAG, "----接收到了测量数据：" + currentTimeMillis);
            if (currentTimeMillis - lastMeasureTime <= 6 * 1000l) {
                LogUtils.i(TAG, "测量时间太近 被屏蔽掉 lastMeasureTime=" + TimeUtils.formatTime1(lastMeasureTime) + "--这次time=" + TimeUtils.formatTime1(currentTimeMillis));
                return;
            } else {
                lastMeasureTime = currentTimeMillis;
            }
            if(Arrays.equals(lastReceiveMesureBytes, bytes)){
                LogUtils.i(TAG, "BPMBytesAnalysis接收到重复的数据被摒弃掉");
            }else{
                lastReceiveMesureBytes = bytes;
                BpmMesureResult bpmMesureResult=new BpmMesureResult();
                // The unit comes from byte 4 at index 0 here. isArrhythmia is never set, so it
                // keeps its default.
                bpmMesureResult.mesureUnit=BytesUtils.getByteHLByIndex(bytes[4], 0);
                bpmMesureResult.mesureStation=BytesUtils.getByteHLByIndex(bytes[4], 5);
                bpmMesureResult.systolicPressure=BytesUtils.getIntFrom2Byte(bytes[5], bytes[6]);
                bpmMesureResult.diastolicPressure=BytesUtils.getIntFrom2Byte(bytes[7], bytes[8]);
                bpmMesureResult.pulse=BytesUtils.getIntFrom2Byte(bytes[11], bytes[12]);
                bpmMesureResult.testTime= TimeUtils.getCurrentTime1();
                removeMessages(WHAT_BpmMesureResult);
                sendMessageObj(WHAT_BpmMesureResult, bpmMesureResult);
            }

        }
    }

    /**
     * 解析 eBlood-Pressure 血压计的数据帧：实时血压、错误代码和测量结果。
     */
    private void jiexiBPM_NAME1(byte[] bytes){
        if(bytes==null||bytes.length==0){
            return;
        }
        // This model has no command byte. A 2-byte frame starting with 0x20 is live pressure from
        // byte 1, and a 4-byte frame starting with FF FE FF carries the error code in byte 3.
        if(bytes.length==2&&bytes[0]==0x20){//接收到实时血压信息
            lastReceiveMesureBytes = null;
            sendMessageValue(WHAT_DynamicSystolicPressure, BytesUtils.getIntFrom2Byte((byte) 0x00, bytes[1]));
        }else if(bytes.length==4&&bytes[0]==(byte) 0xFF&&bytes[1]==(byte) 0xFE&& bytes[2]==(byte) 0xFF){//接收到错误结果
            LogUtils.i(TAG, "BPMBytesAnalysis--接收测量--有异常："+bytes[3]);
            if(Arrays.equals(lastReceiveMesureBytes, bytes)){
                LogUtils.i(TAG, "BPMBytesAnalysis接收到重复的数据被摒弃掉");
            }else{
                lastReceiveMesureBytes = bytes;
                sendMessageValue(WHAT_Error, BytesUtils.getIntFrom2Byte((byte) 0x00, bytes[3]));
            }
        }else if(bytes.length==12){
            long currentTimeMillis = TimeUtils.parseFormatter1Time(TimeUtils.getCurrentTime1()).getTime();
            LogUtils.i(TAG, "----接收到了测量数据：" + currentTimeMillis);
            if (currentTimeMillis - lastMeasureTime <= 6 * 1000l) {
                LogUtils.i(TAG, "测量时间太近 被屏蔽掉 lastMeasureTime=" + TimeUtils.formatTime1(lastMeasureTime) + "--这次time=" + TimeUtils.formatTime1(currentTimeMillis));
                return;
            } else {
                lastMeasureTime = currentTimeMillis;
            }
            if(Arrays.equals(lastReceiveMesureBytes, bytes)){
                LogUtils.i(TAG, "BPMBytesAnalysis接收到重复的数据被摒弃掉");
            }else{
                lastReceiveMesureBytes = bytes;
                BpmMesureResult bpmMesureResult=new BpmMesureResult();
                // Fields start at byte 0: flags in byte 0, systolic at 1-2, diastolic at 3-4,
                // pulse at 7-8.
                bpmMesureResult.mesureUnit=BytesUtils.getByteHLByIndex(bytes[0], 0);
                bpmMesureResult.mesureStation=BytesUtils.getByteHLByIndex(bytes[0], 5);
                bpmMesureResult.systolicPressure=BytesUtils.getIntFrom2Byte(bytes[1], bytes[2]);
                bpmMesureResult.diastolicPressure=BytesUtils.getIntFrom2Byte(bytes[3], bytes[4]);
                bpmMesureResult.pulse=BytesUtils.getIntFrom2Byte(bytes[7], bytes[8]);
                bpmMesureResult.testTime= TimeUtils.getCurrentTime1();
                removeMessages(WHAT_BpmMesureResult);
                sendMessageObj(WHAT_BpmMesureResult, bpmMesureResult);
            }

        }
    }



    /**
     * Takes effect for the next frame passed to resultAnalysis. The name picks the parser and is
     * reported with errors. With null, frames are still logged and forwarded, but none is parsed.
     */
    public void setConnectName(String connectName) {
        this.connectName=connectName;
    }
}
