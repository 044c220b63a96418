package rxhttp.wrapper.exception;

import java.io.IOException;

/**
 * Stand-in for RxHttp's ParseException: a reply that cannot be turned into the requested class.
 */
public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
