/*
 * Configures recycler views for a vertical list. Each method builds a fresh vertical
 * LinearLayoutManager from the given context and returns the same view it configured. The
 * XRecyclerView variants also set the refresh and load-more progress styles and turn load-more on.
 * The LoadMoreRecyclerView variant only sets the layout manager.
 */
package com.soldador.finance.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.soldador.finance.xrecyclerview.XRecyclerView;
import com.soldador.library.swiperefreshlayout.LoadMoreRecyclerView;

@SuppressWarnings("ALL")
public class XRecyclerViewUtils {

	/**
	 * @param xRecyclerViewId
	 *            XRecyclerView的id
	 */
	public static XRecyclerView setXRecyclerView(View view, int xRecyclerViewId, Context context) {
		// The cast throws ClassCastException if the id names a different view type. An id not
		// found under view yields null, which fails on the next call.
		XRecyclerView recyclerView = (XRecyclerView) view.findViewById(xRecyclerViewId);
		recyclerView.setRefreshProgressStyle(25);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setLoadingMoreEnabled(true);
		recyclerView.setLaodingMoreProgressStyle(13);

		return recyclerView;
	}

	public static LoadMoreRecyclerView setRecyclerView(View view, int recyclerViewId, Context context) {
		// Same cast and null rules as above, but no progress styles or load-more flag are set.
		LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) view.findViewById(recyclerViewId);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

		recyclerView.setLayoutManager(linearLayoutManager);

		return recyclerView;
	}

	/**
	 * Same setup as the id-based overload, for a caller that already holds the view.
	 */
	public static XRecyclerView setXRecyclerView(XRecyclerView recyclerView, Context context) {
		recyclerView.setRefreshProgressStyle(25);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setLoadingMoreEnabled(true);
		recyclerView.setLaodingMoreProgressStyle(13);
		return recyclerView;
	}

}
