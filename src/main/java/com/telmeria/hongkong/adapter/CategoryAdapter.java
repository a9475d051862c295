/*
 * Fills a list or grid with menu entries, each row showing a title and an image that Glide loads
 * from the site URL joined with the entry's image path. Rows are recycled through convertView,
 * with a holder kept in the view's tag, so findViewById runs only when a row is first inflated.
 * getItem and getItemId return null and 0, so callers must work by position.
 */
package com.telmeria.hongkong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmeria.hongkong.R;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.HomeMenuBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private List<HomeMenuBean.DataBean.MenuVOSBean> menus;
    private LayoutInflater inflater;
    Context context;

    public CategoryAdapter(Context context, List<HomeMenuBean.DataBean.MenuVOSBean> menus) {
        this.context = context;
        this.menus = menus;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CategoryViewHolder();
            // Inflated with a null root, so the layout parameters on the XML root are not applied.
            convertView = inflater.inflate(R.layout.item_mian_category, null);
            viewHolder.title = convertView.findViewById(R.id.category_text);
            viewHolder.image = convertView.findViewById(R.id.category_image);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder in its tag, set when it was inflated.
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        // The URL is plain string concatenation of ApiUrls.httpSiteUrl and the entry's path, and
        // Glide replaces whatever image the recycled row showed before.
        Glide.with(context).load(ApiUrls.httpSiteUrl + menus.get(position).getImgUrl()).into(viewHolder.image);
        viewHolder.title.setText(menus.get(position).getTitle());
        return convertView;
    }

    public static class CategoryViewHolder {
        private TextView title;
        private ImageView image;
    }
}
