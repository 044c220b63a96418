/*
 * Sets up the shared RxHttp client with a cookie store on disk, 30-second timeouts and a hook that
 * adds device and app headers to each request. The header values come from static helpers that
 * read Build fields, the package manager and, on Harmony devices, system properties reached by
 * reflection. The static file fields are computed from the application instance when the class
 * loads, so that instance must exist before this class is first used.
 */
package com.qualeto.bytechintl.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qualeto.bytechintl.MyApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cookie.CookieStore;

public class RxHttpManager {

    /**
     * Evaluated on first use of the class, when MyApplication.getApplication() must already return
     * a non-null instance.
     */
    private static final File external = MyApplication.getApplication().getExternalFilesDir(null);
    private static final File internal = MyApplication.getApplication().getFilesDir();
    /**
     * The external files directory can be null when that storage is unavailable, so the internal
     * files directory is the fallback.
     */
    public static final File cache_file = (external != null) ? external : internal;

    public static void init() {

        // Cookies are kept in this subfolder of cache_file.
        File   cacheDirectory = new File(cache_file, "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cacheDirectory)) //设置Cookie缓存目录
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        RxHttpPlugins.init(client)//使用自定义的 client 对象
                .setDebug(false)
                .setOnParamAssembly(p -> {
                    p.addHeader("phoneProvider", getSystemOS())
                            .addHeader("systemVersion", getSystemVersion())
                            .addHeader("PhoneModel", getPhoneModel())
                            .addHeader("appVersion",getAppVersion());
                    return p;
                });
    }


    //获取当前手机的系统的系统名称（返回值例如：Harmony或Android）
    public static String getSystemOS(){
        String phoneProvider="Android";
        // The Harmony check overrides the Android default.
        if(isHarmonyOs()){
            phoneProvider="Harmony";
        }
        return phoneProvider;
    }
    //获取当前手机的系统版本号
    public static String getSystemVersion(){
        String systemVersion=Build.VERSION.RELEASE;
        if(isHarmonyOs()){
            systemVersion=getHarmonyVersion();
        }
        return systemVersion;
    }

    //获取手机型号
    public static String getPhoneModel(){
        return Build.MODEL;
    }

    //获取应用的版本号码
    public static String getAppVersion(){
        PackageManager packageManager = MyApplication.getApplication().getPackageManager();
        String packageName = MyApplication.getApplication().getPackageName();
        String versionName="";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName=packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //校验此手机是否是鸿蒙系统
    public static boolean isHarmonyOs() {
        try {
            // This class exists only on some devices. Any failure, including a missing class or a
            // null brand, is caught and yields false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyVersion() {
        // Returns an empty string when the property is missing or cannot be read.
        return getProp("hw_sc.build.platform.version", "");
    }

    private static String getProp(String property, String defaultValue) {
        String value =defaultValue;
        try {
            // SystemProperties is not in the public SDK, hence the reflection. An empty value or a
            // failed read leaves defaultValue.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getDeclaredMethod("get", String.class);
            value = (String) getMethod.invoke(clz, property);
            if(TextUtils.isEmpty(value)){
                value = defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

}
