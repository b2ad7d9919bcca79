/*
 * Runs the launch screen: it gets the phone-state permission if needed, asks the banner API for
 * startup pictures, then chooses a layout from how many come back. With no pictures, or on a
 * request error, it opens MainTabActivity at once. With one picture it shows it full screen and
 * starts a one-second countdown through the shared Handler. With several it builds a ViewPager
 * with indicator dots, and dragging past the last page opens the main screen. All exits go through
 * startMainOrWelAct(), which finishes this activity; finish() also removes any pending countdown
 * tick.
 */
package com.soldador.finance.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldador.finance.R;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.index.model.BannerImage;
import com.soldador.finance.request.RequestUtil;
import com.soldador.finance.utils.DateSerializerUtil;
import com.soldador.finance.utils.GsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity implements
        View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * SPLASH_DISPLAY_LENGTH and DELAYMILLIS are in milliseconds; DELAYMILLIS is the gap between
     * countdown ticks.
     */
    private static final int
    SPLASH_DISPLAY_LENGTH = 3000,

    DELAYMILLIS = 1000,

    /**
     * Id to identify a phone state permission request.
     */
    PERMISSIONS_REQUEST_STATE_CODE = 1;


    private static final String
            /**
             * Requset Splash Screen Picture Url
             */
            REQ_PICTURE_URL = "https://api.splash-banner.example/api/banner/startupbanner",
            TAG = "SplashActivity";

    /**
     * Holds the number of ticks left, 3000 / 1000 = 3. showSkipView shows it and decrements it,
     * and nothing resets it, so the countdown runs once per activity instance.
     */
    private int
            // The default free time of the splash screen return here,
            // how long no automatic operation will jump to homepage
            DISPLAY_TIME = SPLASH_DISPLAY_LENGTH / DELAYMILLIS;

    /**
     * Used only inside requestPicture, to turn the loosely typed "banners" entry back into JSON
     * and parse it into BannerImage objects.
     */
    protected Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new DateSerializerUtil())  //平台默认的日期格式
                    .setDateFormat(DateFormat.LONG).setPrettyPrinting()   // DateFormat.LONG) 长类型的日期格式  //格式化josn,使josn有层次感
                    .create();


    private TextView timeView,skipTv;
    private ImageView splashBackgroundImageView;
    private List<BannerImage> images;
    private LinearLayout llDotGroup;
    CustomApplication app;
    private Handler handler;
    ImageLoader imageLoader;
    RequestQueue mQueue = CustomApplication.mQueue;
    GsonRequest request;
    /**
     * Stays null unless READ_PHONE_STATE is granted. It is sent as the "deviceId" request
     * parameter in either case.
     */
    String deviceId;
    LinearLayout mSkip;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (CustomApplication) getApplication();
        // Created on the main thread, so the runnables posted to it run on the UI thread where
        // views may be changed.
        handler = new Handler();
        imageLoader = ImageLoader.getInstance();
        //初始化ImageLoader
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.splash_layout);

        //控件初始化
        timeView = (TextView) findViewById(R.id.time_view);
        splashBackgroundImageView = (ImageView) findViewById(R.id.iv_splash_bg);//设置闪屏背景图
        skipTv = (TextView) findViewById(R.id.skip_tv);
        //点击跳转到首页
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到首页
                startMainOrWelAct();
            }
        });

        mSkip = (LinearLayout)findViewById(R.id.id_tv_splashacty_skip);
        mSkip.setOnClickListener(this);
        // Every path out of requestPermissions ends in requestPicture: directly if the permission
        // is already held, otherwise from onRequestPermissionsResult.
        requestPermissions();



    }


    /**
     * Fetches the startup banners with a Volley GsonRequest. The response and error listeners run
     * on the main thread and decide whether to leave at once, show one picture or build the pager.
     */
    private void requestPicture() {
        //Startpage Banner API
        request = new GsonRequest(REQ_PICTURE_URL,
                new Response.Listener<ResultData>() {
                    @Override public void onResponse(ResultData response) {
                        // The response payload is a raw Map, and its "banners" entry holds the
                        // list of picture descriptors.
                        Map rspData_Map = (Map) response.getData();

                        //3.Gson parsing map
                        String imgs = gson.toJson(rspData_Map.get("banners"));
                        // Parsing through a TypeToken gives a typed List<BannerImage>, which the
                        // size checks below and the pager adapter both depend on.
                        images = gson.fromJson(imgs, new TypeToken<List<BannerImage>>(){}.getType());
                        //5.If not picture, enter the home page automatically
                        if(images == null || images.size() == 0) {
                            autoFinishAct();
                            //6.Show the splash screen background
                        } else if (images != null && images.size() == 1) {
                            BannerImage image = images.get(0);
                            String url = image.getImageName();
                            buildSingleFragment(url);
                            Log.e("url",url);
                        }
                        //7.Load multiple startup pictures
                        else if(images != null && images.size() > 1) {
                            // The single-picture background is hidden so the ViewPager built next
                            // is what the user sees.
                            splashBackgroundImageView.setVisibility(View.GONE);
                            buildMulteFragment(images);
                        }
                    }
                },new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Request Image error访问出错了" + error.getMessage());
                // Any network or parse failure also goes straight to the main screen rather than
                // leaving the splash open.
                autoFinishAct();
            }
        });
        request.withRequestParams("platform", "Android").withRequestParams("deviceId", deviceId);
        // Timeout of 5000 ms, one retry and a backoff multiplier of 1.0, so the retry also waits
        // 5000 ms, about 10 s at worst before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1,  1.0f));
        CustomApplication.mQueue.add(request);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush is paused and resumed alongside the activity lifecycle, matching onResume below.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    public void onClick(View v) {
        // Only the mSkip container is registered with this listener; skipTv has its own anonymous
        // listener with the same effect.
        switch (v.getId()) {
            case R.id.id_tv_splashacty_skip:
                Log.e(TAG, "点击了跳过");
                startMainOrWelAct();
                break;


            default:
                break;
        }
    }

    /**
     *
     * 1.Display image Bitmap loadedImage:The data of the image loaded
     * 2.Get into Activity when the LoadingComplete and start the countdown
     *
     * @param imageName：The url of the image loaded
     */

    ////样式1：显示单张图片
    private void buildSingleFragment(String imageName) {
        //1.Display image
        splashBackgroundImageView.setVisibility(View.VISIBLE);
        // The countdown starts only from onLoadingComplete, so the timer begins once the picture
        // is actually on screen.
        imageLoader.displayImage(imageName, splashBackgroundImageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }
            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
            }
            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                Log.d(TAG, "SplashImage LoadingComplete");
                //2.Get into Activity when the LoadingComplete and start the countdown
                handler.post(showSkipView);
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    // Countdown tick: repeats every second and leaves the splash screen when the time is up
    Runnable showSkipView = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before anything else, so if autoFinishAct runs in this tick,
            // finish() can remove that pending post and the loop stops.
            handler.postDelayed(this, DELAYMILLIS);

            mSkip.setVisibility(View.VISIBLE);
            Log.d(TAG, "Show skipTv view******************");

            // Trace with DISPLAY_TIME = 3: the ticks show 3, 2 and 1, and on the fourth tick the
            // value is 0, so the main screen opens about three seconds after the first tick, which
            // is posted immediately.
            if(DISPLAY_TIME <= 0){
                autoFinishAct();
            }
            timeView.setText(String.valueOf(DISPLAY_TIME));
            DISPLAY_TIME--;
        }
    };
    //样式2：现实多张图片
    private void buildMulteFragment(final List<BannerImage> images) {
        // Repeats the caller's check so the method can be called directly without an empty or
        // single-item list.
        if(images != null && images.size() > 1) {
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            llDotGroup = (LinearLayout) findViewById(R.id.ll_dot_group);

            // One full-screen ImageView is built per banner, stretched with FIT_XY. The list's
            // order matches the pager pages and the dots.
            imageViewContainer = new ArrayList<ImageView>(images.size());
            for (int i = 0; i < images.size(); i++) {
                //调整轮播图图片水平缩放
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                imageLoader.displayImage(images.get(i).getImageName(),iv,new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        // The first picture to finish loading reveals the skip text and the dot
                        // row; later completions find them already visible and change nothing.
                        if(skipTv.getVisibility() != View.VISIBLE) {
                            skipTv.setVisibility(View.VISIBLE);
                        }
                        if(llDotGroup.getVisibility() != View.VISIBLE){
                            llDotGroup.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
                imageViewContainer.add(iv);



                // 给轮播点组添加point
                View dian =new View(this);
                dian.setBackgroundResource(R.drawable.dot_bg_selector);
                // Each dot is 20 x 20 px with a 30 px left margin. All dots start disabled, and
                // dot_bg_selector draws the enabled one as the current page.
                LinearLayout.LayoutParams pointLayoutParams = new LinearLayout.LayoutParams(
                        20, 20);
                pointLayoutParams.leftMargin = 30;

                dian.setEnabled(false);
                // 设置布局参数
                dian.setLayoutParams(pointLayoutParams);

                llDotGroup.addView(dian);
            }
            // 设置ViewPager的适配器
            viewPager.setAdapter(new BannerAdapte());
            // 给ViewPager注册页面改变的监听
            viewPager.addOnPageChangeListener(new BannerPageChangeListener());

            // Marks the first dot as current to match page 0. preDotPosition starts at 0 for the
            // same reason.
            llDotGroup.getChildAt(0).setEnabled(true);
            viewPager.setCurrentItem(0);
        }
    }

    private ViewPager viewPager;
    //2.2 ViewPager适配器
    private class BannerAdapte extends PagerAdapter {

        //2.2.1 获取图片总数
        @Override
        public int getCount() {
            // The page count is the banner count, which equals the size of imageViewContainer
            // because both come from the same list.
            return images.size();
        }

        //2.2.2 判断当前view和object是否是一对
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Positions stay within 0 to size − 1, so the modulo leaves them unchanged; the same
            // view that instantiateItem added is removed.
            container.removeView(imageViewContainer.get(position%imageViewContainer.size()));
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        //加载当前item的view

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the prebuilt view itself as the page key, which is why isViewFromObject can
            // compare with ==.
            View imageView = imageViewContainer.get(position%imageViewContainer.size());
            container.addView(imageView);

            return imageView;
        }
    }


    //2.3 监听页面改变的事件
    private int preDotPosition = 0;//记录上一次轮播页面的位置
    private List<ImageView> imageViewContainer = null;
    /**
     * Keeps the dot row in step with the current page and detects a drag past the last page to
     * leave the splash.
     */
    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {



        /**
         * isScrolling is true only while the user's finger is dragging, so automatic settling
         * never counts as a swipe past the end.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            //如果是手动滑动页面，isScroll为true
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isScrolling = true;
            } else {
                isScrolling = false;
            }
        }
        private boolean isScrolling = false;
        private int scrollCount=1;

        //页面滚动事件
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // With three images, a drag on page 2 that cannot move further reports position 2 with
            // zero offset while dragging, so the main screen opens. scrollCount lets this fire
            // only once even if more scroll events follow.
            if(position == imageViewContainer.size()-1 && positionOffset == 0.0 && positionOffsetPixels ==0 && isScrolling==true && scrollCount==1){
                Log.e(TAG, "滑动到底了");
                autoFinishAct();
                scrollCount++;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // 重新设置页面的位置
            position = position % imageViewContainer.size();
            // 把上一次的高亮位置设置为普通状态
            llDotGroup.getChildAt(preDotPosition).setEnabled(false);
            // 将当前正在播放的页面高亮的位置
            llDotGroup.getChildAt(position).setEnabled(true);
            // Remembered so the next selection can disable exactly this dot before enabling the
            // new one.
            preDotPosition = position;



        }

    }


    /**
     * Every exit route ends here. Finishing the splash keeps it out of the back stack, so Back
     * from the main screen does not return to it.
     */
    private void startMainOrWelAct() {
        Log.e(TAG, "Start maniTabAct");
        Intent mainIntent = new Intent(this, MainTabActivity.class);
        this.startActivity(mainIntent);
        finish();

    }
    /**
     * A separate name for exits that happen without a tap: countdown end, no banners, request
     * error, or a swipe past the last page.
     */
    private void autoFinishAct() {
        startMainOrWelAct();
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the pending countdown tick, so a skip tap or swipe exit does not leave the timer
        // calling autoFinishAct again.
        handler.removeCallbacks(showSkipView);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_STATE_CODE:
                // Granted or denied, the banner request still goes out; only a grant reads
                // deviceId first.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deviceId = RequestUtil.getDeviceId(SplashActivity.this);
                    //1.图片请求
                    requestPicture();

                } else {
                    requestPicture();
                }
        }
    }

    /**
     * 请求读取手机状态权限：这里需要检查对应动态检查对应权限
     * Requesting phone state permission: here need to check the corresponding dynamic check the corresponding permissions
     */
    private void requestPermissions() {
        //a,调用ContextCompat.checkSelfPermission()来检查是否需要权限
        //a，Call ContextCompat.checkSelfPermission() to check if you need permissions
        if (ContextCompat.checkSelfPermission(SplashActivity.this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            //b.请求获取权限，获取权限后回调onRequestPermissionsResult()
            //b, after the request permissions, and then callback onRequestPermissionsResult ()
            ActivityCompat.requestPermissions(SplashActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSIONS_REQUEST_STATE_CODE);
        } else {

            // 权限可用，直接请求图片
            // Permissions, the request image directly
            deviceId = RequestUtil.getDeviceId(SplashActivity.this);
            // The permission is already held, so the device id is read and the banners are
            // requested without asking the user.
            requestPicture();
        }
    }



}
