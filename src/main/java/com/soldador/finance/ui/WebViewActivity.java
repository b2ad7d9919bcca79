/*
 * Shows a web page in a WebViewWithProgress, titled from the "title" extra or the app name. It
 * loads the "url" extra with GET, or with POST when a "data" extra is present. If a user is logged
 * in, each URL on the same host as the start URL gets that user's access token as an "accessToken"
 * query parameter, both for the first load and for every navigation. The chrome client exposes
 * HostJsScope to pages as "JsBridge", hides the progress bar above 70 %, and passes page
 * file-picker requests through pickFile and onActivityResult.
 */
package com.soldador.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.soldador.finance.R;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.base.HostJsScope;
import com.soldador.finance.entity.User;
import com.soldador.finance.utils.StringUtils;
import com.soldador.library.webview.WebViewWithProgress;
import com.soldador.library.webviewbridge.InjectedChromeClient;

import java.io.UnsupportedEncodingException;

public class WebViewActivity extends HeadMenuActivity implements FreshenList.OnRefreshListener{

	private WebViewWithProgress wv;
	private Intent intent;
	ProgressBar progressBar;
	CustomApplication app;
	/**
	 * Read once in onCreate; it stays null when no user is logged in, and addTokenToUrl then
	 * leaves every URL unchanged.
	 */
	String accessToken;
	/**
	 * Host of the start URL, the only host that receives the token; null when no "url" extra was
	 * given.
	 */
	private String tokenHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout_index);
		app = (CustomApplication) getApplicationContext();
		initView();


        wv = (WebViewWithProgress) findViewById(R.id.wv);

		this.progressBar = wv.getProgressBar();


		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		wv.getSettings().setDomStorageEnabled(true);
		wv.getSettings().setAllowFileAccess(true);
		// Injects HostJsScope into pages under the name "JsBridge" through InjectedChromeClient.
		wv.setWebChromeClient(new CustomChromeClient("JsBridge", HostJsScope.class));


		intent = getIntent();
		String title = intent.getStringExtra("title");
		if (! StringUtils.isEmpty(title))
			setHeadTitleName(title);
		else
			setHeadTitleName(getString(R.string.app_name));


		User user = app.getLoginUser();
		if (user != null) {
			accessToken =  app.getLoginUser().getAccessToken();
		}

		String data = intent.getStringExtra("data");
		String startUrl = getIntent().getStringExtra("url");
		if (startUrl != null) {
			tokenHost = Uri.parse(startUrl).getHost();
		}
		String urlStr = addTokenToUrl(startUrl);
		// A non-empty "data" extra is sent as the UTF-8 POST body to the token-bearing URL;
		// otherwise a plain GET is used.
		if( StringUtils.isEmpty(data) )
			wv.loadUrl(urlStr);
		else {
			try {
				wv.postUrl(urlStr, data.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, addTokenToUrl(url), favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, addTokenToUrl(url));
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded in this same WebView with the token added, and returning
				// true stops the WebView from also loading the unmodified URL.
				view.loadUrl(addTokenToUrl(url));

				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			}

		});

		findViewById(R.id.headBackBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewActivity.this.finish();
			}
		});

	}



	@Override
	public void onRefresh() {

	}

	/**
	 * Request code shared by pickFile and onActivityResult to recognise the picker's result.
	 */
	int FILE_CHOOSER_REQUEST_CODE=0;
	ValueCallback<Uri> mUploadMessage;
	ValueCallback<Uri[]> mFilePathCallback;
	/**
	 * Opens the system content picker for images only; the outcome arrives in onActivityResult.
	 */
	public void pickFile()
	{
		Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
		chooserIntent.setType("image/*");
		startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
			// A cancelled pick or a missing intent yields null, which is still delivered so the
			// page's pending chooser is released.
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
			if (mFilePathCallback != null) {
				// Whichever callback is waiting receives exactly one value and is then cleared, so
				// a later result cannot be delivered to it twice.
				mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
				mFilePathCallback = null;
			}
		}
	}

	public class CustomChromeClient extends InjectedChromeClient {
		public CustomChromeClient(String injectedName, Class injectedCls) {
			super(injectedName, injectedCls);
		}

		@Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return super.onJsAlert(view, addTokenToUrl(url), message, result);
		}

		@Override public void onProgressChanged(WebView view, int progress) {
			// Above 70 % the bar is hidden. Below that it is shown again if hidden and updated, so
			// a new page load brings it back.
			if (progress > 70) {
				progressBar.setVisibility(View.INVISIBLE);
			} else {
				if (progressBar.getVisibility() == View.INVISIBLE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(progress);
			}
			super.onProgressChanged(view, progress);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, addTokenToUrl(url), message, defaultValue, result);
		}

		/**
		 * These overloads all store the single-URI callback and open the same image picker,
		 * ignoring the accept type and capture arguments.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture)
		{
			openFileChooser(uploadMsg);
		}
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType)
		{
			openFileChooser(uploadMsg);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg)
		{
			mUploadMessage = uploadMsg;
			pickFile();
		}

		@Override
		public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
		{
			// Returning true tells the WebView that filePathCallback will be answered later, in
			// onActivityResult.
			mFilePathCallback = filePathCallback;
			pickFile();
			return true;
		}
	}

	/**
	 * Toast the text on the screen.
	 */
	void showToast(final String text) {
		// Posted to the UI thread because methods called from JavaScript through
		// @JavascriptInterface run on a WebView background thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Interface with java object for javascript
	 *
	 */
	class WebAppInterface {
		Context context;

		/**
		 * Instantiate the interface and set the context
		 */
		public WebAppInterface(Context context) {
			this.context = context;
		}

		/**
		 * Show a toast from the web page
		 */
		@JavascriptInterface public void toast(String text) {
			// Null text from the page is ignored instead of creating an empty toast.
			if (text != null) showToast(text);
		}

		@JavascriptInterface
		public void checkLogin() {

			// Shows a short "not logged in" toast, or the logged-in user's toString() output,
			// based on the application's current login user.
			if (app.getLoginUser() == null) {

				Toast.makeText(app, "未登录", Toast.LENGTH_SHORT).show();

			} else {

				Toast.makeText(app, "已经登录\n" + app.getLoginUser().toString(), Toast.LENGTH_SHORT).show();
			}
		}

	}

	class WebViewClientImp extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean ret;
			if (url != null && url.contains("jsbridge://")) {
				showToast(addTokenToUrl(url));
				ret = true;
			} else {
				ret = super.shouldOverrideUrlLoading(view, addTokenToUrl(url));
			}
			return ret;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	private boolean isTokenHost(String url) {
		String host = Uri.parse(url).getHost();
		return tokenHost != null ? tokenHost.equalsIgnoreCase(host) : host == null;
	}

	private String addTokenToUrl(String url) {
		if (url == null || accessToken == null || !isTokenHost(url)) {
			return url;
		}
		if(url.indexOf("?") != -1) {
			url = url + "&accessToken=" + accessToken;
		} else {
			url = url + "?accessToken=" + accessToken;
		}

		return url;
	}
}
