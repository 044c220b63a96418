package com.qualeto.bytechintl.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.api.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void launcherShowsTheLoginFieldsAndAnEmptyNameIsRefusedWithoutARequest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity instanceof LoginActivity);
        TextView name = activity.findViewById(R.id.et_name_login);
        TextView password = activity.findViewById(R.id.et_psw_login);
        assertTrue(name.isShown() && password.isShown() && activity.findViewById(R.id.txt_sign_in).isShown());

        // A socket where the app's server would be: a request would reach it.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ApiService.BASE_URL = "http://127.0.0.1:" + server.getLocalPort();
            password.setText("secret");
            activity.findViewById(R.id.txt_sign_in).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Toast toast = ShadowToast.getLatestToast();
            assertEquals(app.getString(R.string.Nikename_email_cannot_be_empty), ((TextView) toast.getView()).getText().toString());
            server.setSoTimeout(500);
            assertThrows(SocketTimeoutException.class, server::accept);
        }
    }
}
