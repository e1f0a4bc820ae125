/*
 * Fetches the transaction history through RestAPI and turns the result into calls on the attached
 * CouponView. The view field is lateinit and loadCouponHistory reads it right away, so attachView
 * must run before onCreate. The callback shows the list, the empty state or an error toast, and it
 * closes the loading dialog on every path.
 */
package tfl.com.casesankalp.ui.couponHistory

import android.app.Activity
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.TransactionHistory
import tfl.com.casesankalp.server.RestAPI

class CouponPresenter @Inject constructor() : Presenter<CouponView> {
    private lateinit var view: CouponView

    override fun onCreate() {
        loadCouponHistory()
    }

    fun attachView(view: CouponView) {
        this.view = view
    }

    private fun loadCouponHistory() {
        view.showDialog()
        RestAPI.service().transactionHistory().enqueue(object : Callback<List<TransactionHistory>> {

            override fun onResponse(
                call: Call<List<TransactionHistory>>,
                response: Response<List<TransactionHistory>>
            ) {
                val couponList = response.body()
                // Retrofit returns a null body for non-2xx responses, so a server error ends up
                // here as "no data" rather than in onFailure.
                if (!couponList.isNullOrEmpty()) {
                    // The adapter needs an Activity for its layout inflater, so the view's context
                    // must be one.
                    val mcouponAdapter = TransactionAdapter(view.getContext() as Activity, couponList)
                    view.setAdapter(mcouponAdapter)
                } else {
                    view.showNoData()

                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<TransactionHistory>>, t: Throwable) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }
        })

    }
}
