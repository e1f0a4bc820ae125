/*
 * Sends the mobile-number search to the REST service and turns the CaseStatus reply into view
 * calls: a progress dialog while waiting, a toast, and showing or hiding the add button.
 * attachView must run before searchMobileNo.
 */
package com.valbelix.caseconstruction.search

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchPresenter : CaseBasePresenter<SearchView> {
    /**
     * lateinit, so calling searchMobileNo before attachView throws.
     */
    private lateinit var view: SearchView

    override fun onStart() {
    }

    override fun onCreate() {

    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    fun attachView(view: SearchView) {
        this.view = view
    }


    fun searchMobileNo(mobileNumber: String) {
        view.showDialog()
        CaseRestAPI.service().searchOperator(mobileNumber).enqueue(
            object  : Callback<CaseStatus> {
                override fun onResponse(call: Call<CaseStatus>?, response: Response<CaseStatus>?) {
                    val resp = response!!.body()
                    view.stopDialog()
                    if (resp == null){
                        view.showError(R.string.error_problem_occurred)
                        return
                    }
                    // "200" hides the add button and "400" shows it, each toasting the server
                    // message; any other code only closes the dialog.
                    if (resp.code == "200"){
                        view.showError(resp.message!!)
                        view.hideButton()
                    } else if (resp.code == "400"){
                        view.showError(resp.message!!)
                        view.showButton()
                    }
                }

                // Network or conversion failures show a generic error string and close the dialog.
                override fun onFailure(call: Call<CaseStatus>?, t: Throwable?) {
                    view.showError(R.string.error_problem_occurred)
                    view.stopDialog()
                }

            }
        )
    }
}
