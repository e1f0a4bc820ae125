/*
 * Sends a redemption request through CaseRestAPI using Retrofit's asynchronous enqueue and reports
 * the result to the attached CaseRedemptionView. The loading dialog is shown before the call and
 * stopped in both callbacks. attachView must run first.
 */
package com.valbelix.caseconstruction.caseRedemption

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseRedemption
import com.valbelix.caseconstruction.model.SPResponce
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CaseRedemptionPresenter : CaseBasePresenter<CaseRedemptionView> {
    private lateinit var view: CaseRedemptionView

    fun attachView(view: CaseRedemptionView) {
        this.view = view
    }

    /**
     * redeeming cash
     */
    fun doRedemption(redemption: CaseRedemption) {
        view.showDialog()
        CaseRestAPI.service().redeem(redemption).enqueue(object : Callback<SPResponce> {
            // Called when the request itself fails, for example on a network error, so only a
            // generic resource message is shown.
            override fun onFailure(call: Call<SPResponce>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<SPResponce>?, response: Response<SPResponce>?) {
                // Retrofit gives a null body for non-2xx responses, which shows the generic error.
                // Code 200 shows the server message and updates the screen, 400 shows the message
                // only, and any other code only closes the dialog.
                val body = response!!.body()
                view.stopDialog()
                if (body == null) {
                    view.showError(R.string.error_problem_occurred)
                } else if (body.errorCode == 200) {
                    view.showError(body.errorMsg!!)
                    view.clearText(body)
                } else if (body.errorCode == 400) {
                    view.showError(body.errorMsg!!)
                }
            }

        })
    }


}
