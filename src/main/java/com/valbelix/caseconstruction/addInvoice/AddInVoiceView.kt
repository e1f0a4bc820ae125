/*
 * Declares what AddInVoicePresenter needs from its screen: a progress dialog, errors given as text
 * or a string resource, and closing the screen.
 */
package com.valbelix.caseconstruction.addInvoice

import android.content.Context

import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface AddInVoiceView :CaseBasePresenter.View{

    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun showDialog()
    fun stopDialog()
    fun getContext():Context

    fun finishView()
}
