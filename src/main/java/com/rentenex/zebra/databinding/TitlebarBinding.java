/*
 * Holds final references to the seven views of the titlebar layout and provides static ways to
 * obtain a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.titlebar, and bind attaches a binding to a view that has already been inflated.
 * Overloads without a component argument use DataBindingUtil's default component, and the concrete
 * subclass supplies the views through the protected constructor.
 */
package com.rentenex.zebra.databinding;

abstract public class TitlebarBinding extends android.databinding.ViewDataBinding {

    /**
     * The view fields are final and are set once in the constructor, so they refer to the same
     * views for the binding's whole life.
     */
    public final android.widget.LinearLayout backLl;
    public final android.widget.TextView messageView;
    public final android.widget.TextView middleTv;
    public final android.widget.ImageView moreIv;
    public final android.widget.TextView rightTv;
    public final android.widget.LinearLayout statusBarLl;
    public final android.widget.RelativeLayout titlebarRoot;

    /**
     * Called only by a subclass once the views have been located. _localFieldCount is the number
     * of observed fields and is handed to ViewDataBinding unchanged.
     */
    protected TitlebarBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout backLl
        , android.widget.TextView messageView
        , android.widget.TextView middleTv
        , android.widget.ImageView moreIv
        , android.widget.TextView rightTv
        , android.widget.LinearLayout statusBarLl
        , android.widget.RelativeLayout titlebarRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backLl = backLl;
        this.messageView = messageView;
        this.middleTv = middleTv;
        this.moreIv = moreIv;
        this.rightTv = rightTv;
        this.statusBarLl = statusBarLl;
        this.titlebarRoot = titlebarRoot;
    }
    public static TitlebarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitlebarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes that inflating R.layout.titlebar yields a TitlebarBinding.
        return (TitlebarBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.rentenex.zebra.R.layout.titlebar, root, attachToRoot, bindingComponent);
    }
    public static TitlebarBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitlebarBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so no parent layout params are
        // applied and the caller must add the view itself.
        return (TitlebarBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.rentenex.zebra.R.layout.titlebar, null, false, bindingComponent);
    }
    public static TitlebarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitlebarBinding bind(android.view.View view, Object bindingComponent) {
        // The view must be the root of an inflated titlebar layout, because binding maps views
        // from it by the titlebar layout's ids.
        return (TitlebarBinding)bind(bindingComponent, view, com.rentenex.zebra.R.layout.titlebar);
    }
}
