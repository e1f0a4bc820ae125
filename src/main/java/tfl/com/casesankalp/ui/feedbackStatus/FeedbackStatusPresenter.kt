/*
 * Fetches the feedback status list for one id and routes the outcome to the attached view.
 * attachView must run first, because view is lateinit and every other method reads it.
 * getFeedbackStatus shows a dialog and enqueues the request. Both callbacks stop that dialog, then
 * show rows, an empty state or an error.
 */
package tfl.com.casesankalp.ui.feedbackStatus

import android.util.Log

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.FeedbackStatus
import tfl.com.casesankalp.server.RestAPI

class FeedbackStatusPresenter @Inject
constructor() : Presenter<FeedBackStatusView> {

    private lateinit var view: FeedBackStatusView
    fun attachView(feedbackStatusActivity: FeedbackStatusActivity) {
        this.view = feedbackStatusActivity
    }


    fun getFeedbackStatus(id: Long?) {
        view.showDialog()
        // id must be non-null, since !! throws NullPointerException on null before any request is
        // made.
        val call = RestAPI.service().getFeedbackStatus(id!!)
        call.enqueue(object : Callback<List<FeedbackStatus>> {
            override fun onResponse(call: Call<List<FeedbackStatus>>, response: Response<List<FeedbackStatus>>) {
                view.stopDialog()
                // A non-2xx response also arrives here, with a null body, so it ends in showNoData
                // rather than showError.
                val list = response.body()
                Log.i("response", "")
                if (list != null && list.isNotEmpty()) {
                    view.setAdapter(list)
                } else {
                    view.showNoData()
                }
            }

            override fun onFailure(call: Call<List<FeedbackStatus>>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

    fun showPhoto(pair: Pair<FeedbackStatus, String>) {
        view.clickListener(pair)
    }
}
