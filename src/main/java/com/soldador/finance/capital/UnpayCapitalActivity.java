/*
 * Loads the user's unpaid investment orders into a pull-to-refresh list. Each load builds a fresh
 * adapter bound to the list and the shared handler, wraps it in a GsonRequest carrying the login
 * user id and access token, and queues it. A load happens on every onStart and on each pull-down
 * refresh.
 */
package com.soldador.finance.capital;

import android.app.Activity;
import android.os.Bundle;

import com.soldador.finance.R;
import com.soldador.finance.ui.FreshenList;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GsonRequest;

public class UnpayCapitalActivity extends HeadMenuActivity {

	protected FreshenList contentListview;
	private Activity context;
	private GsonRequest request;
	private String reqUrl = "https://api.sample-lender.example/api/user/invest/unpay";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		initView();
		context = this;
		// The list must be looked up before getData, which registers the refresh listener on it.
		contentListview = (FreshenList) findViewById(R.id.listView);
		getData();
		setHeadTitleName("未完成订单");

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs after onCreate, so context and contentListview are already set, and returning to
		// the activity reloads the list.
		UnpayCapitalAdapter adapter = new UnpayCapitalAdapter(context,
				new UnpayCapitalHolder(this), contentListview);
		adapter.withHandler(handler);
		request = new GsonRequest(reqUrl, adapter);
		request.withRequestParams("userId", app.getLoginUserId().toString())
				.withRequestParams("accessToken",
						app.getLoginUser().getAccessToken());
		addRequest(request);
	}

	public void getData() {
		contentListview.setonRefreshListener(new FreshenList.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Repeats the onStart request, so each refresh gets a new adapter and request.
				UnpayCapitalAdapter adapter = new UnpayCapitalAdapter(
						UnpayCapitalActivity.this, new UnpayCapitalHolder(
								context), contentListview);
				adapter.withHandler(handler);
				request = new GsonRequest(reqUrl, adapter);
				request.withRequestParams("userId",
						app.getLoginUserId().toString()).withRequestParams(
						"accessToken", app.getLoginUser().getAccessToken());
				addRequest(request);
				contentListview.onRefreshComplete();
			}
		});
	}

}
