/*
 * Shows one tab of wallet history as a paged list. setArguments stores the tab's status, type and
 * name; onCreateView sets up the list, turns off its own pull refresh in favor of the surrounding
 * SwipeRefreshLayout, and requests page one. A swipe refresh reloads page one into a new adapter,
 * while reaching the end of the list calls loadMore, which requests the next page and appends it
 * to the existing adapter.
 */
package com.soldador.finance.wallet.currentinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.soldador.finance.R;
import com.soldador.finance.base.CommonFragment;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.utils.XRecyclerViewUtils;
import com.soldador.finance.xrecyclerview.XRecyclerView;

public class CurrentWalletDetailFragment extends CommonFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private CurrentWalletDetailAdapter adapter;
    private GsonRequest request;
    private Context context;
    private XRecyclerView xRecyclerView;
    private String status;
    private String type;
    private String name;

//  翻页用
    private static final int PAGE_SIZE = 20;
//  当前页
    private int currentPage;

    private String reqUrl =
        "https://api.wallet-app.example/api/user/current/details";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wallet_detail_fragment,container,false);
        context = getContext();
        xRecyclerView = XRecyclerViewUtils.setXRecyclerView(rootView,R.id.xrecyclerView,context);
        xRecyclerView.setPullRefreshEnabled(false);//是否支持下拉刷新


        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swiptLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first page is requested here, so each time the view is created the list starts again
        // from page one.
        initData();


        // onRefresh stays empty because pull refresh is disabled on this list; refreshing goes
        // through this fragment's own onRefresh from the swipe layout.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });


        return rootView;

    }
    private void initData() {
        // Resetting the page lets a swipe refresh restart paging from the beginning.
        currentPage = 1;
        request = new GsonRequest(reqUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if( response != null ) {
                    // A new adapter is built for every first-page response, replacing whatever
                    // loadMore had appended before.
                    adapter = new CurrentWalletDetailAdapter(response,xRecyclerView,context);
                    adapter.render(response);
                    adapter.notifyDataSetChanged();
                    xRecyclerView.refreshComplete();

                    // Stopping the spinner is posted to the current thread's looper, so it runs
                    // after this callback returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });
        // Both request builders send the same parameters and differ only in currentPage. Example:
        // on the profit tab, the third loadMore after a fresh load sends status all, type profit,
        // currentPage 4, pageSize 20.
        request.withRequestParams("status",status).
                withRequestParams("userId",app.getLoginUserId().toString());

        request.withRequestParams("type",type);
        request.withRequestParams("currentPage",String.valueOf(currentPage));
        request.withRequestParams("pageSize",String.valueOf(PAGE_SIZE));
        addRequest(request);
    }
    @Override
    public void onRefresh() {
        initData();

    }

    public void loadMore() {
        // The counter moves on as soon as the request is built; the response handler does not
        // change it.
        currentPage++;
        request = new GsonRequest(reqUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {

                if( response.getData() != null ) {

                    // Appending uses the adapter created by the last first-page response and
                    // passes the parsed entries to its insert.
                    adapter.insert(adapter.transferData(response));
                    adapter.notifyDataSetChanged();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        request.withRequestParams("status",status).
                withRequestParams("userId",app.getLoginUserId().toString());

        request.withRequestParams("type",type);
        request.withRequestParams("currentPage",String.valueOf(currentPage));
        request.withRequestParams("pageSize",String.valueOf(PAGE_SIZE));
        addRequest(request);
    }
    @Override
    protected String getFragmentReqTag() {
        // The tab's walletName is appended so the four fragments of the same class get distinct
        // request tags.
        return getClass().getCanonicalName()+name;
    }
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        status = args.getString("walletStatus");
        type = args.getString("walletType");
        name = args.getString("walletName");
    }
}
