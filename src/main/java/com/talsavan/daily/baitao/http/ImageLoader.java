package com.talsavan.daily.baitao.http;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /**
     * Loads url into imageView with Glide. A null url clears the view.
     */
    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
