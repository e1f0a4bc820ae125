/*
 * Declares what AddOperatorPresenter needs from its screen: a progress dialog, error messages,
 * drawing a fetched master list by its type, and moving to the next screen.
 */
package com.valbelix.caseconstruction.addOperator

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface AddOperatorView :CaseBasePresenter.View{

    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun showDialog()
    fun stopDialog()
    fun getContext():Context
    fun setMasterUI(list: List<Any>, type: String)

    fun navigateToNExtScreen()

    fun finishView()

}
