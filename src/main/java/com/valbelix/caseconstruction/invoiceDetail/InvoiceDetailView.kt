/*
 * Defines the callbacks InvoiceDetailPresenter uses to show progress and toasts and to close the
 * invoice screen; InvoiceDetailActivity implements them.
 */
package com.valbelix.caseconstruction.invoiceDetail

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface InvoiceDetailView : CaseBasePresenter.View {

    fun getContext(): Context

    fun showDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun stopDialog()

}
