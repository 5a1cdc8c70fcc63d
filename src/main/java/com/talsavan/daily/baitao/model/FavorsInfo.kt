/*
 * Gson model of a priced item: a name, a text price and two Long prices, a photo URL and a user
 * count. The JSON key "photo" fills photoUrl.
 */
package com.talsavan.daily.baitao.model

import com.google.gson.annotations.SerializedName

data class FavorsInfo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("snapUpPrice")
    val snapUpPrice: String,
    @SerializedName("price")
    val price: Long,
    @SerializedName("discountPrice")
    val discountPrice: Long,
    @SerializedName("photo")
    val photoUrl: String,
    @SerializedName("userNum")
    val userNum: Int
)
