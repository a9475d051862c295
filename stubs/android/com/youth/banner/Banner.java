/*
 * Stand-in for the carousel library com.youth.banner 1.x, which is not served (2.x is another
 * API): only the members the app calls, under the names it calls.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.a.b_2;
import com.youth.banner.b.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time; HM() makes a page per image through the loader and, with auto-play on,
 * moves to the next page every delay.
 */
public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private a_2 loader;
    private b_2 listener;
    private int delay = 2000;
    private boolean autoPlay = true;
    private int current;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                show((current + 1) % getChildCount());
                handler.postDelayed(this, delay);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner gB(int indicatorStyle) {
        return this;
    }

    public Banner a(a_2 imageLoader) {
        this.loader = imageLoader;
        return this;
    }

    public Banner f(Class<?> transformer) {
        return this;
    }

    public Banner s(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner gz(int delayTime) {
        this.delay = delayTime;
        return this;
    }

    public Banner bk(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner gA(int indicatorGravity) {
        return this;
    }

    public Banner a(b_2 clickListener) {
        this.listener = clickListener;
        return this;
    }

    public Banner HM() {
        HT();
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            loader.a(getContext(), images.get(i), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.gx(position);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(0);
        if (autoPlay) {
            handler.postDelayed(advance, delay);
        }
        return this;
    }

    public void HT() {
        handler.removeCallbacks(advance);
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }
}
