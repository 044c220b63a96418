/*
 * Drives the app's account screens end to end under Robolectric through Phone, which gives the
 * application, a server whose users and mailed codes the tests read, and helpers to launch
 * activities, type, wait and read toasts. Each test gets a new Phone in start and stops it in
 * stop. Tests tap views, wait on toasts or stored preferences for the server's replies, then check
 * which activity came next, what SpUtil holds and what the server recorded. The private helpers
 * share the mailed-code password flow, the tap-then-toast check and string lookup.
 */
package com.qualeto.bytechintl.jobs;

import static com.qualeto.bytechintl.Phone.toast;
import static com.qualeto.bytechintl.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.qualeto.bytechintl.Phone;
import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.ui.activity.account.ForgetInfoActivity;
import com.qualeto.bytechintl.ui.activity.account.LoginActivity;
import com.qualeto.bytechintl.ui.activity.account.NewPasswordActivity;
import com.qualeto.bytechintl.ui.activity.account.RegisterActivity;
import com.qualeto.bytechintl.ui.activity.home.HomeActivity;
import com.qualeto.bytechintl.ui.activity.settings.SettingsActivity;
import com.qualeto.bytechintl.ui.lifecycle.ActivityLifeCycle;
import com.qualeto.bytechintl.utils.CropFileUtils;
import com.qualeto.bytechintl.utils.MD5Utils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.StringEncryptDecryptUtils;
import com.qualeto.bytechintl.utils.languagelib.LanguageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Locale;

