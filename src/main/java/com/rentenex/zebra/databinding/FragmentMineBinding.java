/*
 * Declares the typed view fields of the fragment_mine layout and a bindable UserInfo, leaving
 * setUser to a concrete subclass. Instances come only from the static inflate and bind factories.
 * Both pass the layout id to ViewDataBinding, which builds the subclass chosen for that layout and
 * hands the views to the protected constructor. The two-argument bind and inflate overloads taking
 * an Object component are deprecated. The remaining overloads forward to them with
 * DataBindingUtil.getDefaultComponent(), which is null unless an application sets a default.
 */
package com.rentenex.zebra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;
import com.rentenex.zebra.home.bean.UserInfo;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once, in the constructor, from whatever the subclass
     * resolved. None can be replaced after construction.
     */
    public final ImageView canUpdateIv;

    public final RelativeLayout checkUpdateRl;

    public final ImageView diamonIconVipIv;

    public final TextView exchangeTv;

    public final TextView extractTv;

    public final TextView forageTv;

    public final LinearLayout iconLl;

    public final TextView integralTv;

    public final TextView invitenumTv;

    public final TextView messageView;

    public final LinearLayout mineActiveLl;

    /**
     * Declared as TextView despite the name, so only TextView methods are available on it. The
     * same holds for mineMissionpointIv.
     */
    public final TextView mineCouponIv;

    public final TextView mineCouponTv;

    public final TextView mineCustomserviceTv;

    public final ImageView mineExtractIv;

    public final ImageView mineHeadimgIv;

    public final RelativeLayout mineHeadimgLl;

    public final TextView mineIdTv;

    public final ImageView mineIntegralIv;

    public final LinearLayout mineIntegralLl;

    public final TextView mineInviteTv;

    public final LinearLayout mineLl1;

    public final LinearLayout mineLl2;

    public final LinearLayout mineLl3;

    public final TextView mineMissionTv;

    public final TextView mineMissionpointIv;

    public final ImageView mineMsgcenterIv;

    public final RelativeLayout mineMsgcenterRl;

    public final TextView mineMyplanTv;

    public final ImageView mineRechargeIv;

    public final TextView mineRechargeTv;

    public final TextView mineRecordTv;

    public final ImageView mineSettingIv;

    public final TextView mineSignTv;

    public final TextView mineUsernameTv;

    public final TextView mineVersion;

    public final ImageView monthlyIconIv;

    public final TextView rechargeRecordTv;

    public final TextView rechargeTv;

    public final ImageView rightRow;

    /**
     * The subclass supplies the layout root here, not a child view, so this is the view inflate
     * returns through getRoot.
     */
    public final MaterialSmoothRefreshLayout swipeContainer;

    public final LinearLayout usernameLl;

    public final ImageView vipIconIv;

    @Bindable
    protected UserInfo mUser;

    /**
     * Parameters follow the field order above, and the subclass passes casts in exactly this
     * sequence. Reordering or inserting one shifts every later argument, and neighbours of the
     * same type, such as two TextViews, would be mislabelled without any error.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView canUpdateIv, RelativeLayout checkUpdateRl, ImageView diamonIconVipIv,
        TextView exchangeTv, TextView extractTv, TextView forageTv, LinearLayout iconLl,
        TextView integralTv, TextView invitenumTv, TextView messageView,
        LinearLayout mineActiveLl, TextView mineCouponIv, TextView mineCouponTv,
        TextView mineCustomserviceTv, ImageView mineExtractIv, ImageView mineHeadimgIv,
        RelativeLayout mineHeadimgLl, TextView mineIdTv, ImageView mineIntegralIv,
        LinearLayout mineIntegralLl, TextView mineInviteTv, LinearLayout mineLl1,
        LinearLayout mineLl2, LinearLayout mineLl3, TextView mineMissionTv,
        TextView mineMissionpointIv, ImageView mineMsgcenterIv, RelativeLayout mineMsgcenterRl,
        TextView mineMyplanTv, ImageView mineRechargeIv, TextView mineRechargeTv,
        TextView mineRecordTv, ImageView mineSettingIv, TextView mineSignTv,
        TextView mineUsernameTv, TextView mineVersion, ImageView monthlyIconIv,
        TextView rechargeRecordTv, TextView rechargeTv, ImageView rightRow,
        MaterialSmoothRefreshLayout swipeContainer, LinearLayout usernameLl,
        ImageView vipIconIv) {
        // The local field count tells ViewDataBinding how many observable fields to track. The
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.canUpdateIv = canUpdateIv;
        this.checkUpdateRl = checkUpdateRl;
        this.diamonIconVipIv = diamonIconVipIv;
        this.exchangeTv = exchangeTv;
        this.extractTv = extractTv;
        this.forageTv = forageTv;
        this.iconLl = iconLl;
        this.integralTv = integralTv;
        this.invitenumTv = invitenumTv;
        this.messageView = messageView;
        this.mineActiveLl = mineActiveLl;
        this.mineCouponIv = mineCouponIv;
        this.mineCouponTv = mineCouponTv;
        this.mineCustomserviceTv = mineCustomserviceTv;
        this.mineExtractIv = mineExtractIv;
        this.mineHeadimgIv = mineHeadimgIv;
        this.mineHeadimgLl = mineHeadimgLl;
        this.mineIdTv = mineIdTv;
        this.mineIntegralIv = mineIntegralIv;
        this.mineIntegralLl = mineIntegralLl;
        this.mineInviteTv = mineInviteTv;
        this.mineLl1 = mineLl1;
        this.mineLl2 = mineLl2;
        this.mineLl3 = mineLl3;
        this.mineMissionTv = mineMissionTv;
        this.mineMissionpointIv = mineMissionpointIv;
        this.mineMsgcenterIv = mineMsgcenterIv;
        this.mineMsgcenterRl = mineMsgcenterRl;
        this.mineMyplanTv = mineMyplanTv;
        this.mineRechargeIv = mineRechargeIv;
        this.mineRechargeTv = mineRechargeTv;
        this.mineRecordTv = mineRecordTv;
        this.mineSettingIv = mineSettingIv;
        this.mineSignTv = mineSignTv;
        this.mineUsernameTv = mineUsernameTv;
        this.mineVersion = mineVersion;
        this.monthlyIconIv = monthlyIconIv;
        this.rechargeRecordTv = rechargeRecordTv;
        this.rechargeTv = rechargeTv;
        this.rightRow = rightRow;
        this.swipeContainer = swipeContainer;
        this.usernameLl = usernameLl;
        this.vipIconIv = vipIconIv;
    }

    /**
     * Abstract so the generated subclass decides whether storing a user also marks views for
     * rebinding.
     */
    public abstract void setUser(UserInfo user);
    public UserInfo getUser() {
        return mUser;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_mine into root only when attachToRoot is true. Otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and binds it in one step, so the cast holds only
        // while R.layout.fragment_mine maps to a FragmentMineBinding subtype.
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }
    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root view has no layout params until it is added
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineBinding inflate(LayoutInflater inflater, Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }
    public static FragmentMineBinding bind(View view) {
        // Expects a view already inflated from fragment_mine, such as one from a plain
        // LayoutInflater call. It binds that view rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineBinding bind(View view, Object component) {
        // Passes the layout id so the binding built for that layout is returned, then casts it to
        // this type.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
