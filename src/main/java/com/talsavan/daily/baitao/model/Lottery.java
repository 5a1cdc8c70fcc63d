/*
 * Models a draw result parsed by Gson: its period with number and speeds, the prize winners, and
 * the user's own entries under myList. createSample builds a filled instance from fixed values,
 * and isValid checks that a result has a period number and at least one winner.
 */
package com.talsavan.daily.baitao.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 开奖结果
 */
public class Lottery {
    @SerializedName("period")
    public SpeedPage.SpeedPeriod period;

    @SerializedName("prizeList")
    public List<Winner> prizeList;

    /**
     * Reuses Period for the user's own entries, grouped by product.
     */
    @SerializedName("myList")
    public Period myList;

    public static class Winner {
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("number")
        public String number;
        @SerializedName("type")
        public String type;
        @SerializedName("product")
        public PeriodListPage.Product product;
    }

    public static Lottery createSample(String period) {
        Lottery result = new Lottery();
        result.period = new SpeedPage.SpeedPeriod();
        // An empty or null period argument falls back to a fixed period string.
        result.period.period = TextUtils.isEmpty(period) ? "39392928" : period;
        result.period.number = "3972274";
        result.period.speeds = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            result.period.speeds.add("34.2");
        }
        result.prizeList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            Winner winner = new Winner();
            winner.name = "中奖人 " + i;
            winner.number = "8392843";
            winner.product = new PeriodListPage.Product();
            winner.product.name = "商品名称shangpin商品名称商品名称商品名称" + i;
            result.prizeList.add(winner);
        }
        result.myList = new Period();
        result.myList.periodNo = "20210402";
        result.myList.products = new ArrayList<>();
        // Product i gets min(i, 6) numbers: product 0 none, product 3 three, product 7 six.
        for (int i = 0; i < 8; i++) {
            PeriodListPage.Product product = new PeriodListPage.Product();
            product.name = "商品名称shangpin商品名称商品名称商品名称" + i;
            product.numbers = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                if (j < i) {
                    product.numbers.add("2984074");
                }
            }
            result.myList.products.add(product);
        }
        return result;
    }

    /**
     * The sample always passes: it sets period.number and adds six winners.
     */
    public boolean isValid() {
        // myList is not checked, so a valid result may have no user entries.
        return period != null && !TextUtils.isEmpty(period.number)
                && prizeList != null && prizeList.size() > 0;
    }
}
