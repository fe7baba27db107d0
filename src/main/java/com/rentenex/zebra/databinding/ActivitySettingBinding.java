/*
 * Declares the view handles and the user-info variable for the activity_setting layout, along with
 * static entry points that inflate or bind it. Each public final field is set once in the
 * constructor from views the subclass finds. The abstract setUserInfo is implemented by the
 * subclass, which also writes the bean's strings into the views. getUserInfo returns the last
 * value stored. Each inflate and bind overload without a component delegates to one taking
 * DataBindingUtil's default component, and those call into ViewDataBinding with the
 * activity_setting layout id.
 */
package com.rentenex.zebra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.UserInfoBean;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout aboutRl;
    @NonNull
    public final RelativeLayout addressRl;
    @NonNull
    public final TextView addressTitleTv;
    @NonNull
    public final RelativeLayout areaRl;
    @NonNull
    public final TextView areaTv;
    @NonNull
    public final RelativeLayout bindEmailRl;
    @NonNull
    public final RelativeLayout bindPhoneRl;
    @NonNull
    public final TextView bindPhoneTitleTv;
    @NonNull
    public final RelativeLayout birthdayRl;
    @NonNull
    public final TextView birthdayTv;
    @NonNull
    public final EditText emailEt;
    @NonNull
    public final TextView exitBtn;
    @NonNull
    public final RelativeLayout genderRl;
    @NonNull
    public final TextView genderTv;
    @NonNull
    public final EditText locationEt;
    @NonNull
    public final TextView phoneTv;
    @NonNull
    public final RelativeLayout pricacyRl;
    @NonNull
    public final RelativeLayout pushRl;
    @NonNull
    public final TextView saveBtn;
    @NonNull
    public final RelativeLayout setPwdRl;
    @NonNull
    public final TextView settingBindEmailTitleTv;
    @NonNull
    public final RelativeLayout userAgreementRl;
    /**
     * This is marked bindable; the subclass calls notifyPropertyChanged after storing a new value
     * here.
     */
    @Bindable
    protected UserInfoBean mUserInfo;

    /**
     * Parameters are in alphabetical field order, and the subclass passes bindings slots in
     * exactly this order. Reordering them means changing both places together.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout aboutRl,
        RelativeLayout addressRl, TextView addressTitleTv, RelativeLayout areaRl, TextView areaTv,
        RelativeLayout bindEmailRl, RelativeLayout bindPhoneRl, TextView bindPhoneTitleTv,
        RelativeLayout birthdayRl, TextView birthdayTv, EditText emailEt, TextView exitBtn,
        RelativeLayout genderRl, TextView genderTv, EditText locationEt, TextView phoneTv,
        RelativeLayout pricacyRl, RelativeLayout pushRl, TextView saveBtn, RelativeLayout setPwdRl,
        TextView settingBindEmailTitleTv, RelativeLayout userAgreementRl) {
        // The local field count tells the base class how many observable fields to track; the
        // settings subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutRl = aboutRl;
        this.addressRl = addressRl;
        this.addressTitleTv = addressTitleTv;
        this.areaRl = areaRl;
        this.areaTv = areaTv;
        this.bindEmailRl = bindEmailRl;
        this.bindPhoneRl = bindPhoneRl;
        this.bindPhoneTitleTv = bindPhoneTitleTv;
        this.birthdayRl = birthdayRl;
        this.birthdayTv = birthdayTv;
        this.emailEt = emailEt;
        this.exitBtn = exitBtn;
        this.genderRl = genderRl;
        this.genderTv = genderTv;
        this.locationEt = locationEt;
        this.phoneTv = phoneTv;
        this.pricacyRl = pricacyRl;
        this.pushRl = pushRl;
        this.saveBtn = saveBtn;
        this.setPwdRl = setPwdRl;
        this.settingBindEmailTitleTv = settingBindEmailTitleTv;
        this.userAgreementRl = userAgreementRl;
    }
    /**
     * The subclass stores the value, raises a dirty bit and requests a rebind.
     */
    public abstract void setUserInfo(@Nullable UserInfoBean userInfo);
    @Nullable
    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the layout is attached to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on activity_setting being the layout that maps to this binding type.
        return (ActivitySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the result is not attached and is returned as a detached binding.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the layout params of the root element are not resolved against any
        // container.
        return (ActivitySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding registered for the activity_setting layout id on this
        // view.
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
