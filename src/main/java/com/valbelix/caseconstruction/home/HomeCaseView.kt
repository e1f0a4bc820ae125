/*
 * Screen contract the home presenter drives: dialog control, error display, rendering a
 * CaseDashboard, refreshing the profile after login, and a Context for resolving strings.
 */
package com.valbelix.caseconstruction.home

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseDashboard

interface HomeCaseView : CaseBasePresenter.View {
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun showDialog()
    fun stopDialog()
    fun finishView()
    fun setUI(body: CaseDashboard)
    fun setUIProfile()
    fun getContext(): Context
}
