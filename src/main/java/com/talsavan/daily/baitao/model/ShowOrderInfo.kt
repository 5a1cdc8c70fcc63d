/*
 * Gson model of one posted order review: who wrote it, the text and product photos, the product's
 * prices, a second photo list and a prize count.
 */
package com.talsavan.daily.baitao.model

import com.google.gson.annotations.SerializedName

/**
 * The Array fields make the generated equals and hashCode compare those arrays by reference, so
 * two instances with equal photo contents are still unequal.
 */
data class ShowOrderInfo(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("userPhoto")
    val userPhoto: String,
    @SerializedName("phaseNum")
    val phaseNum: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("productPhotos")
    val productPhotos: Array<String>,
    @SerializedName("productId")
    val productId: Long,
    @SerializedName("address")
    val address: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("snapUpPrice")
    val snapUpPrice: String,
    @SerializedName("price")
    val price: Long,
    @SerializedName("discountPrice")
    val discountPrice: Long,
    @SerializedName("photos")
    val photos: Array<String>,
    @SerializedName("prizeNum")
    val prizeNum: Long
)
