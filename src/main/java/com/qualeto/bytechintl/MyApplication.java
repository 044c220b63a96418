/*
 * Sets up process-wide services when the app process starts and keeps a static handle to the
 * running Application. onCreate stores the instance, then initialises activity tracking, toasts,
 * the Bluetooth manager, the DBFlow database, the HTTP layer, the saved language, screen-size
 * adaptation and Bugly crash reporting, in that order.
 */
package com.qualeto.bytechintl;

import android.app.Application;

import com.qualeto.bytechintl.api.RxHttpManager;
import com.qualeto.bytechintl.ui.lifecycle.ActivityLifeCycle;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.utils.languagelib.MultiLanguageUtil;
import com.peldadex.sdks.PeldadexSdkManager;
import com.peldadex.sdks.bases.BlueManager;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.bugly.crashreport.CrashReport;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class MyApplication extends Application {
    /**
     * Assigned only in onCreate, so getApplication returns null until the system has created the
     * application.
     */
    private static MyApplication application ;
    private static final String APPID = "YOUR_BUGLY_APP_ID" ;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ActivityLifeCycle.init(this);
        ToastUtil.init(this);
        BlueManager.getInstance().init(this);
        FlowManager.init(new FlowConfig.Builder(this).build());
        RxHttpManager.init();
        //sdk日志开关
        PeldadexSdkManager.outLogFalg = false ;
        MultiLanguageUtil.init(this);
        // MultiLanguageUtil must be initialised before getInstance is used; the stored language
        // type is then reapplied at each startup.
        MultiLanguageUtil.getInstance().updateLanguage(MultiLanguageUtil.getInstance().getLanguageType());

        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true) //屏蔽Android系统设置中字体大小对 AndroidAutoSize 的影响
                .getUnitsManager()
                .setSupportSP(true)
                .setSupportDP(true)
                .setSupportSubunits(Subunits.NONE);

        //崩溃日志收集
        CrashReport.initCrashReport(getApplicationContext(), APPID, false);
    }

    public static MyApplication getApplication() {
        return application;
    }
}
