/*
 * Shows the logged-in user's messages page by page. initData runs from onStart and from the
 * swipe-refresh gesture: it resets to page 1, shows a progress dialog and builds a new
 * MessageAdapter from the reply. loadMore runs from the list's load-more callback, advances
 * currentPage and appends the next page to that adapter, so it depends on initData having answered
 * once.
 */
package com.soldador.finance.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.soldador.finance.R;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.utils.XRecyclerViewUtils;
import com.soldador.finance.xrecyclerview.XRecyclerView;

public class MessageActivity extends HeadMenuActivity {

    protected XRecyclerView messageRecyclerView;
    private MessageAdapter adapter;
    private GsonRequest request;
    private int currentPage;
    private CustomProgress pb;
    private Context context;
    private String reqUrl = "https://api.app.example/api/message/list";
    /**
     * Sent with both the first page and every later page.
     */
    private static final int PAGE_SIZE = 200;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product);
        initView();
        setHeadTitleName("消息");
        // context is assigned after initView but before onStart, where initData first uses it for
        // the dialog and the adapter.
        context = this;
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_product_refresh);
        messageRecyclerView = (XRecyclerView)findViewById(R.id.listView);
        XRecyclerViewUtils.setXRecyclerView(messageRecyclerView, this);

        // The list's own pull-to-refresh is off, so the SwipeRefreshLayout is the only refresh
        // gesture and the list keeps only load-more.
        messageRecyclerView.setPullRefreshEnabled(false);
        messageRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                MessageActivity.this.loadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                initData();
            }
        });
    }

    private void initData()
    {
        // Resetting to 1 makes later loadMore calls continue from page 2 after any refresh.
        currentPage = 1;
        pb = CustomProgress.show(context);

        GsonRequest request = new GsonRequest(reqUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {

                pb.dismiss();
                // Every refresh builds a new adapter in place of the old one rather than clearing
                // it.
                adapter = new MessageAdapter(response, messageRecyclerView, context);
                adapter.render(response);
                messageRecyclerView.refreshComplete();
                refreshLayout.setRefreshing(false);
            }
        });
        request.withRequestParams("userId", app.getLoginUserId().toString());
        request.withRequestParams("currentPage", String.valueOf(currentPage));
        request.withRequestParams("pageSize", String.valueOf(PAGE_SIZE));

        addRequest(request);

    }

    private void loadMore()
    {
        // Incremented before the request, so after a refresh two load-more calls ask for pages 2
        // and 3.
        ++currentPage;
        GsonRequest request = new GsonRequest(reqUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                // transferData extracts this page's messages, which are appended to the existing
                // items.
                adapter.insert(adapter.transferData(response));
                adapter.notifyDataSetChanged();
                messageRecyclerView.loadMoreComplete();
            }
        });

        request.withRequestParams("userId", app.getLoginUserId().toString());
        request.withRequestParams("currentPage", String.valueOf(currentPage));
        request.withRequestParams("pageSize", String.valueOf(PAGE_SIZE));

        addRequest(request);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so returning to this screen reloads page 1.
        initData();
    }
}
