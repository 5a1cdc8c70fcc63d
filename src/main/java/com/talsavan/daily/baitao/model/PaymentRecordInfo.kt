/*
 * Gson model of one payment record: a name, and a creation time and an amount, both held as Long.
 */
package com.talsavan.daily.baitao.model

import com.google.gson.annotations.SerializedName

data class PaymentRecordInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("amount")
    val amount: Long
)
