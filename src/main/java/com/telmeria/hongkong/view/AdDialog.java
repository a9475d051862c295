package com.telmeria.hongkong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telmeria.hongkong.R;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.ADBean;
import com.telmeria.hongkong.util.DensityUtil;

/**
 * Shows one notice's image with a close control.
 */
public class AdDialog extends Dialog {
    public AdDialog(Context context, ADBean.DataBean ad) {
        super(context);
        FrameLayout layout = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        layout.addView(image, new FrameLayout.LayoutParams(DensityUtil.dp2px(context, 280), DensityUtil.dp2px(context, 360)));
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.dialog_close_icon);
        close.setContentDescription("close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        int size = DensityUtil.dp2px(context, 32);
        layout.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setContentView(layout);
        Glide.with(context).load(ApiUrls.httpSiteUrl + ad.getImgUrl()).into(image);
    }
}
