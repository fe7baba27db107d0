package com.rentenex.zebra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenex.zebra.BR;
import com.rentenex.zebra.R;
import com.rentenex.zebra.home.bean.VipInfo;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;

/**
 * Binds the VIP package screen. The layout has no expressions: the activity fills the views
 * itself, so vipinfo is only stored, and the only thing rebound is the title bar include.
 */
public class ActivityVipBindingImpl extends ActivityVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root (rootview), 1 the layout holding the title bar, whose binding is
        // slot 2; the views found by id take slots 3 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
            new String[] {"titlebar"},
            new int[] {2},
            new int[] {R.layout.titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_container, 3);
        sViewsWithIds.put(R.id.vip_tuifan, 4);
        sViewsWithIds.put(R.id.vip_count_tv, 5);
        sViewsWithIds.put(R.id.return_vip_count_tv, 6);
        sViewsWithIds.put(R.id.vip_price_tv, 7);
        sViewsWithIds.put(R.id.buy_package_tv, 8);
        sViewsWithIds.put(R.id.vip_introduce, 9);
        sViewsWithIds.put(R.id.vip_present_detail, 10);
        sViewsWithIds.put(R.id.diamon_cb, 11);
        sViewsWithIds.put(R.id.recyclerview, 12);
        sViewsWithIds.put(R.id.bg_null, 13);
    }
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0: the included title bar. The order follows the
        // superclass constructor.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[13]
            , (TextView) bindings[8]
            , (CheckBox) bindings[11]
            , (TitlebarBinding) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[0]
            , (MaterialSmoothRefreshLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        this.rootview.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        boolean variableSet = true;
        if (BR.vipinfo == variableId) {
            setVipinfo((VipInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVipinfo(@Nullable VipInfo Vipinfo) {
        // No expression reads vipinfo, so storing it is all there is to do.
        this.mVipinfo = Vipinfo;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((TitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(TitlebarBinding Include, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): vipinfo
        flag 2 (0x4L): null
    flag mapping end*/
}
