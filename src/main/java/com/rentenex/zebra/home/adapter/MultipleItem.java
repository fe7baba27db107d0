/*
 * Pairs a list row type with a RecommendBean or a CompetitionHeaderBean for the multi-type
 * adapter. getItemType returns the type given to the constructor so the adapter can pick a layout,
 * and the getter for the matching bean supplies the row's data.
 */
package com.rentenex.zebra.home.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rentenex.zebra.home.bean.CompetitionHeaderBean;
import com.rentenex.zebra.home.bean.RecommendBean;

public class MultipleItem implements MultiItemEntity {
    public static final int VIEW_TYPE_RECOMMEND = 1;
    /**
     * Header is type 2 here, while InformationListAdapter uses 2 for articles and 3 for headers.
     */
    public static final int VIEW_TYPE_HEADER = 2;
    /**
     * Scheme rows of the package lists. RecommendAdapter lays out types 1 and 2 only, so these
     * rows take the scheme row type.
     */
    public static final int OTHER = VIEW_TYPE_RECOMMEND;
    /**
     * Set once by the constructor; both beans are stored as passed, whatever the type.
     */
    private int itemType;
    private RecommendBean recommend;
    private CompetitionHeaderBean competitionHeaderBean;

    public MultipleItem(int itemType, RecommendBean recommendBean, CompetitionHeaderBean competitionHeaderBean) {
        this.itemType = itemType;
        this.recommend = recommendBean;
        this.competitionHeaderBean = competitionHeaderBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public RecommendBean getRecommendData() {
        return recommend;
    }

    public CompetitionHeaderBean getCompetitionHeaderBean() {
        return competitionHeaderBean;
    }
}
