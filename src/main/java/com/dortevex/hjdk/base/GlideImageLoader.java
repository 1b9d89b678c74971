/*
 * Banner image loader: each banner item arrives as a LoanBean.DataBean, and Glide loads that
 * entry's icon URL into the given ImageView.
 */
package com.dortevex.hjdk.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortevex.hjdk.bean.LoanBean;
import com.youth.banner.loader.ImageLoader;

/*
 添加一个类GlideImageLoader.继承ImageLoader
 */
public class GlideImageLoader extends ImageLoader {
    /*
    此方法用于对轮播图诗所过的路径Url,进行绑定
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        /**
         * 这里使用Glide加载图片
         */
        LoanBean.DataBean data = (LoanBean.DataBean) path;
        // The cast above throws ClassCastException for any banner item that is not a
        // LoanBean.DataBean.
        Glide.with(context).load(data.icon).into(imageView);
    }
}
