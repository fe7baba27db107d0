/*
 * Declares handles for a layout that holds an included title bar, a progress bar and a WebView,
 * with static inflate and bind entry points for the activity_vassonic layout. The constructor
 * stores the three handles and registers the title bar binding as contained, so the base class
 * handles its rebinding together with this one. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.rentenex.zebra.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rentenex.zebra.R;

public abstract class ActivityVassonicBinding extends ViewDataBinding {
    /**
     * This holds the binding object of the included layout, not a view.
     */
    @NonNull
    public final TitlebarBinding include;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    protected ActivityVassonicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitlebarBinding include, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registering the include as contained ties its pending state and execution to this
        // binding.
        setContainedBinding(this.include);
        this.progressBar = progressBar;
        this.webView = webView;
    }
    @NonNull
    public static ActivityVassonicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVassonicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_vassonic into root and attaches it only when attachToRoot is true.
        return (ActivityVassonicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_vassonic, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVassonicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVassonicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the inflated layout is returned unattached.
        return (ActivityVassonicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_vassonic, null, false, component);
    }
    @NonNull
    public static ActivityVassonicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVassonicBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding registered for activity_vassonic on a view that is already
        // inflated.
        return (ActivityVassonicBinding)bind(component, view, R.layout.activity_vassonic);
    }
}
