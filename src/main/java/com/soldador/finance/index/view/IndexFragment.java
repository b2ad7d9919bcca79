/*
 * Fills a finance screen from three network requests: notices, banner images and a featured
 * product. Their callbacks fill a text switcher, a paging image banner, and a rate circle with
 * labels. onCreateView wires the views, shows the refresh spinner and fires all three requests; a
 * pull to refresh or a tap on the no-data view fires them again. Each response is a ResultData
 * whose data map is turned into model objects by a JSON round trip through the shared Gson.
 * onResume starts banner paging and a repeating task that rotates notice titles, and onPause stops
 * both, while taps open a web page or the product screen.
 */
package com.soldador.finance.index.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.soldador.finance.IndexBinding;
import com.soldador.finance.R;
import com.soldador.finance.base.CommonFragment;
import com.soldador.finance.entity.ProductDetail;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.index.model.BannerImage;
import com.soldador.finance.index.model.Notice;
import com.soldador.finance.index.model.Product;
import com.soldador.finance.request.RequestUtil;
import com.soldador.finance.ui.WebViewActivity;
import com.soldador.finance.utils.DateSerializerUtil;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.utils.NumberUtils;
import com.soldador.finance.utils.WrapContentHeightViewPager;
import com.soldador.finance.wallet.product.WalletProductActivity;
import com.soldador.library.customview.CircleStatisticView;
import com.soldador.library.customview.SmartImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for its own view clicks, pull-to-refresh and permission results; the
 * permission result is what supplies commonParams for the product request, and banner item clicks
 * at this level do nothing because the banner gets its own listener.
 */
public class IndexFragment extends CommonFragment implements View.OnClickListener, OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener ,ActivityCompat.OnRequestPermissionsResultCallback{

    // 请求接口
    private static final String REQ_NOTICE_URL = "https://api.app.example/api/notice/getnotice";
    private static final String REQ_PRODUCT_URL = "https://api.app.example/api/product/indexProduct";
    private static final String REQ_BANNER_URL = "https://api.app.example/api/banner/homebanner";
    private static final String REQ_ABOUT_URL = "http://m.app.example/aboutforus";
    private static final String REQ_INSURANCE_URL = "http://m.app.example/safety";
    private static final String REQ_RAPESSEDN_URL = "http://m.app.example/plan";
    private static final String REQ_ACTIVTIYCENTER_URL = "http://m.app.example/activity";
    private static final  float SCALE = 2.5f;
    private final static String TAG = "IndexFragment";
    private final static int FLAG = 1;

    /**
     * Banner image names, filled in the same order as imageLinksList, so one page position indexes
     * both lists.
     */
    private List<String> networkImages;
    private List<String> imageLinksList;
    private WrapContentHeightViewPager viewPager;
    private ImageView aboutJicai,insuranc,rapesse,activityImg;
    private Button btnNext;
    private LinearLayout llKonwMore,llNoviceWlefare;
    private View view;
    private Product product;
    private ProductDetail productDetail;
    private Boolean isCanPay =false;
    private boolean isLoadImages;
    int newPostion;
    private String rule_url = "http://m.app.example/virtual/rule";

