/*
 * Generic paged reply: the list items plus the index of the next page.
 */
package com.talsavan.daily.baitao.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedList<T> {

    @SerializedName("list")
    public List<T> items;

    @SerializedName("nextPageIndex")
    public int nextPageIndex;

}
