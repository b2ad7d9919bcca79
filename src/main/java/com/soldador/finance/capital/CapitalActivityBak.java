/*
 * Investment record screen with two tabs backed by CapitalFragment instances that receive a status
 * name argument. Setup sends two requests to one endpoint with different status values and, on
 * success, writes each total count into the matching radio button label via the handler. It is
 * typed as a page change listener, but its callbacks do nothing.
 */
package com.soldador.finance.capital;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.soldador.finance.R;
import com.soldador.finance.details.DealDetailActivity;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.productversiontwo.view.SimpleFragmentPagerAdapter;
import com.soldador.finance.ui.CommonTabFragmentActivity;
import com.soldador.finance.utils.GsonRequest;

public class CapitalActivityBak extends CommonTabFragmentActivity implements ViewPager.OnPageChangeListener {
	ViewPager pager;
	String unPay;
	String payed;
	private String reqUrl = "https://api.finance-app.example/api/user/invest/product";

	String buttonStr = ""; // status button

	private SimpleFragmentPagerAdapter adapter = null;

	private RelativeLayout dealDetailBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capital_fund);
		// Must run after setContentView so the bar exists when onStart sets its listener.
		dealDetailBar = (RelativeLayout) findViewById(R.id.dealDetailBar);
		initView();
	}

	@Override
	protected void initView(){
		super.initView();
		addRadioButton("持有中");
		addRadioButton("已兑付");
		// Called after both radio buttons are added, which the response runnables rely on.
		getUnPayStr();
		getPayStr();

		// Awaiting repayment
		Bundle bundle = new Bundle();
		bundle.putCharSequence("name", "待还款");
		CapitalFragment unPayFragment = new CapitalFragment();
		unPayFragment.setArguments(bundle);
		addTabFragment(unPayFragment);

		// Repaid
		Bundle bundle2 = new Bundle();
		bundle2.putCharSequence("name", "已还款");
		CapitalFragment payedFragment = new CapitalFragment();
		payedFragment.setArguments(bundle2);
		addTabFragment(payedFragment);

		initViewPager();
	}

	@Override
	protected void onStart() {
		super.onStart();
		dealDetailBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CapitalActivityBak.this, DealDetailActivity.class));
			}
		});
	}

	// get apis

	private String getPayStr() {
		// Reuses the inherited request field; the earlier request was already queued by addRequest
		// before this reassignment.
		request = new GsonRequest(reqUrl, new Response.Listener<ResultData>() {
			@Override
			public void onResponse(ResultData resultData) {
				if (resultData.isSucc()) {
					// On success the label becomes the tab text plus the total in brackets, e.g.
					// total 7 gives the repaid text followed by (7); failed responses leave the
					// label unchanged.
					payed = "已兑付" + "(" + resultData.getPage().getTotalNum() + ")";
					handler.post(new Runnable(){

						@Override
						public void run()
						{
							// Index 1 is the second button added in initView; no size check is
							// made here.
							getRadioButtons().get(1).setText(payed);
						}
					});
				}
			}
		});
		// Needs a logged-in user, as the id is converted with toString.
		request.withRequestParams("status", "已还款").withRequestParams("userId", app.getLoginUserId().toString())
				.withRequestParams("pageSize", CapitalFragment.PAGE_SIZE);
		addRequest(request);


		// Returns the current field value; the response listener sets it later.
		return payed;
	}

	@Override
	protected void addRadioButton(String name) {
		super.addRadioButton(name);
	}
	private String getUnPayStr() {
		request = new GsonRequest(reqUrl, new Response.Listener<ResultData>() {

			@Override
			public void onResponse(ResultData resultData) {
				if (resultData.isSucc()) {
					unPay = "持有中" + "(" + resultData.getPage().getTotalNum() + ")";
					handler.post(new Runnable(){

						@Override
						public void run()
						{
							// Index 0 is the first button added in initView.
							getRadioButtons().get(0).setText(unPay);
						}
					});
				}
			}
		});
		request.withRequestParams("status", "待还款").withRequestParams("userId", app.getLoginUserId().toString())
				.withRequestParams("pageSize", CapitalFragment.PAGE_SIZE);
		addRequest(request);

		return unPay;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{

	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}
}
