/*
 * onCreate wires the clicks, reads the caller's selection and sets a three-column grid, then
 * getLeagues posts the request. Its response fills mDatas with each group title followed by that
 * group's leagues, and fills mChecks with one checked flag per league name. FilterAdapter binds
 * every league row to its mChecks entry, select-all rewrites those entries, and confirm collects
 * the checked ones. mChecks is therefore the one state that the rows, select-all and confirm all
 * share.
 */
package com.rentenex.zebra.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.home.adapter.FilterMultipleItem;
import com.rentenex.zebra.home.bean.FilterBean;
import com.rentenex.zebra.home.bean.FilterCheckBean;
import com.rentenex.zebra.home.bean.FilterTitleBean;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * League filter of the matches tab. It lists the leagues of the given "status" and "sport_type"
 * under their group titles, and returns the checked leagues as "resultList" and the "only matches
 * with schemes" switch as "hasScheme" ("1" or "0"). Leaving by back returns no data, so the
 * caller keeps its filter.
 */
public class CompetitionFilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity for use inside the anonymous classes, where this would mean the inner
     * object.
     */
    private Activity mActivity = this;
    private RecyclerView mFilter_rv;
    private CheckBox mHas_scheme_cb;
    /**
     * Flat list in display order, each group title followed by its leagues. Both the span lookup
     * and the adapter index into it.
     */
    private List<FilterMultipleItem> mDatas = new ArrayList<>();
    /**
     * Each league with its checked flag, by name. A league in the caller's "leagueList" starts
     * checked.
     */
    private Map<String, FilterCheckBean> mChecks = new LinkedHashMap<>();
    /**
     * Leagues the caller had selected. It is never null after onCreate, since a missing extra
     * becomes an empty list.
     */
    private ArrayList<String> mLeagueList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_filter);
        ((TextView) findViewById(R.id.middle_tv)).setText("赛事筛选");
        findViewById(R.id.back_ll).setOnClickListener(this);
        findViewById(R.id.select_all_tv).setOnClickListener(this);
        findViewById(R.id.confirm_tv).setOnClickListener(this);
        mHas_scheme_cb = findViewById(R.id.has_scheme_cb);
        mFilter_rv = findViewById(R.id.filter_rv);

        // Read before getLeagues runs, so onResponse can test each league against it.
        mLeagueList = getIntent().getStringArrayListExtra("leagueList");
        if (mLeagueList == null) {
            mLeagueList = new ArrayList<>();
        }
        // Three leagues a row; a group title takes the whole row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        // Example: for a group of four leagues, the title takes a full row, leagues 1 to 3 share
        // the next row, and league 4 starts a row of its own.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mDatas.get(position).getItemType() == FilterMultipleItem.VIEW_TYPE_TIT ? 3 : 1;
            }
        });
        mFilter_rv.setLayoutManager(manager);
        // The request is asynchronous. The grid has no adapter and shows nothing until onResponse
        // attaches one.
        getLeagues();
    }

    private void getLeagues() {
        OkHttpUtils.post().url(APIParams.COMPETITION_LEAGUE_URL)
                .headers(Utils.getHeaders(mActivity))
                .addParams("match_status_type", Utils.parseString(getIntent().getStringExtra("status")))
                .addParams("sport_type", Utils.parseString(getIntent().getStringExtra("sport_type")))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast, and mChecks stays empty. Confirm
                        // would then return an empty resultList.
                        showToast(getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Expects {"code":0,"data":[{"title":..,"list":[{"league":..},..]},..]}.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any nonzero code stops here after showing the server's msg, and
                            // nothing is added to either list.
                            if (jsonObject.getInt("code") != 0) {
                                showToast(jsonObject.optString("msg"));
                                return;
                            }
                            Gson gson = new Gson();
                            JSONArray groups = jsonObject.getJSONArray("data");
                            for (int i = 0; i < groups.length(); i++) {
                                // Each group object is turned back into a string for Gson to parse
                                // into a title bean. Its list array is read separately below.
                                FilterTitleBean title = gson.fromJson(String.valueOf(groups.getJSONObject(i)), FilterTitleBean.class);
                                mDatas.add(new FilterMultipleItem(FilterMultipleItem.VIEW_TYPE_TIT, title, null));
                                JSONArray list = groups.getJSONObject(i).getJSONArray("list");
                                for (int j = 0; j < list.length(); j++) {
                                    FilterBean league = gson.fromJson(String.valueOf(list.getJSONObject(j)), FilterBean.class);
                                    mDatas.add(new FilterMultipleItem(FilterMultipleItem.VIEW_TYPE_LEAGUE, null, league));
                                    FilterCheckBean check = new FilterCheckBean();
                                    check.setLeague(league.getLeague());
                                    // A league starts checked only if its exact name is in the
                                    // caller's list.
                                    check.setCheck(mLeagueList.contains(league.getLeague()));
                                    // Keyed by name. If a name appears in two groups, the later
                                    // bean replaces the earlier one, so both rows look up and
                                    // share that one bean, and confirm returns the name once.
                                    mChecks.put(league.getLeague(), check);
                                }
                            }
                            // Set only after every group is parsed, so the span lookup never sees
                            // a partly built list through an adapter.
                            mFilter_rv.setAdapter(new FilterAdapter(mDatas));
                        } catch (JSONException e) {
                            // A missing data or list key ends up here. Rows added before the error
                            // stay in mDatas, but no adapter is set, so none are shown.
                            e.printStackTrace();
                            showToast(getResources().getString(R.string.net_error));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                // No setResult is called, so the caller gets RESULT_CANCELED with no data.
                finish();
                break;
            case R.id.select_all_tv:
                // Checks every league, or clears them all when all were checked already.
                boolean allChecked = true;
                // Example: with three leagues of which two are checked, allChecked ends false and
                // all three become checked; a second tap clears all three. With no leagues,
                // allChecked stays true and nothing changes.
                for (FilterCheckBean check : mChecks.values()) {
                    allChecked &= check.isCheck();
                }
                for (FilterCheckBean check : mChecks.values()) {
                    check.setCheck(!allChecked);
                }
                // The adapter is null until the leagues have loaded.
                if (mFilter_rv.getAdapter() != null) {
                    // Rows rebind from mChecks, so every checkbox shows the new state.
                    mFilter_rv.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.confirm_tv:
                ArrayList<String> result = new ArrayList<>();
                // mChecks keeps insertion order, so names come out in the order they first
                // appeared in the response.
                for (FilterCheckBean check : mChecks.values()) {
                    if (check.isCheck()) {
                        result.add(check.getLeague());
                    }
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("resultList", result);
                data.putExtra("hasScheme", mHas_scheme_cb.isChecked() ? "1" : "0");
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Declared as an inner class so convert can reach mChecks. The two item types registered here
     * are the ones onResponse assigns to title and league rows.
     */
    private class FilterAdapter extends BaseMultiItemQuickAdapter<FilterMultipleItem, BaseViewHolder> {

        FilterAdapter(List<FilterMultipleItem> data) {
            super(data);
            addItemType(FilterMultipleItem.VIEW_TYPE_TIT, R.layout.item_filter_title);
            addItemType(FilterMultipleItem.VIEW_TYPE_LEAGUE, R.layout.item_filter_league);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterMultipleItem item) {
            // Title rows only show their text and have no checkbox state.
            if (helper.getItemViewType() == FilterMultipleItem.VIEW_TYPE_TIT) {
                helper.setText(R.id.filter_title_tv, item.getFilterTitleBean().getTitle());
                return;
            }
            // Looked up by name, so a row, select-all and confirm all act on the same bean. It is
            // final so the listener below can capture it.
            final FilterCheckBean check = mChecks.get(item.getFilterLeagueBean().getLeague());
            CheckBox checkBox = helper.getView(R.id.filter_league_cb);
            // Rows are recycled: the old listener goes before the state of this league is set.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(check.getLeague());
            checkBox.setChecked(check.isCheck());
            // The tap writes straight into the shared bean. No notify is needed, since the
            // checkbox already shows the change.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    check.setCheck(isChecked);
                }
            });
        }
    }
}
