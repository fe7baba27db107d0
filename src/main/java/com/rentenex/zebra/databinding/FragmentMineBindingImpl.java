/*
 * Concrete binding for fragment_mine. It resolves the root refresh layout and forty-two views by
 * id once through mapBindings, then passes them to FragmentMineBinding in the base constructor's
 * parameter order. It accepts a UserInfo through setVariable or setUser and stores it in mUser.
 * Rebinding is tracked by one dirty word: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without writing to any view.
 */
package com.rentenex.zebra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenex.zebra.R;
import com.rentenex.zebra.home.bean.UserInfo;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 42 are the id'd views. Slot 0 is the root, so mapBindings needs an array of 43,
     * and a new view needs slot 43 and a size of 44.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mine_headimg_ll, 1);
        sViewsWithIds.put(R.id.mine_headimg_iv, 2);
        sViewsWithIds.put(R.id.username_ll, 3);
        sViewsWithIds.put(R.id.mine_username_tv, 4);
        sViewsWithIds.put(R.id.icon_ll, 5);
        sViewsWithIds.put(R.id.monthly_icon_iv, 6);
        sViewsWithIds.put(R.id.diamon_icon_vip_iv, 7);
        sViewsWithIds.put(R.id.vip_icon_iv, 8);
        sViewsWithIds.put(R.id.mine_id_tv, 9);
        sViewsWithIds.put(R.id.invitenum_tv, 10);
        sViewsWithIds.put(R.id.mine_msgcenter_rl, 11);
        sViewsWithIds.put(R.id.mine_msgcenter_iv, 12);
        sViewsWithIds.put(R.id.message_view, 13);
        sViewsWithIds.put(R.id.mine_setting_iv, 14);
        sViewsWithIds.put(R.id.mine_integral_ll, 15);
        sViewsWithIds.put(R.id.mine_extract_iv, 16);
        sViewsWithIds.put(R.id.extract_tv, 17);
        sViewsWithIds.put(R.id.forage_tv, 18);
        sViewsWithIds.put(R.id.mine_recharge_iv, 19);
        sViewsWithIds.put(R.id.recharge_record_tv, 20);
        sViewsWithIds.put(R.id.recharge_tv, 21);
        sViewsWithIds.put(R.id.mine_integral_iv, 22);
        sViewsWithIds.put(R.id.integral_tv, 23);
        sViewsWithIds.put(R.id.exchange_tv, 24);
        sViewsWithIds.put(R.id.mine_active_ll, 25);
        sViewsWithIds.put(R.id.mine_invite_tv, 26);
        sViewsWithIds.put(R.id.mine_mission_tv, 27);
        sViewsWithIds.put(R.id.mine_missionpoint_iv, 28);
        sViewsWithIds.put(R.id.mine_sign_tv, 29);
        sViewsWithIds.put(R.id.mine_ll3, 30);
        sViewsWithIds.put(R.id.mine_coupon_tv, 31);
        sViewsWithIds.put(R.id.mine_coupon_iv, 32);
        sViewsWithIds.put(R.id.mine_ll1, 33);
        sViewsWithIds.put(R.id.mine_myplan_tv, 34);
        sViewsWithIds.put(R.id.mine_ll2, 35);
        sViewsWithIds.put(R.id.mine_record_tv, 36);
        sViewsWithIds.put(R.id.mine_recharge_tv, 37);
        sViewsWithIds.put(R.id.mine_customservice_tv, 38);
        sViewsWithIds.put(R.id.check_update_rl, 39);
        sViewsWithIds.put(R.id.mine_version, 40);
        sViewsWithIds.put(R.id.can_update_iv, 41);
        sViewsWithIds.put(R.id.right_row, 42);
    }

    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order mirrors the base constructor. For example, bindings[41] is
        // can_update_iv's slot and becomes canUpdateIv, and bindings[0], the root, becomes
        // swipeContainer.
        super(bindingComponent, root, 0
            , (ImageView) bindings[41]
            , (RelativeLayout) bindings[39]
            , (ImageView) bindings[7]
            , (TextView) bindings[24]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[23]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[32]
            , (TextView) bindings[31]
            , (TextView) bindings[38]
            , (ImageView) bindings[16]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[9]
            , (ImageView) bindings[22]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[26]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[30]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[34]
            , (ImageView) bindings[19]
            , (TextView) bindings[37]
            , (TextView) bindings[36]
            , (ImageView) bindings[14]
            , (TextView) bindings[29]
            , (TextView) bindings[4]
            , (TextView) bindings[40]
            , (ImageView) bindings[6]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (ImageView) bindings[42]
            , (MaterialSmoothRefreshLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[8]
            );
        // Clears the layout tag left on the root, here the refresh layout, before setRootTag
        // records this binding on it.
        this.swipeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than 0x1. No method here sets or tests a single bit, and
                // executeBindings clears the whole word.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set. There are no included bindings whose
            // state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4 is routed to setUser. For example, setVariable(4, info) stores info and
        // returns true, while setVariable(7, info) changes nothing and returns false.
        if (4 == variableId) {
            setUser((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(UserInfo User) {
        // Only replaces the reference. No dirty bit is set and no rebind is requested, so a later
        // executeBindings has no user-dependent work.
        this.mUser = User;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the base was built with a local field count of 0, so no observable
        // fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock, so a concurrent invalidateAll either
            // lands before the copy or leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Its initializer runs right after the base constructor returns. It is all ones only until the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
