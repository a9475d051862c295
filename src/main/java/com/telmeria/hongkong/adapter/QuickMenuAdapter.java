/*
 * Binds quick menu entries into rows whose content depends on the tenant id: tenant "10" gets the
 * title and an image, "11" and "2" get the title only. setTenantId should be called before rows
 * bind, because a null or other id leaves the row's views untouched.
 */
package com.telmeria.hongkong.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telmeria.hongkong.R;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.QuickMenuBean;

import java.util.List;

public class QuickMenuAdapter extends BaseRecyclerAdapter<QuickMenuBean.DataBean> {
    private List<QuickMenuBean.DataBean> quickMenus;
    private BaseViewHolder.OnItemClickListener listener;
    private Context context;
    private String tenantId;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public QuickMenuAdapter(Context context, List<QuickMenuBean.DataBean> quickMenus, int layoutId,
                            BaseViewHolder.OnItemClickListener listener) {
        super(context, quickMenus, layoutId);
        this.context = context;
        this.quickMenus = quickMenus;
        this.listener = listener;
    }

    @Override
    void convert(BaseViewHolder holder, QuickMenuBean.DataBean item) {
        if ("10".equals(tenantId)) {
            holder.setText(R.id.quick_menu, item.getTitle());
            // The image URL is the site URL joined with the item's image path; the cast assumes
            // quick_image is an ImageView.
            Glide.with(context).load(ApiUrls.httpSiteUrl + item.getImgurl()).into((ImageView) holder.findView(R.id.quick_image));
        } else if ("11".equals(tenantId)) {
            holder.setText(R.id.quick_menu, item.getTitle());
        } else if ("2".equals(tenantId)) {
            holder.setText(R.id.quick_menu, item.getTitle());
        }
        // Attached even when no tenant branch matched, so such rows still report clicks.
        holder.setListener(listener);
    }
}
