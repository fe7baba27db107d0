/*
 * Declares the typed view fields of the activity_login1 layout and the static factories that
 * produce them. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those inflate or bind layout
 * activity_login1 and cast the result, while the subclass fills the fields through the protected
 * constructor.
 */
package com.rentenex.zebra.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentenex.zebra.R;

/**
 * Base binding for the login screen: the code/password tabs, their indicators and the pager.
 */
public abstract class ActivityLogin1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final RadioButton ib1;
    @NonNull
    public final RadioButton ib2;
    @NonNull
    public final RadioButton phoneRb;
    @NonNull
    public final RadioButton pwdRb;
    @NonNull
    public final RadioGroup radioGroup1;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores each view once; all seven fields are final and marked NonNull, so each view must
     * exist in the mapped layout.
     */
    protected ActivityLogin1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backIv, RadioButton ib1, RadioButton ib2, RadioButton phoneRb, RadioButton pwdRb,
        RadioGroup radioGroup1, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.ib1 = ib1;
        this.ib2 = ib2;
        this.phoneRb = phoneRb;
        this.pwdRb = pwdRb;
        this.radioGroup1 = radioGroup1;
        this.viewPager = viewPager;
    }

    /**
     * With attachToRoot false the root only supplies layout parameters and does not receive the
     * inflated view.
     */
    @NonNull
    public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLogin1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login1, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, leaving the caller to attach the returned root view.
     */
    @NonNull
    public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLogin1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login1, null, false, component);
    }

    /**
     * Binds an already inflated view; the cast holds only for a view inflated from
     * activity_login1.
     */
    @NonNull
    public static ActivityLogin1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogin1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLogin1Binding) bind(component, view, R.layout.activity_login1);
    }
}
