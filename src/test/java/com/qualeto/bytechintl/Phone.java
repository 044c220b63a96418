package com.qualeto.bytechintl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualeto.bytechintl.api.ApiService;
import com.qualeto.bytechintl.ui.lifecycle.ActivityLifeCycle;
import com.qualeto.bytechintl.upload.UploadUtils;
import com.qualeto.bytechintl.utils.MD5Utils;
import com.qualeto.bytechintl.utils.ThreadManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

/**
 * Test support: the app on a phone as a user has it. The local stand-in server with
 * ApiService.BASE_URL pointed at it, the manifest's permissions granted, Bluetooth and GPS on,
 * real-time waits for the server's replies, and the activities that screens start.
 */
public final class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    public final LocalServer server;

    public Phone() throws Exception {
        // Clears the screens an earlier test left behind, which would otherwise still get the
        // app's events.
        ActivityLifeCycle.popAll(); // the screens of an earlier test's app
        // Port 0 takes any free port.
        server = LocalServer.start(0);
        // A static field, so each test points the app at its own server.
        ApiService.BASE_URL = server.baseUrl();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Every permission the manifest requests, so no screen stops at a permission prompt.
        shadowOf(app).grantPermissions(permissions);
        // Bluetooth and GPS on, so screens go ahead without asking for them.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Ends what outlives a test, as when the system closes the app: the app's last requests come
     * back (a late reply would reach the next test), each screen still open is paused, stopped and
     * destroyed so that its bus observers go with it, then the upload thread and the server stop.
     */
    public void stop() throws InterruptedException {
        // Needs 5 checks in a row, about 250 ms, with no call running in the app's RxHttp client;
        // any running call resets the count to 0.
        for (int quiet = 0; quiet < 5; quiet = RxHttpPlugins.getOkHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        // Pause, stop, destroy in this order: each loop finds the activities the previous one
        // moved into that stage.
        for (Activity activity : monitor.getActivitiesInStage(Stage.RESUMED)) {
            system.callActivityOnPause(activity);
        }
        for (Activity activity : monitor.getActivitiesInStage(Stage.PAUSED)) {
            system.callActivityOnStop(activity);
        }
        for (Activity activity : monitor.getActivitiesInStage(Stage.STOPPED)) {
            system.callActivityOnDestroy(activity);
        }
        // The upload thread stops before the server, so it sends nothing to a port that is closed.
        UploadUtils.getInstance().stop();
        server.stop();
    }

    /** Runs the main looper in real time until the condition holds (replies come on OkHttp's threads). */
    public void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 30 s, checking every 20 ms.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // One last check, so a condition met right at the deadline still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Runs the phone in real time until the condition holds: the server's replies come on OkHttp's
     * threads, and the main looper's clock, which the refresh layout's animations run on, goes with it.
     */
    public void run(BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            // Moves the looper's clock by the 20 ms that waitUntil sleeps, so animations advance
            // at about real speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Runs the phone until the screen's refresh layout is at rest. */
    public void atRest(Activity screen) throws InterruptedException {
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        run(() -> refresh.getState() == RefreshState.None);
    }

    /** Runs the main looper until the app's background pools (ThreadManager) have handed it all they had. */
    public static void settle() throws InterruptedException {
        for (ExecutorService pool : new ExecutorService[] {ThreadManager.getShortPool(), ThreadManager.getLongPool()}) {
            ThreadPoolExecutor executor = (ThreadPoolExecutor) pool;
            // Waits until both pools have no task running or queued.
            while (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) {
                Thread.sleep(5);
            }
        }
        // Runs what the pools posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the intent names, as the system would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an implicit intent has none.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The manifest's launcher activity, as the phone's home screen starts it. */
    public Activity launchApp() throws ClassNotFoundException {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits for the next activity that the app starts, and starts it. */
    public Activity next() throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each intent is started once.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** The latest toast's text: ToastUtil writes it into the toast's own TextView. */
    public static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** An account on the server, made as the register screen makes it (code by e-mail, MD5 password). */
    public void register(String nickName, String email, String password) throws IOException {
        post("user/send/validate/code", "{\"email\":\"" + email + "\",\"type\":1}");
        // The code the server sent to that address, and the password as the app sends it, as an
        // MD5.
        post("user/register", "{\"nickName\":\"" + nickName + "\",\"email\":\"" + email + "\",\"password\":\""
                + MD5Utils.getMd5(password) + "\",\"code\":\"" + server.lastCode(email)
                + "\",\"birthday\":\"1990-01-01\",\"height\":170,\"weight\":0,\"sex\":0,\"profession\":0,\"type\":1}");
    }

    /** Registers an account, signs it in on the login screen and returns the home screen. */
    public Activity signIn(String nickName, String password) throws Exception {
        register(nickName, nickName + "@example.com", password);
        Activity login = launchApp();
        type(login, R.id.et_name_login, nickName);
        type(login, R.id.et_psw_login, password);
        login.findViewById(R.id.txt_sign_in).performClick();
        return next();
    }

    /** As post, with the authToken header that the app sends (its SpUtil "LOGIN_TOKEN" once signed in). */
    public JsonObject post(String path, String json, String authToken) throws IOException {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (authToken != null) {
            request.header("authToken", authToken);
        }
        // The response is closed after its body is read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    public JsonObject post(String path, String json) throws IOException {
        return post(path, json, null);
    }

    /**
     * SystemClock.sleep as on a phone: a background thread (UploadUtils' 2 s loop) sleeps in real
     * time, where Robolectric's sleep would move the main looper's clock at once and spin. For
     * tests that run the upload: {@code @Config(shadows = Phone.RealSleep.class)}.
     */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            // On the main thread Robolectric's clock sleep is kept, so looper timing stays as the
            // tests expect.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(millis);
                return;
            }
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the calling loop can see it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
