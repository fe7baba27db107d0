/*
 * Concrete binding for titlebar_recommend, the layout included by the recommend screen. Six view
 * ids are assigned slots 1 to 6 of a 7-entry array, and slot 0, the root LinearLayout, is kept in
 * rootLl. With no variables and no observed fields, the dirty mask only records that a first bind
 * is pending. The screen's binding drives this one through invalidateAll, hasPendingBindings and
 * its own executeBindings.
 */
package com.rentenex.zebra.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class TitlebarRecommendBindingImpl extends TitlebarRecommendBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no nested includes, so there is no include table.
        sIncludes = null;
        // Slot 0 is the root, so ids take slots 1 to 6; adding one means using slot 7 and raising
        // the count of 7 in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.rentenex.zebra.R.id.status_bar_ll, 1);
        sViewsWithIds.put(com.rentenex.zebra.R.id.titlebar_root, 2);
        sViewsWithIds.put(com.rentenex.zebra.R.id.select_title_cb, 3);
        sViewsWithIds.put(com.rentenex.zebra.R.id.more_iv, 4);
        sViewsWithIds.put(com.rentenex.zebra.R.id.message_view, 5);
        sViewsWithIds.put(com.rentenex.zebra.R.id.title_ranking_ll, 6);
    }
    private final android.widget.LinearLayout rootLl;

    public TitlebarRecommendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TitlebarRecommendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The arguments follow the superclass parameter order, and each cast
        // must match the layout's view type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The root has no id entry and is read from slot 0.
        this.rootLl = (android.widget.LinearLayout) bindings[0];
        this.rootLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only defined flag; the parent screen's invalidateAll calls this
                // method as well.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The parent screen's hasPendingBindings also reports pending work when this returns
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observed fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, and that is all the work done; the copy
        // is not used afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything, because no variables are declared.
        return true;
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
