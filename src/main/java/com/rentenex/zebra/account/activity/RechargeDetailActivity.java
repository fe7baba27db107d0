/*
 * A screen that fetches the user's recharge orders once in onCreate and lists them. onCreate wires
 * the title bar and the list, then getRechargeDetail sends a GET with the shared headers. On
 * success each element of the reply's data array becomes a RechargeDetailBean, and the whole list
 * goes to a new adapter. A non-zero code shows the server's msg, and a network failure shows the
 * generic error text.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.adapter.RechargeDetailAdapter;
import com.rentenex.zebra.account.bean.RechargeDetailBean;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.tool.MyDividerItemDecoration;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's paid recharge orders: order number, coins and pay time.
 */
public class RechargeDetailActivity extends BaseActivity {
    /**
     * Held as an Activity so the anonymous callbacks can pass the screen as a context.
     */
    private Activity mActivity = this;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        ((TextView) findViewById(R.id.middle_tv)).setText("充值明细");
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // The layout manager is set before the reply arrives; a RecyclerView lays out nothing
        // without one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Only onCreate calls this, so the list is loaded once for each creation of the screen.
        getRechargeDetail();
    }

    private void getRechargeDetail() {
        OkHttpUtils.get()
                .url(APIParams.RECHARGE_DETAIL_URL)
                .headers(Utils.getHeaders(mActivity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Expects {"code":0,"data":[{"order_id":..,"coin":..,"pay_time":..},..]}.
                        try {
                            JSONObject all = new JSONObject(response);
                            // getInt throws JSONException if code is missing; the catch below then
                            // leaves the list without an adapter.
                            if (all.getInt("code") == 0) {
                                JSONArray array = all.getJSONArray("data");
                                Gson gson = new Gson();
                                List<RechargeDetailBean> datas = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is turned back into a JSON string with
                                    // String.valueOf and parsed by Gson, so fields map onto
                                    // RechargeDetailBean by their JSON names.
                                    datas.add(gson.fromJson(String.valueOf(array.get(i)), RechargeDetailBean.class));
                                }
                                // A new adapter replaces any earlier one; an empty data array
                                // gives an empty list.
                                mRecyclerView.setAdapter(new RechargeDetailAdapter(R.layout.item_coins_detail, datas, mActivity));
                            } else {
                                // getString throws if msg is absent, which lands in the catch and
                                // shows no toast.
                                showToast(all.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
