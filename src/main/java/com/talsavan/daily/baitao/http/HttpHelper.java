/*
 * Final holder for a static hook taking a ResultCallback and an ApiResponse.
 */
package com.talsavan.daily.baitao.http;

public final class HttpHelper {


  public static void handleResponse(ResultCallback resultCallback, ApiResponse response) {
  }

}
