/*
 * Builds one Retrofit instance on an OkHttp client, with RxJava call adapters and Gson conversion,
 * pointed at the configured API host, and hands out typed service proxies from it. getInstance
 * uses a nested holder class, so the shared instance is built on the first call. Any service from
 * create uses the same client and converters.
 */
package com.soldador.finance.http;

import com.soldador.finance.entity.Configure;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {

    private static final int DEFAULT_TIME_OUT=20;
    private static final int DEFAULT_READ_TIME_OUT=10;
    private Retrofit mRetrfit;
    /**
     * Connecting may take 20 seconds, while writing and reading are each limited to 10 seconds.
     */
    public RetrofitServiceManager(){
        //手动创建OkhttpClient并设置请求超时时间
        OkHttpClient.Builder builder=new OkHttpClient.Builder().connectTimeout(DEFAULT_TIME_OUT,TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_READ_TIME_OUT,TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME_OUT,TimeUnit.SECONDS);
        // Relative endpoint paths declared in service interfaces are resolved against API_HOST.
        // Responses are parsed by Gson and can be returned as RxJava Observables.
        mRetrfit=new Retrofit.Builder().client(builder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Configure.API_HOST)
                .build();
    }

    /**
     * 获取 RetrofitServiceManager
     *
     * @return retrofit manager
     */
    public static RetrofitServiceManager getInstance() {
        // The holder class is only initialized on first access here, and the JVM's
        // class-initialization locking ensures INSTANCE is built once even when threads race.
        return SingletoHolder.INSTANCE;
    }

    private static class SingletoHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

    /**
     * 获取对应的Service
     *
     * @param service Service 的 class
     * @param <T>     Service 的类型
     * @return service
     */
    public <T> T create(Class<T> service) {
        // Retrofit builds a dynamic proxy for the given interface, and every proxy shares this
        // manager's client and converters.
        return mRetrfit.create(service);
    }
}
