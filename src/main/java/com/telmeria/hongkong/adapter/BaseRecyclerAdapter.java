/*
 * Base for RecyclerView adapters that show one layout per item: each row is inflated from layoutId
 * into a BaseViewHolder, and binding passes that holder and the item at the row's position to the
 * subclass's convert. A subclass only has to write convert, and a null item list shows zero rows.
 */
package com.telmeria.hongkong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected LayoutInflater inflater;
    protected List<T> items;
    protected int layoutId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout's own size attributes are
        // applied.
        View itemView = this.inflater.inflate(this.layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        convert(holder, this.items.get(position));
    }

    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void convert(BaseViewHolder baseViewHolder, T t);
}
