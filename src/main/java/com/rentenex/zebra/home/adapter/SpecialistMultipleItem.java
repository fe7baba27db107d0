/*
 * Wraps one Specialist with the item type that BaseMultiItemQuickAdapter uses to pick a layout;
 * SpecialistAdapter registers a layout only for VIEW_TYPE_SPECIALIST.
 */
package com.rentenex.zebra.home.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rentenex.zebra.home.bean.Specialist;

public class SpecialistMultipleItem implements MultiItemEntity {

    /**
     * SpecialistAdapter passes this value to addItemType and matches it in convert.
     */
    public static final int VIEW_TYPE_SPECIALIST = 1;

    private int itemType;
    private Specialist specialist;

    public SpecialistMultipleItem(int itemType, Specialist specialist) {
        this.itemType = itemType;
        this.specialist = specialist;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Specialist getSpecialist() {
        return specialist;
    }

    public void setSpecialist(Specialist specialist) {
        this.specialist = specialist;
    }
}
