/*
 * Shows the user's points transaction history. initData posts MSG_LOAD_DATA to mHandler, which
 * starts a worker thread that sends a GET to the points-detail endpoint with the shared headers.
 * The JSON "data" array is parsed into IntegralDetailBean objects and appended to mDatas.
 * LOADE_DATA_SUCCESS then attaches a new adapter over that list. The thread field guards against
 * starting a second load while one is pending.
 */
package com.rentenex.zebra.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.rentenex.zebra.BaseActivity;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.adapter.IntegralDetailAdapter;
import com.rentenex.zebra.account.bean.IntegralDetailBean;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.tool.MyDividerItemDecoration;
import com.rentenex.zebra.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailActivity extends BaseActivity {

    /**
     * Handler message codes: 0 starts a load, 1 carries an error text to show, 2 attaches the
     * parsed rows.
     */
    private static final int MSG_LOAD_DATA = 0;
    private static final int LOADE_DATA_FAIL = 1;
    private static final int LOADE_DATA_SUCCESS = 2;

    private Activity mActivity = this;
    private RecyclerView mRecyclerView;
    private IntegralDetailAdapter mAdapter=null;
    /**
     * Appended to by the network callback and handed to each adapter built on success.
     */
    private List<IntegralDetailBean> mDatas=new ArrayList<>();
    private LinearLayout mBack;
    private TextView mTitle;
    /**
     * Set when a load starts and cleared only in the success case, so MSG_LOAD_DATA does nothing
     * while it is non-null.
     */
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the app start to the Umeng push SDK.
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_integral_detail);
        initView();
        initData();
    }

    private void initView() {
        mRecyclerView=findViewById(R.id.recyclerview);
        mTitle=findViewById(R.id.middle_tv);
        mBack=findViewById(R.id.back_ll);
    }

    private void initData() {
        // Queued rather than handled inline, so the rest of initData runs before the load starts.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        mTitle.setText(getResources().getString(R.string.jifenliushui));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        LinearLayoutManager manager=new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * No Looper is passed, so it is bound to the looper of the thread that constructs the
     * activity.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_LOAD_DATA:
                    if (thread==null){
                        // The worker only hands the request to OkHttpUtils and returns; the
                        // callback delivers the results.
                        thread=new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getMessage();
                            }
                        });
                        thread.start();
                    }
                    break;
                case LOADE_DATA_FAIL:
                    // msg.obj is the text built in onError and is shown as a toast.
                    showToast((String) msg.obj);
                    break;
                case LOADE_DATA_SUCCESS:
                    // A fresh adapter is built over the same mDatas list each time and replaces
                    // any earlier one.
                    mAdapter=new IntegralDetailAdapter(R.layout.item_integral_detail,mDatas,mActivity);
                    mRecyclerView.setAdapter(mAdapter);
                    thread=null;
                    break;
            }
        }
    };

    private void getMessage() {
        Map<String, String> map = Utils.getHeaders(mActivity);
        OkHttpUtils
                .get()
                .url(APIParams.ZEBRA_INTEGRAL_DETAIL)
                .headers(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null", so
                        // the cast in the handler always gets a String.
                        mHandler.obtainMessage(LOADE_DATA_FAIL, String.valueOf(e.getMessage())).sendToTarget();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject all=new JSONObject(response);
                            int code=all.getInt("code");
                            // Only code 0 counts as success; any other code shows the server's
                            // "msg" and sends no handler message.
                            if (code==0){
                                JSONArray array=all.getJSONArray("data");
                                Gson gson=new Gson();
                                for (int i=0;i<array.length();i++){
                                    // Each element is turned back into a JSON string so Gson can
                                    // map it onto the bean.
                                    IntegralDetailBean dbean=gson.fromJson(String.valueOf(array.get(i)),IntegralDetailBean.class);
                                    mDatas.add(dbean);
                                }
                                // Sent only after all elements are added, so the adapter sees the
                                // full list.
                                mHandler.sendEmptyMessage(LOADE_DATA_SUCCESS);
                            }else{
                                showToast(all.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
