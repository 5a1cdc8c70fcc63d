/*
 * Gson model pairing a sent flag with a text message.
 */
package com.talsavan.daily.baitao.model

import com.google.gson.annotations.SerializedName

data class MessageCode(
    @SerializedName("isSend")
    val isSend: Boolean,
    @SerializedName("message")
    val message: String
)
