/*
 * Loads a URL into an ImageView through Glide with default request options, tied to the
 * application instance rather than to a screen.
 */
package com.dortevex.hjdk.base;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class XImage {
    public static void loadImage(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions();

        Glide.with(MyApplication.getInstance())
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
