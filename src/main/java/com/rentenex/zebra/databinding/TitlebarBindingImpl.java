/*
 * Concrete binding for the titlebar layout. Seven view ids are assigned slots 1 to 7 of an 8-entry
 * array, and slot 0, the root LinearLayout, is kept in rootLl. mapBindings fills the array and the
 * private constructor passes the slots to the superclass fields. With no variables and no observed
 * fields, the dirty mask only tracks whether a first bind is pending, and executeBindings simply
 * clears it.
 */
package com.rentenex.zebra.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class TitlebarBindingImpl extends TitlebarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so there is no include table.
        sIncludes = null;
        // Slot 0 is reserved for the root, so id-mapped views start at slot 1; a new id needs slot
        // 8 and a count of 9 in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.rentenex.zebra.R.id.status_bar_ll, 1);
        sViewsWithIds.put(com.rentenex.zebra.R.id.titlebar_root, 2);
        sViewsWithIds.put(com.rentenex.zebra.R.id.back_ll, 3);
        sViewsWithIds.put(com.rentenex.zebra.R.id.right_tv, 4);
        sViewsWithIds.put(com.rentenex.zebra.R.id.more_iv, 5);
        sViewsWithIds.put(com.rentenex.zebra.R.id.message_view, 6);
        sViewsWithIds.put(com.rentenex.zebra.R.id.middle_tv, 7);
    }
    private final android.widget.LinearLayout rootLl;

    public TitlebarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TitlebarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has a case to handle. The casts follow the
        // superclass parameter order, and each must match the view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The root has no id entry, so it is read from slot 0.
        this.rootLl = (android.widget.LinearLayout) bindings[0];
        this.rootLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observed fields, so every call returns false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock is the whole of the binding work; the copy is not
        // used further.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, because no variables are declared.
        return true;
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