/** The account jobs: start and login, register, passwords, settings, language. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Recreated before each test, so the tests do not share one Phone.
     */
    private Phone phone;

    @Before
    public void start() throws Exception {
        phone = new Phone();
    }

    /**
     * JUnit runs this after each test even when it fails, so the Phone from start is always
     * stopped.
     */
    @After
    public void stop() throws Exception {
        phone.stop();
    }

    @Test
    public void startLogsInWithTheStoredCredentials() throws Exception {
        // Signing in first leaves stored credentials and a token; the next launch should log in
        // again by itself and replace that token.
        phone.signIn("ann", "secret1");
        String firstToken = SpUtil.readString("LOGIN_TOKEN");

        // With stored credentials the login screen goes straight on to home, which gets needLogin
        // set.
        Activity login = phone.launchApp();
        Activity home = phone.next();
        assertTrue(login instanceof LoginActivity && home instanceof HomeActivity);
        assertTrue(home.getIntent().getBooleanExtra("needLogin", false));
        // The login reply arrives later, so the test waits until a non-empty token different from
        // the first has been stored.
        phone.waitUntil(() -> !SpUtil.readString("LOGIN_TOKEN").equals(firstToken)
                && !SpUtil.readString("LOGIN_TOKEN").isEmpty());
        assertEquals(text(R.string.dlchg), toast());
        assertEquals("ann", UserDao.getCurrentUseUser().nickName);
    }

    @Test
    public void logInByEmailOpensHome() throws Exception {
        phone.register("bea", "bea@example.com", "secret2");
        Activity login = phone.launchApp();
        type(login, R.id.et_name_login, "bea@example.com");
        type(login, R.id.et_psw_login, "secret2");
        login.findViewById(R.id.txt_sign_in).performClick();

        // The default of true means this passes only if home got needLogin and it is false.
        Activity home = phone.next();
        assertTrue(home instanceof HomeActivity);
        assertFalse(home.getIntent().getBooleanExtra("needLogin", true));
        assertEquals(text(R.string.dlchg), toast());
        assertTrue(login.isFinishing());
        // The name used to log in is stored encrypted under key "1"; decrypting it must give back
        // the typed text.
        assertEquals("bea@example.com", StringEncryptDecryptUtils.decryptStr(SpUtil.readString("1")));
        assertEquals("bea", UserDao.getHostUserinfos().nickName);
    }

    @Test
    public void loginRefusesAnEmptyFieldAnUnknownNameAndAWrongPassword() throws Exception {
        phone.register("cy", "cy@example.com", "secret3");
        Activity login = phone.launchApp();
        // With both fields empty the name check fires first; filling only the name then reaches
        // the password check. Both toasts are shown at once, before any server call.
        login.findViewById(R.id.txt_sign_in).performClick();
        assertEquals(text(R.string.Nikename_email_cannot_be_empty), toast());
        type(login, R.id.et_name_login, "cy");
        login.findViewById(R.id.txt_sign_in).performClick();
        assertEquals(text(R.string.The_password_cannot_be_empty), toast());

        type(login, R.id.et_name_login, "nobody");
        type(login, R.id.et_psw_login, "secret3");
        login.findViewById(R.id.txt_sign_in).performClick();
        // An unknown name and a wrong password are answers from the server, so these wait for the
        // toast instead of reading it at once.
        phone.waitUntil(() -> text(R.string.mail_nickname_no_exist).equals(toast()));

        type(login, R.id.et_name_login, "cy");
        type(login, R.id.et_psw_login, "wrong99");
        login.findViewById(R.id.txt_sign_in).performClick();
        phone.waitUntil(() -> text(R.string.psw_error).equals(toast()));
        // Neither failure starts an activity or stores a token.
        assertNull(shadowOf(phone.app).getNextStartedActivity());
        assertEquals("", SpUtil.readString("LOGIN_TOKEN"));
    }

    @Test
    public void registerWithTheMailedCodeAndAnAvatarThenLogIn() throws Exception {
        Activity login = phone.launchApp();
        login.findViewById(R.id.txt_join_us).performClick();
        Activity register = phone.next();
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.et_name_login, "dan");
        type(register, R.id.et_psw_login, "dan@example.com");
        // Requesting a code makes the server mail one; once the success toast shows, lastCode can
        // read it back for that address.
        register.findViewById(R.id.countDownTv).performClick();
        phone.waitUntil(() -> text(R.string.yxyzhmyjfschg).equals(toast())); // the app has the server's reply
        type(register, R.id.et_veriflcation_code, phone.server.lastCode("dan@example.com"));
        type(register, R.id.et_psw_register, "secret4");
        type(register, R.id.et_re_psw_register, "secret4");

        // Avatar: album pick, then the system crop writes its output where the app asked.
        register.findViewById(R.id.pd_iv).performClick();
        // The album button of the avatar dialog starts a pick intent, which the test answers
        // itself with a media content URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_album).performClick();
        Intent pick = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData()); // the user's photos
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(phone.app).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The crop is faked by registering a 500x500 JPEG as the content at CropFileUtils.uri,
        // where the app asked the crop to write, and returning a null result intent.
        Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(phone.app.getContentResolver()).registerInputStream(CropFileUtils.uri, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(register).receiveResult(crop, Activity.RESULT_OK, null);

        register.findViewById(R.id.done_bt).performClick();
        phone.waitUntil(() -> text(R.string.zhcchg).equals(toast()));
        // Advancing the main looper by a second lets delayed work run before the register screen
        // is checked as finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(register.isFinishing());
        // Register ends with result code 33, which the test hands to the login screen with
        // receiveResult.
        assertEquals(33, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(register.getIntent(), 33, shadowOf(register).getResultIntent());

        // Login then opens home; the server's only user has the e-mail and a non-empty photo, so
        // the cropped avatar was uploaded.
        assertTrue(phone.next() instanceof HomeActivity);
        assertEquals("dan@example.com", phone.server.users().get(0).email);
        assertFalse(phone.server.users().get(0).photo.isEmpty());
        assertEquals("dan", UserDao.getHostUserinfos().nickName);
    }

    @Test
    public void forgotPasswordFromLoginAndChangeFromSettingsByMailedCode() throws Exception {
        phone.register("eve", "eve@example.com", "secret5");
        Activity login = phone.launchApp();
        login.findViewById(R.id.txt_forget).performClick();
        newPassword(phone.next(), "eve@example.com", "secret6");
        // After a reset from the forgot link, login stays open with the new password already in
        // its password field.
        assertTrue(login instanceof LoginActivity && !login.isFinishing());
        assertEquals("secret6", ((TextView) login.findViewById(R.id.et_psw_login)).getText().toString());
        // The server accepts login2 with the MD5 of the new password (resultCode 0), so the change
        // reached the server.
        assertEquals(0, phone.post("user/login2", "{\"nickName\":\"eve\",\"password\":\"" + MD5Utils.getMd5("secret6") + "\"}")
                .get("resultCode").getAsInt());

        // Logged in: Settings → reset password → the login screen signs in with the new one.
        login.findViewById(R.id.txt_sign_in).performClick();
        Activity home = phone.next();
        home.findViewById(R.id.relayout_settings).performClick();
        Activity settings = phone.next();
        settings.findViewById(R.id.relayout_repwd).performClick();
        Activity forget = phone.next();
        // Opened from settings, the forgot screen is filled with the logged-in user's e-mail, so
        // newPassword is passed null and reads it from the field.
        assertEquals("eve@example.com", ((TextView) forget.findViewById(R.id.et_name_login)).getText().toString());
        String token = SpUtil.readString("LOGIN_TOKEN");
        newPassword(forget, null, "secret7");
        // A change made from settings finishes home and settings, opens login and signs in again,
        // storing a new token.
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertTrue(phone.next() instanceof LoginActivity);
        assertTrue(phone.next() instanceof HomeActivity);
        phone.waitUntil(() -> !SpUtil.readString("LOGIN_TOKEN").equals(token));
        assertEquals(text(R.string.dlchg), toast());
    }

    @Test
    public void registerRefusesMissingOrBadInputAndWhatTheServerRefuses() throws Exception {
        phone.register("gus", "gus@example.com", "secret9");
        Activity register = phone.launch(RegisterActivity.class, new Intent());
        // Each tap checks one local rule in turn: nickname, e-mail, e-mail format, code, empty
        // password, mismatch, then length, where "abcde" (5 characters) is too short and the
        // 21-character password too long.
        assertEquals(text(R.string.Nikename_cannot_be_empty), click(register, R.id.done_bt));
        type(register, R.id.et_name_login, "gus");
        assertEquals(text(R.string.Email_must_not_be_empty), click(register, R.id.done_bt));
        type(register, R.id.et_psw_login, "hal@");
        // The e-mail format is checked when a code is requested, before anything is sent.
        assertEquals(text(R.string.Incorrect_email_format), click(register, R.id.countDownTv));
        type(register, R.id.et_psw_login, "gus@example.com");
        click(register, R.id.countDownTv);
        // Requesting a code for an address that is already registered is refused by the server.
        phone.waitUntil(() -> text(R.string.email_registered).equals(toast()));
        type(register, R.id.et_psw_login, "hal@example.com");
        assertEquals(text(R.string.mail_verification_code_cannot_be_empty), click(register, R.id.done_bt));
        type(register, R.id.et_veriflcation_code, "000000");
        assertEquals(text(R.string.The_password_cannot_be_empty), click(register, R.id.done_bt));
        type(register, R.id.et_psw_register, "abcde");
        type(register, R.id.et_re_psw_register, "abcdf");
        assertEquals(text(R.string.The_two_passwords_are_inconsistent), click(register, R.id.done_bt));
        type(register, R.id.et_re_psw_register, "abcde");
        assertEquals(text(R.string.psw_less_tip), click(register, R.id.done_bt));
        type(register, R.id.et_psw_register, "abcdefghijklmnopqrstu");
        type(register, R.id.et_re_psw_register, "abcdefghijklmnopqrstu");
        assertEquals(text(R.string.psw_over_tip), click(register, R.id.done_bt));

        type(register, R.id.et_psw_register, "secret9");
        type(register, R.id.et_re_psw_register, "secret9");
        click(register, R.id.done_bt);
        phone.waitUntil(() -> text(R.string.yxyzhmcw).equals(toast())); // no code was sent to hal: wrong code
        click(register, R.id.countDownTv);
        phone.waitUntil(() -> text(R.string.yxyzhmyjfschg).equals(toast()));
        type(register, R.id.et_veriflcation_code, phone.server.lastCode("hal@example.com"));
        click(register, R.id.done_bt);
        phone.waitUntil(() -> text(R.string.nczhyxyjcz).equals(toast())); // the nickname gus is taken
        // Neither refused attempt created a user, and the register screen stays open.
        assertEquals(1, phone.server.users().size());
        assertFalse(register.isFinishing());
    }

    @Test
    public void passwordResetRefusesAnUnknownMailAndAWrongCodeAndCountsDownBeforeResending() throws Exception {
        phone.register("ida", "ida@example.com", "secret1");
        Activity forget = phone.launch(ForgetInfoActivity.class, new Intent());
        type(forget, R.id.et_name_login, "nobody@example.com");
        click(forget, R.id.countDownTv);
        // The server refuses to send a reset code to an address it does not know.
        phone.waitUntil(() -> text(R.string.yxwzhc).equals(toast()));
        type(forget, R.id.et_name_login, "ida@example.com");
        // With a known address but no code, next is refused at once on the device.
        assertEquals(text(R.string.mail_verification_code_cannot_be_empty), click(forget, R.id.next_bt));

        TextView send = forget.findViewById(R.id.countDownTv);
        click(forget, R.id.countDownTv);
        // After a request the send button is disabled while it counts down; 120 seconds of looper
        // time bring it back clickable, with its label reset to text_send.
        phone.waitUntil(() -> !send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(send.isClickable());
        assertEquals(text(R.string.text_send), send.getText().toString());

        // Prefixing "not" makes the code certainly wrong; the server refuses it, the screen stays
        // open, and the old password still logs in.
        Activity done = phone.launch(NewPasswordActivity.class, new Intent().putExtra("email", "ida@example.com")
                .putExtra("veriflcationCode", "not" + phone.server.lastCode("ida@example.com")));
        type(done, R.id.et_psw_register, "secret2");
        type(done, R.id.et_re_psw_register, "secret2");
        click(done, R.id.done_bt);
        phone.waitUntil(() -> text(R.string.yxyzhmcw).equals(toast()));
        assertFalse(done.isFinishing());
        assertEquals(0, phone.post("user/login2", "{\"nickName\":\"ida\",\"password\":\"" + MD5Utils.getMd5("secret1") + "\"}")
                .get("resultCode").getAsInt());
    }

    /** On the forgot-password screen: the code by e-mail, then the new password twice. */
    private void newPassword(Activity forget, String email, String password) throws Exception {
        assertTrue(forget instanceof ForgetInfoActivity);
        if (email != null) {
            type(forget, R.id.et_name_login, email);
        }
        // The address is read back from the field so the prefilled case, with email null, works
        // too.
        email = ((TextView) forget.findViewById(R.id.et_name_login)).getText().toString();
        // Clearing toasts keeps a success toast from an earlier request from satisfying the wait
        // below.
        ShadowToast.reset();
        forget.findViewById(R.id.countDownTv).performClick();
        phone.waitUntil(() -> text(R.string.yxyzhmyjfschg).equals(toast()));
        // On this screen the mailed code is typed into the et_psw_login field.
        type(forget, R.id.et_psw_login, phone.server.lastCode(email));
        forget.findViewById(R.id.next_bt).performClick();
        Activity done = phone.next();
        assertTrue(done instanceof NewPasswordActivity);
        type(done, R.id.et_psw_register, password);
        type(done, R.id.et_re_psw_register, password);
        done.findViewById(R.id.done_bt).performClick();
        phone.waitUntil(() -> text(R.string.Modify_Success).equals(toast()));
        assertTrue(done.isFinishing());
    }

    @Test
    public void settingsShowsTheVersionAndLogsOutToTheLoginScreen() throws Exception {
        Activity home = phone.signIn("fay", "secret8");
        // A screen closed with back is no longer counted among the open ones.
        ActivityController<SettingsActivity> closed = Robolectric.buildActivity(SettingsActivity.class).setup();
        closed.get().onBackPressed();
        closed.pause().stop().destroy();
        assertFalse(ActivityLifeCycle.isExitStack("SettingsActivity"));
        home.findViewById(R.id.relayout_settings).performClick();
        Activity settings = phone.next();
        assertTrue(settings instanceof SettingsActivity);
        // The version label must read v1.1.1.
        assertEquals("v1.1.1", ((TextView) settings.findViewById(R.id.text_version)).getText().toString());

        settings.findViewById(R.id.text_logout).performClick();
        // Confirming the logout dialog opens login with backLogin set, finishes home and settings
        // and clears the token.
        ShadowDialog.getLatestDialog().findViewById(R.id.addname_positionbt).performClick();
        Activity login = phone.next();
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("backLogin", false));
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertEquals("", SpUtil.readString("LOGIN_TOKEN"));
        // Pending main-thread work runs first, so a queued automatic login would already have
        // started an activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(phone.app).getNextStartedActivity()); // no automatic login after logging out
    }

    @Test
    public void theSavedLanguageIsAppliedAtStart() throws Exception {
        SpUtil.writeInt("SAVE_LANGUAGE", LanguageType.LANGUAGE_CHINESE_SIMPLIFIED); // as MultiLanguageUtil saves it
        Activity login = phone.launchApp();
        // The saved language sets the locale of the first screen, and the sign-in label shows in
        // simplified Chinese.
        assertEquals(Locale.SIMPLIFIED_CHINESE, login.getResources().getConfiguration().getLocales().get(0));
        assertEquals("登录", ((TextView) login.findViewById(R.id.txt_sign_in)).getText().toString());
        SpUtil.writeInt("SAVE_LANGUAGE", LanguageType.LANGUAGE_CHINESE_TRADITIONAL);
        // Changing the saved value before a second launch shows each launch reads it afresh.
        assertEquals("登入", ((TextView) phone.launchApp().findViewById(R.id.txt_sign_in)).getText().toString());
    }

    /** Taps the view and gives the toast shown right away, if any. */
    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return toast();
    }

    /**
     * Expected texts come from the app's resources, so they follow the locale the app is running
     * in.
     */
    private String text(int id) {
        return phone.app.getString(id);
    }
}
