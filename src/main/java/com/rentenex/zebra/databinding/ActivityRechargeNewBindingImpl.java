/*
 * Binds the recharge screen layout. A static id table gives each view a slot in a 27-entry array,
 * which mapBindings fills from the inflated tree. The private constructor casts those slots to
 * widget types and hands them to the superclass. Slot 1 is a container that includes the title
 * bar, and the title bar's own binding sits in slot 2 as a contained binding. Invalidation,
 * pending checks, the lifecycle owner and execution are all forwarded to that title bar binding. A
 * recharge data variable can be set by id, while executeBindings reads and clears the dirty flags
 * and then runs the title bar's bindings.
 */
package com.rentenex.zebra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.RechargeBean;
import com.rentenex.zebra.tool.BetterRecyclerView;

public class ActivityRechargeNewBindingImpl extends ActivityRechargeNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 27 matches the slot count passed to mapBindings. setIncludes records that the
        // view in slot 1 contains one titlebar layout whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"titlebar"},
            new int[] {2},
            new int[] {R.layout.titlebar});
        // Each put maps a layout id to its slot, from 3 to 26. Slots 0 and 1 are found by tag
        // rather than by id, so they are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_tv, 3);
        sViewsWithIds.put(R.id.recharge_cb, 4);
        sViewsWithIds.put(R.id.recharge_id_input_ll, 5);
        sViewsWithIds.put(R.id.recharge_et, 6);
        sViewsWithIds.put(R.id.recharge_confirm_tv, 7);
        sViewsWithIds.put(R.id.recharge_userinfo_ll, 8);
        sViewsWithIds.put(R.id.userinfo_head_iv, 9);
        sViewsWithIds.put(R.id.userinfo_tv, 10);
        sViewsWithIds.put(R.id.recharge_award_rl, 11);
        sViewsWithIds.put(R.id.recharge_award_tv, 12);
        sViewsWithIds.put(R.id.recharge_gv, 13);
        sViewsWithIds.put(R.id.is_first_recharge_ll, 14);
        sViewsWithIds.put(R.id.first_recharge_detail_tv, 15);
        sViewsWithIds.put(R.id.recharge_package_cb, 16);
        sViewsWithIds.put(R.id.recharge_package_ll, 17);
        sViewsWithIds.put(R.id.recharge_package_gv, 18);
        sViewsWithIds.put(R.id.recharge_tip_tv, 19);
        sViewsWithIds.put(R.id.recharge_contract_cb, 20);
        sViewsWithIds.put(R.id.recharge_contract_tv, 21);
        sViewsWithIds.put(R.id.coupon_rl, 22);
        sViewsWithIds.put(R.id.coupon_count_tv, 23);
        sViewsWithIds.put(R.id.coupon_useable_tv, 24);
        sViewsWithIds.put(R.id.more_iv, 25);
        sViewsWithIds.put(R.id.recharge_pay_tv, 26);
    }
    @Nullable
    private final TitlebarBinding mboundView1;

    public ActivityRechargeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array indexed by the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Arguments follow the superclass parameter
        // order, not slot order: for example, the first is slot 3 (account_tv) and the second is
        // slot 23 (coupon_count_tv).
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[23]
            , (RelativeLayout) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[25]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[12]
            , (CheckBox) bindings[4]
            , (TextView) bindings[7]
            , (CheckBox) bindings[20]
            , (TextView) bindings[21]
            , (EditText) bindings[6]
            , (BetterRecyclerView) bindings[13]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[16]
            , (BetterRecyclerView) bindings[18]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[26]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            );
        // The included binding is registered as contained, so its rebinding is tied to this
        // binding.
        this.mboundView1 = (TitlebarBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        // The root and title container were found by tag during mapping, and those tags are
        // cleared once the views are held in fields.
        this.rechargeRoot.setTag(null);
        this.titleLl.setTag(null);
        // This binding is stored on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // This schedules the first bind once every field is assigned, and it must come after
        // mboundView1 is set because invalidateAll uses it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value with the single
                // invalidate-all bit.
                mDirtyFlags = 0x2L;
        }
        // The included title bar is invalidated too, so it rebinds in the same pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means either this binding has dirty bits or the included title bar still has
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted. Any other id returns false, reporting that the
        // variable was not used here.
        if (2 == variableId) {
            setRechargeData((RechargeBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRechargeData(@Nullable RechargeBean RechargeData) {
        // This only stores the reference; no dirty bit is raised and no rebind is requested here.
        this.mRechargeData = RechargeData;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same lifecycle owner as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared inside one lock, so a bit raised by a concurrent setter
            // lands in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the included title bar's bindings run here.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
