package rxhttp.wrapper.exception;

import java.io.IOException;

/**
 * Stand-in for RxHttp's HttpStatusCodeException: the server answered with a non-2xx status.
 */
public class HttpStatusCodeException extends IOException {
    public HttpStatusCodeException(int statusCode, String requestUrl, String result) {
        // Kept only in the message, while RxHttp also exposes them through getters.
        super(statusCode + " " + requestUrl + " " + result);
    }
}
