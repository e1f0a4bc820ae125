/*
 * Fetches the redemption history with one asynchronous Retrofit request when onCreate runs and
 * reports the outcome to the attached view. A non-empty body becomes a RedemptionHistoryAdapter
 * passed to setAdapter, a null or empty body shows the no-data state, and a network failure shows
 * an error toast. attachView has to be called before onCreate, because view is lateinit.
 */
package tfl.com.casesankalp.ui.cashRedemptionHistory

import android.app.Activity

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RedemptionHistory
import tfl.com.casesankalp.server.RestAPI

class RedemptionHistoryPresenter @Inject constructor() : Presenter<CashRedemptionHistoryView> {


    private lateinit var view: CashRedemptionHistoryView

    override fun onCreate() {
        loadRedemptionHistory()
    }

    private fun loadRedemptionHistory() {
        view.showDialog()
        RestAPI.service().redemptionHistory().enqueue(object : Callback<List<RedemptionHistory>> {
            override fun onResponse(call: Call<List<RedemptionHistory>>?, response: Response<List<RedemptionHistory>>?) {
                val list = response!!.body()
                if (list != null && list.isNotEmpty()) {
                    val mcashAdapter = RedemptionHistoryAdapter(view.getContext() as Activity, list)
                    view.setAdapter(mcashAdapter)
                } else {
                    view.showNoData()
                }
                // The dialog is closed after either branch, so it stays up until the list or the
                // empty state is in place.
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<RedemptionHistory>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

    fun attachView(view: CashRedemptionHistoryView) {
        this.view = view
    }
}
