/*
 * Holds one home-page banner entry and fetches the banner list over Volley. serchBannerImages
 * queues a GsonRequest with a pageSize parameter; on success, transferBannerData pulls the
 * "banners" entry out of the response map and re-parses it into BannerImage objects, which go to
 * the caller's IBannerResponse. The Volley queue, the last request and the Gson instance are
 * static and shared by all calls.
 */
package com.soldador.finance.index.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.utils.DateSerializerUtil;
import com.soldador.finance.utils.GsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BannerImage extends BaseObservable {

    private static final String REQ_BANNER_URL = "https://api.lender.example/api/banner/homebanner";
    /**
     * Copied from CustomApplication.mQueue once, when this class is initialised, so a later
     * reassignment of that field is not seen here.
     */
    private static RequestQueue mQueue = CustomApplication.mQueue;

    /**
     * Sent as the "pageSize" request parameter, so the request is always made with "5".
     */
    public static final int PAGE_SIZE = 5;
    /**
     * Gson fills these fields by name during transferBannerData, so renaming one breaks the match
     * with the server's JSON keys.
     */
    private int id;
    private String name;
    private int displayOrder;
    private long createdAt;
    private long updateAt;
    private String isDel;
    private String imageName;
    private String link;
    private String publishStaus;
    private String displayPlatform;
    private String displayPosition;

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Bindable
    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Bindable
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Bindable
    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    @Bindable
    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    @Bindable
    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Bindable
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Bindable
    public String getPublishStaus() {
        return publishStaus;
    }

    public void setPublishStaus(String publishStaus) {
        this.publishStaus = publishStaus;
    }

    @Bindable
    public String getDisplayPlatform() {
        return displayPlatform;
    }

    public void setDisplayPlatform(String displayPlatform) {
        this.displayPlatform = displayPlatform;
    }

    @Bindable
    public String getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(String displayPosition) {
        this.displayPosition = displayPosition;
    }
    

    /**
     * Shared by every call; each serchBannerImages call overwrites it with the newest request.
     */
    private static GsonRequest request;
    /**
     * Used only to turn the loosely typed "banners" value back into JSON and then into typed
     * objects.
     */
    protected static Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateSerializerUtil())
            .setDateFormat(DateFormat.LONG).setPrettyPrinting()
            .create();
    
    /**
     * 获取首页轮播images
     */
    public static void serchBannerImages(final String url,final IBannerResponse<List<BannerImage>> bannimages) {
        // The url argument is the address actually requested; the listener and error listener run
        // when Volley delivers the result.
        request = new GsonRequest(url,
                new Response.Listener<ResultData>() {
                    @Override
                    public void onResponse(ResultData response) {
                        // The list may be null when the response has no "banners" entry, and the
                        // callback receives it unchanged.
                        List<BannerImage> images  = transferBannerData(response);
                        bannimages.onData(images);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged and the callback is not called, so the caller gets no
                // signal. String.valueOf turns a null message into "null".
                Log.e("Error-Message", String.valueOf(error.getMessage()));
            }
        });
        request.withRequestParams("pageSize",String.valueOf(PAGE_SIZE));
        mQueue.add(request);
    }

    private static List<BannerImage>  transferBannerData(ResultData data) {
    	// Unchecked cast: a ClassCastException is thrown if getData() is not a Map, and a missing
    	// key yields null.
    	Object produs = ((Map<String, Object>)data.getData()).get("banners");
    	// Serialising then re-parsing converts the generic maps and lists into BannerImage
    	// instances; with null input, toJson gives "null" and fromJson returns null.
    	return gson.fromJson(gson.toJson(produs),new TypeToken<List<BannerImage>>() {}.getType());
  }

    
    /**
     * Callback through which serchBannerImages hands back the parsed banner list.
     */
    public interface IBannerResponse<T>{
    	void onData(T images);
    }
    
}
