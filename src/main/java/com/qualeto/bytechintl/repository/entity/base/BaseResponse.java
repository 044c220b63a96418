package com.qualeto.bytechintl.repository.entity.base;

/**
 * The fields every server reply carries. requestUrl is set on the client, after parsing, to tell
 * apart replies that share one LiveData; it is not part of the JSON.
 */
public class BaseResponse {
    public int resultCode;
    public String resultMessage;
    /**
     * transient keeps it out of serialization. It is null until setRequestUrl is called after
     * parsing.
     */
    private transient String requestUrl;

    public int getResultCode() {
        return resultCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "resultCode=" + resultCode +
                ", resultMessage='" + resultMessage + '\'' +
                ", requestUrl='" + requestUrl + '\'' +
                '}';
    }
}
