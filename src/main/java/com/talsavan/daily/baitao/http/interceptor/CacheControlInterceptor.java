/*
 * Rebuilds each outgoing request with a copy of its own cache-control setting and forwards it down
 * the chain, leaving URL, method and body as they were.
 */
package com.talsavan.daily.baitao.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.cacheControl(request.cacheControl());
        return chain.proceed(requestBuilder.build());
    }
}
