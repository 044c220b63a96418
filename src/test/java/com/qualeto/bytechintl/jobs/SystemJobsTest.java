/*
 * Runs the app end to end under Robolectric through the Phone harness: each test signs in, drives
 * screens by clicks and back presses, and then checks the fake server's readings, shared
 * preferences, the local upload tables, the Fit history client, dialogs and toasts. queueOxygen
 * saves a pending upload record, and the app's background upload is expected to send it and remove
 * it. shownDialog and googleSignIn stand in for user answers to tip dialogs and to Google's
 * sign-in screen. openGoogleFit and switchImage reach and read the Fit screen. Every test stops
 * its Phone in a finally block, so a failed assertion still stops it before the next test starts.
 */
package com.qualeto.bytechintl.jobs;

import static com.qualeto.bytechintl.Phone.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.HealthFields;
import com.peldadex.sdks.FakeBle;
import com.qualeto.bytechintl.Phone;
import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.repository.dao.MeasureDao;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenUploadMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.tem.TemUploadMeasureRecord;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.ui.activity.account.LoginActivity;
import com.qualeto.bytechintl.ui.activity.home.BloodOxygenActivity;
import com.qualeto.bytechintl.utils.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

/**
 * The tests are sessions of one app process, in name order: the app's singletons outlive each
 * one's screens, as they outlive closed screens on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.RealSleep.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SystemJobsTest {

    /** Waits for the shown tip dialog with this message. */
    private static Dialog shownDialog(Phone phone, int message) throws InterruptedException {
        // A one-element array, because the lambda below can only write to an effectively final
        // local.
        Dialog[] found = new Dialog[1];
        phone.waitUntil(() -> {
            // Checks every shown dialog and does not break, so if several match, the last matching
            // one is returned.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs without this view give null here, such as the plain AlertDialogs of the
                // GPS prompt, so they are skipped.
                TextView text = dialog.findViewById(R.id.dialog_tv2);
                // The expected text is resolved from the resource id at check time, so the test
                // does not depend on the language of the strings.
                if (dialog.isShowing() && text != null && text.getText().toString().equals(phone.app.getString(message))) {
                    found[0] = dialog;
                }
            }
            // Returning true ends the wait; until a match shows, waitUntil keeps polling.
            return found[0] != null;
        });
        return found[0];
    }

    /** A reading queued for upload, as the oximeter screen queues it every 15 s. */
    private static void queueOxygen(int spo2) {
        // A user must already be saved, which signIn does; UserDaoTest shows this returns null on
        // an empty store.
        Userinfos user = UserDao.getCurrentUseUser();
        OxygenUploadMeasureRecord_new record = new OxygenUploadMeasureRecord_new();
        record.host_id = user.host_id;
        record.user_id = user.user_id;
        // Every queued reading gets the same time, so the readings differ only in their oxygen
        // value.
        record.measureTime = "2024-05-01 10:20:30";
        record.oxygen = spo2;
        record.bpm = 72;
        record.pi = 3.5f;
        // Saving to the upload table is the whole trigger: the tests then wait for the background
        // job to empty this table.
        record.save();
    }

    /**
     * Plays Google's sign-in screen for the activity's pending sign-in request. The user either
     * backs out, or picks an account and grants what the request asks for: it is kept as
     * play-services-auth's sign-in activity keeps the signed-in account, and the request is answered
     * in the library's result format.
     */
    private static void googleSignIn(Activity activity, boolean picksAccount) {
        // The pending request must carry a "config" extra; the next block reads the app's sign-in
        // options from it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("no sign-in request reached the screen", request != null && request.intent.hasExtra("config"));
        // The default answer is a cancelled status with no account, which is what backing out
        // returns.
        Intent answer = new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        if (picksAccount) {
            // Reads back the options the app asked with, so that the account below grants exactly
            // the scopes requested and any scope check passes.
            GoogleSignInOptions options = ((SignInConfiguration) request.intent.getBundleExtra("config").getParcelable("config")).zba();
            GoogleSignInAccount account = GoogleSignInAccount.zaa("42", null, "ann@example.com", "Ann", null, null, null,
                    Long.MAX_VALUE / 1000, "42", new HashSet<>(options.getScopes()));
            // Storing the account is what makes GoogleSignIn.getLastSignedInAccount return it,
            // until the app signs out; the tests later assert null there.
            zbn.zbc(activity).zbe(options, account);
            answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        }
        // The answer goes to the same intent that was started, with a result code that matches the
        // user's choice.
        shadowOf(activity).receiveResult(request.intent, picksAccount ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
        // Runs the result handlers and any work they post on the main thread before the caller
        // checks toasts or flags.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the resource id the switch image was created from, which the tests compare with the
     * open and closed slide images.
     */
    private static int switchImage(Activity fit) {
        return shadowOf(((ImageView) fit.findViewById(R.id.google_fit_iv)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks the Fit row on the home screen and returns the screen that this starts.
     */
    private static Activity openGoogleFit(Phone phone, Activity home) throws Exception {
        home.findViewById(R.id.relayout_google_fit).performClick();
        return phone.next();
    }

    // Background upload of queued readings; an unknown token (123) leads back to the login screen.
    @Test
    public void queuedReadingsAreUploadedAndAnUnknownTokenLeadsBackToLogin() throws Exception {
        Phone phone = new Phone();
        try {
            // signIn returns the home screen, which is kept so the test can check later that it is
            // finished.
            Activity home = phone.signIn("ann", "secret1");
            // Queues one oxygen reading, and the lines below queue one temperature reading, both
            // for the current user.
            queueOxygen(97);
            Userinfos user = UserDao.getCurrentUseUser();
            TemUploadMeasureRecord tem = new TemUploadMeasureRecord();
            tem.host_id = user.host_id;
            tem.user_id = user.user_id;
            tem.measureTime = "2024-05-01 10:21:00";
            tem.tempValue = "36.6";
            tem.tempType = 1;
            tem.save();
            // Both upload tables are empty only once each record has been sent and removed.
            phone.waitUntil(() -> MeasureDao.getOxygenUploadMeasureRecord(user.user_id) == null
                    && MeasureDao.getTemUploadMeasureRecord(user.user_id) == null);
            assertEquals(97, (int) phone.server.readings("bloodOxygen").get(0).saO2);
            assertEquals(36.6f, phone.server.readings("temperature").get(0).temperature, 0.001f);
            // Exactly one oxygen reading has arrived so far; the same count is checked after the
            // rejected upload.
            assertEquals(1, phone.server.readings("bloodOxygen").size());

            // Swaps the stored token for one the fake server does not know, so the next upload is
            // answered with the unknown-token code.
            SpUtil.writeString("LOGIN_TOKEN", "unknown");
            queueOxygen(95);
            // The positive button of the token-invalid tip leads to the login screen.
            shownDialog(phone, R.string.token_invalid_tips).findViewById(R.id.addname_positionbt).performClick();
            assertTrue(phone.next() instanceof LoginActivity);
            // The home screen is finished, so Back from login does not return to a signed-in
            // screen.
            assertTrue(home.isFinishing());
            assertEquals("", SpUtil.readString("LOGIN_TOKEN"));
            // Still one reading: the reading of 95 sent with the unknown token was not stored by
            // the server.
            assertEquals(1, phone.server.readings("bloodOxygen").size());
        } finally {
            // Runs even when an assertion fails.
            phone.stop();
        }
    }

    // Google Fit sync on (sign-in and Fit permission), an uploaded reading written to Fit, sync off.
    @Test
    public void googleFitSyncWritesUploadedReadingsToFitUntilTurnedOff() throws Exception {
        Phone phone = new Phone();
        try {
            // A saved device address under this preference key; each test that opens the oximeter
            // screen sets it first.
            SpUtil.writeString("37", "00:11:22:33:44:55");
            Activity home = phone.signIn("ann", "secret1");
            Activity fit = openGoogleFit(phone, home);
            fit.findViewById(R.id.google_fit_iv).performClick();
            // The first answer is the Google sign-in, and the second grants the Fit permission;
            // the flag only turns on after both.
            googleSignIn(fit, true);
            googleSignIn(fit, true);
            assertEquals(fit.getString(R.string.connect_googletip_success), toast());
            assertTrue(SpUtil.getGoogleFitOpenFlag());
            // Finished, so that the next openGoogleFit builds a new screen whose switch reflects
            // the stored flag.
            fit.finish();

            home.findViewById(R.id.btn_start_oximeter).performClick();
            assertTrue(phone.next() instanceof BloodOxygenActivity);
            // The inserted data sets are read through a static method, so the count from before is
            // kept and only growth is checked.
            int written = HistoryClient.getInsertedDataSets().size();
            queueOxygen(97);
            // The queued reading is uploaded and then written to Fit, here while the oximeter
            // screen is open.
            phone.waitUntil(() -> HistoryClient.getInsertedDataSets().size() > written);
            List<DataSet> sets = HistoryClient.getInsertedDataSets();
            // The newest data set's first point carries the oxygen value of 97 that was queued.
            assertEquals(97f, sets.get(sets.size() - 1).getDataPoints().get(0).getValue(HealthFields.FIELD_OXYGEN_SATURATION));

            fit = openGoogleFit(phone, home);
            // The new screen shows the switch as open, because the stored flag is on.
            assertEquals(R.mipmap.ic_slide_open, switchImage(fit));
            fit.findViewById(R.id.google_fit_iv).performClick();
            // Turning off finishes asynchronously, so the test waits for the flag rather than
            // checking it right away.
            phone.waitUntil(() -> !SpUtil.getGoogleFitOpenFlag());
            assertEquals(R.mipmap.ic_slide_close, switchImage(fit));
            // Turning sync off also signs the account out.
            assertNull(GoogleSignIn.getLastSignedInAccount(fit));
        } finally {
            phone.stop();
        }
    }

    // The permission, GPS-off and Bluetooth-off prompts; two back presses exit.
    @Test
    public void promptsForPermissionsGpsAndBluetoothAndDoubleBackExits() throws Exception {
        Phone phone = new Phone();
        try {
            SpUtil.writeString("37", "00:11:22:33:44:55");
            Activity home = phone.signIn("ann", "secret1");

            // With the camera denied, opening settings makes the screen request it.
            shadowOf(phone.app).denyPermissions(Manifest.permission.CAMERA);
            home.findViewById(R.id.relayout_settings).performClick();
            Activity settings = phone.next();
            ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
            // Robolectric shows no system permission dialog, so the denial is delivered to the
            // screen directly.
            settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            // The positive button of the missing-permissions tip opens the app's details page in
            // system settings.
            shownDialog(phone, R.string.lacks_permissions).findViewById(R.id.addname_positionbt).performClick();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(phone.app).getNextStartedActivity().getAction());
            // Cleared, so that the next check of started activities sees only intents started
            // after this point.
            shadowOf(phone.app).clearNextStartedActivities();

            // With location off, the oximeter button shows a GPS alert instead of opening the
            // oximeter screen.
            shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
            home.findViewById(R.id.btn_start_oximeter).performClick();
            AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(home.getString(R.string.bluetooth_connection_gps), shadowOf(gps).getMessage().toString());
            gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the button's click handling run before the started intent is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(phone.app).getNextStartedActivity().getAction());

            shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
            // With location on but Bluetooth off, the oximeter screen opens and then asks for
            // Bluetooth to be enabled.
            shadowOf(FakeBle.adapter()).setEnabled(false);
            home.findViewById(R.id.btn_start_oximeter).performClick();
            phone.next();
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(phone.app).getNextStartedActivity().getAction());

            // The first Back press only shows the exit tip, and the second press, within the time
            // window, finishes the screen.
            home.onBackPressed();
            assertEquals(home.getString(R.string.Touch_again_to_exit), toast());
            assertFalse(home.isFinishing());
            home.onBackPressed();
            assertTrue(home.isFinishing());
        } finally {
            phone.stop();
        }
    }

    // Background upload waits while the phone is offline; a page request answered 123 asks to log
    // in again too, and the login screen then keeps the name but neither the password nor an
    // automatic login.
    @Test
    public void uploadWaitsOfflineAndAPageRequestWithAnUnknownTokenAsksToLogInAgain() throws Exception {
        Phone phone = new Phone();
        try {
            Activity home = phone.signIn("ann", "secret1");
            long userId = UserDao.getCurrentUseUser().user_id;
            // Marks every network disconnected, so the upload job sees no connection.
            NetworkInfo[] networks = ((ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
            for (NetworkInfo network : networks) {
                shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
            }
            queueOxygen(96);
            // Gives the background upload time to try while offline; the server must still have
            // nothing.
            Thread.sleep(4500);
            assertTrue(phone.server.readings("bloodOxygen").isEmpty());
            for (NetworkInfo network : networks) {
                shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
            }
            // After reconnecting, the waiting reading is sent and removed without being queued
            // again.
            phone.waitUntil(() -> MeasureDao.getOxygenUploadMeasureRecord(userId) == null);
            assertEquals(1, phone.server.readings("bloodOxygen").size());

            SpUtil.writeString("LOGIN_TOKEN", "unknown");
            ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
            // Moves the main-thread clock forward one second so the refresh's delayed work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shownDialog(phone, R.string.token_invalid_tips).findViewById(R.id.addname_positionbt).performClick();
            Activity login = phone.next();
            // The login screen is filled with the saved name, while the password field stays
            // empty.
            assertEquals("ann", ((TextView) login.findViewById(R.id.et_name_login)).getText().toString());
            assertEquals("", ((TextView) login.findViewById(R.id.et_psw_login)).getText().toString());
            // After idling, no further screen has been started, so no automatic login was
            // attempted.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(phone.app).getNextStartedActivity());
        } finally {
            phone.stop();
        }
    }

    // With sync off an upload writes nothing to Fit; a cancelled sign-in, or a refused Fit
    // permission, leaves sync off with the failure message.
    @Test
    public void fitSyncStaysOffUntilSignedInWithPermission() throws Exception {
        Phone phone = new Phone();
        try {
            SpUtil.writeString("37", "00:11:22:33:44:55");
            Activity home = phone.signIn("ann", "secret1");
            long userId = UserDao.getCurrentUseUser().user_id;
            home.findViewById(R.id.btn_start_oximeter).performClick();
            phone.next();
            // The Fit history count before the upload; with sync off it must not change.
            int written = HistoryClient.getInsertedDataSets().size();
            queueOxygen(96);
            // Waiting for the upload table to empty proves the upload itself took place.
            phone.waitUntil(() -> MeasureDao.getOxygenUploadMeasureRecord(userId) == null);
            assertEquals(written, HistoryClient.getInsertedDataSets().size());

            Activity fit = openGoogleFit(phone, home);
            fit.findViewById(R.id.google_fit_iv).performClick();
            // Backing out of sign-in: the failure toast shows and the switch stays closed.
            googleSignIn(fit, false);
            // Gives the toast and the switch update half a second on the main thread to appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(fit.getString(R.string.connect_googletip_fail), toast());
            assertEquals(R.mipmap.ic_slide_close, switchImage(fit));

            fit.findViewById(R.id.google_fit_iv).performClick();
            // An accepted sign-in turns the flag on before the Fit permission is asked.
            googleSignIn(fit, true);
            assertTrue(SpUtil.getGoogleFitOpenFlag());
            // Refusing the Fit permission shows the failure toast, and the flag then turns off
            // asynchronously.
            googleSignIn(fit, false);
            assertEquals(fit.getString(R.string.connect_googletip_fail), toast());
            phone.waitUntil(() -> !SpUtil.getGoogleFitOpenFlag());
            // The account from the accepted sign-in is signed out again.
            assertNull(GoogleSignIn.getLastSignedInAccount(fit));
        } finally {
            phone.stop();
        }
    }

    // Back with the drawer open only closes it, and a second press after the 2 s window asks
    // again instead of exiting. Cancel on the permission prompt closes the app.
    @Test
    public void backRulesAndCancellingThePermissionPromptClosesTheApp() throws Exception {
        Phone phone = new Phone();
        try {
            Activity home = phone.signIn("ann", "secret1");
            DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
            drawer.openDrawer(GravityCompat.START, false); // as the menu button opens it; Robolectric draws no animation
            ShadowToast.reset();
            // With the drawer open, Back only closes it: no exit tip is shown.
            home.onBackPressed();
            assertNull(ShadowToast.getLatestToast());
            drawer.closeDrawer(GravityCompat.START, false); // the closing animation, done
            // The first press after the drawer closes starts the 2 s window.
            home.onBackPressed();
            // Sleeping past the window makes the next press count as a first press again.
            Thread.sleep(2100);
            ShadowToast.reset();
            home.onBackPressed();
            assertEquals(home.getString(R.string.Touch_again_to_exit), toast());
            assertFalse(home.isFinishing());

            shadowOf(phone.app).denyPermissions(Manifest.permission.CAMERA);
            home.findViewById(R.id.relayout_settings).performClick();
            Activity settings = phone.next();
            ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
            settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            // The negative button of the missing-permissions tip finishes the settings screen and
            // the home screen both.
            shownDialog(phone, R.string.lacks_permissions).findViewById(R.id.addname_nativebt).performClick();
            assertTrue(settings.isFinishing() && home.isFinishing());
        } finally {
            phone.stop();
        }
    }
}
