/*
 * Declares what the operator list screen does for its presenter and adapter: the progress dialog,
 * error and no-data states, binding the list, and starting calls, WhatsApp chats and the invoice
 * screen.
 */
package com.valbelix.caseconstruction.userList

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseUserMaster

/**
 * Calls the presenter and the adapter make on the operator list screen.
 */
interface UserListingView : CaseBasePresenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
    fun setToAdapter(list: List<CaseUserMaster>)
    fun showNoData()
    fun makePhoneCall(mobileNo1: String?)
    fun openWhatsapp(mobileNo1: String?)
    fun navigateToInvoice(id: Long?)
}
