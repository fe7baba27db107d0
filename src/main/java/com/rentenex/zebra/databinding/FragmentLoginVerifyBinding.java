/*
 * Gives typed, final references to the views of fragment_login_verify for the Android data binding
 * library. Unlike the recharge and VIP bindings, it declares no variables, so it has no setter or
 * getter beyond the view fields. The static inflate and bind methods obtain the binding for the
 * layout id through ViewDataBinding and cast it, and the subclass passes the resolved views to the
 * protected constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;

/**
 * Base binding for the SMS-code login page: phone and code fields, the get-code and login buttons,
 * the agreement links and WeChat login.
 */
public abstract class FragmentLoginVerifyBinding extends ViewDataBinding {
    @NonNull
    public final TextView copyrightTv;
    @NonNull
    public final ImageView ivVerify;
    @NonNull
    public final TextView loginTvRegist;
    @NonNull
    public final TextView loginphoneBtnLogin;
    @NonNull
    public final LinearLayout rePhone;
    @NonNull
    public final RelativeLayout reVerify;
    @NonNull
    public final TextView softwareLicenseTv;
    /**
     * No expression binds the text of these two fields, so their content is read and written on
     * the views themselves.
     */
    @NonNull
    public final EditText verifyloginEtPhone;
    @NonNull
    public final EditText verifyloginEtVerify;
    @NonNull
    public final TextView verifyloginTvGetverify;
    @NonNull
    public final ImageView wechatLogin;

    /**
     * Each view is stored unchanged in its final field, so the references stay the same for the
     * life of the binding. _localFieldCount goes to ViewDataBinding to size its observer slots.
     */
    protected FragmentLoginVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView copyrightTv, ImageView ivVerify, TextView loginTvRegist, TextView loginphoneBtnLogin,
        LinearLayout rePhone, RelativeLayout reVerify, TextView softwareLicenseTv,
        EditText verifyloginEtPhone, EditText verifyloginEtVerify, TextView verifyloginTvGetverify,
        ImageView wechatLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyrightTv = copyrightTv;
        this.ivVerify = ivVerify;
        this.loginTvRegist = loginTvRegist;
        this.loginphoneBtnLogin = loginphoneBtnLogin;
        this.rePhone = rePhone;
        this.reVerify = reVerify;
        this.softwareLicenseTv = softwareLicenseTv;
        this.verifyloginEtPhone = verifyloginEtPhone;
        this.verifyloginEtVerify = verifyloginEtVerify;
        this.verifyloginTvGetverify = verifyloginTvGetverify;
        this.wechatLogin = wechatLogin;
    }

    @NonNull
    public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the binding class is looked up by R.layout.fragment_login_verify.
        // component supplies any custom binding adapters.
        return (FragmentLoginVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_verify, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentLoginVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_verify, null, false, component);
    }

    @NonNull
    public static FragmentLoginVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The protected static ViewDataBinding.bind returns the binding for this layout id, which
        // is then cast.
        return (FragmentLoginVerifyBinding) bind(component, view, R.layout.fragment_login_verify);
    }
}
