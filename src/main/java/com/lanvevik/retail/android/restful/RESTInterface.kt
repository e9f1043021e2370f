/*
 * Declares the Retrofit endpoints of the main service, each method mapping to one path under
 * /api/mobi, so that createRESTService can turn the interface into a working client. Form methods
 * send their arguments as URL-encoded body fields, multipart methods send a single file part, and
 * GET methods add query parameters. Observables of a data type are parsed by Gson, while
 * ResponseBody ones hand back the raw body, which the caller must read and close. Several paths,
 * such as SET_DEVICE.php, are shared by overloads that differ only in the fields they send.
 */
package com.lanvevik.retail.android.restful

import com.lanvevik.retail.android.room.entity.UtilitiesEntity

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface RESTInterface {
    /**
     * With no parameters the request has no query string; the JSON array in the reply is parsed
     * into a list.
     */
    @GET("/api/mobi/GET_USER_SETTING_DESCARTES.php")
    fun getUserSettingDescartes(): Observable<ArrayList<UtilitiesEntity>>?

    @GET("/api/mobi/GET_USER_SETTING_ENTERPRISE.php")
    fun getUserSettingEnterprise(@Query("email") email:String): Observable<ArrayList<UtilitiesEntity>>

    /**
     * Sends six form fields and returns the raw reply body unparsed.
     */
    @FormUrlEncoded
    @POST("/api/mobi/SET_PRINTER.php")
    fun postPrinter(@Field("email") email:String, @Field("device_id") device_id:String, @Field(
            "brand"
    ) brand:String, @Field("model") model:String, @Field("name") name:String, @Field("mac_address") mac_address:String): Observable<ResponseBody>

    /**
     * First of three SET_DEVICE.php overloads; Kotlin picks one by argument count, so four Strings
     * land here, eleven on the next and five on the last.
     */
    @FormUrlEncoded
    @POST("/api/mobi/SET_DEVICE.php")
    fun postDevice(
        @Field("email") email:String, @Field("device_id") device_id:String, @Field("app_identifier") app_identifier:String, @Field("device_name") device_name:String
    ): Observable<ResponseBody>


    /**
     * The only SET_DEVICE.php call whose reply is parsed, into DeviceNameResponse; the other calls
     * to that path return raw bodies.
     */
    @FormUrlEncoded
    @POST("/api/mobi/SET_DEVICE.php")
    fun postDevice(@Field("email") email:String, @Field("device_model") device_model:String, @Field("device_os") device_os:String, @Field("device_id") device_id:String, @Field("serial") serial:String, @Field("app_identifier") app_identifier:String
                   , @Field("locale") locale:String, @Field("app_version") app_version:String, @Field("app_name") app_name:String, @Field("time_zone") time_zone:String, @Field("device_name") device_name:String): Observable<DeviceNameResponse>


    /**
     * Same path again, carrying coordinates; Retrofit writes each Double field as its toString
     * text.
     */
    @FormUrlEncoded
    @POST("/api/mobi/SET_DEVICE.php")
    fun postDeviceGPS(@Field("email") email:String, @Field("device_id") device_id:String, @Field("app_identifier") app_identifier:String, @Field(
            "latitude"
    ) latitude:Double, @Field("longitude") longitude:Double): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("/api/mobi/SET_DEVICE.php")
    fun postDevice(@Field("email") email:String, @Field("device_id") device_id:String, @Field("app_identifier") app_identifier:String, @Field(
            "app_version"
    ) app_version:String, @Field("time_zone") time_zone:String): Observable<ResponseBody>

    @Multipart
    @POST("/api/mobi/TEST.php")
    fun uploadAttachment(@Part filePart: MultipartBody.Part): Observable<ResponseBody>

    @Multipart
    @POST("/api/mobi/TEST3.php")
    fun uploadAttachmentCrash(@Part filePart: MultipartBody.Part): Observable<ResponseBody>

    @Multipart
    @POST("/api/mobi/TEST2.php")
    fun uploadAttachmentZebraCommands(@Part filePart: MultipartBody.Part): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("/api/mobi/SET_ORGANIZATION_NAME.php")
    fun postOrganizationName(@Field("email") email:String, @Field("organization_name") organization_name:String): Observable<ResultEntity>

    @FormUrlEncoded
    @POST("/api/mobi/SET_ACCOUNT.php")
    fun postAccount(@Field("email") email:String, @Field("account_type") account_type:Int, @Field("password") password:String, @Field(
            "first_name"
    ) first_name:String, @Field("last_name") last_name:String, @Field("company_name") company_name:String
                    , @Field("address_1") address_1:String, @Field("address_2") address_2:String
                    , @Field("city") city:String, @Field("state") state:String, @Field("zip_code") zip_code:String, @Field("country") country:String
                    , @Field("contact_number") contact_number:String): Observable<ResponseBody>

    /**
     * Only the annotation value encryptedXML goes on the wire; the Kotlin parameter name is not
     * sent.
     */
    @FormUrlEncoded
    @POST("/api/mobi/GET_AUTO_LOGIN_XML.php")
    fun getAutoLoginXML(@Field("encryptedXML") encryptedPassword: String): Observable<ResultEntity>

    /**
     * Shares its path with the next method: with an email the items are parsed as TimeStamp2,
     * without one as TimeStamp.
     */
    @GET("/api/mobi/GET_CURRENT_TIMESTAMP.php")
    fun getLicenseTimestamp(@Query("email") email:String): Observable<ArrayList<TimeStamp2>>

    @GET("/api/mobi/GET_CURRENT_TIMESTAMP.php")
    fun getLicenseTimestamp(): Observable<ArrayList<TimeStamp>>

    /**
     * account_type is sent as text here, while postAccount sends it as an Int.
     */
    @FormUrlEncoded
    @POST("/api/mobi/FACTORY_RESET.php")
    fun postUnassignLicenseByFactoryReset(
        @Field("email") email:String, @Field("device_id") device_id:String, @Field("app_identifier") app_identifier:String
        , @Field("account_type") account_type:String, @Field("device_index") device_index:String
    ): Observable<ResultEntity>

    @FormUrlEncoded
    @POST("/api/mobi/FACTORY_RESET_FROM_BROADCAST_RECEIVER.php")
    fun postUnassignLicenseByFactoryResetFromBroadcastReceiver(
        @Field("device_id") device_id:String, @Field("app_identifier") app_identifier:String
    ): Observable<ResultEntity>

    @FormUrlEncoded
    @POST("/api/mobi/GET_COMPANY_CODE.php")
    fun getCompanyCode(@Field("encryptedPassword") encryptedPassword: String): Observable<ResultEntity>

    @FormUrlEncoded
    @POST("/api/mobi/GET_ENTERPRISE_LOGIN.php")
    fun postEnterpriseLogin(@Field("enterprise_code") enterprise_code:String,
                            @Field("device_id") device_id:String,
                            @Field("package_id") package_id:String): Observable<ArrayList<EnterpriseLogin>>

    /**
     * Wrapping the reply in Response delivers a non-2xx status through onNext with its code,
     * instead of as an HttpException error as in the other methods; the zpl text is URL-encoded
     * into the query string.
     */
    @GET("/api/mobi/ZPL_PREVIEW.php")
    fun getZplPreviewImage(@Query("zpl") zpl_code: String): Observable<Response<String>>

}
