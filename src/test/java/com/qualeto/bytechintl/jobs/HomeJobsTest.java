/*
 * Runs the home screen's jobs end to end under Robolectric: card readings, pull to refresh and
 * load more, the drawer, adding, switching, editing and deleting members, the unit setting, and
 * the name dialog's checks. Test data goes straight to the local server through Phone.post, using
 * a token that ann() fetches once per test. The app is then signed in and driven by clicks, drags
 * and results handed between screens. A fresh Phone is made before each test and stopped after it.
 * Steps wait through phone.run, waitUntil or atRest because replies arrive from background work.
 */
package com.qualeto.bytechintl.jobs;

import static com.qualeto.bytechintl.Phone.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.qualeto.bytechintl.Phone;
import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.api.ApiService;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.ui.activity.account.MembersActivity;
import com.qualeto.bytechintl.ui.activity.account.PersonInfoActivity;
import com.qualeto.bytechintl.ui.activity.device.DeviceManagerActivity;
import com.qualeto.bytechintl.ui.activity.settings.SettingsActivity;
import com.qualeto.bytechintl.ui.activity.share.GoogleFitActivity;
import com.qualeto.bytechintl.utils.MD5Utils;
import com.qualeto.bytechintl.utils.NumUtils;
import com.qualeto.bytechintl.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import localserver.LocalServer;

