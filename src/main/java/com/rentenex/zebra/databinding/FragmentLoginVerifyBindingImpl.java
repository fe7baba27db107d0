/*
 * Gives typed access to the views of one layout: a root RelativeLayout plus eleven views found by
 * id, handed to the FragmentLoginVerifyBinding base as fields. The public constructor runs
 * mapBindings, and the private one casts the resulting array into the base constructor. Rebinding
 * is tracked by a single dirty word, and executeBindings only reads and clears it without writing
 * to any view.
 */
package com.rentenex.zebra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;

public class FragmentLoginVerifyBindingImpl extends FragmentLoginVerifyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids use slots 1
     * to 11 and mapBindings is sized 12. A new view needs the next free slot and a larger size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.re_phone, 1);
        sViewsWithIds.put(R.id.verifylogin_et_phone, 2);
        sViewsWithIds.put(R.id.re_verify, 3);
        sViewsWithIds.put(R.id.iv_verify, 4);
        sViewsWithIds.put(R.id.verifylogin_et_verify, 5);
        sViewsWithIds.put(R.id.verifylogin_tv_getverify, 6);
        sViewsWithIds.put(R.id.loginphone_btn_login, 7);
        sViewsWithIds.put(R.id.copyright_tv, 8);
        sViewsWithIds.put(R.id.software_license_tv, 9);
        sViewsWithIds.put(R.id.wechat_login, 10);
        sViewsWithIds.put(R.id.login_tv_regist, 11);
    }
    private final RelativeLayout mboundView0;

    public FragmentLoginVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 passed to the base is the count of observed local fields, which is why
        // onFieldChange never has anything to react to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (ImageView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[9]
            , (EditText) bindings[2]
            , (EditText) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[10]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag data binding leaves on the layout root, before setRootTag records this
        // binding on that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and requestRebind schedules executeBindings to clear it.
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

    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and returns true without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, but the field initializer runs before the constructor body, so
     * invalidateAll narrows it to 0x1 before first use.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
