/*
 * Row holder that caches child views by id and forwards clicks and long clicks on the whole row to
 * a listener as the adapter position. findView looks a view up once and reuses it; setText builds
 * on findView and returns the holder so calls can chain. With no listener set, taps are ignored.
 */
package com.telmeria.hongkong.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private SparseArray<View> views;
    private OnItemClickListener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        views = new SparseArray<>();
    }

    // 获取指定ID的View，屏蔽了强制转换
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        //通过SpareArray获取缓存的View
        View view = views.get(viewId);
        // A lookup that found nothing is stored as null, and get returns null for it again, so
        // that id is searched on each call.
        if (view == null) {
            //调用itemView的findViewById方法
            view = this.itemView.findViewById(viewId);
            //将findViewById的查找结果存入SparseArray中
            views.put(viewId, view);
        }
        //因为从SparseArray中取到的是View，所以需要进给转换成T
        return (T) view;
    }

    /**
     * 设置指定ID的TextView的文本内容
     * 返回BaseViewHolder实例，对外屏蔽强制转换
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        //获取指定ID的View
        TextView tv = findView(viewId);
        //根据findView的泛型方法，可以不要强制转，编译器会自动完成
        tv.setText(text);
        return this;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or laid out.
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.listener != null) {
            listener.onItemLongClick(getAdapterPosition());
        }
        // Returning false leaves the long press unhandled, so a plain click can follow on release
        // and reach onItemClick as well.
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
