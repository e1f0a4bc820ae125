/*
 * Turns an invoice approve or reject request into one asynchronous REST call and maps the
 * CaseStatus reply onto the attached view. approveOrReject opens the loading dialog and enqueues
 * the call; each callback closes the dialog and may show a toast, and only a reply with code "200"
 * also closes the screen.
 */
package com.valbelix.caseconstruction.invoiceDetail

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.model.InvoiceUpdateRequest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends approve and reject requests and reports through the attached view. attachView must be
 * called before approveOrReject.
 */
class InvoiceDetailPresenter : CaseBasePresenter<InvoiceDetailView> {

    /**
     * Holds the single attached view; each attachView call replaces it.
     */
    private lateinit var view: InvoiceDetailView

    fun attachView(view: InvoiceDetailView) {
        this.view = view
    }

    fun approveOrReject(invoiceUpdateRequest: InvoiceUpdateRequest) {
        view.showDialog()
        val approveOrRejectCall = CaseRestAPI.service().approveOrReject(invoiceUpdateRequest)
        approveOrRejectCall.enqueue(object : Callback<CaseStatus> {
            // Network or conversion failure: a generic error toast, then the dialog closes.
            override fun onFailure(call: Call<CaseStatus>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<CaseStatus>?, response: Response<CaseStatus>?) {
                // Retrofit gives a null body for non-2xx replies, which lands in the null branch
                // below after the dialog is closed.
                var caseStatus: CaseStatus? = response!!.body()
                view.stopDialog()
                if (caseStatus == null) {
                    view.showError(R.string.error_problem_occurred)
                    return
                }
                if (caseStatus.code.equals("200")) {
                    view.showError(caseStatus.message!!)
                    view.finishView()
                    return
                }
                // A "400" code shows the server message but keeps the screen open for another try;
                // any other code ends with the dialog closed and no message.
                if (caseStatus.code.equals("400")) {
                    view.showError(caseStatus.message!!)
                    return
                }
            }
        })
    }
}
