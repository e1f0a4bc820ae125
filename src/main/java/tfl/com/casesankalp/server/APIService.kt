/*
 * Declares the Retrofit endpoints of the back end as an interface that Retrofit turns into a
 * working proxy. Each path is relative and resolves against the base URL given when the proxy is
 * built, which RestAPI sets to API_URL. Every method only returns an unstarted Call that the
 * caller must execute or enqueue. Login credentials never appear as parameters here because
 * ServiceGenerator adds them to each request through an interceptor. The companion object supplies
 * the server and media base URLs.
 */
package tfl.com.casesankalp.server

import java.util.ArrayList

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

import tfl.com.casesankalp.model.AllResponseDatum
import tfl.com.casesankalp.model.Coupon
import tfl.com.casesankalp.model.CouponTransaction
import tfl.com.casesankalp.model.DashboardSummary
import tfl.com.casesankalp.model.DealerResponse
import tfl.com.casesankalp.model.Enquiry
import tfl.com.casesankalp.model.FeedbackStatus
import tfl.com.casesankalp.model.Filter
import tfl.com.casesankalp.model.Library
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.ModelResponse
import tfl.com.casesankalp.model.Notification
import tfl.com.casesankalp.model.OrderManagement
import tfl.com.casesankalp.model.PartMaster
import tfl.com.casesankalp.model.ProductDetails
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.model.RedemptionHistory
import tfl.com.casesankalp.model.RedemptionOrder
import tfl.com.casesankalp.model.Registration
import tfl.com.casesankalp.model.RegistrationMasters
import tfl.com.casesankalp.model.ShareFeedback
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.model.TehsilResponse
import tfl.com.casesankalp.model.TransactionHistory
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.model.VehicleReferral
import tfl.com.casesankalp.model.VillageResponse

interface APIService {

    /**
     * Sends imageType as the image_related query parameter and the file as a single multipart
     * part.
     */
    @Multipart
    @POST("file")
    fun upload(@Query("image_related") imageType: String, @Part body: MultipartBody.Part): Call<Status>

    @POST("redeem/placeOrder")
    fun placeOrder(@Body redeemProduct: RedeemCnhParts): Call<Status>

    /**
     * Both login calls take no arguments, so the user they return is decided only by the Basic
     * credentials the client attaches.
     */
    @GET("user")
    fun getLoginUser(): Call<LoginDetails>

    @GET("user/relogin")
    fun reLogin(): Call<LoginDetails>

    /**
     * The Int status is written into the path, so status 1 requests retailer/1.
     */
    @GET("retailer/{status}")
    fun getDashBoardRetailer(@Path("status") status: Int): Call<List<UserMaster>>

    @GET("mechanic/{status}")
    fun getDashboardMechanic(@Path("status") status: Int): Call<List<UserMaster>>

    @POST("notification/updateRead")
    fun updateReadNotification(@Body notification: Notification): Call<Status>

    /**
     * Fills two path segments, so status 2 with id "u7" requests retailer/2/user/u7.
     */
    @GET("retailer/{status}/user/{id}")
    fun getDashBoardRetailerByUserAndStatus(@Path("status") status: Int, @Path("id") selectedUserId: String): Call<List<UserMaster>>

    @GET("mechanic/{status}/user/{id}")
    fun getDashboardMechanicUserAndStatus(@Path("status") status: Int, @Path("id") selectedUserId: String): Call<List<UserMaster>>

    @GET("dashboard")
    fun getDashboard(): Call<DashboardSummary>

    @GET("user/bannerDetails")
    fun getBannerData(): Call<ArrayList<String>>

    /**
     * Gson reads the whole response body as one JSON number.
     */
    @GET("notification/getNotificationCount")
    fun getCount(): Call<Int>

    @GET("notification/getNotifications")
    fun getNotification(): Call<List<Notification>>

    /**
     * The trailing slash makes this path distinct from the POST "redeem" used by redeem.
     */
    @GET("redeem/")
    fun redemptionHistory(): Call<List<RedemptionHistory>>

    @GET("vr/model")
    fun getDmsModel(): Call<List<ModelResponse>>

    @GET("vr/dealer")
    fun getDmsDealers(): Call<List<DealerResponse>>

    /**
     * Tehsil and village lists are fetched by POST so that the parent selection can travel in the
     * AllResponseDatum body.
     */
    @POST("vr/tehsil")
    fun getDmsTehsil(@Body allResponseDatum: AllResponseDatum): Call<List<TehsilResponse>>

    @POST("vr/village")
    fun getDmsVillage(@Body allResponseDatum: AllResponseDatum): Call<List<VillageResponse>>

    @GET("transaction/")
    fun transactionHistory(): Call<List<TransactionHistory>>

    @GET("user/distributors")
    fun getDistributors(): Call<List<VehicleReferral>>

    @GET("user/registration/role")
    fun getRoles(): Call<List<String>>

