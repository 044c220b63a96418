package com.qualeto.bytechintl.jobs;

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
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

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
import com.qualeto.bytechintl.ui.activity.share.GoogleFitActivity;
import com.qualeto.bytechintl.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemJobsTest.PhoneSleep.class)
public class SystemJobsTest {

    /** SystemClock.sleep as on a phone off the main thread: the upload thread waits its 2 s between rounds. */
    @Implements(SystemClock.class)
    public static class PhoneSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(millis);
                return;
            }
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** ToastUtil writes its text into the toast's own TextView. */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static Dialog shownDialog(Phone phone) throws InterruptedException {
        phone.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_tv2)).getText().toString();
    }

    /** A reading queued for upload, as the oximeter screen queues it every 15 s. */
    private static void queueOxygen(int spo2) {
        Userinfos user = UserDao.getCurrentUseUser();
        OxygenUploadMeasureRecord_new record = new OxygenUploadMeasureRecord_new();
        record.host_id = user.host_id;
        record.user_id = user.user_id;
        record.measureTime = "2024-05-01 10:20:30";
        record.oxygen = spo2;
        record.bpm = 72;
        record.pi = 3.5f;
        record.save();
    }

    /**
     * Plays Google's sign-in screen for the activity's pending sign-in request: the user picks an
     * account and grants what the request asks for; it is kept as play-services-auth's sign-in
     * activity keeps the signed-in account, and the request is answered in the library's format.
     */
    private static void googleSignIn(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        GoogleSignInOptions options = ((SignInConfiguration) request.intent.getBundleExtra("config").getParcelable("config")).zba();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("42", null, "ann@example.com", "Ann", null, null, null,
                Long.MAX_VALUE / 1000, "42", new HashSet<>(options.getScopes()));
        zbn.zbc(activity).zbe(options, account);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity openGoogleFit(Phone phone, Activity home) throws Exception {
        home.findViewById(R.id.relayout_google_fit).performClick();
        return phone.next();
    }

    // Job 10: background upload of queued readings; an unknown token (123) leads back to the login screen.
    @Test
    public void queuedReadingsAreUploadedAndAnUnknownTokenLeadsBackToLogin() throws Exception {
        Phone phone = new Phone();
        try {
            Activity home = phone.signIn("ann", "secret1");
            queueOxygen(97);
            Userinfos user = UserDao.getCurrentUseUser();
            TemUploadMeasureRecord tem = new TemUploadMeasureRecord();
            tem.host_id = user.host_id;
            tem.user_id = user.user_id;
            tem.measureTime = "2024-05-01 10:21:00";
            tem.tempValue = "36.6";
            tem.tempType = 1;
            tem.save();
            phone.waitUntil(() -> MeasureDao.getOxygenUploadMeasureRecord(user.user_id) == null
                    && MeasureDao.getTemUploadMeasureRecord(user.user_id) == null);
            assertEquals(97, (int) phone.server.readings("bloodOxygen").get(0).saO2);
            assertEquals(36.6f, phone.server.readings("temperature").get(0).temperature, 0.001f);
            assertEquals(1, phone.server.readings("bloodOxygen").size());

            SpUtil.writeString("LOGIN_TOKEN", "unknown");
            queueOxygen(95);
            Dialog dialog = shownDialog(phone);
            assertEquals(home.getString(R.string.token_invalid_tips), text(dialog));
            dialog.findViewById(R.id.addname_positionbt).performClick();
            assertTrue(phone.next() instanceof LoginActivity);
            assertTrue(home.isFinishing());
            assertEquals("", SpUtil.readString("LOGIN_TOKEN"));
            assertEquals(1, phone.server.readings("bloodOxygen").size());
        } finally {
            phone.stop();
        }
    }

    // Job 14: Google Fit sync on (sign-in and Fit permission), an uploaded reading written to Fit, sync off.
    @Test
    public void googleFitSyncWritesUploadedReadingsToFitUntilTurnedOff() throws Exception {
        Phone phone = new Phone();
        try {
            SpUtil.writeString("37", "00:11:22:33:44:55");
            Activity home = phone.signIn("ann", "secret1");
            Activity fit = openGoogleFit(phone, home);
            fit.findViewById(R.id.google_fit_iv).performClick();
            googleSignIn(fit);
            googleSignIn(fit);
            assertEquals(fit.getString(R.string.connect_googletip_success), toast());
            assertTrue(SpUtil.getGoogleFitOpenFlag());
            fit.finish();

            home.findViewById(R.id.btn_start_oximeter).performClick();
            assertTrue(phone.next() instanceof BloodOxygenActivity);
            int written = HistoryClient.getInsertedDataSets().size();
            queueOxygen(97);
            phone.waitUntil(() -> HistoryClient.getInsertedDataSets().size() > written);
            List<DataSet> sets = HistoryClient.getInsertedDataSets();
            assertEquals(97f, sets.get(sets.size() - 1).getDataPoints().get(0).getValue(HealthFields.FIELD_OXYGEN_SATURATION));

            fit = openGoogleFit(phone, home);
            fit.findViewById(R.id.google_fit_iv).performClick();
            phone.waitUntil(() -> !SpUtil.getGoogleFitOpenFlag());
            assertNull(GoogleSignIn.getLastSignedInAccount(fit));
        } finally {
            phone.stop();
        }
    }

    // Job 16: the permission, GPS-off and Bluetooth-off prompts; two back presses exit.
    @Test
    public void promptsForPermissionsGpsAndBluetoothAndDoubleBackExits() throws Exception {
        Phone phone = new Phone();
        try {
            SpUtil.writeString("37", "00:11:22:33:44:55");
            Activity home = phone.signIn("ann", "secret1");

            shadowOf(phone.app).denyPermissions(Manifest.permission.CAMERA);
            home.findViewById(R.id.relayout_settings).performClick();
            Activity settings = phone.next();
            ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
            settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            Dialog permissions = shownDialog(phone);
            assertEquals(settings.getString(R.string.lacks_permissions), text(permissions));
            permissions.findViewById(R.id.addname_positionbt).performClick();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(phone.app).getNextStartedActivity().getAction());
            shadowOf(phone.app).clearNextStartedActivities();

            shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
            home.findViewById(R.id.btn_start_oximeter).performClick();
            AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(home.getString(R.string.bluetooth_connection_gps), shadowOf(gps).getMessage().toString());
            gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(phone.app).getNextStartedActivity().getAction());

            shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
            shadowOf(FakeBle.adapter()).setEnabled(false);
            home.findViewById(R.id.btn_start_oximeter).performClick();
            phone.next();
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(phone.app).getNextStartedActivity().getAction());

            home.onBackPressed();
            assertEquals(home.getString(R.string.Touch_again_to_exit), toast());
            assertFalse(home.isFinishing());
            home.onBackPressed();
            assertTrue(home.isFinishing());
        } finally {
            phone.stop();
        }
    }
}
