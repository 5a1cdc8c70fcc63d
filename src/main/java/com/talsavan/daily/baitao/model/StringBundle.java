package com.talsavan.daily.baitao.model;

import com.google.gson.annotations.SerializedName;

/**
 * Five loose text slots whose meaning is set by each reader.
 */
public class StringBundle {
  @SerializedName("") public String text1;
  @SerializedName("") public String text2;
  @SerializedName("") public String text3;
  @SerializedName("") public String text4;
  @SerializedName("") public String text5;
}
