package com.rentenex.zebra.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page that loads its content only when it is first shown. Under a ViewPager the pager tells
 * it through setUserVisibleHint; as a tab shown and hidden by a FragmentTransaction it learns it
 * through onHiddenChanged. lazyLoad() runs once per created view, when the view exists and the
 * page is visible; stopLoad() runs when a loaded page is hidden.
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private View contentView;
    //是否已加载
    private boolean isLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(setContentView(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view created again (the pager dropped and restored the page) is loaded again.
        isLoaded = false;
        contentView = null;
    }

    private void onVisibilityChanged() {
        if (getUserVisibleHint() && !isHidden()) {
            checkLoad();
        } else if (isLoaded) {
            stopLoad();
        }
    }

    private void checkLoad() {
        if (!isLoaded && contentView != null && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    //布局资源
    protected abstract int setContentView();

    //第一次可见时加载
    protected abstract void lazyLoad();

    //不可见时停止加载
    protected void stopLoad() {
    }

    protected View getContentView() {
        return contentView;
    }
}
