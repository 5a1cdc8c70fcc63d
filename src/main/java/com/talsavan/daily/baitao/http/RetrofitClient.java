/*
 * Builds, lazily and once, the shared OkHttp client, Retrofit instance and ApiService proxy, and
 * runs calls through enqueue, which unwraps the ApiResponse envelope into onSuccess or onFailure
 * on the callback. getApi triggers createService, which in turn calls getOkHttpClient, so the
 * first API access creates all three; later calls reuse the cached static fields.
 */
package com.talsavan.daily.baitao.http;

import com.talsavan.daily.baitao.base.MainThreadHelper;
import com.talsavan.daily.baitao.http.interceptor.CacheControlInterceptor;
import com.talsavan.daily.baitao.http.interceptor.HeaderInterceptor;
import com.talsavan.daily.baitao.http.interceptor.ResponseCodeInterceptor;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description 服务
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    /**
     * Cached after first build; getOkHttpClient is public, so other code can share this client and
     * its interceptors.
     */
    private static OkHttpClient okHttpClient;
    private static ApiService api;

    private static <S> S createService(Class<S> serviceClass) {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL comes from the api.base.url system property when set; Retrofit rejects
            // a base URL whose path does not end in a slash.
            builder.baseUrl(System.getProperty("api.base.url", "https://api.example/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(getOkHttpClient());
            builder.callbackExecutor(command -> MainThreadHelper.postDelayed(command, 0));

            retrofit = builder.build();
        }
        // Every service interface shares this one Retrofit and its client.
        return retrofit.create(serviceClass);
    }
    public static ApiService getApi() {
        if (api == null) {
            api = createService(ApiService.class);
        }
        return api;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // 启用 TLS 1.2 及以上版本，使用默认的现代加密套件
            ConnectionSpec tlsSpec = new ConnectionSpec.Builder(
                    ConnectionSpec.MODERN_TLS).tlsVersions(
                    TlsVersion.TLS_1_3,
                    TlsVersion.TLS_1_2)
                    .build();

            // Listed after the TLS spec, this spec also permits plain http connections.
            ConnectionSpec clearTextSpec = new ConnectionSpec.Builder(
                    ConnectionSpec.CLEARTEXT).build();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // Interceptors run on each request in the order added: header, response code, then
            // cache control.
            builder.connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .connectionSpecs(Arrays.asList(tlsSpec, clearTextSpec))
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new ResponseCodeInterceptor())
                    .addInterceptor(new CacheControlInterceptor());

            okHttpClient = builder.build();

        }
        return okHttpClient;
    }

    // 目前始终返回 false
    public static boolean isCanceled(Throwable e) {
        return false;
    }

    public static <T> void enqueue(Call<ApiResponse<T>> call, ResultCallback<T> callback) {
        // The builder's callback executor delivers these callbacks on the main thread on every host.
        call.enqueue(new Callback<ApiResponse<T>>() {
            @Override
            public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                // With no callback the request still runs but its result is dropped.
                if (callback == null) {
                    return;
                }
                // A non-2xx status, an empty body or a body without its status block becomes
                // IOException "response_fail". A 2xx with an API code other than 200 becomes a
                // FunException with that code and message.
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<T> body = response.body();
                    if (body.isSuccess()) {
                        callback.onSuccess(body.getResult());
                        // onSuccess runs before onResponse, and gets the result field even when it
                        // is null.
                        callback.onResponse(response.body());
                    } else {
                        // Routed through this anonymous class's own onFailure so the callback sees
                        // one path for every error.
                        onFailure(call, body.status == null ? new IOException("response_fail")
                                : new FunException(String.valueOf(body.status.code), body.status.messageInfo));
                    }
                } else {
                    onFailure(call, new IOException("response_fail"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
                if (callback == null) {
                    return;
                }
                // Network errors and cancellations from OkHttp arrive here, as do the converted
                // failures from onResponse.
                boolean isCanceled = isCanceled(t);
                callback.onFailure(t, isCanceled);
            }
        });
    }
}
