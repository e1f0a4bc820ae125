/*
 * Loads the redemption order list through CaseRestAPI and reports the outcome to the attached
 * view. getList shows the loading dialog and enqueues the request. Either callback stops the
 * dialog before showing an error, the no-data state or the list. attachView must be called first,
 * because view is lateinit and getList uses it immediately.
 */
package com.valbelix.caseconstruction.caseRedemptionHistory

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseRedemptionOrder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CaseRedemptionHistoryPresenter : CaseBasePresenter<CaseRedemptionHistoryView> {
    private lateinit var view: CaseRedemptionHistoryView

    fun attachView(view: CaseRedemptionHistoryView) {
        this.view = view
    }

    fun getList() {
        view.showDialog()
        val restAPI = CaseRestAPI.service()
        val req = restAPI.getRedemptionList()
        req.enqueue(object : Callback<List<CaseRedemptionOrder>> {
            override fun onFailure(call: Call<List<CaseRedemptionOrder>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }

            override fun onResponse(call: Call<List<CaseRedemptionOrder>>?, response: Response<List<CaseRedemptionOrder>>?) {
                val list = response!!.body()
                view.stopDialog()
                // Retrofit gives a null body for unsuccessful responses, so this shows the same
                // error as a network failure; an empty list goes to showNoData instead.
                if (list == null) {
                    view.showError(view.getContext().getString(R.string.error_problem_occurred))
                    return
                }
                if (list.isNotEmpty()) view.setToAdapter(list)
                else view.showNoData()
            }
        })
    }
}
