/*
 * Watches response bodies for a JSON code of 301 without consuming them. After the request
 * proceeds, the whole body is buffered, checked to look like text, read from a clone of the buffer
 * and searched for the literal "code":301; on a match a message is posted to a main-looper handler
 * after 100 ms. Every path past chain.proceed returns the original response, and any failure while
 * inspecting is printed and ignored.
 */
package com.talsavan.daily.baitao.http.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ResponseCodeInterceptor implements Interceptor {

    /**
     * Created on the main looper, so handleMessage runs on the UI thread whichever thread the
     * interceptor runs on.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler.removeMessages(0);
        }
    };

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //获取response
        Response response = chain.proceed(request);

        //获取body
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        //获取返回的json
        try {
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE bytes pulls the full body into the source buffer; a
            // smaller count would leave the text check and the search seeing only part of it.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();

            //接口返回的字符串
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            if (!isPlainText(buffer)) {
                return response;
            }
            // Reading from a clone leaves the original buffer intact, so the caller can still read
            // the body.
            String bodyString = buffer.clone().readString(charset);
            // A plain substring match: a payload with a space, as in "code": 301, does not match.
            if (!TextUtils.isEmpty(bodyString) && bodyString.contains("\"code\":301")) {
                handler.sendEmptyMessageDelayed(0, 100);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * 用于判断返回的结果是不是文本
     *
     * @param buffer 响应体缓冲区
     * @return 如果是文本，这可以用String的charset转换输出
     */
    static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Inspects at most the first 64 bytes and at most 16 code points; a 10-byte body is
            // copied whole.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tabs, newlines and carriage returns pass as whitespace; other control characters
                // such as NUL mark the body as not text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

}
