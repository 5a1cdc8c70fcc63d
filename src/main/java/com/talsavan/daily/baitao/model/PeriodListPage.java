/*
 * Page of Period entries with the next page number; Product, also used by Period and Lottery,
 * holds a name, picture URL, string price and a list of numbers.
 */
package com.talsavan.daily.baitao.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 开奖列表页,期
 */
public class PeriodListPage {

    @SerializedName("nextPage")
    public int nextPage;

    @SerializedName("list")
    public List<Period> periods;

    public static class Product {
        @SerializedName("name")
        public String name;
        @SerializedName("number")
        public List<String> numbers;
        @SerializedName("pic")
        public String picUrl;
        @SerializedName("price")
        public String price;
    }


}
