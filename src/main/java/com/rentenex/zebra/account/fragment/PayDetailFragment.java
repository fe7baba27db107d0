/*
 * Runs a two-step WeChat recharge in a bottom dialog. Creating the dialog posts an order request
 * built from the host RechargeActivity's selections. A reply with code 0 stores its data object in
 * mPayData and shows the amount; any other reply, a network error or unparsable JSON shows a toast
 * and closes the dialog. The confirm button calls pay(), which does nothing until mPayData is set.
 * It then builds a WeChat PayReq from the stored fields, sends it if WeChat is installed, and
 * closes the dialog either way.
 */
package com.rentenex.zebra.account.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.RechargeActivity;
import com.rentenex.zebra.application.APIParams;
import com.rentenex.zebra.tool.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet of the recharge screen. It places the order for what the host has selected (an
 * amount, a custom amount or a package, a coupon, and the user recharged for), shows the sum to
 * pay, and pays it with WeChat. Coins arrive once the payment is confirmed to the server.
 */
public class PayDetailFragment extends DialogFragment {
    /**
     * Set in onCreateDialog by casting the host activity, so the fragment must be shown from a
     * RechargeActivity; the order parameters, resources and toasts all depend on it.
     */
    private RechargeActivity mActivity;
    private TextView pay_amount_tv;
    /**
     * The WeChat payment parameters of the placed order; null until the order is placed.
     */
    private JSONObject mPayData;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = (RechargeActivity) getActivity();
        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay_detail);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // Makes the window span the full width, size to its content and sit at the bottom of the
        // screen, using the bottom animation set just before.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        pay_amount_tv = dialog.findViewById(R.id.pay_amount_tv);
        dialog.findViewById(R.id.pay_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Sent on every dialog creation; until its reply arrives mPayData stays null and the
        // confirm button is ignored.
        placeOrder();
        return dialog;
    }

    private void placeOrder() {
        // All five values are read from the host at request time, each passed through
        // Utils.parseString before being added as a form parameter.
        OkHttpUtils.post().url(APIParams.RECHARGE_ORDER_URL).headers(Utils.getHeaders(mActivity))
                .addParams("coin_map_id", Utils.parseString(mActivity.getmCoin_map_id()))
                .addParams("coin_value", Utils.parseString(mActivity.getmCoin_value()))
                .addParams("substitute", Utils.parseString(mActivity.getmSubstitute()))
                .addParams("user_id", Utils.parseString(mActivity.getmUserId()))
                .addParams("coupon_pool_id", Utils.parseString(mActivity.getmCoupon_pool_id()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toast(mActivity.getResources().getString(R.string.net_error));
                // dismissAllowingStateLoss is used because the reply can come after the host has
                // saved its state, when a plain dismiss would throw.
                dismissAllowingStateLoss();
            }

            @Override
            public void onResponse(String response, int id) {
                // Expects {"code":0,"data":{"order_id":..,"amount":..,"appid":..,"partnerid":..,
                // "prepayid":..,"noncestr":..,"timestamp":..,"package":..,"sign":..}}.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 counts as success; getInt throws JSONException when code is
                    // missing, and that lands in the catch below.
                    if (jsonObject.getInt("code") == 0) {
                        mPayData = jsonObject.getJSONObject("data");
                        // A server amount of "30" shows as "30元". A missing amount throws and
                        // closes the dialog, although mPayData was already assigned just above.
                        pay_amount_tv.setText(mPayData.getString("amount") + "元");
                    } else {
                        // optString yields an empty string when msg is absent, so the toast can be
                        // blank.
                        toast(jsonObject.optString("msg"));
                        dismissAllowingStateLoss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast(mActivity.getResources().getString(R.string.net_error));
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void pay() {
        // Ignores clicks made before the order reply or after a failed one, since mPayData is only
        // assigned on success.
        if (mPayData == null) {
            return;
        }
        String appId = mPayData.optString("appid");
        // The API object is created without an app id and then registered with the id from the
        // order data, so the id comes from the server reply.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp(appId);
        // Without WeChat the order stays unpaid.
        if (!api.isWXAppInstalled()) {
            toast("未安装微信客户端");
        } else {
            PayReq req = new PayReq();
            req.appId = appId;
            // Each field is copied with optString, so an absent key becomes an empty string rather
            // than an error.
            req.partnerId = mPayData.optString("partnerid");
            req.prepayId = mPayData.optString("prepayid");
            req.nonceStr = mPayData.optString("noncestr");
            req.timeStamp = mPayData.optString("timestamp");
            req.packageValue = mPayData.optString("package");
            req.sign = mPayData.optString("sign");
            api.sendReq(req);
        }
        // Closes the sheet after a send and after the not-installed toast alike; paying again
        // needs a new dialog and therefore a new order request.
        dismissAllowingStateLoss();
    }

    private void toast(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }
}
