/*
 * Binds the recommend screen's layout to typed view fields. A static table assigns each view id to
 * a slot in an array of 96 entries, and the framework's mapBindings fills that array from the
 * inflated root. The private constructor then passes every slot, with a cast, to the superclass
 * fields. The title bar is an included titlebar_recommend layout stored in slot 2 inside the
 * container at slot 1, so invalidation, pending-binding checks, the lifecycle owner and
 * executeBindings are all forwarded to that child binding, the include field. mDirtyFlags is a bit
 * mask read and written under synchronized(this): bit 0 records a change reported by the include,
 * and bit 1 is what invalidateAll sets. No layout variables exist, so setVariable stores nothing.
 */
package com.rentenex.zebra.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rentenex.zebra.BR;

public class FragmentRecommendBindingImpl extends FragmentRecommendBinding  {

    /**
     * Describes which slots host included layouts; it is read only by mapBindings while the slot
     * array is filled.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps an R.id value to the slot index its view occupies, so mapBindings knows where to put
     * each view it finds by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 96 is the total slot count, indexes 0 to 95, and must equal the count passed to
        // mapBindings in the public constructor; the highest id slot below is 95.
        sIncludes = new ViewDataBinding.IncludedLayouts(96);
        // The container in slot 1 holds one include named titlebar_recommend; its binding goes to
        // slot 2 and is inflated from R.layout.titlebar_recommend. The three arrays are parallel,
        // so each must have one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"titlebar_recommend"},
            new int[] {2},
            new int[] {com.rentenex.zebra.R.layout.titlebar_recommend});
        // Slots 0, 1 and 2 are taken by the root, the include container and the included binding,
        // so id-mapped views start at slot 3. A new view with an id needs a free slot, a larger
        // total in both places that use 96, and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.rentenex.zebra.R.id.swipe_container, 3);
        sViewsWithIds.put(com.rentenex.zebra.R.id.nested_sv, 4);
        sViewsWithIds.put(com.rentenex.zebra.R.id.slider, 5);
        sViewsWithIds.put(com.rentenex.zebra.R.id.recomd_first_ll, 6);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_four_area_1, 7);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_four_area_1, 8);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_four_new_1, 9);
        sViewsWithIds.put(com.rentenex.zebra.R.id.recomd_second_ll, 10);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_four_area_2, 11);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_four_area_2, 12);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_four_new_2, 13);
        sViewsWithIds.put(com.rentenex.zebra.R.id.recomd_third_ll, 14);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_four_area_3, 15);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_four_area_3, 16);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_four_new_3, 17);
        sViewsWithIds.put(com.rentenex.zebra.R.id.recomd_fourth_ll, 18);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_four_area_4, 19);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_four_area_4, 20);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_four_new_4, 21);
        sViewsWithIds.put(com.rentenex.zebra.R.id.ll_three_area_1, 22);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_three_area_1, 23);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_three_area_1, 24);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_three_area_content_1, 25);
        sViewsWithIds.put(com.rentenex.zebra.R.id.ll_three_area_2, 26);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_three_area_2, 27);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_three_area_2, 28);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_three_area_content_2, 29);
        sViewsWithIds.put(com.rentenex.zebra.R.id.ll_three_area_3, 30);
        sViewsWithIds.put(com.rentenex.zebra.R.id.iv_three_area_3, 31);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_three_area_3, 32);
        sViewsWithIds.put(com.rentenex.zebra.R.id.tv_three_area_content_3, 33);
        sViewsWithIds.put(com.rentenex.zebra.R.id.boradcast_ll, 34);
        sViewsWithIds.put(com.rentenex.zebra.R.id.boradcast_flipper, 35);
        sViewsWithIds.put(com.rentenex.zebra.R.id.index_specialist_ll, 36);
        sViewsWithIds.put(com.rentenex.zebra.R.id.radioGroup2, 37);
        sViewsWithIds.put(com.rentenex.zebra.R.id.first_rb, 38);
        sViewsWithIds.put(com.rentenex.zebra.R.id.second_rb, 39);
        sViewsWithIds.put(com.rentenex.zebra.R.id.third_rb, 40);
        sViewsWithIds.put(com.rentenex.zebra.R.id.line1_ll, 41);
        sViewsWithIds.put(com.rentenex.zebra.R.id.ib1, 42);
        sViewsWithIds.put(com.rentenex.zebra.R.id.line2_ll, 43);
        sViewsWithIds.put(com.rentenex.zebra.R.id.ib2, 44);
        sViewsWithIds.put(com.rentenex.zebra.R.id.line3_ll, 45);
        sViewsWithIds.put(com.rentenex.zebra.R.id.ib3, 46);
        sViewsWithIds.put(com.rentenex.zebra.R.id.specialist_more_tv, 47);
        sViewsWithIds.put(com.rentenex.zebra.R.id.divide_line, 48);
        sViewsWithIds.put(com.rentenex.zebra.R.id.recommend_senior_specilist_grid, 49);
        sViewsWithIds.put(com.rentenex.zebra.R.id.vip_banner, 50);
        sViewsWithIds.put(com.rentenex.zebra.R.id.plan_ll, 51);
        sViewsWithIds.put(com.rentenex.zebra.R.id.plan_title, 52);
        sViewsWithIds.put(com.rentenex.zebra.R.id.lineChart, 53);
        sViewsWithIds.put(com.rentenex.zebra.R.id.plan_buy_tv, 54);
        sViewsWithIds.put(com.rentenex.zebra.R.id.hit_rate_tv, 55);
        sViewsWithIds.put(com.rentenex.zebra.R.id.plan_iv, 56);
        sViewsWithIds.put(com.rentenex.zebra.R.id.scheme_detail_iv, 57);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sport_type_iv, 58);
        sViewsWithIds.put(com.rentenex.zebra.R.id.plan_scheme_ll, 59);
        sViewsWithIds.put(com.rentenex.zebra.R.id.plan_info_left_ll, 60);
        sViewsWithIds.put(com.rentenex.zebra.R.id.plan_icon_iv, 61);
        sViewsWithIds.put(com.rentenex.zebra.R.id.match_date_tv, 62);
        sViewsWithIds.put(com.rentenex.zebra.R.id.league_tv, 63);
        sViewsWithIds.put(com.rentenex.zebra.R.id.home_lock_iv, 64);
        sViewsWithIds.put(com.rentenex.zebra.R.id.home_tv, 65);
        sViewsWithIds.put(com.rentenex.zebra.R.id.vs_tv, 66);
        sViewsWithIds.put(com.rentenex.zebra.R.id.score_ll, 67);
        sViewsWithIds.put(com.rentenex.zebra.R.id.home_full_tv, 68);
        sViewsWithIds.put(com.rentenex.zebra.R.id.colon_tv, 69);
        sViewsWithIds.put(com.rentenex.zebra.R.id.away_full_tv, 70);
        sViewsWithIds.put(com.rentenex.zebra.R.id.away_tv, 71);
        sViewsWithIds.put(com.rentenex.zebra.R.id.away_lock_iv, 72);
        sViewsWithIds.put(com.rentenex.zebra.R.id.scheme_guess_status_iv, 73);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sticky_ll, 74);
        sViewsWithIds.put(com.rentenex.zebra.R.id.radioGroup1, 75);
        sViewsWithIds.put(com.rentenex.zebra.R.id.recommend_football_rb, 76);
        sViewsWithIds.put(com.rentenex.zebra.R.id.recommend_basketball_rb, 77);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_ll, 78);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_default_tv, 79);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_hit_rate_ll, 80);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_hit_rate_tv, 81);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_hit_rate_iv, 82);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_match_time_ll, 83);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_match_time_tv, 84);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_match_time_iv, 85);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_all_ll, 86);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_all_tv, 87);
        sViewsWithIds.put(com.rentenex.zebra.R.id.sort_all_iv, 88);
        sViewsWithIds.put(com.rentenex.zebra.R.id.scheme_screen_ll, 89);
        sViewsWithIds.put(com.rentenex.zebra.R.id.filter_gv, 90);
        sViewsWithIds.put(com.rentenex.zebra.R.id.square_rv, 91);
        sViewsWithIds.put(com.rentenex.zebra.R.id.check_all_new_tv, 92);
        sViewsWithIds.put(com.rentenex.zebra.R.id.pop_active_rl, 93);
        sViewsWithIds.put(com.rentenex.zebra.R.id.pop_activity_img, 94);
        // Last slot in use, 95, which is why the array is sized 96.
        sViewsWithIds.put(com.rentenex.zebra.R.id.pop_active_close, 95);
    }

    /**
     * mapBindings walks the view tree under root once and returns the 96-entry array, with each
     * view at the slot given by sViewsWithIds or sIncludes; the private constructor does the rest.
     */
    public FragmentRecommendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 96, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observed local fields; only the include is observed,
     * as local field id 0. Arguments follow the superclass parameter order, not slot order, and
     * each cast must match the view type declared in the layout, or construction throws
     * ClassCastException.
     */
    private FragmentRecommendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[70]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (android.widget.ViewFlipper) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[69]
            , (android.view.View) bindings[48]
            , (android.support.v7.widget.RecyclerView) bindings[90]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[68]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.RadioButton) bindings[42]
            , (android.widget.RadioButton) bindings[44]
            , (android.widget.RadioButton) bindings[46]
            , (com.rentenex.zebra.databinding.TitlebarRecommendBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[63]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[45]
            , (com.rentenex.zebra.tool.charting.charts.LineChart) bindings[53]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[62]
            , (com.rentenex.zebra.tool.StickyScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[54]
            , (com.rentenex.zebra.tool.RoundImageView) bindings[61]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.RelativeLayout) bindings[93]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.RadioGroup) bindings[75]
            , (android.widget.RadioGroup) bindings[37]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RadioButton) bindings[77]
            , (android.widget.RadioButton) bindings[76]
            , (com.rentenex.zebra.tool.BetterRecyclerView) bindings[49]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.RadioButton) bindings[39]
            , (com.stx.xhb.xbanner.XBanner) bindings[5]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[79]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[58]
            , (com.rentenex.zebra.tool.ScrollRecycler) bindings[91]
            , (android.widget.LinearLayout) bindings[74]
            , (com.rentenex.zebra.tool.MaterialSmoothRefreshLayout) bindings[3]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[66]
            );
        // Clears the view tags the layout used to mark these views for mapping, now that they are
        // held in fields.
        this.recomdRoot.setTag(null);
        this.titleBar.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the mask becomes exactly 0x2 and any pending 0x1 is
                // dropped; the include is invalidated directly on the next line instead.
                mDirtyFlags = 0x2L;
        }
        // The child binding keeps its own dirty state, so it has to be invalidated separately.
        include.invalidateAll();
        // Schedules executeBindings to run later rather than binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1, 0x2 or the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: the screen also has pending work when only the included title
        // bar does.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to the child as well, so both bindings observe the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        // Without this the included title bar would get no lifecycle owner.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include, the only observed field given the count of 1 passed to
        // super; any other id returns false.
        switch (localFieldId) {
            case 0 :
                // The framework passes the observed object untyped, so it is cast back to the
                // include's binding type.
                return onChangeInclude((com.rentenex.zebra.databinding.TitlebarRecommendBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.rentenex.zebra.databinding.TitlebarRecommendBinding Include, int fieldId) {
        switch (fieldId) {
            // BR._all means every property of the include changed. Bit 0 is set and true is
            // returned so a rebind is requested; any narrower field id returns false and triggers
            // nothing.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes that arrive while binding runs
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included title bar's pending bindings, the only binding work this layout does.
        executeBindingsOn(include);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything, because this layout declares no
        // variables.
        return true;
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
