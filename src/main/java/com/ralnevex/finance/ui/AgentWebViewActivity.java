/*
 * Hosts a web page inside this screen with AgentWeb. initView reads the url extra, adds the login
 * user id and token with buildUrl, loads the result into ll_webview and exposes a WebJsBridge to
 * page scripts; without a url the screen closes at once. JavaScript alert and confirm calls are
 * answered through native dialogs, page titles replace the header title, and EventBus events
 * tagged "004" are passed to WebCallHelper. Back presses step through web history before leaving,
 * and pause, resume and destroy are passed on to the web view's lifecycle.
 */
package com.ralnevex.finance.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.soldador.finance.R;
import com.soldador.finance.eventbus.EventObject;
import com.soldador.finance.ui.HeadMenuActivity;
import com.ralnevex.finance.utils.WebCallHelper;
import com.ralnevex.finance.welfare.WebJsBridge;
import com.just.library.AgentWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页容器页面
 */
public class AgentWebViewActivity extends HeadMenuActivity {

    /**
     * Stays null when no url was supplied, which is why onDestroy checks it.
     */
    private AgentWeb agentWeb;
    private LinearLayout webContainer;
    private WebCallHelper webHelper;
    /**
     * Both stay null when nobody is logged in, and then buildUrl writes the text null into the
     * query.
     */
    private String userId;
    private String accessToken;

    /**
     * Passed to AgentWeb in initView, so page dialogs and titles are handled by this activity.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AgentWebViewActivity.this);
            builder.setTitle("提示");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            // The dialog cannot be cancelled, so it only closes through OK, which always confirms
            // the JsResult the page is waiting on.
            builder.setCancelable(false);
            builder.create().show();
            // Returning true tells the WebView that this client shows the dialog itself.
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AgentWebViewActivity.this);
            builder.setTitle("提示");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
            // Dismissing with back also cancels, so the page is never left waiting on an
            // unanswered confirm.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            builder.create().show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            // Prompts keep the WebView's default handling.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each loaded page's title replaces the default header title set in initView.
            setHeadTitleName(title);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_webview);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        if (app.getLoginUser() != null) {
            // Read before the url is built, because buildUrl uses these fields.
            userId = String.valueOf(app.getLoginUserId());
            accessToken = app.getLoginUser().getAccessToken();
        }

        setHeadTitleName("云帆理财");
        Intent intent = getIntent();
        final String url;
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url");
            webHelper = new WebCallHelper(this);
            webContainer = (LinearLayout) findViewById(R.id.ll_webview);
            agentWeb = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                    .useDefaultIndicator()// 使用默认进度条
                    .defaultProgressBarColor()// 使用默认进度条颜色
                    .setWebChromeClient(chromeClient)//设置 WebChromeClient
                    .createAgentWeb()
                    .ready()
                    .go(buildUrl(url));
            // Page scripts reach the bridge as the global object android.
            agentWeb.getJsInterfaceHolder().addJavaObject("android", new WebJsBridge(this));
        } else {
            showErrMsg("无效的链接");
            // Finishing here still runs onDestroy, where the null check on agentWeb applies.
            finish();
        }
    }

    @Override
    protected void onBackClick() {
        // The header back button steps back through web history first and only closes the screen
        // when there is nothing to go back to.
        if (agentWeb.getWebCreator().get().canGoBack()) {
            agentWeb.back();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb reports the key as handled, the activity's default key handling is
        // skipped.
        return agentWeb.handleKeyEvent(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 链接无效时页面未创建网页就已结束
        if (agentWeb != null) {
            // The cache is cleared and the web lifecycle ended before the base class is destroyed.
            agentWeb.clearWebCache();
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObject busEvent) {
        // Only tag "004" is handled; its payload must be a String array, which WebCallHelper
        // receives as it is.
        if (busEvent.getTagOne().equals("004")) {
            String[] strings = (String[]) busEvent.getResponse();
            webHelper.handleCall(strings);
        }
    }

    private String buildUrl(String url) {
        // Joins with & when the url already has a query and starts one with ? otherwise:
        // "page?a=1" becomes "page?a=1&userId=7&accessToken=t", and "page" becomes
        // "page?userId=7&accessToken=t".
        return url.indexOf("?") != -1 ? url + "&userId=" + userId + "&accessToken=" + accessToken
                : url + "?userId=" + userId + "&accessToken=" + accessToken;
    }

}
