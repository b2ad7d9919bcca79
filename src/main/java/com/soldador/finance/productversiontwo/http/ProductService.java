package com.soldador.finance.productversiontwo.http;

import com.soldador.finance.entity.ResultData;
import com.soldador.finance.productversiontwo.model.Products;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 数据请求接口
 */

public interface ProductService {

    /**
     * product列表
     *
     * @param status
     * @param pageNum
     * @param curPage
     */
    @POST("list2App")
    @FormUrlEncoded
    Observable<ResultData<Products>> getProductList(
            @Field("status") String status,
            @Field("pageNum") int pageNum,
            @Field("currentPage") int curPage
            );
}
