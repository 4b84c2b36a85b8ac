/*
 * Shows a titled web page whose title and URL arrive as Intent extras written by launch. initData
 * reads both extras, sets the title and builds an AgentWeb inside llWebContainer that loads the
 * URL at once. Pause, resume, destroy, key and activity-result events are then forwarded to that
 * AgentWeb. Because agentWeb is created in initData, those forwarders depend on initData having
 * run first.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;

public class WebActivity extends BaseActivity {
    @BindView(R.id.vip_back)
    ImageView vipBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_web_container)
    LinearLayout llWebContainer;


    /**
     * Replaced by the Intent extra in initData, which gives null when the extra is absent.
     */
    private String title = "";
    private String url;
    private AgentWeb agentWeb;


    /**
     * Fills llWebContainer with a match-parent web view and starts loading getUrl(). url must
     * already be read from the Intent, which is why initData calls this after reading the extras.
     */
    private void initAgentWeb() {
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(llWebContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(titleCallback)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)

                .openParallelDownload()//打开并行下载的开关。
                .setNotifyIcon(R.mipmap.download)//下载通知的icon。
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    /**
     * The progress and title callbacks below are empty, so the bar's title stays the one passed in
     * the Intent.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };
    private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    };
    /**
     * Each override falls back to WebViewClient's default; returning super's result lets the
     * WebView load links itself.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };


    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("EXTRA_KEY_TITLE", title);
        intent.putExtra("EXTRA_KEY_URL", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.fitsSystemWindows(true);
        immersionBarHelper.statusBarColor(com.just.library.R.color.white);
        immersionBarHelper.statusBarDarkFont(true);
        immersionBarHelper.init();

    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("EXTRA_KEY_TITLE");
        url = getIntent().getStringExtra("EXTRA_KEY_URL");
        tvTitle.setText(title);
        initAgentWeb();
        // This listener replaces any click listener already on the back icon, so tapping it goes
        // through onBackPressed.
        vipBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results on to AgentWeb first so file-chooser uploads started by the page receive
        // their files.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view's resources after the activity's own teardown.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb handles the key, such as Back with web history to return to, the activity
        // does not see it.
        if (agentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity and resumed before it in onResume below.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @OnClick(R.id.vip_back)
    public void onViewClicked() {
        finish();
    }
}
