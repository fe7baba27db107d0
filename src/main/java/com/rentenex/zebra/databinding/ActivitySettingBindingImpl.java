/*
 * Fills the settings binding from 25 slots. Slots 0 to 6 are tagged views: the root, the title
 * container and five fields that show user info. Slot 7 holds the included title bar's binding,
 * and slots 8 to 24 come from the id table. setUserInfo stores the bean, raises flag 0x1, notifies
 * listeners and requests a rebind. executeBindings then reads five strings from the bean's data
 * object, leaving them null when the bean or its data is null, writes them into the views, and
 * finally runs the title bar's bindings.
 */
package com.rentenex.zebra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes puts the titlebar include inside slot 1, with its binding in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"titlebar"},
            new int[] {7},
            new int[] {com.rentenex.zebra.R.layout.titlebar});
        // Ids map to slots 8 to 24. The text fields in slots 2 to 6 carry binding expressions and
        // are found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rentenex.zebra.R.id.gender_rl, 8);
        sViewsWithIds.put(com.rentenex.zebra.R.id.birthday_rl, 9);
        sViewsWithIds.put(com.rentenex.zebra.R.id.area_rl, 10);
        sViewsWithIds.put(com.rentenex.zebra.R.id.address_rl, 11);
        sViewsWithIds.put(com.rentenex.zebra.R.id.address_title_tv, 12);
        sViewsWithIds.put(com.rentenex.zebra.R.id.bind_email_rl, 13);
        sViewsWithIds.put(com.rentenex.zebra.R.id.setting_bind_email_title_tv, 14);
        sViewsWithIds.put(com.rentenex.zebra.R.id.bind_phone_rl, 15);
        sViewsWithIds.put(com.rentenex.zebra.R.id.bind_phone_title_tv, 16);
        sViewsWithIds.put(com.rentenex.zebra.R.id.phone_tv, 17);
        sViewsWithIds.put(com.rentenex.zebra.R.id.set_pwd_rl, 18);
        sViewsWithIds.put(com.rentenex.zebra.R.id.push_rl, 19);
        sViewsWithIds.put(com.rentenex.zebra.R.id.pricacy_rl, 20);
        sViewsWithIds.put(com.rentenex.zebra.R.id.user_agreement_rl, 21);
        sViewsWithIds.put(com.rentenex.zebra.R.id.about_rl, 22);
        sViewsWithIds.put(com.rentenex.zebra.R.id.save_btn, 23);
        sViewsWithIds.put(com.rentenex.zebra.R.id.exit_btn, 24);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.rentenex.zebra.databinding.TitlebarBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 25 entries matching the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the fifth argument,
        // areaTv, is slot 4, and the eleventh, emailEt, is slot 6.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            );
        // These five views receive user info; their lookup tags are cleared once they are held in
        // fields.
        this.areaTv.setTag(null);
        this.birthdayTv.setTag(null);
        this.emailEt.setTag(null);
        this.genderTv.setTag(null);
        this.locationEt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The title bar binding is contained, so invalidateAll, hasPendingBindings and
        // executeBindings all reach it.
        this.mboundView11 = (com.rentenex.zebra.databinding.TitlebarBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the null or invalidate-all bit in the flag mapping. executeBindings tests
                // 0x3, so either this bit or the userInfo bit triggers a full update.
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending for this binding.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted, and the cast throws ClassCastException if a
        // different type arrives under that id.
        if (1 == variableId) {
            setUserInfo((com.rentenex.zebra.account.bean.UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable com.rentenex.zebra.account.bean.UserInfoBean UserInfo) {
        // The view update is deferred: this stores the bean, raises flag 0 under the lock,
        // notifies property 1 and schedules executeBindings.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar shares this binding's lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change notification is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setUserInfo call during
            // execution leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mUserInfo is read once, so the whole pass uses a single bean even if the field is
        // replaced meanwhile.
        com.rentenex.zebra.account.bean.UserInfoBean userInfo = mUserInfo;
        com.rentenex.zebra.account.bean.UserInfoBean.DataBean userInfoData = null;
        java.lang.String userInfoDataSex = null;
        java.lang.String userInfoDataAddress = null;
        java.lang.String userInfoDataEmail = null;
        java.lang.String userInfoDataProvince = null;
        java.lang.String userInfoDataBrithday = null;

        // Mask 0x3 covers both the userInfo bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the bean is null, data stays null and all five strings stay null.
                if (userInfo != null) {
                    // read userInfo.data
                    userInfoData = userInfo.getData();
                }


                // If data is null, every view below receives null.
                if (userInfoData != null) {
                    // read userInfo.data.sex
                    userInfoDataSex = userInfoData.getSex();
                    // read userInfo.data.address
                    userInfoDataAddress = userInfoData.getAddress();
                    // read userInfo.data.email
                    userInfoDataEmail = userInfoData.getEmail();
                    // read userInfo.data.province
                    userInfoDataProvince = userInfoData.getProvince();
                    // read userInfo.data.brithday
                    userInfoDataBrithday = userInfoData.getBrithday();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The address goes to areaTv as a hint, not as text, and the province goes to
            // locationEt. For example, data with an email and a null address sets emailEt's text
            // and clears areaTv's hint.
            this.areaTv.setHint(userInfoDataAddress);
            // TextViewBindingAdapter.setText changes the view only when the new text differs from
            // the text it already shows.
            TextViewBindingAdapter.setText(this.birthdayTv, userInfoDataBrithday);
            TextViewBindingAdapter.setText(this.emailEt, userInfoDataEmail);
            TextViewBindingAdapter.setText(this.genderTv, userInfoDataSex);
            TextViewBindingAdapter.setText(this.locationEt, userInfoDataProvince);
        }
        // The title bar's bindings run after this binding's own views are updated.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
