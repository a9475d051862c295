/*
 * Shows a flat list of TreePoint nodes as a collapsible tree, where a node is a row when its
 * parent id is "0" or its direct parent is expanded. getCount and getPointIndex apply that same
 * rule, so a row position maps back to an index in points, and getView indents each row by the
 * node's depth from TreeUtil with pointMap. toggle opens WebViewActivity with the name and URL for
 * a leaf, and for other nodes flips the expand flag and refreshes the list. The context must be an
 * Activity, since the constructor casts it.
 */
package com.telmeria.hongkong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeria.hongkong.R;
import com.telmeria.hongkong.activity.WebViewActivity;
import com.telmeria.hongkong.bean.TreePoint;
import com.telmeria.hongkong.util.DensityUtil;
import com.telmeria.hongkong.util.TreeUtil;

import java.util.HashMap;
import java.util.List;

public class TreeMenuAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private List<TreePoint> points;
    /**
     * The initial empty map is replaced by the one passed to the constructor.
     */
    private HashMap<String, TreePoint> pointMap = new HashMap<>();

    public TreeMenuAdapter(Context context, List<TreePoint> points, HashMap<String, TreePoint> pointMap) {
        this.context = context;
        // Throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
        this.points = points;
        this.pointMap = pointMap;
    }

    @Override
    public int getCount() {
        // Each point calls isParentExpanded, which scans the list again, so the cost grows with
        // the square of the node count.
        int count = 0;
        for (TreePoint point : points) {
            if ("0".equals(point.getPARENTID())) {
                count++;
            } else if (isParentExpanded(point.getPARENTID())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Takes the flag of the first point whose id matches; a parent id with no matching point gives
     * false, which hides that node.
     */
    private boolean isParentExpanded(String parentId) {
        boolean expand = false;
        for (TreePoint point : points) {
            if (parentId.equals(point.getID())) {
                expand = point.isExpand();
                break;
            }
        }
        return expand;
    }

    @Override
    public Object getItem(int position) {
        return points.get(getPointIndex(position));
    }

    /**
     * Maps a visible row to its index in points. Example: [A expanded, A1 child of A, B] gives row
     * 2 as index 2; with A collapsed, row 1 is index 2.
     */
    private int getPointIndex(int position) {
        int visibleCount = 0;
        for (int i = 0; i < points.size(); i++) {
            TreePoint point = points.get(i);
            if ("0".equals(point.getPARENTID())) {
                visibleCount++;
            } else if (isParentExpanded(point.getPARENTID())) {
                visibleCount++;
            }
            if (position == visibleCount - 1) {
                return i;
            }
        }
        // Reached only when position is at or past the visible row count, so getItem then falls
        // back to the first point.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, which changes as nodes expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null root, so the XML root's layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_child, null);

            viewHolder = new TreeViewHolder();
            viewHolder.titleView = convertView.findViewById(R.id.item_group_title);
            viewHolder.arrowView = convertView.findViewById(R.id.group_arrow);
            viewHolder.lineView = convertView.findViewById(R.id.separated_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TreeViewHolder) convertView.getTag();
        }
        TreePoint point = (TreePoint) getItem(position);
        int depth = TreeUtil.getDepth(point, pointMap);
        // Indents 25 px per depth level, for example depth 2 gives 50 px of left padding; top and
        // bottom padding are copied from the arrow view.
        viewHolder.titleView.setPadding(25 * depth, viewHolder.arrowView.getPaddingTop(),
                0, viewHolder.arrowView.getPaddingBottom());
        ViewGroup.LayoutParams lineParams = viewHolder.lineView.getLayoutParams();
        // The line grows 50 px per level, so depth 0 gives it zero width and depth 3 gives 150 px.
        lineParams.width = 50 * depth;
        viewHolder.lineView.setLayoutParams(lineParams);
        // Only nodes flagged "0" get an arrow, pointing down when collapsed and up when expanded;
        // any other flag hides the arrow but keeps its space.
        if ("0".equals(point.getISLEAF())) {
            if (!point.isExpand()) {
                viewHolder.arrowView.setVisibility(View.VISIBLE);
                viewHolder.arrowView.setImageResource(R.drawable.spread_arrow_down);
            } else {
                viewHolder.arrowView.setVisibility(View.VISIBLE);
                viewHolder.arrowView.setImageResource(R.drawable.spread_arrow_up);
            }
        } else {
            viewHolder.arrowView.setVisibility(View.INVISIBLE);
        }
        viewHolder.titleView.setText(point.getCatName());
        // 10 dp converted to pixels for the current screen density.
        viewHolder.titleView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 10.0F));
        return convertView;
    }

    public void toggle(int position) {
        TreePoint point = (TreePoint) getItem(position);
        // 如果叶子节点
        if ("1".equals(point.getISLEAF())) {
            // Only the flag "1" opens a page; any other value falls to the expand branch.
            openWebView(point.getCatName(), point.getCatUrl());
        } else {
            // 如果当前该展开则收缩
            if (point.isExpand()) {
                // 遍历所有节点，子节点也收缩
                for (TreePoint p : points) {
                    if (p.getPARENTID().equals(point.getID())) {
                        // Tests the collapsed node, not p, so every direct child loses its expand
                        // flag, and grandchildren do too unless they are marked as leaves.
                        if ("0".equals(point.getISLEAF())) {
                            p.setExpand(false);
                            for (TreePoint t : points) {
                                if (t.getPARENTID().equals(p.getID())) {
                                    if ("0".equals(t.getISLEAF())) {
                                        t.setExpand(false);
                                    }
                                }
                            }
                        }
                    }
                }
                // The node itself is collapsed after its descendants, and its children become
                // hidden because their parent is no longer expanded.
                point.setExpand(false);
            } else {
                // Only this node opens; children collapsed earlier stay collapsed.
                point.setExpand(true);
            }
        }
        // The list then recounts visible rows through getCount.
        notifyDataSetChanged();
    }

    private void openWebView(String goodsName, String url) {
        // Passes the node's URL and name under the keys "url" and "goodsName".
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("goodsName", goodsName);
        activity.startActivity(intent);
    }

    class TreeViewHolder {
        TextView titleView;
        ImageView arrowView;
        View lineView;
    }

}
