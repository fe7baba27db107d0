/*
 * Concrete binding for activity_bindphone. The public constructor maps the inflated tree into a
 * nine-slot array through sViewsWithIds and hands the slots to the base constructor. The layout
 * declares no variables or observable fields. As a result, the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one bit.
 */
package com.rentenex.zebra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;

/**
 * Binds the bind-phone screen. There are no variables or expressions; the activity drives the views.
 */
public class ActivityBindphoneBindingImpl extends ActivityBindphoneBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the views with ids use slots 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id's slot must match the index read in the private constructor; changing one side
        // alone casts the wrong view or fails the cast.
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.warning_ll, 3);
        sViewsWithIds.put(R.id.warning_tv, 4);
        sViewsWithIds.put(R.id.verifylogin_et_phone, 5);
        sViewsWithIds.put(R.id.verifylogin_et_verify, 6);
        sViewsWithIds.put(R.id.verifylogin_tv_getverify, 7);
        sViewsWithIds.put(R.id.loginphone_btn_login, 8);
    }
    private final LinearLayout mboundView0;

    public ActivityBindphoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 covers the root in slot 0 plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBindphoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: loginphoneBtnLogin sits
        // in slot 8 but is passed second. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so a later lookup of
        // the root's binding finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it marks one pending rebind for requestRebind to
                // schedule.
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock; with no expressions there is nothing to apply to the
        // views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
