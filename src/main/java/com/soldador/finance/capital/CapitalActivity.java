/*
 * Investment record screen with two tabs, each a CapitalFragment told its repayment status through
 * a name argument. Setup also sends two list requests to one endpoint, differing only in status,
 * and uses each response's total count to relabel the matching radio button, posting the change
 * through the handler. The request field, handler, app object and tab helpers come from
 * CommonTabFragmentActivity.
 */
package com.soldador.finance.capital;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.soldador.finance.R;
import com.soldador.finance.details.DealDetailActivity;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.productversiontwo.view.SimpleFragmentPagerAdapter;
import com.soldador.finance.ui.CommonTabFragmentActivity;
import com.soldador.finance.utils.GsonRequest;

import java.util.List;

public class CapitalActivity extends CommonTabFragmentActivity {
	ViewPager pager;
	String unPay;
	String payed;
	private String reqUrl = "https://api.finance-app.example/api/user/invest/product";

	String buttonStr = ""; // status button

	private SimpleFragmentPagerAdapter adapter = null;
	private List<RadioButton> radioButtonList;

	private RelativeLayout dealDetailBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capital_fund);
		dealDetailBar = (RelativeLayout) findViewById(R.id.dealDetailBar);
		setHeadTitleName("投资记录");
		initView();
	}

	@Override
	protected void initView(){
		super.initView();
		addRadioButton("持有中");
		addRadioButton("已兑付");
		// Read after both buttons exist, so index 0 is the holding tab and index 1 the repaid tab.
		radioButtonList = getRadioButtons();

		// Requests go out before the fragments and pager are set up; labels change only when
		// responses arrive.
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
				startActivity(new Intent(CapitalActivity.this, DealDetailActivity.class));
			}
		});
	}

	// get apis

	private String getPayStr() {
		// Assigned to the shared request field, replacing the one from getUnPayStr, which was
		// already queued.
		request = new GsonRequest(reqUrl, new Response.Listener<ResultData>() {
			@Override
			public void onResponse(ResultData resultData) {
				if (resultData.isSucc()) {
					// Label is the tab text plus the total in brackets, e.g. a total of 4 gives
					// the repaid text followed by (4).
					payed = "已兑付" + "(" + resultData.getPage().getTotalNum() + ")";
					handler.post(new Runnable(){
						@Override
						public void run(){
							// The button list is re-read and its size checked before index 1 is
							// written.
							radioButtonList = getRadioButtons();
							if(radioButtonList!=null && radioButtonList.size()>1) {
								radioButtonList.get(1).setText(payed);
							}
						}
					});
				}
			}
		});
		// Requires a logged-in user, since the id is converted with toString; page size comes from
		// CapitalFragment.
		request.withRequestParams("status", "已还款").withRequestParams("userId", app.getLoginUserId().toString())
				.withRequestParams("pageSize", CapitalFragment.PAGE_SIZE);
		addRequest(request);


		// Returns the field as it stands now; the listener sets it only later, and initView
		// ignores the result.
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
						public void run(){
							// Uses the list cached in initView, guarded by a size check.
							if(radioButtonList!=null && radioButtonList.size()>0) {
								radioButtonList.get(0).setText(unPay);
							}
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
}
