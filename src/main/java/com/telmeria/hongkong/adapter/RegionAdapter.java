/*
 * Lists tenants by name, one row each, and forwards taps on a row to the shared listener by
 * position.
 */
package com.telmeria.hongkong.adapter;

import android.content.Context;

import com.telmeria.hongkong.R;
import com.telmeria.hongkong.bean.RegionBean;

import java.util.List;

public class RegionAdapter extends BaseRecyclerAdapter<RegionBean.DataBean.TenantListBean> {
    private BaseViewHolder.OnItemClickListener listener;
    private Context context;

    public RegionAdapter(Context context, List<RegionBean.DataBean.TenantListBean> items,
                         int layoutId, BaseViewHolder.OnItemClickListener listener) {
        super(context, items, layoutId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    void convert(BaseViewHolder holder, RegionBean.DataBean.TenantListBean item) {
        // setText returns the holder, so the listener is attached in the same chain.
        holder.setText(R.id.item_region, item.getTenantName())
                .setListener(listener);
    }


    /**
     * Adds nothing to the default, so every row shares view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
