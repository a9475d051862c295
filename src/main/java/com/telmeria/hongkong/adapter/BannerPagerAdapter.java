/*
 * Feeds a ViewPager one centre-cropped ImageView per drawable resource id in the image list and
 * reports taps on a page by its position. setImages must run before the pager asks for getCount,
 * because images starts null and getCount calls size on it. Each page view is also the key object
 * the pager stores, which is why isViewFromObject compares by identity and destroyItem casts the
 * key back to a View.
 */
package com.telmeria.hongkong.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> images;
    private OnBannerClickListener listener;

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<Integer> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // 此方法用来判断显示的是否是同一张图片，这里我们将两个参数相比较即可
        return view == o;
    }

    /**
     * 此方法用来实例化页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images.get(position));
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener without a null check, so setListener must run before the
                // first tap; position is the page index fixed when the view was created.
                listener.onBannerClick(position);
            }
        });
        return imageView;
    }

    /**
     * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
