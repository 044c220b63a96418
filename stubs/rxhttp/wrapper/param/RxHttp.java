package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.qualeto.bytechintl.api.ApiService;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * Stand-in for the RxHttp class that RxHttp's annotation processor generates, written by hand as
 * it would be for this app: paths are relative to ApiService.BASE_URL (read when the request is
 * sent), the body is a JSON object, and asClass POSTs it over OkHttp on the io scheduler and maps
 * the reply with Gson.
 */
public class RxHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final String path;
    private final JsonObject body = new JsonObject();
    private final Headers.Builder headers = new Headers.Builder();

    private RxHttp(String path) {
        this.path = path;
    }

    public static RxHttp postJson(String path) {
        return new RxHttp(path);
    }

    public RxHttp addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            body.add(entry.getKey(), GSON.toJsonTree(entry.getValue()));
        }
        return this;
    }

    /** Adds every member of a JSON object. */
    public RxHttp addAll(String jsonObject) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public RxHttp addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromSupplier(() -> execute(type)).subscribeOn(Schedulers.io());
    }

    private <T> T execute(Class<T> type) throws Throwable {
        RxHttp param = RxHttpPlugins.onParamAssembly(this);
        String url = ApiService.BASE_URL.replaceAll("/+$", "") + "/" + param.path.replaceAll("^/+", "");
        Request request = new Request.Builder()
                .url(url)
                .headers(param.headers.build())
                .post(RequestBody.create(param.body.toString(), JSON))
                .build();
        try (Response response = RxHttpPlugins.getOkHttpClient().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            if (RxHttpPlugins.isDebug()) {
                Log.d("RxHttp", url + " " + param.body + " -> " + response.code() + " " + text);
            }
            if (!response.isSuccessful()) {
                throw new HttpStatusCodeException(response.code(), url, text);
            }
            // Malformed JSON throws Gson's JsonSyntaxException; an empty or null reply has no object.
            T result = GSON.fromJson(text, type);
            if (result == null) {
                throw new ParseException(String.valueOf(response.code()), "Empty response from " + url);
            }
            return result;
        }
    }
}
