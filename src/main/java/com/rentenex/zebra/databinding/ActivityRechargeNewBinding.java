/*
 * Gives typed, final references to every view of the activity_recharge_new layout, plus a bindable
 * RechargeBean slot, for the Android data binding library. The static inflate and bind methods
 * hand the layout id to ViewDataBinding, which returns the concrete binding mapped to that layout;
 * they then cast it to this type. That subclass resolves the views, passes them to the protected
 * constructor and implements setRechargeData. Callers then work on the public view fields
 * directly.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.RechargeBean;
import com.rentenex.zebra.tool.BetterRecyclerView;

/**
 * Base binding for the coin recharge layout: balance, amount and package grids, coupons and pay
 * button, plus the rechargeData variable.
 */
public abstract class ActivityRechargeNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView accountTv;
    @NonNull
    public final TextView couponCountTv;
    @NonNull
    public final RelativeLayout couponRl;
    @NonNull
    public final TextView couponUseableTv;
    @NonNull
    public final TextView firstRechargeDetailTv;
    @NonNull
    public final LinearLayout isFirstRechargeLl;
    @NonNull
    public final TextView moreIv;
    @NonNull
    public final RelativeLayout rechargeAwardRl;
    @NonNull
    public final TextView rechargeAwardTv;
    @NonNull
    public final CheckBox rechargeCb;
    @NonNull
    public final TextView rechargeConfirmTv;
    @NonNull
    public final CheckBox rechargeContractCb;
    @NonNull
    public final TextView rechargeContractTv;
    @NonNull
    public final EditText rechargeEt;
    /**
     * The amount grid and the package grid below are both BetterRecyclerView instances, so each
     * needs its own adapter and layout manager set by the screen.
     */
    @NonNull
    public final BetterRecyclerView rechargeGv;
    @NonNull
    public final LinearLayout rechargeIdInputLl;
    @NonNull
    public final LinearLayout rechargePackageCb;
    @NonNull
    public final BetterRecyclerView rechargePackageGv;
    @NonNull
    public final LinearLayout rechargePackageLl;
    @NonNull
    public final TextView rechargePayTv;
    @NonNull
    public final RelativeLayout rechargeRoot;
    @NonNull
    public final TextView rechargeTipTv;
    @NonNull
    public final LinearLayout rechargeUserinfoLl;
    @NonNull
    public final LinearLayout titleLl;
    @NonNull
    public final ImageView userinfoHeadIv;
    @NonNull
    public final TextView userinfoTv;

    @Bindable
    protected RechargeBean mRechargeData;

    /**
     * _localFieldCount is passed on to ViewDataBinding, which keeps one observer slot per observed
     * object. The views arrive already cast and each is stored unchanged in its final field, so
     * the references cannot change after construction.
     */
    protected ActivityRechargeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView accountTv, TextView couponCountTv, RelativeLayout couponRl, TextView couponUseableTv,
        TextView firstRechargeDetailTv, LinearLayout isFirstRechargeLl, TextView moreIv,
        RelativeLayout rechargeAwardRl, TextView rechargeAwardTv, CheckBox rechargeCb,
        TextView rechargeConfirmTv, CheckBox rechargeContractCb, TextView rechargeContractTv,
        EditText rechargeEt, BetterRecyclerView rechargeGv, LinearLayout rechargeIdInputLl,
        LinearLayout rechargePackageCb, BetterRecyclerView rechargePackageGv, LinearLayout rechargePackageLl,
        TextView rechargePayTv, RelativeLayout rechargeRoot, TextView rechargeTipTv,
        LinearLayout rechargeUserinfoLl, LinearLayout titleLl, ImageView userinfoHeadIv,
        TextView userinfoTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountTv = accountTv;
        this.couponCountTv = couponCountTv;
        this.couponRl = couponRl;
        this.couponUseableTv = couponUseableTv;
        this.firstRechargeDetailTv = firstRechargeDetailTv;
        this.isFirstRechargeLl = isFirstRechargeLl;
        this.moreIv = moreIv;
        this.rechargeAwardRl = rechargeAwardRl;
        this.rechargeAwardTv = rechargeAwardTv;
        this.rechargeCb = rechargeCb;
        this.rechargeConfirmTv = rechargeConfirmTv;
        this.rechargeContractCb = rechargeContractCb;
        this.rechargeContractTv = rechargeContractTv;
        this.rechargeEt = rechargeEt;
        this.rechargeGv = rechargeGv;
        this.rechargeIdInputLl = rechargeIdInputLl;
        this.rechargePackageCb = rechargePackageCb;
        this.rechargePackageGv = rechargePackageGv;
        this.rechargePackageLl = rechargePackageLl;
        this.rechargePayTv = rechargePayTv;
        this.rechargeRoot = rechargeRoot;
        this.rechargeTipTv = rechargeTipTv;
        this.rechargeUserinfoLl = rechargeUserinfoLl;
        this.titleLl = titleLl;
        this.userinfoHeadIv = userinfoHeadIv;
        this.userinfoTv = userinfoTv;
    }

    /**
     * Implemented by the concrete binding, which stores the bean and decides what to rebind. Null
     * is accepted.
     */
    public abstract void setRechargeData(@Nullable RechargeBean rechargeData);

    @Nullable
    public RechargeBean getRechargeData() {
        return mRechargeData;
    }

    @NonNull
    public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the binding class is looked up from
        // R.layout.activity_recharge_new. component supplies any custom binding adapters.
        return (ActivityRechargeNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge_new, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRechargeNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge_new, null, false, component);
    }

    @NonNull
    public static ActivityRechargeNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRechargeNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The protected static ViewDataBinding.bind reaches the binding for this layout id and
        // returns it uncast.
        return (ActivityRechargeNewBinding) bind(component, view, R.layout.activity_recharge_new);
    }
}
