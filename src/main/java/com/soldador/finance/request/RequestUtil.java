/*
 * Static helpers for the HTTP layer. A Volley request fetches the banner list and hands it to a
 * callback. Common request parameters are built from the OS, the app version and, when
 * READ_PHONE_STATE is granted, the device ID. Retrofit instances are built for RxJava use.
 * commonParam may ask for the permission, and the activity's permission result must then be passed
 * to doNext with the same request code to get the map again, with or without the ID.
 */
package com.soldador.finance.request;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.index.model.BannerImage;
import com.soldador.finance.utils.DateSerializerUtil;
import com.soldador.finance.utils.GsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestUtil {
    /**
     * Copied once when this class is initialized, so the application's queue must already exist by
     * then; a later change to CustomApplication.mQueue is not seen here.
     */
    private static RequestQueue mQueue = CustomApplication.mQueue;
    /**
     * Used only to turn loosely parsed banner data into typed objects, with DateSerializerUtil
     * handling Date fields.
     */
    private static Gson gson = new GsonBuilder().
            registerTypeAdapter(Date.class, new DateSerializerUtil())
            .setDateFormat(DateFormat.LONG)
            .setPrettyPrinting()
            .create();
    /**
     * Shared by all calls and replaced by each new banner request.
     */
    private static GsonRequest request;

    public interface IBannerResponse<T> {
        void onData(T t);
    }

    /**
     * 轮播列表
     */
    public static void serchBannerImages(String url, final IBannerResponse<List<BannerImage>> bannimages) {
        request = new GsonRequest<ResultData>(url,
                new Response.Listener<ResultData>() {
                    @Override
                    public void onResponse(ResultData response) {
                        List<BannerImage> images = transferBannerData(response);
                        bannimages.onData(images);
                    }
                });
        mQueue.add(request);
    }

    private static List<BannerImage> transferBannerData(ResultData data) {
        // Throws ClassCastException if the payload is not a Map. A missing banners key gives null,
        // which Gson writes as "null" and reads back as null, so the callback then receives null.
        Object banner = ((Map)data.getData()).get("banners");
        // Writing the generic maps and lists back to JSON and parsing them with the TypeToken
        // converts them into a typed List<BannerImage>.
        List<BannerImage> image =gson.fromJson(gson.toJson(banner),new TypeToken<List<BannerImage>>(){}.getType());
        return image;
    }

    /**
     * The permission request is asynchronous. The map is built at once, without the device ID
     * until the permission is granted, and the user's answer returns through doNext with request
     * code 1.
     */
    public static Map<String, String> commonParam(Activity context) throws PackageManager.NameNotFoundException {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            //申请READ_PHONE_STATE权限
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    1);
        }
        Map<String, String> params = new HashMap<>();
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("osName", "Android");
        params.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        // Uses the answer from before the request, so a permission granted in this call's dialog
        // shows up only in the map that doNext returns.
        if (granted) {
            params.put("deviceId", getDeviceId(context));
        }
        return params;
    }

    /**
     * 获取用户唯一标识
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String id = null;
        if (tm != null) {
            // The telephony ID wins; ANDROID_ID is used only when that ID is null, and the result
            // is null if there is no TelephonyManager.
            id = tm.getDeviceId() == null ? androidId : tm.getDeviceId();
        }
        return id;
    }

    /**
     * Only request code 1, the one commonParam uses, fills the map; any other code returns it
     * empty.
     */
    public static Map<String, String> doNext(Activity activity, int requestCode, int[] grantResults) {
        Map<String, String> commonParams = new HashMap<>();
        switch (requestCode) {
            case 1:
                try {
                    // An empty result array means the request was interrupted, and it is handled
                    // as a denial.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//权限申请成功
                        commonParams = commonParam(activity);
                    } else {
                        commonParams.put("osVersion", android.os.Build.VERSION.RELEASE);
                        commonParams.put("osName", "Android");
                        commonParams.put("appVersion", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
                        // When permission is denied, the deviceId key is still present and holds
                        // this fixed message.
                        commonParams.put("deviceId", "没有权限获取");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // The map is returned as far as it was filled: empty after the granted branch,
                    // or with only osVersion and osName after the denied one.
                    Log.e("GETPHONESTATE", "cannot get packageName!!");
                }
        }
        return commonParams;
    }


    /**
     * Each call builds a new client and Retrofit. Every request and response body is logged, only
     * the connect timeout is changed (to five seconds), and the converter uses a default Gson
     * rather than the one above.
     */
    public static Retrofit initRetrofit(String baseUrl) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);
        client.connectTimeout(5, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client.build())
                .build();
        return retrofit;
    }


}
