/*
 * Declares the views of the activity_vip layout and a bindable VipInfo slot for the Android data
 * binding library. The title bar is carried as a nested TitlebarBinding rather than a plain view.
 * The static inflate and bind methods obtain the binding for the layout id through ViewDataBinding
 * and cast it. ActivityVipBindingImpl then passes the resolved views to the protected constructor
 * and implements setVipinfo.
 */
package com.rentenex.zebra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;
import com.rentenex.zebra.home.bean.VipInfo;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;

/**
 * Base binding for the VIP package screen: the package card, the scheme list with its refresh
 * layout, and the vipinfo variable.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bgNull;
    @NonNull
    public final TextView buyPackageTv;
    @NonNull
    public final CheckBox diamonCb;
    /**
     * A child binding, not a view: the title bar's views are reached through it, and its root
     * through getRoot().
     */
    @NonNull
    public final TitlebarBinding include;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView returnVipCountTv;
    @NonNull
    public final LinearLayout rootview;
    @NonNull
    public final MaterialSmoothRefreshLayout swipeContainer;
    @NonNull
    public final TextView vipCountTv;
    @NonNull
    public final TextView vipIntroduce;
    @NonNull
    public final TextView vipPresentDetail;
    @NonNull
    public final TextView vipPriceTv;
    @NonNull
    public final TextView vipTuifan;

    /**
     * ActivityVipBindingImpl.setVipinfo only stores into this field. getVipinfo therefore returns
     * the last value set, and setting it changes no view.
     */
    @Bindable
    protected VipInfo mVipinfo;

    /**
     * ActivityVipBindingImpl passes 1 as _localFieldCount, its single observed field being the
     * included title bar.
     */
    protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bgNull, TextView buyPackageTv, CheckBox diamonCb, TitlebarBinding include,
        RecyclerView recyclerview, TextView returnVipCountTv, LinearLayout rootview,
        MaterialSmoothRefreshLayout swipeContainer, TextView vipCountTv, TextView vipIntroduce,
        TextView vipPresentDetail, TextView vipPriceTv, TextView vipTuifan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgNull = bgNull;
        this.buyPackageTv = buyPackageTv;
        this.diamonCb = diamonCb;
        this.include = include;
        // Must follow the assignment above. It makes this binding the container of the title bar
        // binding, so a rebind the title bar requests is scheduled through this binding.
        setContainedBinding(this.include);
        this.recyclerview = recyclerview;
        this.returnVipCountTv = returnVipCountTv;
        this.rootview = rootview;
        this.swipeContainer = swipeContainer;
        this.vipCountTv = vipCountTv;
        this.vipIntroduce = vipIntroduce;
        this.vipPresentDetail = vipPresentDetail;
        this.vipPriceTv = vipPriceTv;
        this.vipTuifan = vipTuifan;
    }

    /**
     * The only implementation, ActivityVipBindingImpl, stores the value without touching any view.
     */
    public abstract void setVipinfo(@Nullable VipInfo vipinfo);

    @Nullable
    public VipInfo getVipinfo() {
        return mVipinfo;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the binding class is found by the layout id activity_vip.
        return (ActivityVipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityVipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip, null, false, component);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVipBinding) bind(component, view, R.layout.activity_vip);
    }
}
