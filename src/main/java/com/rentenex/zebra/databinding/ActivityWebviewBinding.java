/*
 * Gives the activity_webview layout typed access to its progress bar and WebView, plus a nested
 * TitlebarBinding for the included title bar. It declares no data variables. The static inflate
 * and bind methods obtain the binding for that layout id through ViewDataBinding and cast it, and
 * the subclass supplies the views through the protected constructor.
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

/**
 * Base binding for the web page screen: a title bar include, a progress bar and a WebView.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
    @NonNull
    public final TitlebarBinding include;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    /**
     * ActivityWebviewBindingImpl passes 1 here, the title bar include being its one observed
     * field.
     */
    protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitlebarBinding include, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Runs after the field is set. It makes this binding the container of the title bar, so a
        // rebind the title bar requests goes through this binding.
        setContainedBinding(this.include);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the class is looked up by R.layout.activity_webview.
        return (ActivityWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the XML layout parameters of the root apply only after it is added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview, null, false, component);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view) {
        // view should be the root of an inflated activity_webview layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebviewBinding) bind(component, view, R.layout.activity_webview);
    }
}
