/*
 * Declares the Google sign-in and factory-reset calls with the same paths and fields as
 * RESTInterface_Google, but without the Apple call. Which host these calls reach depends on the
 * factory object used to create the interface.
 */
package com.lanvevik.retail.android.restful

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface RestInterface_Google_Http {
    @FormUrlEncoded
    @POST("/googlesignin")
    fun postGoogleSignIn(@Field("idToken") idToken:String,
                            @Field("deviceId") deviceId:String,
                            @Field("packageId") packageId:String): Observable<EnterpriseLogin>

    @FormUrlEncoded
    @POST("/factory_reset")
    fun postFactoryReset(
        @Field("email") email:String, @Field("device_id") device_id:String, @Field("app_identifier") app_identifier:String
        , @Field("account_type") account_type:String, @Field("device_index") device_index:String
    ): Observable<ResponseBody>

}
