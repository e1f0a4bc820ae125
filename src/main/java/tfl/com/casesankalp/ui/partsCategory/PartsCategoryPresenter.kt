/*
 * Loads part categories from the server and tells the attached view what to show. getCategories
 * shows progress and enqueues an asynchronous call. On a reply it hands a non-empty list to the
 * view or reports no data, and on a failure it shows an error.
 */
package tfl.com.casesankalp.ui.partsCategory

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.server.RestAPI

class PartsCategoryPresenter @Inject
constructor() : Presenter<PartsCategoryView> {


    // Set by attachView; any use before that throws UninitializedPropertyAccessException.
    private lateinit var view: PartsCategoryView

    fun attachView(partsCategoryView: PartsCategoryView) {
        view = partsCategoryView
    }

    fun getCategories() {
        view.showProgress()
        val statusCall = RestAPI.service().getProductCategory()
        statusCall.enqueue(object : Callback<List<RedeemCnhParts>> {
            override fun onResponse(call: Call<List<RedeemCnhParts>>?, response: Response<List<RedeemCnhParts>>?) {
                view.stopProgress()
                // A null body, as on an unsuccessful HTTP reply, and an empty list both lead to
                // showNoData.
                val categories = response!!.body()
                if (categories != null && categories.isNotEmpty()){
                    view.setToAdapter(categories)
                }else{
                    view.showNoData()
                }
            }

            override fun onFailure(call: Call<List<RedeemCnhParts>>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopProgress()
            }
        })
    }
}
