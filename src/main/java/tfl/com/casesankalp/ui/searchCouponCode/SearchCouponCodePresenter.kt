/*
 * Looks up a coupon on the server for the search screen. It wraps the typed code in a Coupon,
 * sends it asynchronously through Retrofit, and turns the reply into calls on the attached view.
 * attachView must be called before getDetails.
 */
package tfl.com.casesankalp.ui.searchCouponCode

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Coupon
import tfl.com.casesankalp.server.RestAPI

class SearchCouponCodePresenter @Inject constructor(): Presenter<SearchCouponCodeView> {


    private lateinit var view: SearchCouponCodeView

    fun attachView(view: SearchCouponCodeView) {
        this.view = view
    }

    fun getDetails(couponCode: String) {
        view.showDialog()
        val coupon = Coupon()
        coupon.couponCode = couponCode
        RestAPI.service().getCouponDetails(coupon).enqueue(object : Callback<Coupon>{
            override fun onFailure(call: Call<Coupon>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<Coupon>?, response: Response<Coupon>?) {
                val couponDetails = response!!.body()
                // dataExisting is compared to false, so a null flag counts as found. For example,
                // a body with dataExisting = null goes to setCouponDetails, while false shows
                // statusMessage and clears the labels. A null body takes neither branch.
                if(couponDetails != null && couponDetails.dataExisting == false){
                    view.showError(couponDetails.statusMessage!!)
                    view.hideDetails()
                }else if(couponDetails != null){
                    view.setCouponDetails(couponDetails)
                }
                // Runs on every response path, so the dialog opened in getDetails is closed
                // whether details were shown, hidden or skipped.
                view.stopDialog()
            }

        })
    }
}
