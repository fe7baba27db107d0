/*
 * Wraps one of three ranking beans together with an item type. BaseMultiItemQuickAdapter uses the
 * type to choose a layout, and SpecialistRankingAdapter uses it to pick which bean to read. The
 * type is fixed at construction and has no setter, while each bean can be replaced later through
 * its setter.
 */
package com.rentenex.zebra.home.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rentenex.zebra.home.bean.SpecialistRankingBean;

public class SpecialistRankingMultipleItem implements MultiItemEntity{

    //命中赔率-个人或者七连红-个人
    public static final int VIEW_TYPE_SPECIALIST_RANKING=1;
    //主流人气
    public static final int VIEW_TYPE_SPECIALIST_RANKING_POPULAR=2;
    //出方案多
    public static final int VIEW_TYPE_SPECIALIST_RANKING_SCHEME_COUNT=3;

    private SpecialistRankingBean.SpecialistDataBean specialist_data;//命中赔率-个人或者七连红
    private SpecialistRankingBean.SpecialistPopularityBean specialist_popular;//主流人气
    private SpecialistRankingBean.SpecialistSchemeCountBean specialist_scheme_count;//出方案多

    /**
     * Returned by getItemType. It should be one of the three constants above, because the adapter
     * has layouts and branches only for those.
     */
    private int itemType;

    /**
     * Pass the bean that matches itemType. The adapter never reads the other two, so they may be
     * null.
     */
    public SpecialistRankingMultipleItem(int itemType, SpecialistRankingBean.SpecialistDataBean specialist_data,SpecialistRankingBean.SpecialistPopularityBean specialist_popular,SpecialistRankingBean.SpecialistSchemeCountBean specialist_scheme_count) {
        this.itemType = itemType;
        this.specialist_data=specialist_data;
        this.specialist_popular=specialist_popular;
        this.specialist_scheme_count=specialist_scheme_count;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SpecialistRankingBean.SpecialistDataBean getSpecialist_data() {
        return specialist_data;
    }

    public void setSpecialist_data(SpecialistRankingBean.SpecialistDataBean specialist_data) {
        this.specialist_data = specialist_data;
    }

    public SpecialistRankingBean.SpecialistPopularityBean getSpecialist_popular() {
        return specialist_popular;
    }

    public void setSpecialist_popular(SpecialistRankingBean.SpecialistPopularityBean specialist_popular) {
        this.specialist_popular = specialist_popular;
    }

    public SpecialistRankingBean.SpecialistSchemeCountBean getSpecialist_scheme_count() {
        return specialist_scheme_count;
    }

    public void setSpecialist_scheme_count(SpecialistRankingBean.SpecialistSchemeCountBean specialist_scheme_count) {
        this.specialist_scheme_count = specialist_scheme_count;
    }
}
