/*
 * Gson model of one invited friend. The JSON key keeps the spelling "isWirhdrawal", so the
 * annotation must match it exactly or the flag is never filled.
 */
package com.talsavan.daily.baitao.model

import com.google.gson.annotations.SerializedName

data class InvitationFriend(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("isWirhdrawal")
    val isWithdrawal: Boolean
)
