package com.talsavan.daily.baitao.http;

/**
 * A response that arrived but carries an API code other than 200. The message is the server's
 * messageInfo.
 */
public class FunException extends Exception {
    private final String code;

    public FunException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
