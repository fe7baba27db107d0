package com.rentenex.zebra.tool;

/**
 * What a {@link ScrollRecycler} reports about its scrolling.
 */
public interface OnScrollCallback {
    void onStateChanged(ScrollRecycler recycler, int state);

    //内容上移（手指上滑）
    void onScrollUp(ScrollRecycler recycler, int dy);

    //内容下移（手指下滑）
    void onScrollDown(ScrollRecycler recycler, int dy);

    void onScrollToTop();

    void onScrollToBottom();
}