    Handler handler = new Handler();
    SmartImageView imageView=null;
    CircleStatisticView circleView;
    ConvenientBanner convenientBanner;
    private LinearLayout llDotGroup;
    /**
     * Shared converter for the JSON round trips in the transfer methods; Date values go through
     * DateSerializerUtil.
     */
    protected Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,new DateSerializerUtil()).setDateFormat(DateFormat.LONG).setPrettyPrinting().create();
    private boolean isStop = false;
    private int preDotPosition=0;
    /**
     * Delay in milliseconds between automatic banner page turns, used both after a banner load and
     * in onResume.
     */
    private long scrollTimeOffset = 3000;
    private LinearLayout noData;
    private LinearLayout notice;
    private TextView tvDays;
    private TextView tvInterestRate;
    private TextView tvStartMoney;
    private TextView tvFirstExp;
    private TextView tvExtraInterestRate;
    private View viewLine;
    private SwipeRefreshLayout refreshLayout;
    int[] imageIds ;
    Activity context;
    private ImageView noBannerImage;
    private LinearLayout llNodata;
    private SmartImageView blankBanner;
    private GsonRequest request;
    private ImageLoader imageLoader;
    private IndexBinding binding;
    LinearLayout.LayoutParams params = null;
    /**
     * Counts notice title changes: the rotators show title mLoopCount % size and then increment
     * it, and the notice click listener reads it back to find the title on screen.
     */
    private int mLoopCount = 0;
    private boolean firstLoad = true;
    /**
     * True when more than one notice was loaded; only then does taskRunnable set the fade
     * animations.
     */
    private boolean isNoticeScroll = true;

    /**
     * On each FLAG message, shows the next notice title and re-sends FLAG to itself, so titles
     * cycle every 500 ms; it holds the fragment only through a WeakReference.
     */
    public class EventHandler extends Handler {
        private WeakReference<IndexFragment> frg;

        public EventHandler(IndexFragment f) {
            frg = new WeakReference<IndexFragment>(f);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG:
                    // With three titles and mLoopCount 4, index 4 % 3 = 1 is shown; mStringArray
                    // must be non-empty or the modulo throws.
                    int i  = mLoopCount % mStringArray.size();
                    mAutoTextView.setText(mStringArray.get(i));
                    mLoopCount = mLoopCount + 1;
                    // Re-sending from inside the handler is what keeps the loop going until its
                    // messages are removed.
                    mEventHandler.sendEmptyMessageDelayed(FLAG, 500);
                    break;
                default:
                    break;
            }
        }
    }

    private Handler mEventHandler;
    private TextSwitcher mAutoTextView;

    /**
     * Created in onCreateView on the main thread; it posts the spinner start and schedules
     * taskRunnable.
     */
    private Handler mHandler;
    /**
     * Titles of the loaded notices in server order; replaced by a fresh list on every notice
     * response, and empty when none came back.
     */
    private ArrayList<String> mStringArray;

    /**
     * Looks up views and registers this fragment as click and refresh listener; it must run before
     * any request callback, since those callbacks write into these fields.
     */
    private void initView(View view){

        notice = (LinearLayout) view.findViewById(R.id.notice);
        blankBanner = (SmartImageView) view.findViewById(R.id.blank_banner);

        llDotGroup = (LinearLayout) view.findViewById(R.id.ll_dot_group);
        circleView = (CircleStatisticView) view.findViewById(R.id.circle_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);

        noData = (LinearLayout) view.findViewById(R.id.id_ll_indexfrg_nodata);
        llNodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
        tvInterestRate = (TextView) view.findViewById(R.id.tv_interest_rate);
        tvExtraInterestRate = (TextView) view.findViewById(R.id.tv_extraInterest_rate);
        tvDays = (TextView) view.findViewById(R.id.tv_days);
        tvStartMoney = (TextView) view.findViewById(R.id.tv_start_money);
        tvFirstExp = (TextView) view.findViewById(R.id.tv_first_exp);
        viewLine = view.findViewById(R.id.view_line);
        aboutJicai = (ImageView) view.findViewById(R.id.about_jicai);
        insuranc = (ImageView) view.findViewById(R.id.insurance);
        rapesse = (ImageView) view.findViewById(R.id.rapessed);
        activityImg =(ImageView) view.findViewById(R.id.activity_img);
        llKonwMore = (LinearLayout) view.findViewById(R.id.ll_know_more);
        llNoviceWlefare = (LinearLayout) view.findViewById(R.id.ll_novice_welfare);
        present = (TextView) view.findViewById(R.id.present);
        btnNext = (Button) view.findViewById(R.id.btn_next);

        aboutJicai.setOnClickListener(this);
        insuranc.setOnClickListener(this);
        rapesse.setOnClickListener(this);
        activityImg.setOnClickListener(this);
        present.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        noData.setOnClickListener(this);
        llKonwMore.setOnClickListener(this);
        llNoviceWlefare.setOnClickListener(this);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);

        initImageLoader();
    }

    protected  ArrayList<ImageView> loadBannerImages(){
        return new ArrayList<>();
    }

    private TextView present;
    /**
     * Rotates the notice line every 3 seconds while the fragment is resumed.
     */
    Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling first keeps the loop alive even when the body below shows nothing; only
            // removeCallbacks in onPause stops it.
            mHandler.postDelayed(this, 3000);
            // Nothing is shown until a notice response has produced at least one title.
            if(mStringArray != null && mStringArray.size() > 0){
                int i  = mLoopCount % mStringArray.size();
                if(context == null){
                    Toast.makeText(getContext(),"Context is null",Toast.LENGTH_SHORT).show();
                    Thread.currentThread().interrupt();
                }else{
                    if(isNoticeScroll) {
                            mAutoTextView.setInAnimation(context, R.anim.fade_in);
                            mAutoTextView.setOutAnimation(context, R.anim.fade_out);
                    }
                        // With two titles, successive ticks show index 0, 1, 0, 1, and so on.
                        mAutoTextView.setText(mStringArray.get(i));
                        mLoopCount++;
                }
            }
        }
    };


    /**
     * Counter used only by next, independent of mLoopCount.
     */
    private int curStr;

    /**
     * Order matters here: views are wired first, then the spinner and image loader are set up,
     * then the three requests are sent. The switcher factory is set before this method returns, so
     * it is in place when the first title arrives.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.index_frag, container, false);
        rootView = binding.getRoot();
        initView(rootView);
        mAutoTextView = (TextSwitcher) rootView.findViewById(R.id.auto_text);
        mHandler = new Handler();
        // The spinner start is posted rather than set directly, so it runs after onCreateView
        // returns; product callbacks and notice callbacks clear it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
        searchNotice();
        searchBannerImage();
        loadProduct(REQ_PRODUCT_URL);
        // Every TextView the switcher swaps in is made here: left-aligned, 12 sp, in the black3
        // colour.
        mAutoTextView.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setGravity(Gravity.LEFT);
                t.setTextSize(12);
                t.setTextColor(getResources().getColor(R.color.black3));
                return t;
            }
        });
        return rootView;
    }

    /**
     * Shows the next title by its own counter; it needs at least one loaded notice.
     */
    public void next(View source){
        mAutoTextView.setText((mStringArray.get(curStr++ % mStringArray.size())));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        isStop = true;
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG,"点击的id是:" + v.getId());
        // Several views share a target: two open the about page, two open the activity page, and
        // two open the product screen.
        switch (v.getId()){
            case R.id.about_jicai:
                understanding();
                break;
            case R.id.insurance:
                insurance();
                break;
            case R.id.ll_know_more:
                understanding();
                break;
            case R.id.ll_novice_welfare:
                activtiyCenter();
                break;
            case R.id.rapessed:
                rapessedn();
                break;
            case R.id.activity_img:
                activtiyCenter();
                break;
            case R.id.present:
                bayButton();
                break;
            case R.id.btn_next:
                bayButton();
                break;
            // Calling onRefresh directly does not show the spinner, so it is switched on here
            // first unless already running.
            case R.id.id_ll_indexfrg_nodata:
                if(!refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(true);
                }
                onRefresh();
                break;
        }
    }

    /**
     * This and the next three methods open WebViewActivity on a fixed page passed under the "url"
     * extra.
     */
    public void understanding(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", REQ_ABOUT_URL);
        startActivity(intent);
    }
    public void insurance(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", REQ_INSURANCE_URL);
        startActivity(intent);
    }
    public void rapessedn(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", REQ_RAPESSEDN_URL);
        startActivity(intent);
    }
    public void activtiyCenter(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", REQ_ACTIVTIYCENTER_URL);
        startActivity(intent);
    }

    /**
     * Does nothing until a product response has set product. It passes the product id, and adds
     * the rule page under "knowMoreUrl" when the name contains a fixed marker text.
     */
    public void bayButton(){
        if(product != null) {
            Intent intent = new Intent(getActivity(), WalletProductActivity.class);
            intent.putExtra("id", product.getId());
            if(product.getName().indexOf("万元体验金") != -1){
                intent.putExtra("knowMoreUrl",rule_url);
            }
            startActivity(intent);
        }
    }
    /**
     * Sends the same three requests as onCreateView and resets preDotPosition.
     */
    @Override
    public void onRefresh() {
        preDotPosition =0;
        searchBannerImage();
        searchNotice();
        loadProduct(REQ_PRODUCT_URL);
    }

    @Override
    public void onItemClick(int position) {
    }
    /**
     * On success the no-data view is hidden, and a null product shows llNodata instead of the rate
     * panel; on error noData (tap to retry) is shown and llNodata hidden. Both paths stop the
     * spinner.
     */
    private void loadProduct(String url){
        request = new GsonRequest(url, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                product = transferProData(response);
                refreshLayout.setRefreshing(false);
                noData.setVisibility(View.GONE);
                if (product == null) {
                    llNodata.setVisibility(View.VISIBLE);
                } else {
                    llNodata.setVisibility(View.GONE);
                    circleView.setPercent(product.getPercent());
                    // The circle gets the combined rate: a base of 6.5 plus an extra of 1.0 shows
                    // 7.5.
                    circleView.setInterestRate(product.getInterestRate() + product.getextraInterestRate());
                    binding.setProduct(product);
                    circleView.invalidate();
                    setProductData(product);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                noData.setVisibility(View.VISIBLE);
                llNodata.setVisibility(View.GONE);
            }
        });
        // userId is sent only for a logged-in user.
        if(app.getLoginUserId() != null){
            request.withRequestParams("userId",String.valueOf(app.getLoginUserId()));
        }
        // commonParams is set only by onRequestPermissionsResult; any exception from adding it is
        // logged and the request is still sent.
        try {
            request.withRequestParams(commonParams);
        } catch (Exception e) {
            Log.e(TAG,"Can not find packageName");
        }
        // Each search method overwrites the request field, so each request must be queued right
        // after it is built, as here.
        addRequest(request);
    }

    private void setProductData(Product product){
        tvInterestRate.setText(product.getInterestRate() + "%");
        // An extra rate of 0.0 gives empty text, so no "+0.0%" appears.
        if(product.getextraInterestRate() != 0.0f){
            tvExtraInterestRate.setText("+"+product.getextraInterestRate() + "%" );
        }else{
            tvExtraInterestRate.setText("");
        }
        tvDays.setText(product.getCollectDuration() + "天期限");
        tvStartMoney.setText(NumberUtils.formatNormalNumber(product.getLimitAmt())+"元起投");
        // isNew is compared with a fixed text that marks a first-time product; getIsNew must not
        // be null here.
        if(product.getIsNew().equals("是")){
            viewLine.setVisibility(View.VISIBLE);
            tvFirstExp.setVisibility(View.VISIBLE);
        }else{
            viewLine.setVisibility(View.GONE);
            tvFirstExp.setVisibility(View.GONE);
        }
    }


    /**
     * The cast assumes data is a map. The "product" entry is serialized back to JSON and parsed as
     * Product; a missing entry serializes to "null" and yields a null product.
     */
    private Product transferProData(ResultData data) {
        Map<String, Object> rs = (Map<String, Object>) data.getData();
        Product product = null;
        if (rs == null) {
            product = null;
        } else {
            Object pro = rs.get("product");
            product = gson.fromJson(gson.toJson(pro), new TypeToken<Product>() {
            }.getType());
        }
        return product;
    }

    private void searchBannerImage() {
        request = new GsonRequest(REQ_BANNER_URL, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                // The banner is shown and the placeholder hidden on any success, even if the list
                // is empty, in which case the previous pages stay.
                convenientBanner.setVisibility(View.VISIBLE);
                blankBanner.setVisibility(View.GONE);
                Log.d(TAG, "request banner images success!" + response.toString());
                List<BannerImage> images = transferImagesData(response);
                if (images != null && images.size() > 0) {
                    networkImages = new ArrayList<String>();
                    imageLinksList = new ArrayList<String>();
                    for (int i = 0; i < images.size(); i++) {
                        String name = images.get(i).getImageName();
                        networkImages.add(name);
                        String link = images.get(i).getLink();
                        imageLinksList.add(link);
                    }
                    blankBanner.setVisibility(View.GONE);
                    convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, networkImages)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // The position indexes both parallel lists built above; pages
                                    // with an empty link ignore the tap.
                                    String link = imageLinksList.get(position);
                                    String name = networkImages.get(position);
                                    if (!TextUtils.isEmpty(link)) {
                                        Log.d(TAG,"Start webviewactivity");
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("name",name);
                                        intent.putExtra("url", link);
                                        startActivity(intent);
                                    }
                                }
                            });
                    //多于一张图时设置两个点图片作为翻页指示器并自动翻页，否则隐藏指示器并停止翻页
                    if (images.size() > 1) {
                        // With one image the indicator is hidden and paging stops without looping;
                        // with two or more, the two indicator images are set and pages turn every
                        // 3000 ms in a loop.
                        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                        convenientBanner.setPointViewVisible(true);
                        convenientBanner.startTurning(scrollTimeOffset);
                        convenientBanner.setCanLoop(true);
                    } else {
                        convenientBanner.stopTurning();
                        convenientBanner.setPointViewVisible(false);
                        convenientBanner.setCanLoop(false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                convenientBanner.setVisibility(View.GONE);
                blankBanner.setVisibility(View.VISIBLE);
        }
        });
        // Request filters: page size from BannerImage.PAGE_SIZE, the platform, and a fixed
        // position text.
        request.withRequestParams("pageSize",String.valueOf(BannerImage.PAGE_SIZE));
        request.withRequestParams("platform","Android");
        request.withRequestParams("position","首页");
        addRequest(request);
    }

    /**
     * Global loader setup: images are cached in memory and on disk, disk files are named by MD5,
     * the newest tasks run first on threads below normal priority, and a missing URI shows
     * home_no.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.home_no)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getContext())
                .defaultDisplayImageOptions(defaultOptions)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }
    /**
     * 解析轮播图数据
     */
    private List<BannerImage> transferImagesData(ResultData data) {
        Map<String, Object> rs = (Map<String, Object>) data.getData();
        // Returns null when the data map or its "banners" entry is absent; the caller then leaves
        // the banner pages untouched.
        if (rs == null || rs.get("banners") == null) {
            return null;
        }
        Object img = rs.get("banners");
        Log.d("BANNER-IMAGES", img.toString());
        List<BannerImage> images = gson.fromJson(gson.toJson(img), new TypeToken<List<BannerImage>>() {
        }.getType());
        return images;
    }

    /**
     * Kept as a field so the notice click listener always reads the latest list.
     */
    List<Notice> notices;
    private void searchNotice() {
        request = new GsonRequest(REQ_NOTICE_URL, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                notices = transferNoticeData(response);
                // A fresh list on each response drops stale titles; taskRunnable picks up the new
                // list on its next tick.
                mStringArray = new ArrayList<String>();
                if (notices != null && notices.size() > 0) {
                    notice.setVisibility(View.VISIBLE);
                    // A single notice gets no fade animations, since the same title is shown on
                    // every tick.
                    if(notices.size() == 1){
                        isNoticeScroll = false;
                    }else{
                        isNoticeScroll = true;
                    }
                    for(int i=0; i < notices.size(); i++) {
                        mStringArray.add(notices.get(i).getTitle());
                        final String url = notices.get(i).getLink();
                        Log.d(TAG,"公告的链接:" + url);
                        // The listener is replaced on each pass and only the last survives. That
                        // is harmless because none of them uses url; each reads mLoopCount
                        // instead.
                        mAutoTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                // mLoopCount has already moved past the title on screen, so one is
                                // subtracted: with three notices and mLoopCount 5, title 4 % 3 = 1
                                // is showing and link (5 - 1) % 3 = 1 opens. Before any tick, max
                                // keeps the index at 0.
                                intent.putExtra("url", notices.get(Math.max(mLoopCount - 1, 0) % notices.size()).getLink());
                                Log.d(TAG,"公告的链接:" + url);
                                startActivity(intent);
                            }
                        });
                    }
                    // The spinner is cleared only when notices came back; an empty response leaves
                    // that to the product callbacks.
                    refreshLayout.setRefreshing(false);
                }else{
                    notice.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notice.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        });
        // Asks for the first page of three notices at position "2" for Android.
        request.withRequestParams("platform","Android").withRequestParams("position","2")
                .withRequestParams("pageSize","3").withRequestParams("currentPage","1");
        addRequest(request);
    }

    /**
     * Uses the same round trip as transferProData; a missing "notices" entry yields null, and the
     * caller then hides the notice bar.
     */
    private List<Notice> transferNoticeData(ResultData data){
        List<Notice> notices = null;
        Map<String, Object> rs = (Map<String, Object>) data.getData();
        if (rs == null) {
            notices = null;
        } else {
            Object pro = rs.get("notices");
            notices = gson.fromJson(gson.toJson(pro), new TypeToken<List<Notice>>() {
            }.getType());
        }
        return notices;
    }

    /**
     * 设置控件的宽高
     */
    private void setViewLayoutParams(View v,float scale){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        // The height follows the screen width: 1080 px at scale 0.5 gives 540.
        int h = (int)(w * scale);
        Log.d(TAG,"图片的宽度为" + w + " 图片的高度为:" + h);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, h));
    }

    private void setViewPagerLayoutParams(ViewPager v,float scale){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
    }

    private int dp2px(Context context,int dp){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int)(dp * scale + 0.5f);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        convenientBanner.stopTurning();
        // Removing the pending taskRunnable stops notice rotation while paused; onResume schedules
        // it again.
        mHandler.removeCallbacks(taskRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(scrollTimeOffset);
        // taskRunnable needs context for the animations; it is filled here only once.
        if(context == null){
            context = getActivity();
        }
        // The first title change comes 1 second after resume, then every 3 seconds.
        mHandler.postDelayed(taskRunnable, 1000);
    }
    Map<String,String> commonParams;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // RequestUtil.doNext turns the permission result into the common parameters that
        // loadProduct adds to later product requests.
        commonParams = RequestUtil.doNext(getActivity(), requestCode, grantResults);
    }
}
