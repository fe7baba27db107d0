/*
 * Turns a layout resource id and an inflated root view into the generated binding for that layout,
 * and answers the reverse lookups the data-binding runtime makes. A static block fills three
 * tables when the class loads: resource id to a local index from 1 to 14, root tag to resource id,
 * and variable id to variable name. getDataBinder checks that the view's tag names the requested
 * layout before building a binding, so a view from another layout fails loudly instead of being
 * bound with the wrong class. collectDependencies adds the adapters library's mapper so its
 * layouts can be reached too.
 */
package com.rentenex.zebra;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.rentenex.zebra.databinding.ActivityBindphoneBindingImpl;
import com.rentenex.zebra.databinding.ActivityLogin1BindingImpl;
import com.rentenex.zebra.databinding.ActivityRechargeNewBindingImpl;
import com.rentenex.zebra.databinding.ActivitySettingBindingImpl;
import com.rentenex.zebra.databinding.ActivityVassonicBindingImpl;
import com.rentenex.zebra.databinding.ActivityVipBindingImpl;
import com.rentenex.zebra.databinding.ActivityWebviewBindingImpl;
import com.rentenex.zebra.databinding.FragmentLoginVerifyBindingImpl;
import com.rentenex.zebra.databinding.FragmentMineBindingImpl;
import com.rentenex.zebra.databinding.FragmentRecommendBindingImpl;
import com.rentenex.zebra.databinding.FragmentRecommendNewBindingImpl;
import com.rentenex.zebra.databinding.TitlebarBindingImpl;
import com.rentenex.zebra.databinding.TitlebarRecommendBindingImpl;
import com.rentenex.zebra.databinding.TitlebarRecommendNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's binding layouts to their binding classes. A layout's root view carries the tag
 * "layout/<name>_0"; a view with another tag was not inflated from that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * mean "not one of these layouts"; each constant is also the index of its name in NAMES.
     */
    private static final int LAYOUT_ACTIVITYBINDPHONE = 1;
    private static final int LAYOUT_ACTIVITYLOGIN1 = 2;
    private static final int LAYOUT_ACTIVITYRECHARGENEW = 3;
    private static final int LAYOUT_ACTIVITYSETTING = 4;
    private static final int LAYOUT_ACTIVITYVASSONIC = 5;
    private static final int LAYOUT_ACTIVITYVIP = 6;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 7;
    private static final int LAYOUT_FRAGMENTLOGINVERIFY = 8;
    private static final int LAYOUT_FRAGMENTMINE = 9;
    private static final int LAYOUT_FRAGMENTRECOMMEND = 10;
    private static final int LAYOUT_FRAGMENTRECOMMENDNEW = 11;
    private static final int LAYOUT_TITLEBAR = 12;
    private static final int LAYOUT_TITLEBARRECOMMEND = 13;
    private static final int LAYOUT_TITLEBARRECOMMENDNEW = 14;

    /** Layout names, indexed by the LAYOUT_ constants above. */
    private static final String[] NAMES = {null, "activity_bindphone", "activity_login1", "activity_recharge_new",
        "activity_setting", "activity_vassonic", "activity_vip", "activity_webview", "fragment_login_verify",
        "fragment_mine", "fragment_recommend", "fragment_recommend_new", "titlebar", "titlebar_recommend",
        "titlebar_recommend_new"};

    /**
     * Resource id to local index; the capacity of 14 is the number of layouts listed below, and
     * the array grows if more are added.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);
    /**
     * Root tag to resource id, read by getLayoutId when only the tag is known.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<>();
    /**
     * Variable id to variable name, keyed by the BR constants.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // The order must match the LAYOUT_ constants and NAMES, because entry i gets local index i
        // + 1; moving one layout alone would pair it with the wrong name and binding class.
        int[] ids = {R.layout.activity_bindphone, R.layout.activity_login1, R.layout.activity_recharge_new,
            R.layout.activity_setting, R.layout.activity_vassonic, R.layout.activity_vip, R.layout.activity_webview,
            R.layout.fragment_login_verify, R.layout.fragment_mine, R.layout.fragment_recommend,
            R.layout.fragment_recommend_new, R.layout.titlebar, R.layout.titlebar_recommend,
            R.layout.titlebar_recommend_new};
        for (int i = 0; i < ids.length; i++) {
            INTERNAL_LAYOUT_ID_LOOKUP.put(ids[i], i + 1);
            // For example activity_setting sits at i = 3, so it gets local index 4
            // (LAYOUT_ACTIVITYSETTING) and the tag "layout/activity_setting_0".
            TAG_TO_LAYOUT_ID.put("layout/" + NAMES[i + 1] + "_0", ids[i]);
        }
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.userInfo, "userInfo");
        BR_NAMES.put(BR.rechargeData, "rechargeData");
        BR_NAMES.put(BR.vipinfo, "vipinfo");
        BR_NAMES.put(BR.user, "user");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any layout not in the table gets 0, including those of the adapters library, and this
        // mapper then answers null for it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A view inflated from a binding layout carries its tag; without one there is no way to
        // confirm which layout the view came from.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Passing the titlebar root with the layout id of activity_vip, for example, throws here
        // instead of building ActivityVipBindingImpl over the wrong views.
        if (!("layout/" + NAMES[localizedLayoutId] + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + NAMES[localizedLayoutId] + " is invalid. Received: " + tag);
        }
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYBINDPHONE:
                return new ActivityBindphoneBindingImpl(component, view);
            case LAYOUT_ACTIVITYLOGIN1:
                return new ActivityLogin1BindingImpl(component, view);
            case LAYOUT_ACTIVITYRECHARGENEW:
                return new ActivityRechargeNewBindingImpl(component, view);
            case LAYOUT_ACTIVITYSETTING:
                return new ActivitySettingBindingImpl(component, view);
            case LAYOUT_ACTIVITYVASSONIC:
                return new ActivityVassonicBindingImpl(component, view);
            case LAYOUT_ACTIVITYVIP:
                return new ActivityVipBindingImpl(component, view);
            case LAYOUT_ACTIVITYWEBVIEW:
                return new ActivityWebviewBindingImpl(component, view);
            case LAYOUT_FRAGMENTLOGINVERIFY:
                return new FragmentLoginVerifyBindingImpl(component, view);
            case LAYOUT_FRAGMENTMINE:
                return new FragmentMineBindingImpl(component, view);
            case LAYOUT_FRAGMENTRECOMMEND:
                return new FragmentRecommendBindingImpl(component, view);
            case LAYOUT_FRAGMENTRECOMMENDNEW:
                return new FragmentRecommendNewBindingImpl(component, view);
            case LAYOUT_TITLEBAR:
                return new TitlebarBindingImpl(component, view);
            case LAYOUT_TITLEBARRECOMMEND:
                return new TitlebarRecommendBindingImpl(component, view);
            case LAYOUT_TITLEBARRECOMMENDNEW:
                return new TitlebarRecommendNewBindingImpl(component, view);
        }
        // Reached only if an index had no case; every index the table holds has one.
        return null;
    }

    /** Only layouts with a merge root bind several views; none of the app's layouts has one. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives nothing to bind.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a known layout the first view must still be tagged, as in the single-view check; the
        // result is null either way, since none of these layouts binds several roots.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the value that means no layout.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = TAG_TO_LAYOUT_ID.get(tag);
        // Unknown tags, including any whose suffix is not _0, also give 0.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id outside 0 to 4.
        return BR_NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The adapters library's mapper is listed so that its layouts and variable ids can be
        // resolved alongside the app's.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
