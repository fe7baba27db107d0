/*
 * Wraps one row of an information list that can be a recommendation, an information entry or a
 * header, holding all three beans while getItemType tells a consumer which of them the row stands
 * for.
 */
package com.rentenex.zebra.home.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rentenex.zebra.home.bean.InfomationBean;
import com.rentenex.zebra.home.bean.InformationHeaderBean;
import com.rentenex.zebra.home.bean.RecommendBean;

public class InfomationMultipleItem implements MultiItemEntity {
    public static final int VIEW_TYPE_RECOMMEND = 1;
    public static final int VIEW_TYPE_INFORMATION = 2;
    public static final int VIEW_TYPE_HEADER = 3;
    private int itemType;
    private RecommendBean recommend;
    private InfomationBean infomation;
    private InformationHeaderBean headerBean;

    /**
     * The four arguments are stored as given without validation, so the caller must pair the type
     * constant with a non-null bean of that kind; the header constant is 3, after the two content
     * types.
     */
    public InfomationMultipleItem(int itemType, RecommendBean recommend, InfomationBean infomation, InformationHeaderBean informationHeaderBean) {
        this.itemType = itemType;
        this.recommend = recommend;
        this.infomation = infomation;
        this.headerBean = informationHeaderBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public RecommendBean getRecommendData() {
        return recommend;
    }

    public InfomationBean getInfomationData() {
        return infomation;
    }

    public InformationHeaderBean getHeaderBean() {
        return headerBean;
    }

}
