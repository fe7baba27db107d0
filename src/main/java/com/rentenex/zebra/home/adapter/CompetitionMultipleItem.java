/*
 * Wraps one row of the competition list for CompetitionAdapter: the item type picks the layout and
 * the branch in convert, and only the bean matching that type is read there.
 */
package com.rentenex.zebra.home.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rentenex.zebra.home.bean.Competition;
import com.rentenex.zebra.home.bean.CompetitionHeaderBean;

public class CompetitionMultipleItem implements MultiItemEntity {
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_COMPETITION = 2;
    private int itemType;
    private CompetitionHeaderBean competitionHeaderBean;
    private Competition competition;

    /**
     * Nothing checks that itemType is one of the two constants or that the bean for it is
     * non-null.
     */
    public CompetitionMultipleItem(int itemType, CompetitionHeaderBean competitionHeaderBean, Competition competition) {
        this.itemType = itemType;
        this.competitionHeaderBean = competitionHeaderBean;
        this.competition = competition;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public CompetitionHeaderBean getCompetitionHeaderBean() {
        return competitionHeaderBean;
    }

    public Competition getCompetition() {
        return competition;
    }
}
