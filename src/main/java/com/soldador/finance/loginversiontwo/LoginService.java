/*
 * Retrofit description of the login endpoints, with relative paths resolved against the base URL
 * given to RequestUtil.initRetrofit. Every call returns an RxJava Observable of the shared
 * ResultData envelope, and the POST methods send form-encoded fields.
 */
package com.soldador.finance.loginversiontwo;

import com.soldador.finance.entity.ResultData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {

    @FormUrlEncoded
    @POST("pclogin")
    Observable<ResultData> login(@Field("userName") String userName,
                                 @Field("passwd") String passwd,
                                 @Field("validateCode") String validateCode);

    @GET("captcha/getImage")
    Observable<ResultData> showCodeImg();

    @FormUrlEncoded
    @POST("validateTelephone")
    Observable<ResultData> getTelIsRegister(@Field("telephone") String telephone);

    /**
     * Its reply carries the check and isexist flags that LoginPasswordActivity reads to decide on
     * the captcha.
     */
    @FormUrlEncoded
    @POST("checkbadcount")
    Observable<ResultData> checkBadCount(@Field("userName") String userName);
}
