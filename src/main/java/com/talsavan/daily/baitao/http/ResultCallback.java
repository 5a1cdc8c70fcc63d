package com.talsavan.daily.baitao.http;

public interface ResultCallback<T> {

  /**
   * Called with the full body right after onSuccess, only on success.
   */
  default void onResponse(ApiResponse<T> response) {}

  void onFailure(Throwable t, boolean isCanceled);

  /**
   * Result successful callback.
   *
   * @param result the result of the response
   */
  void onSuccess(T result);
}
