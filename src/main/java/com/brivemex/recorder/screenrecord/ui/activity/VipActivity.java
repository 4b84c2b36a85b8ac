/*
 * Lists membership plans, lets the user pick a plan and a payment row, and starts payment through
 * PayHelper.OrderPayer. initViews styles the system bars, builds the clickable agreement line and
 * a three-column grid, then starts an asynchronous plan-list request whose result fills vipList on
 * the UI thread. initData sets the status text from the cached user. The chosen plan's id and
 * price are held in vipId and price: setVipList fills them first, item clicks update them, and the
 * pay button passes vipId to the payer. A successful payment, reported through the payer callback
 * or a matching EventBus string, triggers fetchMemberInfo, which stores the refreshed user and
 * closes the screen.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brivemex.recorder.screenrecord.AppConfig;
import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.adapter.VipAdapter;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.bean.NetResponse;
import com.brivemex.recorder.screenrecord.bean.UserBean;
import com.brivemex.recorder.screenrecord.bean.VipInfo;
import com.brivemex.recorder.screenrecord.utils.PayHelper;
import com.brivemex.recorder.screenrecord.utils.ResponseDecoder;
import com.brivemex.recorder.screenrecord.utils.SignUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;

public class VipActivity extends BaseActivity {

    @BindView(R.id.vip_status)
    TextView vipStatus;
    @BindView(R.id.vip_rv)
    RecyclerView vipRv;

    @BindView(R.id.vip_goods)
    TextView vipGoods;
    @BindView(R.id.vip_pay)
    TextView vipPay;
    @BindView(R.id.vip_back)
    ImageView vipBack;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.ll_bottom_0)
    LinearLayout ll_bottom_0;
    @BindView(R.id.ll_bottom_1)
    LinearLayout ll_bottom_1;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    private VipAdapter vipAdapter;
    /**
     * Backing list for the adapter. Click positions index into it because setVipList hands this
     * same list to the adapter.
     */
    private List<VipInfo> vipList = new ArrayList<>();
    private IWXAPI wxApi;
    /**
     * Created in initViews; the pay button depends on it being set before any click.
     */
    private PayHelper.OrderPayer payHelper;

    /**
     * Price string of the selected plan as sent by the server. It stays empty until the plan list
     * arrives.
     */
    private String price = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initViews() {

        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.fitsSystemWindows(false);
        immersionBarHelper.navigationBarDarkIcon(false);
        immersionBarHelper.statusBarDarkFont(false);
        immersionBarHelper.statusBarColor(R.color.transparent);
        immersionBarHelper.navigationBarColor(R.color.transparent);
        immersionBarHelper.init();
        initAgreementText();
        initRecycler();
        // The request is asynchronous, so the grid, price and vipId stay empty until its response
        // is posted back.
        fetchMealList();
        // Needed for the @Subscribe method onPayBack to receive posted strings.
        setEventBusEnabled(true);

        payHelper = new PayHelper.OrderPayer(this);
        // The success and failure handlers post to runOnUiThread before showing Toasts, so they
        // work on whichever thread the payer calls them.
        payHelper.setCallback(new PayHelper.OrderPayer.PayCallback() {
            @Override
            public void onOrderCreated() {
            }

            @Override
            public void onPayStart() {
            }

            @Override
            public void onPaySuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On every outcome, this refresh ends with the activity finishing.
                        fetchMemberInfo();
                    }
                });
            }

            @Override
            public void onPayFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VipActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi = null;
        }
    }

    /**
     * Receives any String posted on EventBus. Only the exact action string triggers a refresh; all
     * other strings are ignored.
     */
    @Subscribe
    public void onPayBack(String action) {
        if ("com.brivemex.recorder.screenrecord.WXPAY_BROAD".equals(action)) {
            fetchMemberInfo();
        }
    }

    /**
     * Builds the agreement line with the bracketed title coloured and clickable. The span end is
     * start + 6 because 《用户协议》 has six characters: two brackets and four between them.
     */
    private void initAgreementText() {
        // 协议跳转
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.launch(VipActivity.this, "会员协议", AppConfig.memberUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline so only the colour marks the link.
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("*点击立即开通即代表您已同意《用户协议》");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.purple_200)), spannableStringBuilder.toString().indexOf("《用户协议》"), spannableStringBuilder.toString().indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.toString().indexOf("《用户协议》"), spannableStringBuilder.toString().indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvXy.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan. The
        // transparent highlight hides the pressed background.
        tvXy.setMovementMethod(LinkMovementMethod.getInstance());
        tvXy.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    private void initRecycler() {
        vipRv.setLayoutManager(new GridLayoutManager(this, 3));
        // The null check keeps a single adapter and listener if this runs again.
        if (vipAdapter == null) {
            vipAdapter = new VipAdapter();
            vipAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                    vipAdapter.setSelectedPosition(i);
                    // The selection is updated together with the label; for example, name "A" and
                    // price "30" give "A：￥30".
                    vipId = vipList.get(i).getId();
                    price = vipList.get(i).getPrice();
                    vipGoods.setText(vipList.get(i).getName() + "：￥" + price);
                }
            });
        }
        vipRv.setAdapter(vipAdapter);

    }

    /**
     * Appends to the existing list rather than replacing it. It reads index 0 to default the
     * selection to the first plan, so callers must pass a non-empty list, as fetchMealList does.
     */
    private void setVipList(List<VipInfo> vipList) {
        this.vipList.addAll(vipList);
        vipAdapter.setList(this.vipList);
        vipAdapter.notifyDataSetChanged();
        price = this.vipList.get(0).getPrice();
        vipId = this.vipList.get(0).getId();
        vipGoods.setText(this.vipList.get(0).getName() + "：￥" + price);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Both a missing user and a non-VIP user show the not-activated text. For VIP users the
        // button label changes to renewal.
        if (AppLpds.getSettings().getUser() != null) {
            if (AppLpds.getSettings().getUser().isVip()) {
                vipStatus.setText(AppLpds.getSettings().getUser().getVipEndTime() + "到期");
                if (AppLpds.getSettings().getUser().isVip()) {
                    vipStatus.setText("最尊贵VIP，永久免费使用");
                }
                vipPay.setText("立即续期");
            } else {
                vipStatus.setText("未开通");
            }
        } else {
            vipStatus.setText("未开通");
        }
    }

    /**
     * Posts a form to the member-info endpoint, with a signature computed from the relative uri
     * alone. The response is passed through ResponseDecoder before JSON parsing. Status 1 with
     * success stores the user, status 2 clears the cached user and shows a notice, and any other
     * status shows the server message. Network failures, parse exceptions and every status end by
     * finishing the activity on the UI thread.
     */
    private void fetchMemberInfo() {
        OkHttpClient client = new OkHttpClient();

        String uri = "app/member/memberInfo";
        String sign = SignUtils.sign(uri);

        FormBody body = new FormBody.Builder()
                .add("uid", AppLpds.getInstance().getUid())
                .add("sign", sign)
                .add("appexpId", "4")
                .add("facilityId", AppLpds.getInstance().getLoginDeviceId())
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.serviceApi + uri)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    showToast(e.getMessage());
                    VipActivity.this.finish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread; every UI action below is posted
                // with runOnUiThread.
                final String rawData = response.body().string();
                final String responseData = ResponseDecoder.decode(rawData);
                try {
                    Gson gson = new Gson();
                    NetResponse<UserBean> netResponse = gson.fromJson(responseData, new TypeToken<NetResponse<UserBean>>() {
                    }.getType());

                    if (netResponse != null && netResponse.isSuccess() && netResponse.getStatusCode() == 1) {
                        AppLpds.getSettings().setUser(netResponse.getData());
                        VipActivity.this.runOnUiThread(() -> VipActivity.this.finish());
                    } else if (netResponse != null && netResponse.getStatusCode() == 2) {
                        VipActivity.this.runOnUiThread(() -> {
                            showToast("您的账号在其他设备上登录，请确定是否是您本人操作");
                            // With the cached user cleared, initData shows the not-activated state
                            // on the next visit.
                            AppLpds.getSettings().setUser(null);
                            VipActivity.this.finish();
                        });
                    } else {
                        VipActivity.this.runOnUiThread(() -> {
                            showToast(netResponse.getMessage());
                            VipActivity.this.finish();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    VipActivity.this.runOnUiThread(() -> VipActivity.this.finish());
                }
            }
        });
    }

    /**
     * Sends a GET with the stored token in the Authorization header. Unlike fetchMemberInfo, it
     * parses the body directly, without ResponseDecoder. Only status 200 with a non-empty list
     * reaches setVipList. Other responses leave the grid empty, and network failures only show a
     * Toast.
     */
    private void fetchMealList() {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(AppConfig.serviceApi + "app/meal/getApp2MealList?appId=" + AppConfig.appId)
                .addHeader("Authorization", AppLpds.getInstance().getToken())
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String rawData = response.body().string();


                try {
                    Gson gson = new Gson();
                    NetResponse<List<VipInfo>> netResponse = gson.fromJson(rawData, new TypeToken<NetResponse<List<VipInfo>>>() {
                    }.getType());

                    // This endpoint signals success with 200, while the member-info call uses 1.
                    if (netResponse != null && netResponse.getStatusCode() == 200) {
                        if (netResponse.getData() != null && netResponse.getData().size() > 0) {
                            List<VipInfo> data = netResponse.getData();
                            VipActivity.this.runOnUiThread(() -> {
                                setVipList(data);
                            });
                        } else {
                            VipActivity.this.runOnUiThread(() -> {
                            });
                        }
                    } else {
                        VipActivity.this.runOnUiThread(() -> {
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 0 marks the ll_wechat row and 1 the ll_alipay row; it starts at 0 and only the row clicks
     * below change it.
     */
    private int payType = 0;
    private String vipId = "";

    @OnClick({R.id.vip_pay, R.id.vip_back, R.id.ll_wechat, R.id.ll_alipay})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.vip_pay:
                // A non-empty uid is required; otherwise the login screen opens and no payment
                // starts. vipId is passed as it is, so it is empty if the plan list has not
                // loaded.
                if (!TextUtils.isEmpty(AppLpds.getInstance().getUid())) {
                    payHelper.startPay(vipId);
                    switch (payType) {
                        case 0:
                            break;
                        case 1:
                            break;
                    }
                } else {
                    startActivity(new Intent(VipActivity.this, LoginActivity.class));
                }
                break;
            case R.id.vip_back:
                finish();
                break;
            case R.id.ll_alipay:
                payType = 1;
                // The two icons are swapped together, so exactly one row shows as selected.
                ivSelect2.setImageResource(R.mipmap.icon_xz_press);
                ivSelect.setImageResource(R.mipmap.icon_xz);
                break;
            case R.id.ll_wechat:
                payType = 0;
                ivSelect.setImageResource(R.mipmap.icon_xz_press);
                ivSelect2.setImageResource(R.mipmap.icon_xz);
                break;
        }
    }
}
