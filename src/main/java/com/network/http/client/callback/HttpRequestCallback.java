package com.network.http.client.callback;

/**
 * Receives one request's outcome on the main thread.
 */
public interface HttpRequestCallback<T> {
    void onSuccess(int code, T result);

    void onFailure(int code, String message);
}
