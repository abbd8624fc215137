/*
 * Only the two-argument constructor exists, so instances come from XML layout inflation. In
 * expanded mode onMeasure asks for room for every row and then pins the layout height to the
 * result. When not expanded it measures like a plain ListView.
 */
package com.dt.dhoom11.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView. Once setExpanded(true) is called it measures to the full
 * height of all its rows, so it never scrolls on its own and the outer view scrolls instead.
 */
public class ExpandableHeightListView extends ListView {

    /**
     * false until setExpanded(true) is called, so by default the view behaves as a normal
     * ListView.
     */
    boolean expanded = false;

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Forces a new measure pass so the change takes effect now rather than at some later
        // layout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // The largest size a MeasureSpec can carry, so every row is laid out.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // AT_MOST with a huge size lets ListView measure every child and report their total
            // height.
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                // Stores the full height in the layout params so the parent lays the list out at
                // that size. When there are no params yet, nothing is stored.
                params.height = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
