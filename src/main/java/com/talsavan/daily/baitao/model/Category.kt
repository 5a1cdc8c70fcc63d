/*
 * Holds a category id and display name read by Gson, plus two fixed HOT and NEW entries.
 */
package com.talsavan.daily.baitao.model

import com.cy.htt.app.R
import com.talsavan.daily.baitao.App
import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = ""
) {

    companion object {
        /**
         * The names are read from string resources once, on first access to the companion, and are
         * not read again if the locale later changes.
         */
        val HOT = Category("10001", App.getInstance().getString(R.string.category_hot))
        val NEW = Category("10002", App.getInstance().getString(R.string.category_new))
    }

}
