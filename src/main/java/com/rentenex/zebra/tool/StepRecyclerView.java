package com.rentenex.zebra.tool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal strip of tabs that can bring a chosen tab to its middle with a smooth scroll.
 */
public class StepRecyclerView extends RecyclerView {

    public StepRecyclerView(Context context) {
        super(context);
    }

    public StepRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls smoothly so that the item at position sits in the middle of the strip, as far as the
     * ends of the list allow. An item not laid out yet is first scrolled into view.
     */
    public void smoothToCenter(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View item = layoutManager.findViewByPosition(position);
        if (item == null) {
            smoothScrollToPosition(position);
            return;
        }
        if (layoutManager.canScrollHorizontally()) {
            int itemCenter = (item.getLeft() + item.getRight()) / 2;
            smoothScrollBy(itemCenter - getWidth() / 2, 0);
        } else {
            int itemCenter = (item.getTop() + item.getBottom()) / 2;
            smoothScrollBy(0, itemCenter - getHeight() / 2);
        }
    }
}
