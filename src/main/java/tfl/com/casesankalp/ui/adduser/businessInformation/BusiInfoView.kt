/*
 * Declares the screen callbacks the business-information presenter uses for its activity, progress
 * dialog, closing the screen and error messages.
 */
package tfl.com.casesankalp.ui.adduser.businessInformation

import androidx.fragment.app.FragmentActivity

import tfl.com.casesankalp.base.Presenter

interface BusiInfoView : Presenter.View {
    fun getContext(): FragmentActivity?

    fun showDialog()
    fun stopDialog()
    fun finishView()
    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)
}
