/*
 * Holds final references to the six views of the titlebar_recommend layout, the same layout the
 * recommend screen's binding embeds as its title bar. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.titlebar_recommend, and bind attaches to a view
 * that has already been inflated. Overloads without a component argument use DataBindingUtil's
 * default component, and the concrete subclass supplies the views through the protected
 * constructor.
 */
package com.rentenex.zebra.databinding;

abstract public class TitlebarRecommendBinding extends android.databinding.ViewDataBinding {

    /**
     * The view fields are final and are assigned once in the constructor.
     */
    public final android.widget.TextView messageView;
    public final android.widget.ImageView moreIv;
    public final android.widget.TextView selectTitleCb;
    public final android.widget.LinearLayout statusBarLl;
    public final android.widget.LinearLayout titleRankingLl;
    public final android.widget.RelativeLayout titlebarRoot;

    /**
     * Called only by a subclass once the views have been located; _localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected TitlebarRecommendBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView messageView
        , android.widget.ImageView moreIv
        , android.widget.TextView selectTitleCb
        , android.widget.LinearLayout statusBarLl
        , android.widget.LinearLayout titleRankingLl
        , android.widget.RelativeLayout titlebarRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.moreIv = moreIv;
        this.selectTitleCb = selectTitleCb;
        this.statusBarLl = statusBarLl;
        this.titleRankingLl = titleRankingLl;
        this.titlebarRoot = titlebarRoot;
    }
    public static TitlebarRecommendBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitlebarRecommendBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes that inflating R.layout.titlebar_recommend yields a
        // TitlebarRecommendBinding.
        return (TitlebarRecommendBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.rentenex.zebra.R.layout.titlebar_recommend, root, attachToRoot, bindingComponent);
    }
    public static TitlebarRecommendBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitlebarRecommendBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so no parent layout params are
        // applied and the caller adds the view.
        return (TitlebarRecommendBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.rentenex.zebra.R.layout.titlebar_recommend, null, false, bindingComponent);
    }
    public static TitlebarRecommendBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitlebarRecommendBinding bind(android.view.View view, Object bindingComponent) {
        // The view must be the root of an inflated titlebar_recommend layout, since views are
        // mapped by that layout's ids.
        return (TitlebarRecommendBinding)bind(bindingComponent, view, com.rentenex.zebra.R.layout.titlebar_recommend);
    }
}
