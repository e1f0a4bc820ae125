/*
 * Places a redemption order over the REST API and turns the reply into calls on the attached
 * ViewCartView. attachView must run before doRedemption, because the view is lateinit. The
 * callback dismisses the progress dialog, then routes success, server-reported failure and other
 * replies to different view methods.
 */
package tfl.com.casesankalp.ui.cart.viewCart

import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.server.RestAPI

class ViewCartPresenter @Inject constructor() : Presenter<ViewCartView> {
    private lateinit var view: ViewCartView

    fun attachView(viewCartFragment: ViewCartFragment) {
        view = viewCartFragment
    }

    fun doRedemption(redeemProduct: RedeemCnhParts) {
        view.showProgress()
        RestAPI.service()
            .placeOrder(redeemProduct)
            .enqueue(object : Callback<Status> {
                override fun onResponse(
                    call: Call<Status>?,
                    response: Response<Status>?
                ) {
                    /** call dismiss on ProgressDialog*/
                    view.stopProgress()

                    val statusData = response!!.body()

                    statusData?.let {
                        // Success needs both code "200" and statusCode 0; the return keeps the
                        // later checks from also reporting an error.
                        if (it.code == "200" && it.statusCode == 0) {
                            view.showOrderPlacedSuccessfully(it.message, redeemProduct)
                            return
                        }
                    }

                    statusData?.let {
                        if (it.code == "200" && it.statusCode != 0) {
                            // Code "200" with a non-zero statusCode shows the server's message, or
                            // the generic error text when that message is null.
                            view.showToast(statusData.message ?: view.getContext()!!.getString(R.string.error_problem_occurred))
                            return
                        }
                    }

                    statusData?.let {
                        // Reached for any other non-null body, such as a code other than "200".
                        view.showError(R.string.error_problem_occurred)
                    }

                }

                override fun onFailure(call: Call<Status>?, t: Throwable?) {
                    // Network or conversion failure shows the generic error, then dismisses the
                    // dialog.
                    view.showError(R.string.error_problem_occurred)
                    view.stopProgress()
                }
            })
    }
}
