/*
 * Forwards the two login requests to its own LoginRepository and exposes that repository's mutable
 * results as read-only LiveData.
 */
package com.talsavan.daily.baitao.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.talsavan.daily.baitao.model.MessageCode

class LoginViewModel : ViewModel() {

    /**
     * Created with this view model, so its results last exactly as long as the view model does.
     */
    private var repository = LoginRepository()

    // 验证码发送结果
    val sendCodeResult: LiveData<MessageCode?>
        get() = repository.sendCodeResult

    // 绑定手机号结果
    val bindSuccess: LiveData<Boolean>
        get() = repository.bindSuccess

    // 发送验证码请求
    fun sendCode(phone: String) {
        repository.sendCode(phone)
    }

    // 绑定手机号请求
    fun bindPhone(phone: String, code: String) {
        repository.bindPhone(phone, code)
    }

}
