/*
 * Sends the SMS-code and phone-binding requests through RetrofitClient.enqueue and turns each
 * outcome into a LiveData value that LoginViewModel exposes. Each callback passes the raw response
 * and itself to HttpHelper.handleResponse, and success or failure then posts through postValue,
 * which can be called from any thread. The LiveData keeps the last posted value, so a new observer
 * receives the most recent result.
 */
package com.talsavan.daily.baitao.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talsavan.daily.baitao.http.ApiResponse
import com.talsavan.daily.baitao.http.HttpHelper
import com.talsavan.daily.baitao.http.ResultCallback
import com.talsavan.daily.baitao.http.RetrofitClient
import com.talsavan.daily.baitao.model.MessageCode

class LoginRepository {

    /**
     * Null here means a failure whose throwable had no message.
     */
    val sendCodeResult = MutableLiveData<MessageCode?>()
    /**
     * Only true or false is posted by this class.
     */
    val bindSuccess = MutableLiveData<Boolean>()

    // 发送验证码
    fun sendCode(phone: String) {
        RetrofitClient.enqueue(
            RetrofitClient.getApi().requestSmsCode("", phone),
            object : ResultCallback<MessageCode> {
                override fun onSuccess(result: MessageCode?) {
                    result?.let {
                        // A null result posts nothing, so observers see no new value for that
                        // request.
                        sendCodeResult.postValue(it)
                    }
                }

                override fun onFailure(throwable: Throwable?, isCanceled: Boolean) {
                    if (throwable != null) {
                        // An error without a message posts null
                        sendCodeResult.postValue(throwable.message?.let { MessageCode(false, it) })
                    } else {
                        // A failure without a throwable still reports a failed send with a
                        // fallback message.
                        sendCodeResult.postValue(MessageCode(false, "未知错误"))
                    }
                }

                override fun onResponse(response: ApiResponse<MessageCode?>?) {
                    HttpHelper.handleResponse(this, response)
                }
            }
        )
    }

    // 绑定手机号
    fun bindPhone(phone: String, code: String) {
        RetrofitClient.enqueue(
            RetrofitClient.getApi().bindPhone(phone, code),
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    // A null body counts as a failed bind.
                    bindSuccess.postValue(result == true)
                }

                override fun onFailure(throwable: Throwable?, isCanceled: Boolean) {
                    // Every failure maps to false; the throwable and the cancel flag are dropped.
                    bindSuccess.postValue(false)
                }

                override fun onResponse(response: ApiResponse<Boolean?>?) {
                    HttpHelper.handleResponse(this, response)
                }
            }
        )
    }

}
