/*
 * Row holder that caches child views by id in a HashMap and offers chained setText and loadImage
 * helpers, each doing nothing when the id is not found in the row. Clicks and long clicks on the
 * whole row go to ItemClickListener with the adapter position, and rows without a listener ignore
 * taps.
 */
package com.telmeria.hongkong.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private HashMap<Integer, View> viewCache;
    private ItemClickListener listener;

    public ClickableViewHolder(View itemView) {
        super(itemView);
        viewCache = new HashMap<>();
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    private <T> T findView(Integer id) {
        View view = viewCache.get(id);
        // A lookup that found nothing is cached as null, and get returns null again, so that id is
        // searched on each call.
        if (view == null) {
            view = this.itemView.findViewById(id);
            viewCache.put(id, view);
        }
        // Unchecked cast: a view of another type fails with ClassCastException where the caller
        // assigns it.
        return (T) view;
    }

    public ClickableViewHolder setText(Integer id, String text) {
        TextView textView = findView(id);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    public ClickableViewHolder loadImage(Context context, String url, Integer id) {
        ImageView imageView = findView(id);
        if (imageView != null) {
            // Glide loads the image asynchronously and replaces whatever the recycled row showed
            // before.
            Glide.with(context).load(url).into(imageView);
        }
        return this;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed.
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.listener != null) {
            listener.onItemLongClick(getAdapterPosition());
        }
        // Returning false leaves the long press unhandled, so a plain click can follow on release
        // and reach onItemClick too.
        return false;
    }


    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
