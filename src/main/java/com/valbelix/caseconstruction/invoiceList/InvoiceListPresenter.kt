/*
 * Fetches the invoices for a status over the network and passes the outcome to the attached
 * InvoiceListView. attachView must be called before getList, because view is lateinit and reading
 * it earlier throws. The dialog is shown before the request and stopped on both response and
 * failure. A null body or a failure shows a generic error, an empty list shows no data, and
 * anything else goes to setToAdapter.
 */
package com.valbelix.caseconstruction.invoiceList

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.Invoice

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InvoiceListPresenter : CaseBasePresenter<InvoiceListView> {
    private lateinit var view: InvoiceListView

    override fun onCreate() {

    }

    override fun onStop() {

    }

    override fun onResume() {

    }

    override fun onStart() {

    }

    override fun onPause() {
    }

    fun attachView(view: InvoiceListView) {
        this.view = view
    }

    fun getList(status: String) {
        view.showDialog()
        CaseRestAPI.service().getInvoiceList(status).enqueue(object : Callback<List<Invoice>> {
            override fun onResponse(call: Call<List<Invoice>>?, response: Response<List<Invoice>>?) {
                // Retrofit's body() is null for a non-2xx response, so HTTP errors reach the
                // showError branch; a null response would throw at !!.
                val invoiceRes = response!!.body()
                view.stopDialog()
                if(invoiceRes == null){
                    view.showError(view.context.getString(R.string.error_problem_occurred))
                } else if(!invoiceRes.isEmpty()){
                    view.setToAdapter(invoiceRes)
                } else {
                    view.showNoData()
                }
            }

            override fun onFailure(call: Call<List<Invoice>>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.context.getString(R.string.error_problem_occurred))
            }
        })
    }
}
