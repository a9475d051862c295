/*
 * An expandable list that sizes itself to its full content height, so it can sit inside a
 * scrolling parent without scrolling itself.
 */
package com.telmeria.hongkong.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NestedExpandableListView extends ExpandableListView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is shifted right by two so it fits below the mode bits; AT_MOST lets every
        // row be measured at full height.
        int measureSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    public NestedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
