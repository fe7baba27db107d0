/*
 * Wraps one row of a filter list, pairing an item type with a title bean or a league bean;
 * getItemType tells a consumer which of the two the row stands for.
 */
package com.rentenex.zebra.home.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rentenex.zebra.home.bean.FilterBean;
import com.rentenex.zebra.home.bean.FilterTitleBean;

public class FilterMultipleItem implements MultiItemEntity {
    public static final int VIEW_TYPE_TIT = 1;
    public static final int VIEW_TYPE_LEAGUE = 2;
    private int itemType;
    private FilterTitleBean filterTitleBean;
    private FilterBean filterLeagueBean;

    /**
     * The arguments are stored as given, with no check that itemType is one of the constants or
     * that its bean is non-null.
     */
    public FilterMultipleItem(int itemType, FilterTitleBean filterTitleBean, FilterBean filtBean) {
        this.itemType = itemType;
        this.filterTitleBean = filterTitleBean;
        this.filterLeagueBean = filtBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public FilterTitleBean getFilterTitleBean() {
        return filterTitleBean;
    }

    public FilterBean getFilterLeagueBean() {
        return filterLeagueBean;
    }
}
