/*
 * Shows the products for one status, taken from the fragment arguments, and loads them from a REST
 * service through Retrofit and RxJava, with pull-to-refresh, a retry page and more pages loaded on
 * scroll. initData sets currentPage to 1 and loads through suberiberOnNextListener, which drives
 * the spinner and postPage and replaces the adapter. Scrolling to the last item calls
 * getMoreProduct, which raises currentPage and loads through suberiberOnNextMoreListener; that
 * listener appends rows and sets the footer status. Both paths go through getProducts, which turns
 * a non-"0" error code into an error and delivers results on the main thread. initView must run
 * before initData, because initView creates the listeners that initData passes on.
 */
package com.soldador.finance.productversiontwo.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldador.finance.R;
import com.soldador.finance.databinding.ProductListFrgBinding;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.productversiontwo.http.PostPageRelativeLayout;
import com.soldador.finance.productversiontwo.http.ProductService;
import com.soldador.finance.productversiontwo.http.ProgressSubscriber;
import com.soldador.finance.productversiontwo.http.SuberiberOnNextListener;
import com.soldador.finance.productversiontwo.model.ProductAdapter;
import com.soldador.finance.productversiontwo.model.Products;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 产品列表 碎片
 */

public class ProductListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = ProductListFragment.class.getSimpleName();

    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Page size sent with every request; getMoreProduct also compares the first page's size
     * against it.
     */
    private static final int PAGE_NUM = 5;

    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Set only by the first-page onNext, so pages appended later never replace it.
     */
    private Products productList;
    private ProductAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SuberiberOnNextListener suberiberOnNextListener;
    private SuberiberOnNextListener suberiberOnNextMoreListener;
    private int lastVisibleItem;   //最后显示的一项

    private SwipeRefreshLayout refreshLayout;
    private PostPageRelativeLayout postPage;

    ProductListFrgBinding mBinding;
    /**
     * The string handed to postPage: "again", "success", "empty" or "fail".
     */
    private String state;

    /**
     * 1-based; initData sets it to 1, getMoreProduct raises it, and a failed load-more lowers it
     * again.
     */
    private int currentPage;

    String status;

    /**
     * Holds every request so that onDestroyView can drop them all at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    String baseUrl = "http://api.sample.example/api/product/";


    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.product_list_frg, container, false);
        rootView = mBinding.getRoot();
        context = getContext();
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        recyclerView = mBinding.recycleView;
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = mBinding.swipeRefresh;
        postPage = mBinding.postPage;

        status = (String) getArguments().get("status");

        postPage.setPostPageListener(new PostPageRelativeLayout.PostPageListener() {
            @Override
            public void tryAgainListener() {
                state = "again";
                postPage.setState(state);
                initData();
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires only once scrolling has stopped and the last visible position is the
                // adapter's last item; for example, with getItemCount 6 it needs lastVisibleItem
                // 5.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && lastVisibleItem + 1 == adapter.getItemCount()) {

                    // For status "销售中" no further page is requested and the footer goes straight
                    // to NO_MORE_DATA, the same state used when a later page comes back empty.
                    if ("销售中".equals(status)) {
                        adapter.changeMoreStatus(ProductAdapter.NO_MORE_DATA);
                    } else {
                        adapter.changeMoreStatus(ProductAdapter.LOADING_MORE);
                        getMoreProduct();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll, so the idle check above sees the final position.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        refreshLayout.setOnRefreshListener(this);

        suberiberOnNextListener = new SuberiberOnNextListener<Products>() {
            @Override
            public void onStart() {//开始请求
                // A pull gesture already shows the spinner, so it is only switched on for loads
                // started in code.
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onCompleted() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                if (productList != null && productList.getProducts().size() > 0) {
                    state = "success";
                } else if (productList.getProducts().size() == 0) {
                    state = "empty";
                }
                postPage.setState(state);

            }

            @Override
            public void onError(Throwable e) {//请求网络出错
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e(TAG, String.valueOf(e.getMessage()));
                state = "fail";
                postPage.setState(state);
            }

            @Override
            public void onNext(Products s) {//解析正确
                productList = s;

                onSaveInstanceState(getArguments());

                // A new adapter replaces every row, so a refresh or retry drops the pages appended
                // before it.
                adapter = new ProductAdapter(getActivity(), productList.getProducts());
                recyclerView.setAdapter(adapter);

                // An empty first page has no footer, so no load-more row shows.
                if (productList.getProducts().size() == 0) {
                    adapter.removeFooter();
                }
            }
        };


        // Load more leaves the spinner and postPage alone. On an error the rows already loaded stay
        // on screen, the footer goes back to PULLUP_LOAD_MORE and the next scroll asks for the same page.
        suberiberOnNextMoreListener = new SuberiberOnNextListener<Products>() {
            @Override
            public void onStart() {//开始请求
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {//请求网络出错
                // Undoes the increment made in getMoreProduct; if page 3 fails, currentPage goes
                // back to 2, and the next scroll asks for 3 again.
                currentPage--;
                adapter.changeMoreStatus(ProductAdapter.PULLUP_LOAD_MORE);
            }

            @Override
            public void onNext(Products s) {//解析正确
                onSaveInstanceState(getArguments());

                // There are no rows to append until a first page has built the adapter.
                if (adapter != null) {
                    // An empty page sets the footer to NO_MORE_DATA. Otherwise the rows are appended and the
                    // footer returns to PULLUP_LOAD_MORE.
                    if (s.getProducts().size() <= 0) {
                        adapter.changeMoreStatus(ProductAdapter.NO_MORE_DATA);
                    } else {
                        adapter.addMore(s.getProducts());
                        adapter.changeMoreStatus(ProductAdapter.PULLUP_LOAD_MORE);
                    }
                }
            }
        };

    }

    private void initData() {
        // Reads the same "status" argument as the field, so a retry or refresh asks for the same
        // list.
        String status = (String) getArguments().get("status");
        currentPage = 1;
        getProducts(status, currentPage, suberiberOnNextListener);
    }

    private void getMoreProduct() {
        // This checks the first page held in productList, not the latest page. A first page
        // shorter than PAGE_NUM means nothing more is requested, and the footer goes to NO_MORE_DATA.
        if (productList.getProducts().size() >= PAGE_NUM && !"销售中".equals(status)) {
            // Raises the page by one before the request, for example from 1 to 2.
            currentPage = ++currentPage;
            getProducts(status, currentPage, suberiberOnNextMoreListener);
        } else {
            adapter.changeMoreStatus(ProductAdapter.NO_MORE_DATA);
        }
    }

    /**
     * @param status 产品类型
     * @param page   页数
     */
    private void getProducts(String status, int page,
                             SuberiberOnNextListener suberiberOnNextListener
    ) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // A connection that takes longer than 5 seconds fails and reaches the listener's onError.
        httpClient.connectTimeout(5, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        ProductService productService = retrofit.create(ProductService.class);

        Log.e("status", status + " page_num:" + PAGE_NUM + "  currentPage:" + page);

        // The map step unwraps ResultData, so the listeners receive Products, and a non-"0" error
        // code arrives as onError.
        Observable observable = productService.getProductList(status, PAGE_NUM, page)
                .map(new HttpResultFunc<Products>());

        // The request runs on the io scheduler and the callbacks arrive on the main thread,
        // because the listeners change views.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(suberiberOnNextListener, context, false)));
    }

    /**
     * page must be 1 to 4; any other value indexes outside the four-item status array and throws.
     */
    public static ProductListFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        // The list reads its tab as the String "status": 热卖, 已兑付, 已售完, 预售中 in tab order.
        args.putString("status", new String[]{"销售中", "已兑付", "售完", "待上架"}[page - 1]);
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // A pull starts over at page 1 and rebuilds the list.
        initData();
    }

    // Requests still in flight are dropped with the views; onCreateView loads the list again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes everything but leaves the composite usable for the requests added
        // after the next onCreateView, whereas unsubscribe() would cancel any later add at once.
        subscriptions.clear();
    }

    /**
     * Unwraps a response: only errCode "0" returns the data, and anything else, null included,
     * throws with errMsg, which reaches the subscriber's onError.
     */
    private class HttpResultFunc<T> implements Func1<ResultData<T>, T> {
        @Override
        public T call(ResultData<T> resultData) {
            if (!"0".equals(resultData.getErrCode())) {
                throw new IllegalStateException(resultData.getErrMsg());
            }
            return resultData.getData();
        }
    }
}
