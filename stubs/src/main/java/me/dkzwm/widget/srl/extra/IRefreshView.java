// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl): what a header or footer of the layout
// shows while it is pulled, refreshing and done.
package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public interface IRefreshView<T extends SmoothRefreshLayout> {
    View getView();

    /** false for a view that only shows itself, e.g. a footer saying there is no more data. */
    boolean triggersRefresh();

    /** percent: the pulled distance over the view's height (1 or more: releasing starts it). */
    void onPull(T layout, float percent);

    void onRefreshBegin(T layout);

    void onRefreshComplete(T layout, boolean isSuccessful);
}
