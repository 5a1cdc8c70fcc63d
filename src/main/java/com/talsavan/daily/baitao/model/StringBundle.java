/*
 * Five generic text slots filled by Gson; BroadcastAdapter reads text2 as an image URI, text3 and
 * text5.
 */
package com.talsavan.daily.baitao.model;

import com.google.gson.annotations.SerializedName;

public class StringBundle {
  @SerializedName("text1") public String text1;
  @SerializedName("text2") public String text2;
  @SerializedName("text3") public String text3;
  @SerializedName("text4") public String text4;
  @SerializedName("text5") public String text5;
}
