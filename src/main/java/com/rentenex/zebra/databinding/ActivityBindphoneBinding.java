/*
 * Declares the typed view fields of the activity_bindphone layout and the static factories that
 * produce them. Each inflate or bind overload without a component argument forwards to the
 * deprecated overload, passing DataBindingUtil.getDefaultComponent(). That overload inflates or
 * binds layout activity_bindphone and casts the result. The concrete subclass fills the fields
 * through the protected constructor.
 */
package com.rentenex.zebra.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;

/**
 * Base binding for the bind-phone screen: phone and code fields, the buttons and the warning line.
 */
public abstract class ActivityBindphoneBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final TextView loginphoneBtnLogin;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final EditText verifyloginEtPhone;
    @NonNull
    public final EditText verifyloginEtVerify;
    @NonNull
    public final TextView verifyloginTvGetverify;
    @NonNull
    public final LinearLayout warningLl;
    @NonNull
    public final TextView warningTv;

    /**
     * Stores each view once; the fields are final and marked NonNull, so every view must exist in
     * the layout the subclass maps.
     */
    protected ActivityBindphoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backIv, TextView loginphoneBtnLogin, TextView titleTv, EditText verifyloginEtPhone,
        EditText verifyloginEtVerify, TextView verifyloginTvGetverify, LinearLayout warningLl,
        TextView warningTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.loginphoneBtnLogin = loginphoneBtnLogin;
        this.titleTv = titleTv;
        this.verifyloginEtPhone = verifyloginEtPhone;
        this.verifyloginEtVerify = verifyloginEtVerify;
        this.verifyloginTvGetverify = verifyloginTvGetverify;
        this.warningLl = warningLl;
        this.warningTv = warningTv;
    }

    /**
     * With attachToRoot false the root only supplies layout parameters, and the returned binding's
     * root view is not added to it.
     */
    @NonNull
    public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBindphoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bindphone, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container supplies layout parameters and the caller must
     * attach the root view itself.
     */
    @NonNull
    public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityBindphoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bindphone, null, false, component);
    }

    /**
     * Binds an already inflated view; the cast holds only for a view inflated from
     * activity_bindphone.
     */
    @NonNull
    public static ActivityBindphoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindphoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBindphoneBinding) bind(component, view, R.layout.activity_bindphone);
    }
}
