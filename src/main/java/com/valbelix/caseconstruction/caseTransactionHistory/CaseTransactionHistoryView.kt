/*
 * Screen contract the transaction history presenter drives: dialog control, error and empty-state
 * display, handing invoices to an adapter, and a Context for resolving strings.
 */
package com.valbelix.caseconstruction.caseTransactionHistory

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.Invoice

interface CaseTransactionHistoryView : CaseBasePresenter.View {
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun showDialog()
    fun stopDialog()
    fun finishView()
    fun setToAdapter(list: List<Invoice>)
    fun showNoData()
    fun getContext(): Context
}
