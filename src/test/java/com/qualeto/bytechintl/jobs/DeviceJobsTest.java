/*
 * Drives the oximeter and thermometer screens, the device manager and the pairing wizard end to
 * end under Robolectric. FakeBle supplies the devices, connections and notifications, and a local
 * server behind the Phone helper receives uploads and answers history requests. Each test builds
 * its own Phone, signs in or launches a screen directly, and stops the phone in a finally block so
 * the server and background work end even when an assertion fails. BLE steps keep one order:
 * register the device, advertise it, accept its GATT connection, then push notifications. idleFor
 * moves the main looper's clock so timers fire and background results are delivered before each
 * check.
 */
package com.qualeto.bytechintl.jobs;

import static com.qualeto.bytechintl.Phone.toast;
import static com.peldadex.sdks.FakeBle.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldadex.sdks.FakeBle;
import com.peldadex.sdks.models.products.tem.TemBytesMakeFatory;
import com.qualeto.bytechintl.Phone;
import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.api.ApiService;
import com.qualeto.bytechintl.repository.dao.base.DbFlowDao;
import com.qualeto.bytechintl.repository.dao.oxygen.OxygenUploadMeasureRecord_new;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.entity.OxygenHisListData;
import com.qualeto.bytechintl.ui.activity.account.PersonInfoActivity;
import com.qualeto.bytechintl.ui.activity.device.BondDeviceActivity;
import com.qualeto.bytechintl.ui.activity.home.BloodOxygenActivity;
import com.qualeto.bytechintl.ui.activity.home.TemperatureActivity;
import com.qualeto.bytechintl.upload.UploadUtils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.RealSleep.class)
public class DeviceJobsTest {
    /**
     * Oximeter address. Pairing through the wizard stores it under "37", so tests that skip the
     * wizard write it there themselves.
     */
    private static final String OXIMETER = "AA:BB:CC:DD:EE:01";
    /**
     * Thermometer address. The wizard test shows that pairing stores it under "31".
     */
    private static final String THERMOMETER = "AA:BB:CC:DD:EE:02";
    /**
     * One oximeter packet, which the first test shows is uploaded as saturation 98, pulse 72 and
     * perfusion index 3.7. Every test shares this array, so the test that needs another value
     * clones it before changing it.
     */
    private static final byte[] SPO2_98 = bytes(0xA7, 0, 1, 0x0D, 0, 1, 0x62, 0x48, 0x25, 0x64, 0, 0x10, 1, 0x2C, 0, 0x64, 1);

    /**
     * Follows one reading from the radio to the screen, the local server and the history list. The
     * live value shows at once, the upload follows the 15 s tick, and the history row appears only
     * once the upload has landed.
     */
    @Test
    public void bloodOxygenShowsTheLiveReadingSavesItEvery15sAndUploadsIt() throws Exception {
        Phone phone = new Phone();
        try {
            Activity home = phone.signIn("ann", "secret1");
            // Marks the oximeter as paired, as the wizard would, before the screen is opened.
            SpUtil.writeString("37", OXIMETER);
            // The last two ids are both 0xFFE2. Every notify below uses service 0xFFE0 with
            // characteristic 0xFFE2.
            BluetoothDevice device = FakeBle.device(OXIMETER, "Oximeter", 0xFFE0, 0xFFE2, 0xFFE2);
            home.findViewById(R.id.btn_start_oximeter).performClick();
            Activity screen = phone.next();
            // The screen gets 2.5 s of clock before the device advertises. Every BLE test here
            // keeps this order.
            idleFor(2500);
            FakeBle.advertise(device);
            BluetoothGatt gatt = FakeBle.accept(device);
            // The packet goes out twice, 500 ms apart, and the live value is checked only after
            // the second.
            FakeBle.notify(gatt, 0xFFE0, 0xFFE2, SPO2_98);
            idleFor(500);
            FakeBle.notify(gatt, 0xFFE0, 0xFFE2, SPO2_98);
            assertEquals("98", text(screen, R.id.tv_oxygen));

            // One full 15 s tick passes. waitUntil then polls, because the upload finishes on a
            // background pool and not on the main looper.
            idleFor(15000);
            phone.waitUntil(() -> phone.server.readings("bloodOxygen").size() == 1);
            LocalServer.Reading reading = phone.server.readings("bloodOxygen").get(0);
            assertEquals(98, (int) reading.saO2);
            assertEquals(72, (int) reading.pulseRate);
            assertEquals(3.7f, reading.perfusionIndex, 0.001f);
            // layout gives the RecyclerView a size so it creates the row views that getChildAt
            // reads.
            RecyclerView history = screen.findViewById(R.id.lv_oxygen_view);
            phone.waitUntil(() -> ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData().size() == 1);
            layout(history);
            assertEquals("98", text(history.getChildAt(0), R.id.tv_his_oxygen));
        } finally {
            phone.stop();
        }
    }

