/*
 * Concrete binding for activity_login1. The public constructor maps the inflated tree into an
 * eight-slot array through sViewsWithIds and passes the slots to the base constructor. With no
 * variables or observable fields, invalidateAll, hasPendingBindings and executeBindings only set
 * and clear a single dirty bit.
 */
package com.rentenex.zebra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentenex.zebra.R;

/**
 * Binds the login screen. There are no variables or expressions; the activity drives the views.
 */
public class ActivityLogin1BindingImpl extends ActivityLogin1Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the views with ids use slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot here must match the index cast in the private constructor; changing one side
        // alone hands a wrong or mistyped view to a field.
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.radioGroup1, 2);
        sViewsWithIds.put(R.id.phone_rb, 3);
        sViewsWithIds.put(R.id.pwd_rb, 4);
        sViewsWithIds.put(R.id.ib1, 5);
        sViewsWithIds.put(R.id.ib2, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    private final LinearLayout mboundView0;

    public ActivityLogin1BindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 8 covers the root in slot 0 plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLogin1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: ib1 sits in slot 5 but is passed second,
        // and radioGroup1 from slot 2 comes sixth. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioGroup) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the root can later
        // be resolved back to this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it marks one pending rebind.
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
        // Resets the flags under the lock; there are no expressions, so no view is touched.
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
