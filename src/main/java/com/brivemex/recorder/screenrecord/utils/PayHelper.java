/*
 * Creates a payment order on the app's server and hands the returned parameters to the WeChat SDK.
 * OrderPayer.startPay posts appId, mealId and payWay to createOrder, using the stored token as
 * Authorization. It parses the reply as NetResponse<WxPayModel> and, on status code 200, launches
 * WeChat Pay and then reports onOrderCreated; otherwise it reports onPayFailed. The callback field
 * is static, shared with a Handler built in the static initializer that reacts to message 101. Set
 * the callback before startPay, or onPayStart is missed.
 */
package com.brivemex.recorder.screenrecord.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brivemex.recorder.screenrecord.AppConfig;
import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.bean.NetResponse;
import com.brivemex.recorder.screenrecord.bean.WxPayModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayHelper {
    static Activity activity;

    public static class OrderPayer {
        private Activity activity;
        /**
         * Static, so every OrderPayer and the static Handler share one callback; the latest
         * setCallback replaces it for all of them.
         */
        static PayCallback callback;

        // 定义回调接口
        public interface PayCallback {
            void onOrderCreated();

            void onPayFailed();

            void onPayStart();

            void onPaySuccess();
        }

        public OrderPayer(Activity activity) {
            this.activity = activity;
        }

        // 处理支付结果消息的 Handler，创建后未被保存
        static {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Message 101 carries a Map<String,String>; only resultStatus "9000" leads to
                    // the toast and onPaySuccess, and any other status is ignored silently.
                    if (msg.what == 101) {
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        String resultStatus = result.get("resultStatus");
                        // 判断支付结果
                        if ("9000".equals(resultStatus)) {
                            // Uses the outer static PayHelper.activity, not the OrderPayer's own
                            // activity field.
                            Toast.makeText(PayHelper.activity, "支付成功", Toast.LENGTH_SHORT).show();
                            if (callback != null) {
                                callback.onPaySuccess();
                            }
                        }
                    }
                }
            };
        }


        public void setCallback(PayCallback callback) {
            // Through an instance, this still assigns the shared static field.
            this.callback = callback;
        }

        // 异步创建支付订单并启动微信支付
        public void startPay(String mealId) {

            if (callback != null) {
                // Fired synchronously on the caller's thread, before the network request is built.
                callback.onPayStart();
            }
            FormBody body = new FormBody.Builder()
                    .add("appId", AppConfig.appId)
                    .add("mealId", mealId)
                    .add("payWay", "1")
                    .build();

            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(AppConfig.screenApi + "app/order/createOrder")
                    .addHeader("Authorization", AppLpds.getInstance().getToken())
                    .post(body)
                    .build();

            // enqueue runs the call asynchronously; onFailure and onResponse run on an OkHttp
            // background thread, so every callback method below is invoked off the main thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 请求失败处理
                    if (callback != null) {
                        callback.onPayFailed();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 请求成功处理
                    final String json = response.body().string();
                    Log.i("weixinfanhu", "json==" + json);
                    if (TextUtils.isEmpty(json)) {
                        if (callback != null) {
                            callback.onPayFailed();
                        }
                    } else {
                        Gson gson = new Gson();
                        NetResponse<WxPayModel> result = gson.fromJson(json, new TypeToken<NetResponse<WxPayModel>>() {
                        }.getType());
                        // Only statusCode 200 counts as success; every other value ends in
                        // onPayFailed.
                        if (result.getStatusCode() == 200) {
                            // 解析返回的JSON数据
                            WxPayModel payInfo = result.getData();
                            // 创建并启动微信支付请求
                            launchWxPay(payInfo);
                            // Called after sendReq, so it means the request was handed to WeChat,
                            // not that payment finished.
                            if (callback != null)
                                callback.onOrderCreated();
                        } else {

                            if (callback != null)
                                callback.onPayFailed();
                        }
                    }
                }
            });
        }

        private void launchWxPay(WxPayModel payInfo) {
            // 调用微信SDK发起支付
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");

            // Each field is copied unchanged from the server's WxPayModel, because the
            // server-computed sign covers these values and any change would invalidate it.
            PayReq request = new PayReq();
            request.appId = payInfo.getAppId();
            request.partnerId = payInfo.getPartnerId();
            request.prepayId = payInfo.getPrepayId();
            request.nonceStr = payInfo.getNonceStr();
            request.timeStamp = payInfo.getTimestamp();
            request.packageValue = payInfo.getPackageValue();
            request.sign = payInfo.getSign();

            api.sendReq(request);
        }
    }
}
