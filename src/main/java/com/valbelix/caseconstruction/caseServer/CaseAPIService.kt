/*
 * Declares the Retrofit endpoints of the case server. Each returns a Call that the caller must
 * execute or enqueue. Paths are relative to the base URL given when the service is built, usually
 * API_URL. The companion holds the API and media base URLs, and system properties can override
 * both.
 */
package com.valbelix.caseconstruction.caseServer

import com.valbelix.caseconstruction.model.CaseDashboard
import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.model.CaseRedemption
import com.valbelix.caseconstruction.model.CaseRedemptionOrder
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.model.InvoiceUpdateRequest
import com.valbelix.caseconstruction.model.SPResponce
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CaseAPIService {

    @GET("invoice/{status}")
    fun getInvoiceList(@Path("status") status: String): Call<List<Invoice>>

    @GET
    fun getMasters(@Url url: String): Call<List<Any>>

    @GET("user/active")
    fun getActiveList(): Call<List<CaseUserMaster>>

    @GET("user/inActive")
    fun getInactiveList(): Call<List<CaseUserMaster>>

    @PUT("invoice/approveOrReject")
    fun approveOrReject(@Body invoiceUpdateRequest: InvoiceUpdateRequest) : Call<CaseStatus>

    /**
     * Sends a multipart POST to file with image_related as a query parameter; Retrofit leaves a
     * null query value or a null part out of the request.
     */
    @Multipart
    @POST("file")
    fun upload(@Query("image_related") imageType: String?, @Part body: MultipartBody.Part?): Call<CaseStatus>

    @POST("invoice")
    fun addInVoice(@Body invoice: Invoice) : Call<CaseStatus>

    @GET("case/dashboard/")
    fun getDashBoard() : Call<CaseDashboard>

    @POST("case/redemption")
    fun redeem(@Body redemption: CaseRedemption) : Call<SPResponce>

    @GET("case/redemption/")
    fun getRedemptionList() : Call<List<CaseRedemptionOrder>>

    @GET("user")
    fun getLoginUser() : Call<CaseLoginDetails>

    @POST("case/user")
    fun addOperator(@Body userMaster : CaseUserMaster) : Call<CaseStatus>

    @GET("case/user/search/{mobileNo}")
    fun searchOperator(@Path("mobileNo") mobileNo : String) : Call<CaseStatus>

    @PUT("case/user")
    fun updateOperator(@Body userMaster: CaseUserMaster) : Call<CaseStatus>


    companion object {

        // This is a getter, so the system property is read on every access and the default applies
        // whenever the property is unset.
        val API_URL: String
            get() = System.getProperty("caseconstruction.api.url", "https://api.example:9091/api/")

        val DOWNLOAD_URL: String
            get() = System.getProperty("caseconstruction.media.url", "http://images.example/images/CaseImage/")
    }
}
