/*
 * Shows home entrances as rows of item_second_category, each with a title and an image loaded from
 * the site URL plus the entrance's image path. Creation and binding pass through inflateViewHolder
 * and bindItem, which build ClickableViewHolder rows; setText and loadImage return the holder so
 * the chain can end with setListener. Taps reach the listener as the row's adapter position.
 */
package com.telmeria.hongkong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmeria.hongkong.R;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.HomeEntranceBean;
import com.telmeria.hongkong.holder.ClickableViewHolder;

import java.util.List;

public class SecondCategoryAdapter extends RecyclerView.Adapter {
    private List<HomeEntranceBean.DataBean.EntranceListBean> entrances;
    private ClickableViewHolder.ItemClickListener listener;
    Context context;

    public SecondCategoryAdapter(Context context, List<HomeEntranceBean.DataBean.EntranceListBean> entrances,
                                 ClickableViewHolder.ItemClickListener listener) {
        this.context = context;
        this.entrances = entrances;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ClickableViewHolder.
        bindItem((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public ClickableViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_category, parent, false);
        return new ClickableViewHolder(view);
    }

    public void bindItem(ClickableViewHolder holder, int position) {
        // The listener is set on every bind, so a recycled holder reports clicks to this adapter's
        // listener.
        holder.setText(R.id.category_text, entrances.get(position).getTitle()).loadImage(context, ApiUrls.httpSiteUrl + entrances.get(position).getImgUrl(), R.id.category_image).setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return entrances == null ? 0 : entrances.size();
    }

}
