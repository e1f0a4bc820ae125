/*
 * Loads the order history once per onCreate: it shows the loading dialog, enqueues the
 * getOrderList call and, if the body is non-empty, hands a new OrderHistoryAdapter to the view.
 * attachView must come first, since view is lateinit and read at every step.
 */
package tfl.com.casesankalp.ui.orderHistory

import android.app.Activity

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.OrderManagement
import tfl.com.casesankalp.server.RestAPI

class OrderHistoryPresenter @Inject constructor() : Presenter<OrderHistoryView> {
    private lateinit var view: OrderHistoryView

    override fun onCreate() {
        loadOrderHistory()
    }

    private fun loadOrderHistory() {
        view.showDialog()
        RestAPI.service().getOrderList().enqueue(object : Callback<List<OrderManagement>> {
            override fun onResponse(
                call: Call<List<OrderManagement>>,
                response: Response<List<OrderManagement>>
            ) {
                val list = response.body()
                // An error status or an empty list gives a null or empty body, so no adapter is
                // set and no error is shown; the dialog still stops.
                if (list != null && !list.isEmpty()) {
                    val adapter = OrderHistoryAdapter(view.getContext() as Activity, list)
                    view.setAdapter(adapter)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<OrderManagement>>, t: Throwable) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }
        })
    }

    fun attachView(view: OrderHistoryView) {
        this.view = view
    }
}
