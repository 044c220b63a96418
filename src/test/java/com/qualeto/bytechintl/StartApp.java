package com.qualeto.bytechintl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeto.bytechintl.api.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command (README, "Start"), not a test: its name keeps it out of `mvn -B test`.
 * Robolectric is the phone: it creates MyApplication from the manifest and this launches the
 * manifest's launcher activity, and each activity of the app that an activity starts. Settings:
 * app.baseUrl (the server, into ApiService.BASE_URL), app.seconds (how long the app runs, 5),
 * app.user and app.password (when given, typed into the login screen, which is then signed in).
 * It then writes the texts on screen to target/start/texts.txt and the window to
 * target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set before the launch so the first request already goes to the given server. Without the
        // property, BASE_URL keeps its value.
        if (System.getProperty("app.baseUrl") != null) {
            ApiService.BASE_URL = System.getProperty("app.baseUrl");
        }
        Context app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent is the manifest's launcher activity.
        Activity activity = Phone.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        if (System.getProperty("app.user") != null) {
            Phone.type(activity, R.id.et_name_login, System.getProperty("app.user"));
            // With only app.user given, the password is typed as empty.
            Phone.type(activity, R.id.et_psw_login, System.getProperty("app.password", ""));
            activity.findViewById(R.id.txt_sign_in).performClick();
        }
        // Replies come on OkHttp's threads: the main looper is run in real time until the end.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("app.seconds", 5);
        // Each pass runs the due main-looper work and opens at most one started activity. Others
        // stay queued for the next pass.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf((android.app.Application) app).getNextStartedActivity();
            // Intents for other packages, such as the system picker, are taken off the queue and
            // dropped.
            if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                activity = Phone.start(next);
            }
            // Leaves OkHttp's threads time to post their replies before the next idle.
            Thread.sleep(50);
        }

        File dir = new File("target/start");
        dir.mkdirs();
        // Order in the file: the last activity opened, then the latest dialog if still showing,
        // then the latest toast if its view is a TextView.
        try (PrintWriter texts = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            texts.println("[" + activity.getClass().getSimpleName() + "]");
            writeTexts(activity.getWindow().getDecorView(), texts);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                texts.println("[dialog]");
                writeTexts(dialog.getWindow().getDecorView(), texts);
            }
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast.getView() instanceof TextView) {
                texts.println("[toast]");
                texts.println(((TextView) toast.getView()).getText());
            }
        }
        View decor = activity.getWindow().getDecorView();
        // createBitmap refuses a zero width or height, so the window must have been laid out by
        // now.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Wrote " + dir.getAbsolutePath() + "/texts.txt and screen.png");
    }

    /**
     * Depth first, in child order. Views not shown are skipped with their whole subtree.
     */
    private static void writeTexts(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            TextView text = (TextView) view;
            // Password fields print a fixed mask, so the typed password never reaches texts.txt.
            boolean hidden = text.getTransformationMethod() instanceof PasswordTransformationMethod;
            out.println(hidden ? "••••" : text.getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
