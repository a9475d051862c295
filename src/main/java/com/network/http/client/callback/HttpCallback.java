package com.network.http.client.callback;

/**
 * The response body is decoded into this class's type argument, read from the anonymous subclass.
 */
public abstract class HttpCallback<T> implements HttpRequestCallback<T> {
}