    /**
     * Unlike the oximeter, a pushed thermometer reading is uploaded without any idleFor tick. On
     * connecting, the screen writes a unit command to the device.
     */
    @Test
    public void temperatureReadingIsQueuedAndUploadedAfterTheUnitIsPushed() throws Exception {
        Phone phone = new Phone();
        try {
            Activity home = phone.signIn("ann", "secret1");
            // Marks the thermometer as paired under "31" before the screen starts. "41" is set to
            // 1 here, as in the other thermometer test.
            SpUtil.writeString("31", THERMOMETER);
            SpUtil.writeInt("41", 1);
            BluetoothDevice device = FakeBle.device(THERMOMETER, "Belter_TP", 0xFFF0, 0xFFF3, 0xFFF4);
            home.findViewById(R.id.btn_start_thermometer).performClick();
            Activity screen = phone.next();
            idleFor(2500);
            FakeBle.advertise(device);
            BluetoothGatt gatt = FakeBle.accept(device);
            // After 300 ms, the last bytes written to the thermometer must equal the command that
            // setUnitF builds.
            idleFor(300);
            assertArrayEquals(new TemBytesMakeFatory().setUnitF().data, shadowOf(gatt).getLatestWrittenBytes());

            // The server must receive this packet as 36.75 with type 1.
            FakeBle.notify(gatt, 0xFFF0, 0xFFF4, bytes(0, 0, 0, 0, 0xFF, 1, 0x0E, 0x5B, 0, 0, 0, 0, 0, 0, 0));
            phone.waitUntil(() -> phone.server.readings("temperature").size() == 1);
            LocalServer.Reading reading = phone.server.readings("temperature").get(0);
            assertEquals(36.75f, reading.temperature, 0.001f);
            assertEquals(1, (int) reading.tempType);
            RecyclerView history = screen.findViewById(R.id.lv_tem_view);
            phone.waitUntil(() -> ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData().size() == 1);
            layout(history);
            // History shows the reading in Fahrenheit: 36.75 × 9/5 + 32 = 98.15, cut to one
            // decimal as 98.1.
            assertEquals("98.1", text(history.getChildAt(0), R.id.tv_his_tem));
        } finally {
            phone.stop();
        }
    }

