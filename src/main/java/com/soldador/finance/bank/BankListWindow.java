/*
 * Shows a full-width popup that lists banks fetched from the server. The constructor inflates the
 * layout, sets up a vertical XRecyclerView with load-more and pull-refresh turned off, and sets
 * the popup's size, focus, animation and background. It then calls init, which queues a
 * GsonRequest on the shared application queue. When the response arrives, the listener builds a
 * SeeCardAdapter from it and renders the rows. The close button dismisses the popup, and each new
 * window sends its own request.
 */
package com.soldador.finance.bank;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.volley.Response;
import com.soldador.finance.R;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.Card;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.xrecyclerview.XRecyclerView;

import java.util.List;

public class BankListWindow extends PopupWindow {
	private View bankList;
	private ImageView closeBankListButton;
	
	private GsonRequest gsonRequest;
	/**
	 * Read by init when it builds the request; field initializers run right after super(context),
	 * so this is set before init is called.
	 */
	private String reqUrl = "http://api.example/api/bank";
	private SeeCardAdapter adapter;
	protected XRecyclerView seecardRecyclerView;

	public BankListWindow(final Activity context, List<Card> ownCards) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		bankList = inflater.inflate(
				R.layout.bank_card, null);
		
		seecardRecyclerView = (XRecyclerView) bankList.findViewById(R.id.listView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		seecardRecyclerView.setLayoutManager(layoutManager);
		seecardRecyclerView.setLaodingMoreProgressStyle(13);
		// With both gestures off, the list shows exactly what the one response holds, with no
		// paging or refresh calls.
		seecardRecyclerView.setLoadingMoreEnabled(false);// 不提供加载更多
		seecardRecyclerView.setPullRefreshEnabled(false);
		
		closeBankListButton = (ImageView) bankList.findViewById(R.id.closeBankListButton);
		
		this.setContentView(bankList);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);

		this.setAnimationStyle(R.style.popupAnimation);

		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		
		// Must come after seecardRecyclerView is assigned, because the response listener hands
		// that field to the adapter.
		init(context);


		closeBankListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void init(final Context context) {
		gsonRequest = new GsonRequest(
				reqUrl,
				new Response.Listener<ResultData>() {
					@Override
					public void onResponse(ResultData data) {
						// No adapter exists until data arrives, so the list stays empty while the
						// request is pending.
						adapter = new SeeCardAdapter(data,seecardRecyclerView,context);
						adapter.render(data);
						// Clears any loading state the XRecyclerView may hold once the rows are
						// rendered.
						seecardRecyclerView.refreshComplete();
					}
				});
		// The request runs asynchronously, and Volley delivers onResponse on the main thread, so
		// the adapter may touch views there.
		CustomApplication.mQueue.add(gsonRequest);
	}
}
