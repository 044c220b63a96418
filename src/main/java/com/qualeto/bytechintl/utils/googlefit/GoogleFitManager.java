/*
 * Links the app to Google Fit through one process-wide instance tied to the most recent
 * `Activity`. `signIn` launches Google sign-in, and the host `Activity` must forward its results
 * to `onActivityResult`. After a successful sign-in, that method asks for write access to body
 * temperature and oxygen saturation if it is missing, reporting through `LoginCallback`.
 * `insertHealthData` uploads those two readings, stashing the entity and asking for access first
 * when needed; the upload is retried once the grant comes back with `RESULT_OK`. Each `insert*`
 * method stamps one data point with the current time and writes it through the History client;
 * results are only logged. `disConnect` disables Fit, clears the stored open flag and signs out.
 */
package com.qualeto.bytechintl.utils.googlefit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qualeto.bytechintl.utils.NumUtils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.peldadex.sdks.utils.BaseHandle;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GoogleFitManager extends BaseHandle {
    private static final String TAG = "GoogleFitManager";
    /**
     * 授权码
     */
    public static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Code 33 marks the permission request made right after sign-in, and 34 the one made before an
     * upload; `onActivityResult` tells them apart by these values.
     */
    public static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE0 = 33;
    /**
     * 登录码
     */
    public static final int GOOGLE_SIGN_IN = 35;

    /**
     * Bean实体类
     */
    private GoogleFitEntity entity;

    /**
     * Activity
     */
    private Activity activity;

    /**
     * 授权类型
     * 只需要温度，血氧即可
     */
    private final FitnessOptions fitnessOptions = FitnessOptions.builder()
            .addDataType(HealthDataTypes.TYPE_BODY_TEMPERATURE, FitnessOptions.ACCESS_WRITE)
            .addDataType(HealthDataTypes.TYPE_OXYGEN_SATURATION, FitnessOptions.ACCESS_WRITE)
            .build();

    /**
     * Static, so it keeps a reference to whichever `Activity` was last passed to `getInstance`.
     */
    private static GoogleFitManager instance;


    /**
     * Callbacks may be left null; every call site checks before invoking.
     */
    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setLoginOutCallback(LoginOutCallback loginOutCallback) {
        this.loginOutCallback = loginOutCallback;
    }


    /**
     * On a successful sign-in, `LoginSuccess` fires first, then `authPermission` once the
     * permission state is known. `authPermission` fires either at once or after the permission
     * dialog returns.
     */
    public  interface LoginCallback {
        void LoginFailure();

        void LoginSuccess();

        void authPermission(boolean isAuth);
    }

    public  interface LoginOutCallback {
        void LoginOutFailure();

        void LoginOutSuccess();
    }


    private LoginCallback loginCallback;
    private LoginOutCallback loginOutCallback ;

    private GoogleFitManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The manager lives for the process; each call hands it the calling Activity, which the sign-in
     * permission request and the Fitness clients then use.
     */
    public static GoogleFitManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (GoogleFitManager.class) {
                instance = new GoogleFitManager(activity);
            }
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * 要上传的数据
     */
    public static class GoogleFitEntity {

        /**
         * 血氧
         */
        private int bloodOxygen;
        /**
         * 体温
         */
        private float temperature;
        /**
         * 体温类型
         */
        private int temperatureType;

        public int getBloodOxygen() {
            return bloodOxygen;
        }

        public float getTemperature() {
            return temperature;
        }

        public int getTemperatureType() {
            return temperatureType;
        }

        /**
         * Each constructor sets only one reading and leaves the other at 0; since the insert
         * methods skip 0, an entity uploads just the reading it was built with.
         */
        public GoogleFitEntity(int bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        /**
         * `temperatureType` later picks the measurement-location code in `insertTemperature`: 1
         * maps to one code, any other value to another.
         */
        public GoogleFitEntity(float temperature, int temperatureType) {
            this.temperature = temperature;
            this.temperatureType = temperatureType;
        }

    }

    /**
     * 上传数据至 Google Fit
     * @param entity 实体类
     */
    public void insertHealthData(GoogleFitEntity entity) {
        // Without permission, the entity is kept and the request goes out with code 34.
        // `onActivityResult` then calls this method again with the stored entity when the user
        // approves.
        boolean permissionApproved = permissionApproved();//是否授权
        if (!permissionApproved) {
            this.entity = entity;
            GoogleSignIn.requestPermissions(activity, GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, getGoogleAccount(), fitnessOptions);
            return;
        }
        // Both are always called; whichever value is 0 returns early inside its method.
        insertBloodOxygen(entity.getBloodOxygen());
        insertTemperature(entity.getTemperature(), entity.getTemperatureType());
    }

    /**
     * 登录
     * @param activity
     */
    public void signIn(Activity activity) {
        // Only the email scope is requested here; the Fitness scopes are asked for later, after
        // sign-in succeeds.
        GoogleSignInOptions fitSignInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        GoogleSignInClient fitSignInClient = GoogleSignIn.getClient(activity, fitSignInOptions);
        // The result arrives in the passed `Activity`'s `onActivityResult` under `GOOGLE_SIGN_IN`
        // and must be forwarded to this class.
        activity.startActivityForResult(fitSignInClient.getSignInIntent(), GOOGLE_SIGN_IN);
    }

    /**
     * 退出登录
     */
    public void signInOut(Activity activity) {

        /**
         * Google Fit登出
         */
        GoogleSignInOptions fitSignInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        GoogleSignInClient fitSignInClient = GoogleSignIn.getClient(activity, fitSignInOptions);
        // Runs asynchronously on the passed `Activity`; the logout callbacks fire from these
        // listeners, not before the method returns.
        fitSignInClient.signOut().addOnCompleteListener(activity, task-> {
            if (loginOutCallback != null) {
                loginOutCallback.LoginOutSuccess();
            }
            Log.e(TAG, "Google退出登录成功");
        }).addOnFailureListener(activity, e-> {
            if (loginOutCallback != null) {
                loginOutCallback.LoginOutFailure();
            }
            Log.e(TAG, "Google退出登录失败");
        });

    }

    /**
     * 取消授权
     */
    public void disConnect() {
        try {
            // Acts only when some Google account is signed in; with none, the method does nothing.
            GoogleSignInAccount gsa = getLastSignedInAccount(activity);
            if (gsa != null) {
                // On success, the stored open flag is cleared before sign-out, so the flag is
                // false even if the later sign-out fails. A failure here is only logged.
                Fitness.getConfigClient(activity,getGoogleAccount()).disableFit().addOnSuccessListener(aVoid-> {
                    setGoogleFitOpenFlag(false);
                    signInOut(activity);
                    Log.d(TAG, "Disabled Google Fit");
                }).addOnFailureListener(e-> Log.e(TAG, "There was an error disabling Google Fit", e));
            }
        } catch(Exception e) {
            // Any exception thrown while setting up the request is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * 授权结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            // `resultCode` is not consulted here; permission is re-read from the account, so a
            // cancelled dialog reports false.
            case GOOGLE_FIT_PERMISSIONS_REQUEST_CODE0:
                //判断用户是否授权
                boolean permissionApproved = permissionApproved();
                Log.i(TAG, "----------用户授权结果-----------------" + permissionApproved);
                if (loginCallback != null){
                    loginCallback.authPermission(permissionApproved);
                }
                break;
            case GOOGLE_FIT_PERMISSIONS_REQUEST_CODE:
                // Only `RESULT_OK` retries the stored upload; any other result is logged with both
                // codes.
                if(resultCode == Activity.RESULT_OK) {
                    if(entity != null) {
                        insertHealthData(entity);
                    }
                } else {
                    oAuthErrorMsg(requestCode, resultCode);
                }
                break;
            case GOOGLE_SIGN_IN:
                GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                // A null result returns without calling any callback.
                if(googleSignInResult == null) return ;
                Log.e(TAG,"googleSignInResult.getStatus()="+googleSignInResult.getStatus());
                Log.e(TAG,"googleSignInResult.getStatus().getStatusMessage()="+googleSignInResult.getStatus().getStatusMessage());
                Log.e(TAG,"googleSignInResult.getStatus().getStatusCode()="+googleSignInResult.getStatus().getStatusCode());
                if (googleSignInResult.isSuccess()){
                    Log.e(TAG,"----谷歌登录成功");
                    if (loginCallback != null){
                        loginCallback.LoginSuccess();
                    }
                    //判断用户是否授权
                    if (!permissionApproved()){
                        Log.i(TAG, "----------用户未授权，询问用户去授权----------------");
                        // This request uses code 33, so its answer comes back through the first
                        // case above, not the upload-retry case.
                        GoogleSignIn.requestPermissions(activity, GOOGLE_FIT_PERMISSIONS_REQUEST_CODE0, getGoogleAccount(), fitnessOptions);
                    }else{
                        //已授权
                        if (loginCallback != null){
                            loginCallback.authPermission(true);
                        }
                    }
                }else{
                    if (loginCallback != null){
                        loginCallback.LoginFailure();
                    }
                    Log.e(TAG,"----谷歌登录失败");
                }

                break;
        }
    }

    /**
     * 请求授权错误信息
     * @param requestCode 授权码
     * @param resultCode 结果码
     */
    private void oAuthErrorMsg(int requestCode, int resultCode) {
        // Both codes are written into the log text as given, for example "Request code was: 34,
        // Result code was: 0".
        String message = String.format("There was an error signing into Fit. Check the troubleshooting section " +
                "of the README for potential issues. Request code was: %s, Result code was: %s", requestCode, resultCode);
        Log.e(TAG, message);
    }

    /**
     * 上传体重数据至 Google Fit
     * @param WEIGHT 体重
     */
    public void insertWeight(float WEIGHT) {
        // A weight of 0 counts as "no reading" and nothing is sent. This method makes no
        // permission check of its own.
        if(WEIGHT == 0) return;
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.TYPE_WEIGHT)
                .setStreamName(TAG + " - weight")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataPoint dataPoint = DataPoint
                .builder(dataSource)
                .setField(Field.FIELD_WEIGHT, WEIGHT)
                .setTimestamp(getMilliseconds(), TimeUnit.MILLISECONDS)
                .build();
        DataSet dataSet = DataSet.builder(dataSource).add(dataPoint).build();
        // `insertData` is asynchronous; success or failure is only logged, and the caller gets no
        // result.
        Fitness.getHistoryClient(activity, getGoogleAccount()).insertData(dataSet)
                .addOnSuccessListener(aVoid-> Log.e(TAG, WEIGHT + " kg ,体重数据上传成功!") )
                .addOnFailureListener(e-> Log.e(TAG, "体重数据上传失败：" + e.getMessage()) );
    }

    /**
     * 上传体温数据至 Google Fit
     * @param TEMPERATURE 体温
     */
    public void insertTemperature(float TEMPERATURE, int unit) {
        if (TEMPERATURE == 0){
            return;
        }
        // The reading passes through `NumUtils.getDisTemC` first, and the converted value is the
        // one uploaded and logged.
        float newTemperature = NumUtils.getDisTemC(TEMPERATURE);
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(HealthDataTypes.TYPE_BODY_TEMPERATURE)
                .setType(DataSource.TYPE_RAW)
                .setStreamName(TAG + " - temperature")
                .build();
        DataPoint dataPoint = DataPoint
                .builder(dataSource)
                .setField(HealthFields.FIELD_BODY_TEMPERATURE, newTemperature)
                // 测量部位
                .setField(HealthFields.FIELD_BODY_TEMPERATURE_MEASUREMENT_LOCATION,unit==1? 8 : 3)
                .setTimestamp(getMilliseconds(), TimeUnit.MILLISECONDS)
                .build();
        DataSet dataSet = DataSet.builder(dataSource).add(dataPoint).build();
        Fitness.getHistoryClient(activity, getGoogleAccount()).insertData(dataSet)
                .addOnSuccessListener(aVoid-> Log.e(TAG, newTemperature + " 体温数据上传成功!") )
                .addOnFailureListener(e-> Log.e(TAG, "体温数据上传失败：" + e.getMessage()) );
    }

    /**
     * 上传血氧数据至 Google Fit
     * @param bloodOxygen 氧含量
     */
    public void insertBloodOxygen(int bloodOxygen) {
        if (bloodOxygen == 0){
            return;
        }
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(HealthDataTypes.TYPE_OXYGEN_SATURATION)
                .setType(DataSource.TYPE_RAW)
                .setStreamName(TAG + " - oxygen")
                .build();
        DataPoint dataPoint = DataPoint
                .builder(dataSource)
                .setField(HealthFields.FIELD_OXYGEN_SATURATION, Float.parseFloat(String.valueOf(bloodOxygen)))
                .setField(HealthFields.FIELD_SUPPLEMENTAL_OXYGEN_FLOW_RATE,0f)
                .setTimestamp(getMilliseconds(), TimeUnit.MILLISECONDS)
                .build();
        DataSet dataSet = DataSet.builder(dataSource).add(dataPoint).build();
        Fitness.getHistoryClient(activity, getGoogleAccount()).insertData(dataSet)
                .addOnSuccessListener(aVoid-> Log.e(TAG, bloodOxygen + " 血氧数据上传成功!") )
                .addOnFailureListener(e-> Log.e(TAG, "血氧数据上传失败：" + e.getMessage()) );
    }

    /**
     * 上传心率数据至 Google Fit
     * @param HEART_RATE 心率
     */
    public void insertHeartRate(float HEART_RATE) {
        if(HEART_RATE == 0) return;
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName(TAG + " - heart rate")
                .build();
        DataPoint dataPoint = DataPoint
                .builder(dataSource)
                .setField(Field.FIELD_BPM, HEART_RATE)
                .setTimestamp(getMilliseconds(), TimeUnit.MILLISECONDS)
                .build();
        DataSet dataSet = DataSet.builder(dataSource).add(dataPoint).build();
        Fitness.getHistoryClient(activity, getGoogleAccount()).insertData(dataSet)
                .addOnSuccessListener(aVoid-> Log.e(TAG, HEART_RATE + " bpm ,心率数据上传成功!") )
                .addOnFailureListener(e-> Log.e(TAG, "心率数据上传失败：" + e.getMessage()) );
    }

    /**
     * 上传脂肪率数据至 Google Fit
     * @param BODY_FAT 脂肪率
     */
    public void insertBodyFat(float BODY_FAT) {
        if(BODY_FAT == 0) return;
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.TYPE_BODY_FAT_PERCENTAGE)
                .setType(DataSource.TYPE_RAW)
                .setStreamName(TAG + " - bodyFat")
                .build();
        DataPoint dataPoint = DataPoint
                .builder(dataSource)
                .setField(Field.FIELD_PERCENTAGE, BODY_FAT)
                .setTimestamp(getMilliseconds(), TimeUnit.MILLISECONDS)
                .build();
        DataSet dataSet = DataSet.builder(dataSource).add(dataPoint).build();
        Fitness.getHistoryClient(activity, getGoogleAccount()).insertData(dataSet)
                .addOnSuccessListener(aVoid->Log.e(TAG, BODY_FAT + " % ,脂肪率数据上传成功!"))
                .addOnFailureListener(e-> Log.e(TAG, "脂肪率数据上传失败：" + e.getMessage()) );
    }

    /**
     * 上传基础代谢数据至 Google Fit
     * @param BMR 基础代谢
     */
    public void insertBMR(float BMR) {
        if(BMR == 0) return;
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.TYPE_BASAL_METABOLIC_RATE)
                .setType(DataSource.TYPE_RAW)
                .setStreamName(TAG + " - heart rate")
                .build();
        DataPoint dataPoint = DataPoint
                .builder(dataSource)
                .setField(Field.FIELD_CALORIES, BMR)
                .setTimestamp(getMilliseconds(), TimeUnit.MILLISECONDS)
                .build();
        DataSet dataSet = DataSet.builder(dataSource).add(dataPoint).build();
        Fitness.getHistoryClient(activity, getGoogleAccount()).insertData(dataSet)
                .addOnSuccessListener(aVoid-> Log.e(TAG, BMR + " kcal/d ,数据上传成功!") )
                .addOnFailureListener(e-> Log.e(TAG, "bmr数据上传失败：" + e.getMessage()) );
    }

    /**
     * 上传数据时间戳
     * @return 毫秒
     */
    private long getMilliseconds() {
        // Every data point is stamped with the time of upload, not the time the reading was taken.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.getTimeInMillis();
    }

    /**
     * 获取 google fit 账号
     * @return GoogleSignInAccount类
     */
    public GoogleSignInAccount getGoogleAccount() {
        // The permission check and every Fitness client use this account, so they all see the same
        // set of granted types.
        return GoogleSignIn.getAccountForExtension(activity, fitnessOptions);
    }

    /**
     * 获取 google 账号
     * @return GoogleSignInAccount类
     */
    public GoogleSignInAccount getLastSignedInAccount(Context context) {
        // May return null when no one is signed in; `disConnect` treats null as "nothing to
        // disconnect".
        return GoogleSignIn.getLastSignedInAccount(context);
    }

    /**
     * 判断是否安装 Google Play Services
     * @return 是否安装
     */
    public boolean onCheckGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        // Any code other than `SUCCESS`, such as one asking for an update, counts as unavailable.
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * 判断是否授权成功
     * @return 是否授权成功
     */
    private boolean permissionApproved() {
        // True only when the account holds every type and access level listed in `fitnessOptions`.
        return GoogleSignIn.hasPermissions(getGoogleAccount(), fitnessOptions);
    }

    /**
     *保存  google fit 启动状态
     * @param flag
     */
    public void setGoogleFitOpenFlag(boolean flag){
        // The flag persists through `SpUtil`, so it outlives this instance; `disConnect` writes
        // false here once Fit is disabled.
        SpUtil.setGoogleFitOpenFlag(flag);
    }

    /**
     * 判断 是否开启 Google Fit
     * @return 是否开启
     */
    public boolean getGoogleFitOpenFlag(){
        return SpUtil.getGoogleFitOpenFlag();
    }


}
