/*
 * Lets the presenter reach the screen's Activity, toggle a loading dialog, report errors and fill
 * pickers with master lists.
 */
package tfl.com.casesankalp.ui.adduser.address

import android.app.Activity
import tfl.com.casesankalp.base.Presenter

interface AddressView : Presenter.View {
    fun getContext(): Activity?
    fun showDialog()
    fun stopDialog()
    fun finishView()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun setMasterUI(list: List<Any>, type: String)
}
