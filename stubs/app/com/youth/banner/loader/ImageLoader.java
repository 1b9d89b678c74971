/* Stand-in for the banner library's image loader (com.youth.banner), which no registry here serves. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows the banner item path in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
