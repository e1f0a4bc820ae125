/*
 * Callbacks that the presenter and adapter use to drive the screen: the dialog, results, errors,
 * the empty state, opening one invoice, and a Context for looking up strings.
 */
package com.valbelix.caseconstruction.invoiceList

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.Invoice

interface InvoiceListView : CaseBasePresenter.View {
    fun showDialog()

    fun stopDialog()

    fun finishView()

    fun setToAdapter(list: List<Invoice>)

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun showNoData()

    fun openInvoiceDetails(invoice: Invoice)

    val context: Context
}
