/*
 * Gson page of period items, each with a read flag, period and number, plus the next page number.
 */
package com.talsavan.daily.baitao.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 实时结果页，期
 */
public class PeriodPage {

    @SerializedName("nextPage")
    public int nextPage;

    @SerializedName("list")
    public List<PeriodItem> periods;

    public static class PeriodItem {
        @SerializedName("isRead")
        public boolean isRead;
        @SerializedName("period")
        public String period;
        @SerializedName("number")
        public String number;

        public boolean isDifferentPeriod(String period) {
            // TextUtils.equals is null-safe: two nulls count as the same period, so this returns
            // false.
            return !TextUtils.equals(period, this.period);
        }

    }


}
