/*
 * Binds the recommend-screen fragment layout. A single mapBindings pass collects 83 views into an
 * array, and the private constructor passes them, cast to their widget types, to the superclass
 * fields. The layout declares no expressions of its own. Its only tracked state is a dirty-flag
 * word: bit 0 is set when the included title-bar binding reports a change, and bit 1 is set by a
 * full invalidation. Invalidation, pending-work checks, the lifecycle owner and the binding pass
 * are each forwarded to that included binding.
 */
package com.rentenex.zebra.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.rentenex.zebra.R;

public class FragmentRecommendNewBindingImpl extends FragmentRecommendNewBinding  {

    /**
     * Describes the one included layout. The view in slot 1 holds an inclusion of
     * titlebar_recommend_new, and that inclusion's binding occupies slot 2 of the bindings array.
     * The 83 given to IncludedLayouts is the same array length passed to mapBindings in the public
     * constructor.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 through 82 of the bindings array. Slot 0 (the root), slot 1 and
     * slot 2 (the included binding) have no id entry here. Adding a view needs a new slot here, a
     * larger size in both places that say 83, and a matching cast in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(83);
        sIncludes.setIncludes(1, 
            new String[] {"titlebar_recommend_new"},
            new int[] {2},
            new int[] {R.layout.titlebar_recommend_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_container, 3);
        sViewsWithIds.put(R.id.nested_sv, 4);
        sViewsWithIds.put(R.id.slider, 5);
        sViewsWithIds.put(R.id.recomd_first_ll, 6);
        sViewsWithIds.put(R.id.recomd_second_ll, 7);
        sViewsWithIds.put(R.id.recomd_third_ll, 8);
        sViewsWithIds.put(R.id.recomd_third_icon, 9);
        sViewsWithIds.put(R.id.recomd_third_title, 10);
        sViewsWithIds.put(R.id.recomd_fourth_ll, 11);
        sViewsWithIds.put(R.id.follow_rl, 12);
        sViewsWithIds.put(R.id.icon_1, 13);
        sViewsWithIds.put(R.id.new_scheme_tv, 14);
        sViewsWithIds.put(R.id.vip_rl, 15);
        sViewsWithIds.put(R.id.icon_2, 16);
        sViewsWithIds.put(R.id.vip_new_scheme_tv, 17);
        sViewsWithIds.put(R.id.diamon_rl, 18);
        sViewsWithIds.put(R.id.icon_3, 19);
        sViewsWithIds.put(R.id.diamond_scheme_tv, 20);
        sViewsWithIds.put(R.id.boradcast_ll, 21);
        sViewsWithIds.put(R.id.boradcast_flipper, 22);
        sViewsWithIds.put(R.id.index_specialist_ll, 23);
        sViewsWithIds.put(R.id.radioGroup2, 24);
        sViewsWithIds.put(R.id.first_rb, 25);
        sViewsWithIds.put(R.id.second_rb, 26);
        sViewsWithIds.put(R.id.third_rb, 27);
        sViewsWithIds.put(R.id.line1_ll, 28);
        sViewsWithIds.put(R.id.ib1, 29);
        sViewsWithIds.put(R.id.line2_ll, 30);
        sViewsWithIds.put(R.id.ib2, 31);
        sViewsWithIds.put(R.id.line3_ll, 32);
        sViewsWithIds.put(R.id.ib3, 33);
        sViewsWithIds.put(R.id.specialist_more_tv, 34);
        sViewsWithIds.put(R.id.divide_line, 35);
        sViewsWithIds.put(R.id.recommend_senior_specilist_grid, 36);
        sViewsWithIds.put(R.id.vip_banner, 37);
        sViewsWithIds.put(R.id.plan_ll, 38);
        sViewsWithIds.put(R.id.plan_title, 39);
        sViewsWithIds.put(R.id.lineChart, 40);
        sViewsWithIds.put(R.id.plan_buy_tv, 41);
        sViewsWithIds.put(R.id.hit_rate_tv, 42);
        sViewsWithIds.put(R.id.plan_iv, 43);
        sViewsWithIds.put(R.id.scheme_detail_iv, 44);
        sViewsWithIds.put(R.id.sport_type_iv, 45);
        sViewsWithIds.put(R.id.plan_scheme_ll, 46);
        sViewsWithIds.put(R.id.plan_info_left_ll, 47);
        sViewsWithIds.put(R.id.plan_icon_iv, 48);
        sViewsWithIds.put(R.id.match_date_tv, 49);
        sViewsWithIds.put(R.id.league_tv, 50);
        sViewsWithIds.put(R.id.home_lock_iv, 51);
        sViewsWithIds.put(R.id.home_tv, 52);
        sViewsWithIds.put(R.id.vs_tv, 53);
        sViewsWithIds.put(R.id.score_ll, 54);
        sViewsWithIds.put(R.id.home_full_tv, 55);
        sViewsWithIds.put(R.id.colon_tv, 56);
        sViewsWithIds.put(R.id.away_full_tv, 57);
        sViewsWithIds.put(R.id.away_tv, 58);
        sViewsWithIds.put(R.id.away_lock_iv, 59);
        sViewsWithIds.put(R.id.scheme_guess_status_iv, 60);
        sViewsWithIds.put(R.id.sticky_ll, 61);
        sViewsWithIds.put(R.id.radioGroup1, 62);
        sViewsWithIds.put(R.id.recommend_football_rb, 63);
        sViewsWithIds.put(R.id.recommend_basketball_rb, 64);
        sViewsWithIds.put(R.id.sort_ll, 65);
        sViewsWithIds.put(R.id.sort_default_tv, 66);
        sViewsWithIds.put(R.id.sort_hit_rate_ll, 67);
        sViewsWithIds.put(R.id.sort_hit_rate_tv, 68);
        sViewsWithIds.put(R.id.sort_hit_rate_iv, 69);
        sViewsWithIds.put(R.id.sort_match_time_ll, 70);
        sViewsWithIds.put(R.id.sort_match_time_tv, 71);
        sViewsWithIds.put(R.id.sort_match_time_iv, 72);
        sViewsWithIds.put(R.id.sort_all_ll, 73);
        sViewsWithIds.put(R.id.sort_all_tv, 74);
        sViewsWithIds.put(R.id.sort_all_iv, 75);
        sViewsWithIds.put(R.id.scheme_screen_ll, 76);
        sViewsWithIds.put(R.id.filter_gv, 77);
        sViewsWithIds.put(R.id.square_rv, 78);
        sViewsWithIds.put(R.id.check_all_new_tv, 79);
        sViewsWithIds.put(R.id.pop_active_rl, 80);
        sViewsWithIds.put(R.id.pop_activity_img, 81);
        sViewsWithIds.put(R.id.pop_active_close, 82);
    }

    public FragmentRecommendNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has to exist before the superclass constructor runs. It is therefore
        // built inside this delegating this(...) call, where mapBindings walks the root once and
        // fills an Object[83] using sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observed local fields, which matches the single case
        // handled in onFieldChange. Arguments follow the superclass constructor's parameter order,
        // not slot order; for example, slot 57 comes first and slot 0 appears near the middle.
        // Each cast must match the real view type in its slot, or a ClassCastException is thrown
        // when the layout is bound.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.TextView) bindings[58]
            , (android.widget.ViewFlipper) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[56]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[35]
            , (android.support.v7.widget.RecyclerView) bindings[77]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (com.rentenex.zebra.databinding.TitlebarRecommendNewBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (com.rentenex.zebra.tool.charting.charts.LineChart) bindings[40]
            , (android.widget.TextView) bindings[49]
            , (com.rentenex.zebra.tool.StickyScrollView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[41]
            , (com.rentenex.zebra.tool.RoundImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.RadioGroup) bindings[62]
            , (android.widget.RadioGroup) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RadioButton) bindings[64]
            , (android.widget.RadioButton) bindings[63]
            , (com.rentenex.zebra.tool.BetterRecyclerView) bindings[36]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.RadioButton) bindings[26]
            , (com.stx.xhb.xbanner.XBanner) bindings[5]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[66]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[45]
            , (com.rentenex.zebra.tool.ScrollRecycler) bindings[78]
            , (android.widget.LinearLayout) bindings[61]
            , (com.rentenex.zebra.tool.MaterialSmoothRefreshLayout) bindings[3]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[53]
            );
        // Clears the tags on these two views once mapping is done, so their tag storage holds no
        // leftover value.
        this.recomdRoot.setTag(null);
        this.titleBar.setTag(null);
        // setRootTag records this binding on the root view, so a later lookup of the binding from
        // that view finds this instance.
        setRootTag(root);
        // Schedules the first binding pass with the full-invalidation bit set. As a result, the
        // included title bar gets bound even if no change is ever reported.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag word is written here and by onChangeInclude, and read in executeBindings, so
        // every access holds this instance's lock.
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is dropped. A full rebind covers it
                // anyway, and afterwards only bit 1 (0x2) remains set.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, because all view updates for this layout
        // happen inside it. requestRebind then schedules executeBindings.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is reported as pending if this binding's own flags are nonzero, or if the included
        // binding still has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to the included binding too, so observable data inside the title bar
        // follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when an observed local field changes. Local field 0 is the
        // included title-bar binding; any other id returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.rentenex.zebra.databinding.TitlebarRecommendNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.rentenex.zebra.databinding.TitlebarRecommendNewBinding Include, int fieldId) {
        // Only field id 0 counts here; the data binding library uses that id for a change to the
        // whole object. Any other field id returns false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // ORs in bit 0 so an already pending full invalidation is kept. For
                        // example, 0x2 becomes 0x3, while a clean binding goes from 0x0 to 0x1.
                        // Returning true tells the base class to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step. A change reported while the pass is
        // running then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings, which is the only view work this layout's
        // pass performs.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
