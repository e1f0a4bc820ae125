/*
 * Screen operations the bank-details presenter calls: progress dialog, errors by resource id or
 * server text, and closing.
 */
package com.valbelix.caseconstruction.addBankDetails

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface AddBankDetailsView : CaseBasePresenter.View {
    fun showDialog()
    fun stopDialog()

    fun closeScreen()
    fun finishView()

    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)

    fun getContext(): Context

}
