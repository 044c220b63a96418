package rxhttp;

import io.reactivex.rxjava3.functions.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Stand-in for RxHttp's RxHttpPlugins (the library is not served by any registry): the OkHttp
 * client every request goes through, the debug switch and the function applied to every request
 * before it is sent.
 */
public final class RxHttpPlugins {
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();
    private OkHttpClient okHttpClient;
    private boolean debug;
    private Function<RxHttp, RxHttp> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        INSTANCE.okHttpClient = okHttpClient;
        return INSTANCE;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Function<RxHttp, RxHttp> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (INSTANCE.okHttpClient == null) {
            INSTANCE.okHttpClient = new OkHttpClient();
        }
        return INSTANCE.okHttpClient;
    }

    public static boolean isDebug() {
        return INSTANCE.debug;
    }

    /** Applies the assembly function set at init, if any. */
    public static RxHttp onParamAssembly(RxHttp request) throws Throwable {
        Function<RxHttp, RxHttp> function = INSTANCE.onParamAssembly;
        return function == null ? request : function.apply(request);
    }
}
