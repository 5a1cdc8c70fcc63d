/*
 * Gson envelope for every API reply: the payload sits under result and a status block under
 * message, and success means that block exists with code 200.
 */
package com.talsavan.daily.baitao.http;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

  @SerializedName("result")
  public T result;

  @SerializedName("message")
  public ResponseStatus status;

  public class ResponseStatus {
    @SerializedName("code")
    public int code;

    @SerializedName("serverTime")
    public long serverTime;

    @SerializedName("messageInfo")
    public String messageInfo;

    public boolean isOk() {
      return code == 200;
    }
  }


  public T getResult() {
    return result;
  }

  public long getServerTime() {
    // Requires status non-null; check isSuccess first.
    return status.serverTime;
  }

  public boolean isSuccess() {
    return status != null && status.isOk();
  }
}
