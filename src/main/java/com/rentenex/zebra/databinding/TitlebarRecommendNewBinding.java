/*
 * Declares the title-bar binding type. It holds non-null references to six views of the
 * titlebar_recommend_new layout and offers static factories that either inflate that layout or
 * bind an already inflated view. Overloads without a component supply DataBindingUtil's default
 * component. Every path ends in ViewDataBinding.inflateInternal or bind with the same layout id.
 */
package com.rentenex.zebra.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;

public abstract class TitlebarRecommendNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ImageView moreIv;
    @NonNull
    public final TextView selectTitleCb;
    @NonNull
    public final LinearLayout statusBarLl;
    @NonNull
    public final LinearLayout titleRankingLl;
    @NonNull
    public final RelativeLayout titlebarRoot;
    /**
     * Only subclasses construct instances. _localFieldCount tells the base class how many observed
     * fields the subclass tracks, and the six views arrive already cast by that subclass.
     */
    protected TitlebarRecommendNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageView, ImageView moreIv, TextView selectTitleCb, LinearLayout statusBarLl, LinearLayout titleRankingLl, RelativeLayout titlebarRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.moreIv = moreIv;
        this.selectTitleCb = selectTitleCb;
        this.statusBarLl = statusBarLl;
        this.titleRankingLl = titleRankingLl;
        this.titlebarRoot = titlebarRoot;
    }
    @NonNull
    public static TitlebarRecommendNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component. Whether the new root is
        // added to root depends on attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TitlebarRecommendNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TitlebarRecommendNewBinding)ViewDataBinding.<TitlebarRecommendNewBinding>inflateInternal(inflater, R.layout.titlebar_recommend_new, root, attachToRoot, component);
    }
    @NonNull
    public static TitlebarRecommendNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TitlebarRecommendNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TitlebarRecommendNewBinding)ViewDataBinding.<TitlebarRecommendNewBinding>inflateInternal(inflater, R.layout.titlebar_recommend_new, null, false, component);
    }
    public static TitlebarRecommendNewBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one, using the default
        // component. The view is expected to be the root of a titlebar_recommend_new layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitlebarRecommendNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (TitlebarRecommendNewBinding)bind(component, view, R.layout.titlebar_recommend_new);
    }
}