    @GET("user/registration/state")
    fun getStateList(): Call<List<RegistrationMasters>>

    @GET("user/registration/city/{id}")
    fun getCityList(@Path("id") id: Long): Call<List<RegistrationMasters>>

    @GET("user/registration/tehsil/{id}")
    fun getTehsilList(@Path("id") id: Long): Call<List<RegistrationMasters>>

    @GET("redeem/getProductCategory")
    fun getProductCategory(): Call<List<RedeemCnhParts>>

    @POST("redeem/getParts")
    fun getPartsFromCategory(@Body redeemProduct: RedeemCnhParts): Call<List<RedeemCnhParts>>

    @get:GET("user/product/videos")
    val productVideos: Call<List<ProductDetails>>

    @get:GET("user/product/images")
    val productImages: Call<List<ProductDetails>>

    @get:GET("user/product/brochures")
    val productBrochures: Call<List<ProductDetails>>

    @get:GET("user/enquiry/summary")
    val enqSummary: Call<List<Enquiry>>

    @get:GET("user/enquiry/status")
    val enqStatus: Call<List<Enquiry>>

    @GET("user/feedbackStatus/{id}")
    fun getFeedbackStatus(@Path("id") id: Long): Call<List<FeedbackStatus>>

    @POST("user/update")
    fun updateUser(@Body userMaster: UserMaster): Call<Status>

    @POST("user/forgotPswd")
    fun forgotPassword(@Body loginDetails: LoginDetails): Call<Status>

    @POST("user/shareFeedback")
    fun shareFeedback(@Body shareFeedback: ShareFeedback): Call<Status>

    @get:GET("library/category/")
    val allCategories: Call<List<String>>

    @POST("library/filter")
    fun getByFilter(@Body filter: Filter): Call<List<Library>>

    @POST("notification/registerToken")
    fun registerToken(@Body request: Notification): Call<Status>

    @PUT("retailer/{id}/update")
    fun updateRetailer(@Path("id") id: Long, @Body userMaster: UserMaster): Call<Status>

    @PUT("mechanic/{id}/update")
    fun updateMechanic(@Path("id") id: Long, @Body userMaster: UserMaster): Call<Status>

    @POST("retailer")
    fun addRetailer(@Body userMaster: UserMaster): Call<Status>

    @POST("mechanic")
    fun addMechanic(@Body userMaster: UserMaster): Call<Status>

    /**
     * Sends the whole list of coupon transactions in one body and gets a list of them back.
     */
    @POST("transaction/coupons")
    fun verifyCoupon(@Body couponData: ArrayList<CouponTransaction>): Call<ArrayList<CouponTransaction>>

    @POST("user/coupon/details")
    fun getCouponDetails(@Body coupon: Coupon): Call<Coupon>

    @POST("redeem")
    fun redeem(@Body redeem: RedemptionOrder): Call<RedemptionOrder>

    @POST("user/registration")
    fun sendData(@Body registration: Registration): Call<Status>

    /**
     * Retrofit URL-encodes path values by default, so a part number containing a slash stays
     * inside one segment.
     */
    @GET("orderManagement/part/{string}")
    fun getFilteredPartList(@Path("string") partNo: String): Call<List<PartMaster>>

    @GET("orderManagement")
    fun getOrderList(): Call<List<OrderManagement>>

    /**
     * This endpoint and sendOrderManagementList differ only by the trailing slash: this one sends
     * one order, and that one sends a list.
     */
    @POST("orderManagement")
    fun orderManagement(@Body order: OrderManagement): Call<Status>

    @POST("orderManagement/")
    fun sendOrderManagementList(@Body orders: ArrayList<OrderManagement>): Call<Status>

    //Submit VR Orders...
    @POST("user/submitVr")
    fun submitVr(@Body vehicleReferral: VehicleReferral): Call<Status>

    //get DashBoard Data of AO ...
    @GET
    fun getDashboardForAo(@Url url: String): Call<DashboardSummary>

    @GET
    fun getMasters(@Url url: String): Call<List<Any>>

    /**
     * Naming the companion ApiService lets Java code reach these values as APIService.ApiService.
     */
    companion object ApiService {

        // Read from a system property on every access, with the literal as the default, so setting
        // the property later changes all later reads.
        val API_URL: String
            get() = System.getProperty("casesankalp.api.url", "https://service.example:8089/api/")

        val DOWNLOAD_URL: String
            get() = System.getProperty("casesankalp.media.url", "http://media.example/images/")

        // Appends to DOWNLOAD_URL, whose default ends in a slash, so the default result ends in
        // images/photo/.
        val PROFILE_IMAGE: String
            get() = DOWNLOAD_URL + "photo/"

        val FEEDBACK_IMAGE: String
            get() = DOWNLOAD_URL + "feedback/"

        val PART_IMAGE: String
            get() = DOWNLOAD_URL + "RedemProductImages/"
    }
}
