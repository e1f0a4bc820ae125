/*
 * Loads the invoice list from the server for the transaction history screen and passes the outcome
 * to the attached view. attachView must run before getList, because the view is lateinit. Each
 * request shows a dialog, and both the response and failure paths stop it before showing invoices,
 * an error or the no-data state.
 */
package com.valbelix.caseconstruction.caseTransactionHistory

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.Invoice
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CaseTransactionHistoryPresenter : CaseBasePresenter<CaseTransactionHistoryView> {
    private lateinit var view: CaseTransactionHistoryView

    fun attachView(view: CaseTransactionHistoryView) {

        this.view = view
    }

    fun getList() {
        view.showDialog()
        // The "*" argument is passed to getInvoiceList unchanged, and enqueue runs the call
        // asynchronously, reporting back through this callback.
        CaseRestAPI.service().getInvoiceList("*").enqueue(object : Callback<List<Invoice>> {
            override fun onResponse(
                call: Call<List<Invoice>>?,
                response: Response<List<Invoice>>?
            ) {
                val invoices = response!!.body()
                view.stopDialog()
                // A null body gets the same generic message as a network failure.
                if (invoices == null) {
                    view.showError(view.getContext().getString(R.string.error_problem_occurred))
                } else {
                    if (invoices.isNotEmpty()) {
                        view.setToAdapter(invoices)
                    } else {
                        view.showNoData()
                    }
                }
            }

            override fun onFailure(call: Call<List<Invoice>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }
        })

    }
}
