/*
 * Shows a grid of specialists from a list of IndexSpecialist specialist beans; each cell has an
 * avatar, name, streak text and a new-content dot. onCreateViewHolder inflates
 * item_senior_specialist_gv and caches the cell views in GridViewHolder. onBindViewHolder fills
 * those views and attaches an avatar click handler. The click opens the specialist's web page,
 * sends an analytics event and records a page-view code that depends on both the cell position and
 * the sport type passed to the constructor.
 */
package com.rentenex.zebra.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.Realm;
import com.rentenex.zebra.home.bean.IndexSpecialist;
import com.rentenex.zebra.tool.Utils;

import java.util.List;

public class SpecialistGVAdapter extends RecyclerView.Adapter<SpecialistGVAdapter.GridViewHolder> {

    List<IndexSpecialist.ResultBean.SpecialistBean> mDatas;

    Context mContext;
    /**
     * Selects which block of page-view codes a click records; only the values 1 and 2 produce a
     * code.
     */
    private int mSportType;

    public SpecialistGVAdapter(Context ctx, List<IndexSpecialist.ResultBean.SpecialistBean> datas, int sportType) {
        this.mDatas = datas;
        this.mContext = ctx;
        this.mSportType = sportType;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are looked up once here and kept in the holder fields, so binding needs no
        // findViewById calls.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_senior_specialist_gv, parent, false);
        GridViewHolder gv = new GridViewHolder(itemView);
        gv.name = (TextView) itemView.findViewById(R.id.recommend_special_name_tv);
        gv.continuity = (TextView) itemView.findViewById(R.id.recommend_special_hitrate_tv);
        gv.icon = (ImageView) itemView.findViewById(R.id.recommend_special_icon_iv);
        gv.red_point = (View) itemView.findViewById(R.id.red_point);

        return gv;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.com_football_icon);
        RequestOptions options1 = RequestOptions.bitmapTransform(new CircleCrop());
        String name = Utils.parseString(mDatas.get(position).getName());
        final String icon = Utils.parseString(mDatas.get(position).getIcon());
        final String id = Utils.parseString(mDatas.get(position).getId());
        String continuity = Utils.parseString(mDatas.get(position).getContinuity());
        int is_new = mDatas.get(position).getIs_new();
        holder.name.setText(name);
        holder.continuity.setText(continuity);


        Glide.with(mContext)
                .load(icon)
                .apply(options)
                .into(holder.icon);
        // A positive is_new shows the red dot. Otherwise the dot is INVISIBLE, which keeps the
        // cell layout stable.
        if (is_new>0){
            holder.red_point.setVisibility(View.VISIBLE);
        }else{
            holder.red_point.setVisibility(View.INVISIBLE);
        }
        // Each bind sets a new listener, replacing the one from any earlier item this recycled
        // holder showed. The listener captures that bind's id and position.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page at the realm base plus /specialist/index.html with the specialist
                // id and bmapp=1, titled with app_name and using the refresh string.
                Utils.startWebView(Realm.getRealm() + "/specialist/index.html?id=" + id + "&bmapp=1", mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.refresh), mContext);
                // The DHZJ event value is one-based, so position 0 is sent as "1".
                MobclickAgent.onEvent(mContext, "DHZJ", (position + 1) + "");
                // sport type 1 is football, 2 is basketball
                if (position==0&&mSportType==1){
                    Utils.PV_count(82,mContext);
                }else if (position==1&&mSportType==1){
                    Utils.PV_count(83,mContext);
                }else if (position==2&&mSportType==1){
                    Utils.PV_count(84,mContext);
                }else if (position==3&&mSportType==1){
                    Utils.PV_count(85,mContext);
                }else if (position==4&&mSportType==1){
                    Utils.PV_count(86,mContext);
                }else if (position==5&&mSportType==1){
                    Utils.PV_count(87,mContext);
                }else if (position==6&&mSportType==1){
                    Utils.PV_count(88,mContext);
                }else if (position==7&&mSportType==1){
                    Utils.PV_count(89,mContext);
                } else if (position==0&&mSportType==2){
                    Utils.PV_count(90,mContext);
                }else if (position==1&&mSportType==2){
                    Utils.PV_count(91,mContext);
                }else if (position==2&&mSportType==2){
                    Utils.PV_count(92,mContext);
                }else if (position==3&&mSportType==2){
                    Utils.PV_count(93,mContext);
                }else if (position==4&&mSportType==2){
                    Utils.PV_count(94,mContext);
                }else if (position==5&&mSportType==2){
                    Utils.PV_count(95,mContext);
                }else if (position==6&&mSportType==2){
                    Utils.PV_count(96,mContext);
                }else if (position==7&&mSportType==2){
                    Utils.PV_count(97,mContext);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the four cell views found in onCreateViewHolder; the constructor only passes the item
     * view to the base class.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView continuity;
        ImageView icon;
        View red_point;

        public GridViewHolder(View itemView) {
            super(itemView);
        }

    }
}
