package com.qualeto.bytechintl.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.api.ApiService;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    private LocalServer server;

    @Test
    public void addingAMemberStoresItAndFinishesWith34AndItsId() throws Exception {
        server = LocalServer.start(0);
        try {
            ApiService.BASE_URL = server.baseUrl();
            logInHost();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class)
                    .putExtra("type", 1).putExtra("nickname", "kid");
            PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup().get();
            activity.findViewById(R.id.txt_save).performClick();

            // The reply comes on OkHttp's thread and is handed to the main looper.
            for (long end = System.currentTimeMillis() + 10_000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            ShadowActivity shadow = shadowOf(activity);
            assertEquals(34, shadow.getResultCode());
            long id = shadow.getResultIntent().getLongExtra("addSubUserId", -1);
            assertEquals(server.users().get(1).userId, id);
            Userinfos kid = UserDao.getUserinfosByNickName("kid");
            assertEquals(id, kid.user_id);
            assertEquals(UserDao.getHostUserinfos().user_id, kid.host_id);
            assertFalse(kid.isHost);
            assertEquals(id, UserDao.getAllUserinfos().get(1).user_id);
        } finally {
            server.stop();
        }
    }

    /** Registers a host on the server, logs it in and keeps its token and row as a login does. */
    private void logInHost() throws IOException {
        post("user/send/validate/code", "{\"email\":\"h@example.com\",\"type\":1}");
        post("user/register", "{\"nickName\":\"host\",\"email\":\"h@example.com\",\"password\":\"p\",\"code\":\""
                + server.lastCode("h@example.com") + "\",\"height\":170,\"weight\":0,\"sex\":0,\"profession\":0}");
        JsonObject login = post("user/login2", "{\"nickName\":\"host\",\"password\":\"p\"}");
        SpUtil.writeString("LOGIN_TOKEN", login.get("authToken").getAsString());
        Userinfos host = new Userinfos();
        host.user_id = login.getAsJsonArray("resultData").get(0).getAsJsonObject().get("userId").getAsLong();
        host.host_id = host.user_id;
        host.isHost = true;
        host.nickName = "host";
        host.save();
    }

    private JsonObject post(String path, String json) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
