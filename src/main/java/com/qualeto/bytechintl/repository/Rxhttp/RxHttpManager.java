/*
 * Wraps the app's server calls over RxHttp: each method builds a body from its arguments, posts it
 * as JSON to a relative path, parses the reply into a response class and moves to the main thread
 * before delivering it. Most methods need a Context that is a BaseActivity, whose loading dialog
 * shows on subscribe and closes in doFinally, and they fill a caller's MutableLiveData. The two
 * uploads use an HttpResponse callback and show no dialog. All calls but login and register send
 * the saved LOGIN_TOKEN as an authToken header. Several replies with resultCode 123 go to
 * tokenExpire or the LiveDataBus LOGIN_EXPIRED channel instead, and failures mostly just toast.
 */
package com.qualeto.bytechintl.repository.Rxhttp;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenUploadMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.tem.TemUploadMeasureRecord;
import com.qualeto.bytechintl.repository.dao.user.AddChildrenRS;
import com.qualeto.bytechintl.repository.dao.user.RegisterResponse;
import com.qualeto.bytechintl.repository.entity.LoginResponseSubInfo;
import com.qualeto.bytechintl.repository.entity.OxygenHisListData;
import com.qualeto.bytechintl.repository.entity.TemHisListData;
import com.qualeto.bytechintl.repository.entity.base.BaseResponse;
import com.qualeto.bytechintl.ui.activity.account.LoginActivity;
import com.qualeto.bytechintl.ui.activity.base.BaseActivity;
import com.qualeto.bytechintl.ui.lifecycle.ActivityLifeCycle;
import com.qualeto.bytechintl.ui.widget.dialog.TipDialog2;
import com.qualeto.bytechintl.utils.ExceptionUtils;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.MD5Utils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.repository.constants.Constants;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {

    /**
     * 用户登录操作
     *
     * @param context
     */
    public void userLogin(final Context context, String nickname, String pwd, final MutableLiveData<LoginResponseSubInfo> data, final MutableLiveData<Integer> errorData) {
        // Logs in without an authToken header, sending the password as its MD5Utils.getMd5 digest
        // rather than as typed; any parsed reply, whatever its resultCode, goes straight to data,
        // so the caller must inspect it.
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", nickname);
        map.put("password", MD5Utils.getMd5(pwd));
        // context must be a BaseActivity: the bound method reference in doFinally casts it while
        // the chain is built, so any other Context throws ClassCastException before the request
        // starts. observeOn puts setValue on the main thread, which LiveData.setValue requires.
        RxHttp.postJson("user/login2")
                .addAll(map)
                .asClass(LoginResponseSubInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    ((BaseActivity) context).showLoadingDialog(context.getString(R.string.Log_in));
                })
                .doFinally(((BaseActivity) context)::dissLoadingDialog)
                .subscribe(data::setValue, t -> {
                    // errorData is optional; when given it receives -1 on any network or parse
                    // failure, and the toast shows either way.
                    if (errorData != null) {
                        errorData.setValue(-1);
                    }
                    ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t));
                });
    }

    /**
     * 获取血氧历史列表数据
     *
     * @param userId
     * @param startIndex
     * @param pageSize
     */
    public void getOxygenHisDatas(Context activity, long userId, int startIndex, int pageSize, MutableLiveData<OxygenHisListData> data, MutableLiveData<Boolean> error) {
        // The paging values go to the server unchanged; nothing here checks that they are
        // non-negative or non-zero.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("startIndex", startIndex);
        map.put("pageSize", pageSize);

        RxHttp.postJson("bloodOxygen/get/page/data")
                .addAll(map)
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(OxygenHisListData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((BaseActivity) activity).showLoadingDialog())
                .doFinally(((BaseActivity) activity)::dissLoadingDialog)
                .subscribe(hisdata -> {
                    // A resultCode of 123 opens tokenExpire's dialog and leaves data untouched, so
                    // observers see no update for that page.
                    if (hisdata.resultCode == 123) {
                        tokenExpire(activity);
                    } else {
                        data.setValue(hisdata);
                    }
                }, t -> {
                    // error must be non-null here, unlike errorData in userLogin; observers get
                    // true on failure while data keeps its last value.
                    error.setValue(true);
                    ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t));
                });
    }

    /**
     * 删除血氧历史数据
     *
     * @param id
     */
    public void delOxygeHis(Context context, String id, MutableLiveData<BaseResponse> delResultData) {
        // The id is wrapped in a one-element array under the id key, so id "42" is sent as
        // {"id":["42"]}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(id);
            jsonObject.put("id", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // addAll here takes the JSON text itself, so its top-level fields become the request body.
        RxHttp.postJson("bloodOxygen/deleteById")
                .addAll(jsonObject.toString())
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(BaseResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    ((BaseActivity) context).showLoadingDialog(context.getString(R.string.del_in));
                })
                .doFinally(((BaseActivity) context)::dissLoadingDialog)
                .subscribe(delResult -> {
                    // Any resultCode other than 123 is posted unchanged; a failure only toasts, so
                    // delResultData gets no value and the caller cannot tell it from no reply.
                    if (delResult.resultCode == 123) {
                        tokenExpire(context);
                    } else {
                        delResultData.setValue(delResult);
                    }
                }, t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * 上传血氧数据
     *
     * @param data
     */
    public void uploadOxygenDatas(OxygenUploadMeasureRecord_new data, HttpResponse<BaseResponse> res) {
        // Maps the record's fields onto the server's key names, e.g. data.oxygen is sent as saO2,
        // data.bpm as pulseRate and data.pi as perfusionIndex.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", data.user_id);
        map.put("saO2", data.oxygen);
        map.put("pulseRate", data.bpm);
        map.put("perfusionIndex", data.pi);
        map.put("testDate", data.measureTime);

        // No Context here, so no loading dialog is shown and the result is delivered through res
        // on the main thread.
        RxHttp.postJson("bloodOxygen/upload")
                .addAll(map)
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(BaseResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.resultCode == 123) {
                        // Without a Context to hand to tokenExpire, a 123 reply is instead posted
                        // as null on the LiveDataBus LOGIN_EXPIRED channel for whatever observes
                        // it, and res is not called.
                        LiveDataBus.get().with("LOGIN_EXPIRED").setValue(null);
                    } else {
                        // res is called only for replies other than 123; on a network or parse
                        // failure it is never called, so callers must not wait on it.
                        res.result(result);
                    }
                }, t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * 获取温度历史列表
     *
     * @param userId
     * @param startIndex
     * @param pageSize
     */
    public void getTemperatureHisDatas(Context activity, long userId, int startIndex, int pageSize, MutableLiveData<TemHisListData> data, MutableLiveData<Boolean> error) {
        // Mirrors getOxygenHisDatas for temperature records: same paging keys, token header, 123
        // handling and error flag, but the reply is parsed as TemHisListData.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("startIndex", startIndex);
        map.put("pageSize", pageSize);

        RxHttp.postJson("temperature/get/page/data")
                .addAll(map)
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(TemHisListData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((BaseActivity) activity).showLoadingDialog())
                .doFinally(((BaseActivity) activity)::dissLoadingDialog)
                .subscribe(hisdata -> {
                    // As in the oxygen list, 123 opens tokenExpire and data stays unchanged.
                    if (hisdata.resultCode == 123) {
                        tokenExpire(activity);
                    } else {
                        data.setValue(hisdata);
                    }
                }, t -> {
                    // error must be non-null; it is set to true on failure and data is left as it
                    // was.
                    error.setValue(true);
                    ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t));
                });
    }

    /**
     * 上传温度数据
     *
     * @param temSourceBean
     */
    public void uploadTemDatas(TemUploadMeasureRecord temSourceBean, HttpResponse<BaseResponse> res) {
        // Sends one temperature record; tempValue and tempType are passed through as stored on the
        // record, with no conversion here.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", temSourceBean.user_id);
        map.put("temperature", temSourceBean.tempValue);
        map.put("tempType", temSourceBean.tempType);
        map.put("testDate", temSourceBean.measureTime);
        RxHttp.postJson("temperature/upload")
                .addAll(map)
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(BaseResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Same 123 handling as uploadOxygenDatas: the reply is broadcast on
                    // LOGIN_EXPIRED and res is skipped; failures only toast.
                    if (result.resultCode == 123) {
                        LiveDataBus.get().with("LOGIN_EXPIRED").setValue(null);
                    } else {
                        res.result(result);
                    }
                }, t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * 删除温度历史数据
     *
     * @param id
     */
    public void delTemHis(Context context, String id, MutableLiveData<BaseResponse> delTemResultData) {
        // Wraps the single id in a one-element array under id, as delOxygeHis does, e.g. "7"
        // becomes {"id":["7"]}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(id);
            jsonObject.put("id", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxHttp.postJson("temperature/deleteById")
                .addAll(jsonObject.toString())
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(BaseResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    ((BaseActivity) context).showLoadingDialog(context.getString(R.string.del_in));
                })
                .doFinally(((BaseActivity) context)::dissLoadingDialog)
                .subscribe(delResult -> {
                    // A 123 reply goes to tokenExpire; any other resultCode is posted unchanged,
                    // so the observer must read resultCode itself.
                    if (delResult.resultCode == 123) {
                        tokenExpire(context);
                    } else {
                        delTemResultData.setValue(delResult);
                    }
                }, t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * 通过邮箱地址获取验证
     *
     * @param context    使用dialog的上下文
     * @param email      邮箱地址
     * @param type       类型
     * @param targetData 数据回调
     */
    public void getEmailCode(Context context, String email, int type, MutableLiveData<BaseResponse> targetData) {
        // funId 6 and local "en" are sent with every request; only email and type come from the
        // caller.
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("funId", 6);
        map.put("type", type);
        map.put("local", "en");

        // Unlike most calls here, the reply goes straight to targetData with no 123 check, so a
        // 123 reply reaches the observer rather than tokenExpire.
        RxHttp.postJson("user/send/validate/code")
                .addAll(map)
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(BaseResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((BaseActivity) context).showLoadingDialog())
                .doFinally(((BaseActivity) context)::dissLoadingDialog)
                .subscribe(targetData::setValue, t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * 通过邮箱设置密码
     *
     * @param context    使用dialog的上下文
     * @param email      邮箱地址
     * @param newPsw     新密码
     * @param code       验证码
     * @param targetData 数据回调
     */
    public void setPswByEmail(Context context, String email, String newPsw, String code, MutableLiveData<BaseResponse> targetData) {
        // The new password is sent as its MD5Utils.getMd5 digest, hashed the same way userLogin
        // and addHostUser hash theirs, while the emailed code goes unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("newPassword", MD5Utils.getMd5(newPsw));
        map.put("code", code);

        // No 123 check here either; every parsed reply is posted to targetData.
        RxHttp.postJson("user/retrieve/password")
                .addAll(map)
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(BaseResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((BaseActivity) context).showLoadingDialog())
                .doFinally(((BaseActivity) context)::dissLoadingDialog)
                .subscribe(targetData::setValue, t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * 添加子用户
     *
     * @param context    使用dialog的上下文
     * @param targetData 数据回调
     */
    public void addSubUser(Context context, long mainId, String nickName, String photo, MutableLiveData<AddChildrenRS> targetData) {
        // Apart from mainId, nickName and photo, the profile fields are fixed: birthday
        // 1990-01-01, height 170, weight, sex and profession 0, and type 1.
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", mainId);
        map.put("nickName", nickName);
        map.put("birthday", "1990-01-01");
        map.put("height", 170);
        map.put("weight", 0);
        map.put("sex", 0);
        map.put("profession", 0);
        map.put("type", 1);
        map.put("photo", photo);

        RxHttp.postJson("user/addChild")
                .addAll(map)
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(AddChildrenRS.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((BaseActivity) context).showLoadingDialog())
                .doFinally(((BaseActivity) context)::dissLoadingDialog)
                .subscribe(data -> {
                    // A 123 reply opens tokenExpire; other replies, whatever their resultCode, go
                    // to targetData as AddChildrenRS.
                    if (data.resultCode == 123) {
                        tokenExpire(context);
                    } else {
                        targetData.setValue(data);
                    }
                }, t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * 修改用户信息
     *
     * @param context    使用dialog的上下文
     * @param targetData 数据回调
     */
    public void updateInfo(Context context, long userId, String nickName, String headImg, MutableLiveData<BaseResponse> targetData) {
        // Only userId, nickname and photo are sent; other profile fields are not part of this
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("nickname", nickName);
        map.put("photo", headImg);

        RxHttp.postJson("user/update/info")
                .addAll(map)
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(BaseResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((BaseActivity) context).showLoadingDialog())
                .doFinally(((BaseActivity) context)::dissLoadingDialog)
                .subscribe(data -> {
                    if (data.resultCode == 123) {
                        tokenExpire(context);
                    } else {
                        // Stamps the reply with this path before posting so an observer can tell
                        // it apart from replies of other calls, such as deleteUserById, that also
                        // set a path; setValue notifies active observers at once, so stamping
                        // afterwards would let them read it unset.
                        data.setRequestUrl("user/update/info");
                        targetData.setValue(data);
                    }
                }, t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * 删除子用户
     *
     * @param context    使用dialog的上下文
     * @param targetData 数据回调
     */
    public void deleteUserById(Context context, long userId, MutableLiveData<BaseResponse> targetData) {
        // Deletes by userId alone, so the body is just that key, e.g. userId 12 gives
        // {"userId":12}.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);

        RxHttp.postJson("user/deleteChildById")
                .addAll(map)
                .addHeader("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .asClass(BaseResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((BaseActivity) context).showLoadingDialog())
                .doFinally(((BaseActivity) context)::dissLoadingDialog)
                .subscribe(data -> {
                    if (data.resultCode == 123) {
                        tokenExpire(context);
                    } else {
                        // Tags the reply with user/deleteChildById before setValue so an observer
                        // can tell it from the user/update/info reply.
                        data.setRequestUrl("user/deleteChildById");
                        targetData.setValue(data);
                    }
                }, t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * 添加主账号
     *
     * @param context    使用dialog的上下文
     * @param nickName   用户名
     * @param email      邮箱
     * @param code       邮箱验证码
     * @param password   密码
     * @param targetData
     */
    public void addHostUser(Context context, String nickName, String email, String code, String password, String photo, MutableLiveData<RegisterResponse> targetData) {
        // Registers without an authToken header, sending the password as its MD5 digest plus the
        // same fixed profile values addSubUser uses.
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", nickName);
        map.put("email", email);
        map.put("code", code);
        map.put("password", MD5Utils.getMd5(password));
        map.put("birthday", "1990-01-01");
        map.put("height", 170);
        map.put("weight", 0);
        map.put("sex", 0);
        map.put("profession", 0);
        map.put("type", 1);
        map.put("photo", photo);

        // Every parsed reply goes to targetData with no resultCode check; failures only toast.
        RxHttp.postJson("user/register")
                .addAll(map)
                .asClass(RegisterResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ((BaseActivity) context).showLoadingDialog())
                .doFinally(((BaseActivity) context)::dissLoadingDialog)
                .subscribe(registerResponse -> targetData.setValue(registerResponse), t -> ToastUtil.show(ExceptionUtils.getHttpErrorMsg(t)));
    }

    /**
     * token过期操作
     * 跳转到登录页面重新登录
     *
     * @param context
     */
    public void tokenExpire(Context context) {
        // Shows a tip dialog with the token_invalid_tips text; nothing is cleared until its
        // listener fires.
        TipDialog2 dialog = new TipDialog2(context, context.getString(R.string.token_invalid_tips), true);
        // The listener ignores type, so any choice TipDialog2 reports leads to the same logout
        // steps.
        dialog.setListener2((dialog1, type) -> {
            dialog1.cancel();

            // The stored password and LOGIN_TOKEN are overwritten with empty strings before any
            // navigation happens.
            SpUtil.writeString(Constants.USER.LOGIN_PSW, "");
            //清除share中的用户token
            SpUtil.writeString("LOGIN_TOKEN", "");

            // LoginActivity is started only if ActivityLifeCycle does not report it in the stack,
            // so an open login screen is not opened a second time.
            if (!ActivityLifeCycle.isExitStack("LoginActivity")) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
            // This comes after startActivity, so a LoginActivity has already been requested when
            // popOhterActivity runs with its name.
            ActivityLifeCycle.popOhterActivity("LoginActivity");
        });
        // show returns at once; the clearing and navigation above happen only later, when the
        // listener fires.
        dialog.show();
    }

}
