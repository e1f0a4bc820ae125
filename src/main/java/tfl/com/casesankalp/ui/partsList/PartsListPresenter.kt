/*
 * Loads the parts of one category from the server and passes the outcome to an attached
 * PartsListView. attachView must run before getPartsFromCategory, because the lateinit view is
 * read at once and again inside the callbacks. The request runs asynchronously through Retrofit's
 * enqueue. Progress is shown before the call and stopped in both callbacks.
 */
package tfl.com.casesankalp.ui.partsList

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.server.RestAPI

class PartsListPresenter @Inject constructor() : Presenter<PartsListView> {

    private lateinit var view: PartsListView

    fun attachView(partsListView: PartsListView) {
        this.view = partsListView
    }

    fun getPartsFromCategory(category: RedeemCnhParts) {
        view.showProgress()
        RestAPI.service().getPartsFromCategory(category).enqueue(object : Callback<List<RedeemCnhParts>> {
            override fun onFailure(call: Call<List<RedeemCnhParts>>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopProgress()
            }

            override fun onResponse(call: Call<List<RedeemCnhParts>>?, response: Response<List<RedeemCnhParts>>?) {
                view.stopProgress()
                val parts = response!!.body()
                // A null body, which Retrofit returns for a non-success status, and an empty list
                // both end in the no-data state.
                if (parts != null && parts.isNotEmpty()) {
                    view.setToAdapter(parts)
                } else {
                    view.showNoData()
                }
            }


        })
    }

}
