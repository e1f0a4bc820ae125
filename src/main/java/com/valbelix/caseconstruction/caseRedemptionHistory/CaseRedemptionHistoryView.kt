/*
 * Lists the calls the presenter makes to drive the screen: the loading dialog, errors as text or
 * as a string resource id, list contents, the empty state, a context and finishing.
 */
package com.valbelix.caseconstruction.caseRedemptionHistory

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseRedemptionOrder

interface CaseRedemptionHistoryView : CaseBasePresenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun getContext(): Context
    fun showError(errorRes: Int)
    fun finishView()
    fun setToAdapter(list: List<CaseRedemptionOrder>)
    fun showNoData()
}
