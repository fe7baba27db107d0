package com.rentenex.zebra.tool;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A vertical LinearLayoutManager for lists whose data is replaced by request callbacks: when the
 * adapter's data changed before it was notified, a layout pass throws IndexOutOfBoundsException
 * ("Inconsistency detected"); that pass is skipped instead of crashing, and the notify that
 * follows lays the list out again.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CustomLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
