/*
 * Maps a network or parsing exception to a user-facing message, falling back to the generic
 * request-failed text for any type not matched. The instanceof checks run in order, so the first
 * matching type decides the message.
 */
package com.qualeto.bytechintl.utils;

import com.qualeto.bytechintl.R;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import kotlinx.coroutines.TimeoutCancellationException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * 描述：  过滤异常信息
 */

public class ExceptionUtils {


    /**
     * For example, a SocketTimeoutException gives the connection-timed-out text, and a
     * ParseException gives its own message, or its error code when that message is null or empty.
     */
    public static String getHttpErrorMsg(Throwable throwable) {

        String msg = StringUtils
                .getResStr(R.string.request_failed);

        if (throwable instanceof UnknownHostException) {
            msg = StringUtils.getResStr(R.string.network_error);
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException || throwable instanceof TimeoutCancellationException) {
            msg = StringUtils.getResStr(R.string.connection_timed_out);
        } else if (throwable instanceof ConnectException) {
            msg = StringUtils.getResStr(R.string.network_not_strong);
        } else if (throwable instanceof HttpStatusCodeException) {
            //请求失败异常
            msg = StringUtils
                    .getResStr(R.string.network_status_code_abnormal);
        } else if (throwable instanceof JsonSyntaxException) {
            //数据解析异常
            msg = StringUtils
                    .getResStr(R.string.data_parsing_failed);
        } else if (throwable instanceof ParseException) {
            //请求失败异常
            if (StringUtils.isEmpty(throwable.getMessage())) {
                msg = ((ParseException) throwable).getErrorCode();
            } else {
                msg = throwable.getMessage();
            }
        }
        return msg;
    }
}
