/*
 * Declares what CaseProfileActivity exposes to its presenter: a progress dialog, errors given as
 * text or a string resource, a Context, and closing the screen.
 */
package com.valbelix.caseconstruction.caseProfile

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface CaseProfileView :CaseBasePresenter.View{

    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun showDialog()
    fun stopDialog()
    fun getContext():Context

    fun finishView()

}
