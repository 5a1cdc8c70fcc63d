/*
 * Holds one product as parsed by Gson from the keys in @SerializedName, and passes it between
 * Android components as a Parcelable. The fields are private, and getters expose a subset; the id
 * and URL getters return "" for null. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order and with the same types. A new field has to be added to both, at
 * matching positions.
 */
package com.talsavan.daily.baitao.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults.
 */
data class Sku(
    @SerializedName("id") private val _id: String? = null,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("photo") private val photo: String? = null,
    @SerializedName("snapUpPrice") private val snapUpPrice: Long = 0,
    @SerializedName("price") private val price: Long = 0,
    @SerializedName("discountPrice") private val discountPrice: Long = 0,
    @SerializedName("snapUpStatus") private val snapUpStatus: Int = 0,
    @SerializedName("userNum") private val userNum: Long = 0,
    @SerializedName("photos") private val photos: List<String>? = null,
    @SerializedName("period") private val _period: String? = null,
    @SerializedName("hasFavories") private val _collect: Int = 0,
    @SerializedName("buyCode") private val buyCode: List<String>? = null,
    @SerializedName("orderUrl") private val _orderUrl: String? = null,

    @SerializedName("couponUrl") private val _couponUrl: String? = null,

    @SerializedName("status") private val skuStatus: Int = 0,
    @SerializedName("source") private val source: Int? = null,

    @SerializedName("coupon") private val coupon: Long = 0
) : Parcelable {

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    fun getId() = _id.orEmpty()

    fun getCouponUrl() = _couponUrl.orEmpty()

    fun getName() = name

    /**
     * The coupon link wins unless it is blank. A null or whitespace-only couponUrl falls back to
     * orderUrl, and if both are missing the result is "".
     */
    fun getPayUrl(): String {

        return if (getCouponUrl().isBlank()) {
            getOrderUrl()
        } else {
            getCouponUrl()
        }
    }

    fun getOrderUrl() = _orderUrl.orEmpty()

    fun getPhoto() = photo

    fun getPhotos() = photos

    fun getPrice() = price

    fun getUserNum() = userNum

    companion object CREATOR : Parcelable.Creator<Sku> {
        override fun createFromParcel(parcel: Parcel): Sku {
            // Reads in exactly the order writeToParcel writes. createStringArrayList gives back
            // null for a list that was written as null.
            return Sku(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                // a leading flag tells whether the source value follows
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Sku?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_id)
        out.writeString(name)
        out.writeString(photo)
        out.writeLong(snapUpPrice)
        out.writeLong(price)
        out.writeLong(discountPrice)
        out.writeInt(snapUpStatus)
        out.writeLong(userNum)
        out.writeStringList(photos)
        out.writeString(_period)
        out.writeInt(_collect)
        out.writeStringList(buyCode)
        out.writeString(_orderUrl)
        out.writeString(_couponUrl)
        out.writeInt(skuStatus)
        // A nullable Int has no direct Parcel form, so a 0 or 1 flag comes first and the value
        // follows only after 1.
        if (source == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // source is a val, so the null check above smart-casts it to Int.
            out.writeInt(source)
        }
        out.writeLong(coupon)
    }
}
