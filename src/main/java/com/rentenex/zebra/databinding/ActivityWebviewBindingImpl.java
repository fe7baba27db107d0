/*
 * mapBindings walks the inflated tree once and fills a five-slot array, which the private
 * constructor casts into the fields of ActivityWebviewBinding. Invalidation, the pending-binding
 * check, the lifecycle owner and each binding pass are all forwarded to the included title bar.
 * mDirtyFlags is shared by these methods under the instance lock: bit 0 records a whole-include
 * change, and bit 1 a full invalidation.
 */
package com.rentenex.zebra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.rentenex.zebra.R;

/**
 * Binds the web page screen. It has no variables and only drives the title bar include.
 */
public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    /**
     * Shared by every instance. Its size of 5 must match the slot count passed to mapBindings in
     * the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the layout holding the title bar (whose binding is slot 2), and 3
        // and 4 the progress bar and WebView.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The three arrays are parallel, one entry per include: tag titlebar, binding slot 2,
        // layout R.layout.titlebar.
        sIncludes.setIncludes(1,
            new String[] {"titlebar"},
            new int[] {2},
            new int[] {R.layout.titlebar});
        // Views that carry no binding tag are found by id, and each id maps to its slot in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }
    /**
     * Root LinearLayout (slot 0). The superclass has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so every view already exists when super
        // stores it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0: the included title bar.
        super(bindingComponent, root, 1
            , (TitlebarBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        // Clears the tag the binding layout placed on the view, now that the view has been found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // Must come last, once every field is assigned. It marks all bindings dirty and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. The title bar is invalidated on the next line
                // because its dirty state lives in its own binding.
                mDirtyFlags = 0x2L;
        }
        include.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags against concurrent writers such as onChangeInclude. A
        // pending title bar pass also counts.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing anything, since this binding declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The title bar gets the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title bar, the single observed field. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((TitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(TitlebarBinding Include, int fieldId) {
        // Only a change of the whole include (BR._all) sets bit 0. A change to a single property
        // returns false and marks nothing.
        if (fieldId == com.rentenex.zebra.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared together under the lock, so a change arriving during this pass marks
        // fresh dirt rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings immediately as part of this pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
