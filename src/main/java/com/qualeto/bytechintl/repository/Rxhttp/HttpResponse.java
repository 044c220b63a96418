/*
 * Callback through which an upload request hands its parsed reply back to the caller.
 */
package com.qualeto.bytechintl.repository.Rxhttp;

public interface HttpResponse<T> {
     void result(T response);
}
