/*
 * Sends a list of coupon transactions to the server for verification and wraps the returned list
 * in a CouponAdapter for the view. attachView must run before verifyCoupon, because the lateinit
 * view is used at once for the progress dialog and again inside the Retrofit callbacks. A network
 * failure or a non-200 response stops the dialog and shows one generic error string.
 */
package tfl.com.casesankalp.ui.addUpi

import android.app.Activity
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.CouponTransaction
import tfl.com.casesankalp.server.RestAPI

class AddCouponPresenter @Inject constructor() : Presenter<AddCouponView> {

    private lateinit var view: AddCouponView
    private lateinit var couponAdapter: CouponAdapter

    fun attachView(view: AddCouponView) {
        this.view = view
    }

    fun verifyCoupon(couponData: ArrayList<CouponTransaction>) {
        view.showDialog()
        RestAPI.service().verifyCoupon(couponData)
            .enqueue(object : Callback<ArrayList<CouponTransaction>> {
                override fun onFailure(call: Call<ArrayList<CouponTransaction>>, t: Throwable) {
                    view.stopDialog()
                    view.showError(view.getContext().getString(R.string.error_problem_occurred))
                }

                override fun onResponse(
                    call: Call<ArrayList<CouponTransaction>>,
                    response: Response<ArrayList<CouponTransaction>>
                ) {
                    view.stopDialog()
                    // Only an exact 200 counts as success, so any other 2xx code takes the error
                    // branch. The body is asserted non-null, so a 200 with an empty body throws
                    // here.
                    if (response.code() == 200) {
                        setToAdapter(response.body()!!)
                    } else {
                        view.stopDialog()
                        view.showError(view.getContext().getString(R.string.error_problem_occurred))
                    }
                }
            })
    }

    /**
     * The view's context is cast to Activity because the adapter inflates its rows through that
     * Activity's layout inflater.
     */
    private fun setToAdapter(body: ArrayList<CouponTransaction>) {
        couponAdapter = CouponAdapter(view.getContext() as Activity, body)
        view.setCouponData(couponAdapter)
    }

}
