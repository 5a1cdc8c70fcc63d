/*
 * Gson model of a period with products and a numeric state; isDrawable needs products and state 2,
 * which also satisfies isNotCancelled since any state but 3 passes.
 */
package com.talsavan.daily.baitao.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Period {
    @SerializedName("period")
    public String periodNo;
    @SerializedName("type")
    public int type;
    @SerializedName("list")
    public List<PeriodListPage.Product> products;
    @SerializedName("number")
    public String number;
    @SerializedName("state")
    public int state;

    public boolean isNotCancelled() {
        return state != 3;
    }

    public boolean hasProducts() {
        return products != null && products.size() > 0;
    }

    public boolean isDrawable() {
        return hasProducts() && isNotCancelled() && state == 2;
    }
}