    /**
     * Pairs an oximeter from the device manager through the two-step wizard and checks that the
     * manager and home screen reflect it. It then unbinds the device through the confirm dialog.
     */
    @Test
    public void deviceManagerPairsAnOximeterThroughTheWizardAndUnbindsIt() throws Exception {
        Phone phone = new Phone();
        try {
            Activity home = phone.signIn("ann", "secret1");
            home.findViewById(R.id.relayout_device).performClick();
            Activity manager = phone.next();
            manager.findViewById(R.id.d_oxygen_bd_tv).performClick();
            Activity wizard = phone.next();
            FakeBle.advertise(FakeBle.device(OXIMETER, "OXIMETER-PC60", 0xFFE0, 0xFFE2, 0xFFE2));
            RecyclerView found = wizard.findViewById(R.id.rv_ble_list);
            layout(found);
            // The found device is listed under the khxyy title, not under its advertised name.
            assertEquals(wizard.getString(R.string.khxyy), text(found.getChildAt(0), R.id.item_searchblue_title));
            found.getChildAt(0).performClick();
            // The next button is pressed twice, with FakeBle.idle letting connection work finish
            // after each press. Only then is the address stored under "37".
            wizard.findViewById(R.id.next_bt).performClick();
            FakeBle.idle();
            wizard.findViewById(R.id.next_bt).performClick();
            FakeBle.idle();
            assertEquals(OXIMETER, SpUtil.readString("37"));
            assertTrue(wizard.isFinishing());
            assertEquals(wizard.getString(R.string.Paired), toast());
            // The manager started the wizard for a result. Handing back RESULT_OK with that same
            // intent makes the manager update its oximeter row.
            shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, null);
            // The row shows the xyy label followed by the address in parentheses.
            assertEquals(manager.getString(R.string.xyy) + "(" + OXIMETER + ")", text(manager, R.id.d_oxygen_name_address_tv));
            // Home's ll_mask is hidden while an oximeter is bound and becomes visible again after
            // the unbind below.
            assertEquals(View.GONE, home.findViewById(R.id.ll_mask).getVisibility());

            manager.findViewById(R.id.d_oxygen_qxbd_tv).performClick();
            // Confirming empties the stored address and brings the bind button back.
            ShadowDialog.getLatestDialog().findViewById(R.id.addname_positionbt).performClick();
            assertEquals("", SpUtil.readString("37"));
            assertEquals(View.VISIBLE, manager.findViewById(R.id.d_oxygen_bd_tv).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.ll_mask).getVisibility());
        } finally {
            phone.stop();
        }
    }

    /**
     * Counts local upload-queue records rather than uploads. One record arrives on the first tick,
     * and none are added by later ticks without new packets or after the link drops.
     */
    @Test
    public void oximeterQueuesOneReadingPer15sTickAndNoneOnceDisconnected() throws Exception {
        Phone phone = new Phone();
        try {
            phone.signIn("ann", "secret1");
            UploadUtils.getInstance().stop(); // the queue is read here, not uploaded
            SpUtil.writeString("37", OXIMETER);
            BluetoothDevice device = FakeBle.device(OXIMETER, "Oximeter", 0xFFE0, 0xFFE2, 0xFFE2);
            Activity screen = phone.launch(BloodOxygenActivity.class, new Intent(phone.app, BloodOxygenActivity.class));
            idleFor(2500);
            FakeBle.advertise(device);
            BluetoothGatt gatt = FakeBle.accept(device);
            FakeBle.notify(gatt, 0xFFE0, 0xFFE2, SPO2_98);
            idleFor(500);
            FakeBle.notify(gatt, 0xFFE0, 0xFFE2, SPO2_98);
            // 14 s after the second packet the tick has not fired yet. One more second brings
            // exactly one queued record.
            idleFor(14_000);
            assertEquals(0, queued());
            idleFor(1000);
            assertEquals(1, queued());
            // Another full tick with no new packet leaves the count at one.
            idleFor(15_000);
            assertEquals(1, queued());

            // A copy of the shared packet with one byte changed, after which the screen shows 97.
            byte[] spo2_97 = SPO2_98.clone();
            spo2_97[6] = 97;
            FakeBle.notify(gatt, 0xFFE0, 0xFFE2, spo2_97);
            idleFor(500);
            FakeBle.notify(gatt, 0xFFE0, 0xFFE2, spo2_97);
            assertEquals("97", text(screen, R.id.tv_oxygen));
            // The link drops and the state label shows ble_disconnected. The next full tick then
            // queues nothing for the 97 reading.
            shadowOf(gatt).notifyDisconnection(OXIMETER);
            FakeBle.idle();
            assertEquals(screen.getString(R.string.ble_disconnected), text(screen, R.id.tv_oxygen_ble_state));
            idleFor(15_000);
            assertEquals(1, queued());
        } finally {
            phone.stop();
        }
    }

    /**
     * Twenty-one readings are posted straight to the server with saO2 from 70 to 90, each one
     * second later than the last. The screen's first page holds 20, and load more brings the 21st.
     */
    @Test
    public void oxygenHistoryPagesByTwentyAndARowGoesOnlyWhenTheServerDeletesIt() throws Exception {
        Phone phone = new Phone();
        try {
            phone.signIn("ann", "secret1");
            long userId = UserDao.getCurrentUseUser().user_id;
            for (int i = 0; i < 21; i++) {
                // The token sent is the one this phone stored at sign-in, so the server files the
                // readings under this user.
                postSignedIn(phone, "bloodOxygen/upload", "{\"userid\":" + userId + ",\"saO2\":" + (70 + i)
                        + ",\"pulseRate\":72,\"perfusionIndex\":3.7,\"testDate\":\"2024-05-01 10:00:" + (10 + i) + "\"}");
            }
            Activity screen = phone.launch(BloodOxygenActivity.class, new Intent(phone.app, BloodOxygenActivity.class));
            RecyclerView history = screen.findViewById(R.id.lv_oxygen_view);
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) history.getAdapter();
            idleFor(1000);
            // The first page holds 20 of the 21 rows.
            phone.waitUntil(() -> rows.getData().size() == 20);
            idleFor(1000);
            ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
            idleFor(1000);
            // After load more all 21 rows are present. The top row shows 90, the last one posted
            // (70 + 20), so the newest reading comes first.
            phone.waitUntil(() -> rows.getData().size() == 21);
            layout(history);
            assertEquals("90", text(history.getChildAt(0), R.id.tv_his_oxygen));

            // Deleting the top row through its confirm dialog removes it on the server and in the
            // list. The live card then shows 89, the newest reading left.
            history.getChildAt(0).findViewById(R.id.btn_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.addname_positionbt).performClick();
            phone.waitUntil(() -> rows.getData().size() == 20);
            assertEquals(screen.getString(R.string.shanchuchg), toast());
            assertEquals(20, phone.server.readings("bloodOxygen").size());
            assertEquals("89", text(screen, R.id.tv_oxygen));

            // Deleted elsewhere: the server refuses, the row stays.
            postSignedIn(phone, "bloodOxygen/deleteById", "{\"id\":[\"" + ((OxygenHisListData.ResultDataBean.DataBean) rows.getData().get(0)).getId() + "\"]}");
            // The server call above passes the id inside a JSON array. The list is laid out again
            // before the top row is tapped.
            layout(history);
            history.getChildAt(0).findViewById(R.id.btn_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.addname_positionbt).performClick();
            phone.waitUntil(() -> screen.getString(R.string.shanchushb).equals(toast()));
            assertEquals(20, rows.getData().size());
        } finally {
            phone.stop();
        }
    }

    /**
     * Error packets raise toasts, a reading's type field sets both the upload type and the stored
     * unit, and deleting the only history row empties both the server and the list.
     */
    @Test
    public void thermometerErrorsAreToldAndTheReadingsModeSetsTypeAndUnitAndHistoryDeletes() throws Exception {
        Phone phone = new Phone();
        try {
            phone.signIn("ann", "secret1");
            SpUtil.writeString("31", THERMOMETER);
            SpUtil.writeInt("41", 1);
            BluetoothDevice device = FakeBle.device(THERMOMETER, "Belter_TP", 0xFFF0, 0xFFF3, 0xFFF4);
            Activity screen = phone.launch(TemperatureActivity.class, new Intent(phone.app, TemperatureActivity.class));
            idleFor(2500);
            FakeBle.advertise(device);
            BluetoothGatt gatt = FakeBle.accept(device);

            // The screen reports these two packets with the str_tmm_high and shbygj toasts.
            FakeBle.notify(gatt, 0xFFF0, 0xFFF4, bytes(0, 0, 0, 0, 0xEE, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0));
            assertEquals(screen.getString(R.string.str_tmm_high), toast());
            FakeBle.notify(gatt, 0xFFF0, 0xFFF4, bytes(0, 0, 0, 0, 0xDD, 0xFC, 0, 0, 0, 0, 0, 0, 0, 0, 0));
            assertEquals(screen.getString(R.string.shbygj), toast());

            // Mode 2: forehead, in degrees Celsius.
            FakeBle.notify(gatt, 0xFFF0, 0xFFF4, bytes(0, 0, 0, 0, 0xFF, 2, 0x0E, 0x5B, 0, 0, 0, 0, 0, 0, 0));
            phone.waitUntil(() -> phone.server.readings("temperature").size() == 1);
            assertEquals(2, (int) phone.server.readings("temperature").get(0).tempType);
            // After this reading the stored unit model reads 0, matching the type 2 sent to the
            // server.
            assertEquals(0, SpUtil.getTemUnitModel());
            RecyclerView history = screen.findViewById(R.id.lv_tem_view);
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) history.getAdapter();
            phone.waitUntil(() -> rows.getData().size() == 1);
            // The value bytes match the other thermometer test, which uploads 36.75, and the
            // screen shows 36.7: cut, not rounded.
            assertEquals("36.7", text(screen, R.id.main_wendu_value_tv));

            layout(history);
            history.getChildAt(0).findViewById(R.id.btn_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.addname_positionbt).performClick();
            phone.waitUntil(() -> rows.getData().isEmpty());
            assertTrue(phone.server.readings("temperature").isEmpty());
            // main_zwshj_tv becomes visible once the last row is gone.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.main_zwshj_tv).getVisibility());
        } finally {
            phone.stop();
        }
    }

    /**
     * With searchType 2 the wizard lists only the thermometer out of two advertisers. A round that
     * finds nothing turns into a retry.
     */
    @Test
    public void wizardListsOnlyTheAskedKindSearchesAgainAfterAnEmptyRoundAndStoresAThermometerUnder31() throws Exception {
        Phone phone = new Phone();
        try {
            phone.signIn("ann", "secret1");
            Activity wizard = phone.launch(BondDeviceActivity.class,
                    new Intent(phone.app, BondDeviceActivity.class).putExtra("searchType", 2));
            // Ten seconds with nothing advertising end the search. The title becomes Search_failed
            // and the next button turns into Search_again.
            idleFor(10_000);
            assertEquals(wizard.getString(R.string.Search_failed), ((Toolbar) wizard.findViewById(R.id.toolbar)).getTitle().toString());
            assertEquals(wizard.getString(R.string.Search_again), text(wizard, R.id.next_bt));
            wizard.findViewById(R.id.next_bt).performClick();

            FakeBle.advertise(FakeBle.device(OXIMETER, "Oximeter", 0xFFE0, 0xFFE2, 0xFFE2));
            FakeBle.advertise(FakeBle.device(THERMOMETER, "DX Thermometer", 0xFFF0, 0xFFF3, 0xFFF4));
            RecyclerView found = wizard.findViewById(R.id.rv_ble_list);
            layout(found);
            // Both devices advertised, but the list holds only one row, the thermometer's.
            assertEquals(1, found.getChildCount());
            assertEquals(THERMOMETER, text(found.getChildAt(0), R.id.item_searchblue_address));
            found.getChildAt(0).performClick();
            wizard.findViewById(R.id.next_bt).performClick();
            FakeBle.idle();
            wizard.findViewById(R.id.next_bt).performClick();
            // Pairing a thermometer writes "31" and leaves "37" empty.
            assertEquals(THERMOMETER, SpUtil.readString("31"));
            assertEquals("", SpUtil.readString("37"));
        } finally {
            phone.stop();
        }
    }

    /**
     * Checks that a failed load more ends, that its page still arrives on the next pull-up, and
     * that a refresh for a member the server no longer has also ends. Both history screens get the
     * same checks.
     */
    @Test
    public void historyScreensEndARefusedRefreshAndAFailedLoadMoreWhosePageComesNext() throws Exception {
        Phone phone = new Phone();
        try {
            phone.signIn("ann", "secret1");
            long ann = UserDao.getCurrentUseUser().user_id;
            for (int i = 0; i < 21; i++) {
                String date = ",\"testDate\":\"2024-05-01 10:00:" + (10 + i) + "\"}";
                postSignedIn(phone, "bloodOxygen/upload", "{\"userid\":" + ann + ",\"saO2\":" + (70 + i) + ",\"pulseRate\":72,\"perfusionIndex\":3.7" + date);
                // Each second gets both an oxygen and a temperature reading, so both screens have
                // 21 rows to page through.
                postSignedIn(phone, "temperature/upload", "{\"userid\":" + ann + ",\"temperature\":\"36.5\",\"tempType\":1" + date);
            }
            // A member that another phone of the account has deleted: the server refuses its pages.
            Activity add = phone.launch(PersonInfoActivity.class, new Intent().putExtra("type", 1).putExtra("nickname", "kid"));
            add.findViewById(R.id.txt_save).performClick();
            phone.waitUntil(add::isFinishing);
            long kid = UserDao.getUserinfosByNickName("kid").user_id;
            postSignedIn(phone, "user/deleteChildById", "{\"userId\":" + kid + "}");
            // A server started on a free port and stopped at once leaves a base URL that refuses
            // connections.
            LocalServer gone = LocalServer.start(0);
            String unreachable = gone.baseUrl();
            gone.stop();

            for (Class<? extends Activity> type : new Class[] {BloodOxygenActivity.class, TemperatureActivity.class}) {
                // Key "3" is reset to the account's own id on each pass, because the previous pass
                // left it on the deleted member.
                SpUtil.writeLong("3", ann);
                Activity screen = phone.launch(type, new Intent(phone.app, type));
                SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
                BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(
                        type == BloodOxygenActivity.class ? R.id.lv_oxygen_view : R.id.lv_tem_view)).getAdapter();
                idleFor(1000);
                phone.waitUntil(() -> rows.getData().size() == 20);
                idleFor(1000);
                String server = ApiService.BASE_URL;
                // With BASE_URL pointing at the stopped server, the load more fails. The screen
                // must come to rest before the real address is restored.
                ApiService.BASE_URL = unreachable;
                refresh.autoLoadMore();
                phone.atRest(screen);
                ApiService.BASE_URL = server;
                // The next pull-up brings the 21st row, so the failed page was not skipped.
                refresh.autoLoadMore();
                idleFor(1000);
                phone.waitUntil(() -> rows.getData().size() == 21);
                phone.atRest(screen);

                // Refreshing as the deleted member is refused by the server, and the screen must
                // still come to rest.
                SpUtil.writeLong("3", kid);
                refresh.autoRefresh();
                phone.atRest(screen);
            }
        } finally {
            phone.stop();
        }
    }

    /**
     * The number of oximeter records stored locally and waiting to be uploaded.
     */
    private static int queued() {
        return DbFlowDao.getAllDatas(OxygenUploadMeasureRecord_new.class).size();
    }

    /** A request with the signed-in token, as another phone of the same account would send it. */
    private static void postSignedIn(Phone phone, String path, String json) throws IOException {
        // Uses a fresh OkHttpClient and the token the app saved under LOGIN_TOKEN at sign-in.
        Request request = new Request.Builder().url(phone.server.baseUrl() + "/" + path)
                .header("authToken", SpUtil.readString("LOGIN_TOKEN"))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        // The reply is closed unread, so a refusal by the server does not fail here. Callers check
        // the outcome through the app or the server's records.
        new OkHttpClient().newCall(request).execute().close();
    }

    private static String text(Activity activity, int id) {
        // An id that is not a TextView on that screen fails the test.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out at exactly 1080 × 1920 so a RecyclerView creates the child views that
     * getChildAt reads. Without this it has no children yet.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Moves the main looper's clock on; what the screens' timers hand the background pools comes back first. */
    private static void idleFor(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Phone.settle();
    }
}
