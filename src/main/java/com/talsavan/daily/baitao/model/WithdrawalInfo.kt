/*
 * Holds one withdrawal record parsed by Gson from the channel, status, createTime and amount keys,
 * and exposes each value through a read-only getter.
 */
package com.talsavan.daily.baitao.model

import com.google.gson.annotations.SerializedName

data class WithdrawalInfo(
    @SerializedName(value = "channel") private val channel: String,
    @SerializedName(value = "status") private val status: Int,
    @SerializedName(value = "createTime") private val createTime: Long,
    @SerializedName(value = "amount") private val amount: Long
) {

    fun getAmount() = amount

    fun getChannel() = channel

    fun getCreateTime() = createTime

    fun getStatus() = status
}
