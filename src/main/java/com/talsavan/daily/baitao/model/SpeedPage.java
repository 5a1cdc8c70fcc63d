/*
 * Page of SpeedPeriod entries, each holding a number, a period and a list of speed strings read
 * from the JSON key speed, plus the next page number.
 */
package com.talsavan.daily.baitao.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 实时结果，时速
 */
public class SpeedPage {

    @SerializedName("nextPage")
    public int nextPage;
    @SerializedName("list")
    public List<SpeedPeriod> list;


    public static class SpeedPeriod {
        @SerializedName("number")
        public String number;
        @SerializedName("period")
        public String period;
        @SerializedName("speed")
        public List<String> speeds;
    }
}