/** The home jobs, run from the login screen as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.RealSleep.class)
public class HomeJobsTest {
    /**
     * A new one for each test, stopped in tearDown.
     */
    private Phone phone;
    /**
     * The server token for "ann". It stays null until ann() first runs, so registering and logging
     * in happen at most once per test.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() throws Exception {
        phone.stop();
    }

    /**
     * Day 3 is the newest, so home opens on 93 and 36.3. upload sets pulse to saO2 - 20, hence 73.
     */
    @Test
    public void homeShowsNewestReadingsPullRefreshLoadsMoreAndDrawerOpensEachScreen() throws Exception {
        for (int day = 1; day <= 3; day++) {
            upload(ann(), day, 90 + day, "36." + day);
        }
        Activity home = home("93", "36.3");
        assertEquals("73", text(home, R.id.tv_pluse));
        assertEquals("3.5", text(home, R.id.tv_pi));
        assertEquals("°C", text(home, R.id.tv_tem_unit));
        // Day 4 is uploaded after the screen is up, so only the pull-down refresh can bring 94.
        upload(ann(), 4, 94, "36.4");
        View refresh = home.findViewById(R.id.refreshLayout);
        drag(refresh, 600);
        shows(home, "94", "36.4");
        // Load more asks for page 2 of two readings each.
        drag(refresh, -600);
        // Page 1 holds days 4 and 3, so after load more the cards show day 2: 92 and 36.2.
        shows(home, "92", "36.2");

        home.findViewById(R.id.m_menu_iv).performClick();
        // The drawer slides in as the screen is drawn, frame by frame.
        View screen = home.getWindow().getDecorView();
        // The canvas matches the decor view's size. phone.run draws into it repeatedly until the
        // drawer reports open.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        phone.run(() -> {
            screen.draw(canvas);
            return drawer.isDrawerOpen(home.findViewById(R.id.navigationView));
        });
        // Rows and screens are paired by index: each tap must start the screen at the same
        // position.
        int[] rows = {R.id.relayout_member, R.id.relayout_device, R.id.relayout_google_fit, R.id.relayout_settings, R.id.line_person};
        Class<?>[] screens = {MembersActivity.class, DeviceManagerActivity.class, GoogleFitActivity.class, SettingsActivity.class, PersonInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i], phone.next().getClass());
        }
    }

    /**
     * Four days fill two pages of two. A load more against a closed server ends, and the next load
     * more still brings page 2.
     */
    @Test
    public void aLoadMoreThatFailsEndsAndItsPageComesWithTheNextPullUp() throws Exception {
        for (int day = 1; day <= 4; day++) {
            upload(ann(), day, 90 + day, "36." + day);
        }
        Activity home = home("94", "36.4");
        View refresh = home.findViewById(R.id.refreshLayout);
        // Port 0 picks a free port. The server is stopped once its URL is taken, so calls to that
        // URL cannot connect.
        LocalServer gone = LocalServer.start(0);
        String server = ApiService.BASE_URL;
        ApiService.BASE_URL = gone.baseUrl();
        gone.stop();
        drag(refresh, -600);
        // The failed load more must leave the screen at rest before the real address comes back.
        phone.atRest(home);
        ApiService.BASE_URL = server;
        drag(refresh, -600);
        shows(home, "92", "36.2");
    }

    @Test
    public void addMemberFromTheNamePopupThenSwitchBack() throws Exception {
        upload(ann(), 1, 97, "36.6");
        Activity home = home("97", "36.6");

        home.findViewById(R.id.m_m_name_ll).performClick();
        // The popup row with the tjyh label opens the name dialog for a new member.
        tapRow(popupList(), R.id.item_membermanager_name_tv, home.getString(R.string.tjyh));
        nameDialog("kid");
        Activity person = phone.next();
        assertEquals("kid", text(person, R.id.text_nickname));
        person.findViewById(R.id.txt_save).performClick();
        phone.waitUntil(person::isFinishing);
        // In these tests, index 1 of the server's users is the new member and index 0 is ann.
        long kid = phone.server.users().get(1).userId;
        upload(kid, 1, 98, "37.1");
        // Handing the person screen's result to home switches it to the new member. "3" then holds
        // the kid's id and the cards show the kid's reading.
        returnResult(person, home);
        assertEquals(kid, SpUtil.readLong("3"));
        assertEquals("kid", text(home, R.id.m_name_tv));
        shows(home, "98", "37.1");

        home.findViewById(R.id.m_m_name_ll).performClick();
        // Picking ann in the popup switches back with no result handoff.
        tapRow(popupList(), R.id.item_membermanager_name_tv, "ann");
        assertEquals(phone.server.users().get(0).userId, SpUtil.readLong("3"));
        shows(home, "97", "36.6");
        assertEquals("ann", text(home, R.id.m_name_tv));
    }

    @Test
    public void membersListEditsNicknameAndAvatarAndDeletesASubUser() throws Exception {
        Activity home = phone.signIn("ann", "secret1");
        home.findViewById(R.id.relayout_member).performClick();
        Activity members = phone.next();
        RecyclerView list = members.findViewById(R.id.list_lv);
        tapRow(list, R.id.item_membermanager_name_tv, members.getString(R.string.tjyh));
        nameDialog("kid");
        Activity add = phone.next();
        add.findViewById(R.id.txt_save).performClick();
        phone.waitUntil(add::isFinishing);
        returnResult(add, members);
        // The members screen answers its caller with code 34 and puts the new member's id in
        // addSubUserId.
        assertEquals(34, shadowOf(members).getResultCode());
        assertEquals(phone.server.users().get(1).userId, shadowOf(members).getResultIntent().getLongExtra("addSubUserId", -1));

        // Edit: nickname through the name dialog, avatar from the album through the system crop.
        home.findViewById(R.id.relayout_member).performClick();
        members = phone.next();
        list = members.findViewById(R.id.list_lv);
        tapRow(list, R.id.item_membermanager_name_tv, "kid");
        Activity person = phone.next();
        person.findViewById(R.id.relayout_nickname).performClick();
        nameDialog("kiddo");
        person.findViewById(R.id.pd_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_album).performClick();
        Intent pick = shadowOf(person).getNextStartedActivity();
        // The album pick must be an ACTION_PICK on the external images URI. Its result makes the
        // screen start a crop.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(person).getNextStartedActivity();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // A 500 × 500 JPEG is registered at the crop's EXTRA_OUTPUT URI, so the screen can read
        // the cropped picture when the crop result arrives.
        shadowOf(phone.app.getContentResolver()).registerInputStream((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(person).receiveResult(crop, Activity.RESULT_OK, null);
        person.findViewById(R.id.txt_save).performClick();
        phone.waitUntil(person::isFinishing);
        // After saving, the server holds the new nickname and a non-empty photo, and the local
        // user row has the same photo.
        String photo = phone.server.users().get(1).photo;
        assertEquals("kiddo", phone.server.users().get(1).nickName);
        assertTrue(photo.length() > 0);
        assertEquals(photo, UserDao.getUserinfosByNickName("kiddo").photo);
        // An effectively final copy of list, for use in the lambdas below.
        RecyclerView shown = list;
        phone.waitUntil(() -> row(shown, R.id.item_membermanager_name_tv, "kiddo") != null);

        tapRow(list, R.id.item_membermanager_name_tv, "kiddo");
        person = phone.next();
        // Deleting through the toolbar leaves one server user and no local row, and the row leaves
        // the list.
        deleteFromToolbar(person);
        phone.waitUntil(person::isFinishing);
        assertEquals(1, phone.server.users().size());
        assertNull(UserDao.getUserinfosByNickName("kiddo"));
        phone.waitUntil(() -> row(shown, R.id.item_membermanager_name_tv, "kiddo") == null);
    }

    /**
     * Backing out of Members without choosing anyone keeps ann as the current user on the oximeter
     * screen.
     */
    @Test
    public void oximeterScreenKeepsTheMemberWhenMembersIsLeftWithBack() throws Exception {
        Activity home = phone.signIn("ann", "secret1");
        Activity add = phone.launch(PersonInfoActivity.class, new Intent().putExtra("type", 1).putExtra("nickname", "kid"));
        add.findViewById(R.id.txt_save).performClick();
        phone.waitUntil(add::isFinishing);
        SpUtil.writeString("37", "AA:BB:CC:DD:EE:01"); // an oximeter paired
        home.findViewById(R.id.btn_start_oximeter).performClick();
        Activity oximeter = phone.next();
        oximeter.findViewById(R.id.relayout_member).performClick();
        Activity members = phone.next();
        members.onBackPressed();
        // The back-press result goes to the oximeter screen, which must not switch member.
        returnResult(members, oximeter);
        assertEquals("ann", UserDao.getCurrentUseUser().nickName);
    }

    @Test
    public void unitSettingShowsFahrenheitOnHomeAndInHistory() throws Exception {
        upload(ann(), 1, 97, "36.5");
        Activity home = home("97", "36.5");

        home.findViewById(R.id.relayout_settings).performClick();
        phone.next().findViewById(R.id.relayout_unit).performClick();
        Activity unit = phone.next();
        unit.findViewById(R.id.unit_setting_f_ll).performClick();
        unit.findViewById(R.id.text_save).performClick();
        assertEquals(unit.getString(R.string.bcchg), toast());
        // Back on the home screen the temperature card is shown again.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        // 36.5 °C in Fahrenheit is 36.5 × 9/5 + 32 = 97.7.
        shows(home, "97", "97.7");
        assertEquals("°F", text(home, R.id.tv_tem_unit));

        SpUtil.writeString("31", "AA:BB:CC:DD:EE:FF"); // a thermometer paired
        home.findViewById(R.id.btn_start_thermometer).performClick();
        Activity temperature = phone.next();
        RecyclerView history = temperature.findViewById(R.id.lv_tem_view);
        // The thermometer history row shows 97.7 with a °F unit label.
        phone.run(() -> row(history, R.id.tv_his_tem, "97.7") != null);
        assertEquals("°F", ((TextView) row(history, R.id.tv_his_tem, "97.7").findViewById(R.id.text_item_unit)).getText().toString());
    }

    /**
     * A blank name, a 21-character name and ann's own name are each refused with their toast. The
     * dialog stays open, so no screen is started.
     */
    @Test
    public void nameDialogRefusesEmptyTooLongAndTakenNicknames() throws Exception {
        Activity home = phone.signIn("ann", "secret1");
        home.findViewById(R.id.m_m_name_ll).performClick();
        tapRow(popupList(), R.id.item_membermanager_name_tv, home.getString(R.string.tjyh));
        String[] names = {" ", "abcdefghijklmnopqrstu", "ann"};
        int[] messages = {R.string.Nikename_cannot_be_empty, R.string.nikename_over_tip, R.string.yhnchyzhy};
        for (int i = 0; i < names.length; i++) {
            nameDialog(names[i]);
            assertEquals(home.getString(messages[i]), toast());
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(phone.app).getNextStartedActivity());
    }

    /**
     * Both refusals come from the server: renaming to a nickname another account holds, and
     * deleting a member the server has already removed.
     */
    @Test
    public void personInfoShowsTheServersRefusalsAndKeepsTheMember() throws Exception {
        phone.register("bob", "bob@example.com", "secret2");
        Activity home = phone.signIn("ann", "secret1");
        home.findViewById(R.id.line_person).performClick();
        Activity person = phone.next();
        person.findViewById(R.id.relayout_nickname).performClick();
        nameDialog("bob");
        person.findViewById(R.id.txt_save).performClick();
        // The refusal leaves the host user's local nickname as ann.
        phone.waitUntil(() -> person.getString(R.string.nczhyxyjcz).equals(toast()));
        assertEquals("ann", UserDao.getHostUserinfos().nickName);

        Activity add = phone.launch(PersonInfoActivity.class, new Intent().putExtra("type", 1).putExtra("nickname", "kid"));
        add.findViewById(R.id.txt_save).performClick();
        phone.waitUntil(add::isFinishing);
        long kid = UserDao.getUserinfosByNickName("kid").user_id;
        // The member is removed on the server only, so its local row is kept.
        phone.post("user/deleteChildById", "{\"userId\":" + kid + "}", SpUtil.readString("LOGIN_TOKEN"));
        Activity child = phone.launch(PersonInfoActivity.class, new Intent().putExtra("userId", kid));
        deleteFromToolbar(child);
        // After the refused delete, the local member is still there with the same id.
        phone.waitUntil(() -> child.getString(R.string.shanchushb).equals(toast()));
        assertEquals(kid, UserDao.getUserinfosByNickName("kid").user_id);
    }

    @Test
    public void temperatureIsShownCutToOneDecimalInTheChosenUnit() {
        // 36.96 cut to one decimal is 36.9. In °F, 36.96 × 9/5 + 32 = 98.528, which is cut to
        // 98.5.
        assertEquals("36.9", NumUtils.getTemDisStr(36.96f, 0));
        assertEquals("98.5", NumUtils.getTemDisStr(36.96f, 1));
        assertEquals("°F", NumUtils.getTemUnitStr(1));
    }

    /** The account "ann" on the server, made and signed in there once; its user id. */
    private long ann() throws Exception {
        // Registering ann first makes her the first server user, which the return value relies on.
        if (token == null) {
            phone.register("ann", "ann@example.com", "secret1");
            token = phone.post("user/login2", "{\"nickName\":\"ann\",\"password\":\"" + MD5Utils.getMd5("secret1") + "\"}")
                    .get("authToken").getAsString();
        }
        return phone.server.users().get(0).userId;
    }

    /** One oximeter and one thermometer reading of member id on day 2024-05-0{day}, uploaded as the app uploads them. */
    private void upload(long id, int day, int saO2, String temperature) throws Exception {
        // day is appended as a single digit, so it must be 1 to 9 for the date to stay
        // well-formed. The time of day is fixed, so a later day means a newer reading.
        String date = "\"testDate\":\"2024-05-0" + day + " 10:00:00\"}";
        // Every reading gets pulse saO2 - 20 and perfusion index 3.5.
        phone.post("bloodOxygen/upload", "{\"userid\":" + id + ",\"saO2\":" + saO2 + ",\"pulseRate\":" + (saO2 - 20)
                + ",\"perfusionIndex\":3.5," + date, token);
        phone.post("temperature/upload", "{\"userid\":" + id + ",\"temperature\":\"" + temperature + "\",\"tempType\":1," + date, token);
    }

    /** Taps the delete item that the screen's toolbar offers for a sub-user. */
    private void deleteFromToolbar(Activity person) throws InterruptedException {
        // The menu item may be added after the screen starts, hence the wait for exactly one item.
        // Menu.FIRST is the id that is tapped.
        Menu menu = person.<Toolbar>findViewById(R.id.toolbar).getMenu();
        phone.waitUntil(() -> menu.size() == 1);
        menu.performIdentifierAction(Menu.FIRST, 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs "ann" in; the home screen refreshes as it starts and shows her newest readings. */
    private Activity home(String saO2, String temperature) throws Exception {
        Activity home = phone.signIn("ann", "secret1");
        shows(home, saO2, temperature);
        return home;
    }

    /** Runs until the home cards show these values (both replies are in) and the refresh is over. */
    private void shows(Activity home, String saO2, String temperature) throws InterruptedException {
        phone.run(() -> text(home, R.id.tv_oxygen).equals(saO2) && text(home, R.id.tv_tem).equals(temperature));
        phone.atRest(home);
    }

    /** A finger pulls the view down (dy > 0) or up, slowly, and lets go. */
    private static void drag(View view, int dy) {
        // All events share the down time. Ten moves 50 ms apart cover dy in tenths (60 px each for
        // 600), followed by a held move at 800 ms and the lift.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private RecyclerView popupList() {
        // The latest popup window's list, which tapping the name row opens.
        return shadowOf(phone.app).getLatestPopupWindow().getContentView().findViewById(R.id.listppw_lv);
    }

    /** Types a name into the name dialog and confirms it. */
    private static void nameDialog(String name) {
        ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.addnamedialog_content_ed).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.addname_positionbt).performClick();
    }

    /** The list's row whose view id shows text, or null; the list is laid out as on screen. */
    private static View row(RecyclerView list, int id, String text) {
        // The list is laid out at 480 × 2000 before each search, so rows bound since the last
        // layout are found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Rows without that view are skipped, and the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void tapRow(RecyclerView list, int id, String text) {
        View row = row(list, id, text);
        // Fails with the missing text named in the message.
        assertNotNull("no row " + text, row);
        row.performClick();
    }

    /** The finished screen's result goes back to the screen that started it, as the system hands it on. */
    private static void returnResult(Activity finished, Activity starter) {
        // Uses the finished screen's own intent, result code and data, as the starter would
        // receive them.
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
