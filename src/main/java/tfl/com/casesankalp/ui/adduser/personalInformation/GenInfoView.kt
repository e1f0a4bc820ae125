/*
 * Callbacks GenInfoPresenter uses for dialogs, errors, finishing, and filling master lists
 * identified by their type.
 */
package tfl.com.casesankalp.ui.adduser.personalInformation

import androidx.fragment.app.FragmentActivity
import tfl.com.casesankalp.base.Presenter

interface GenInfoView : Presenter.View {
    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)

    fun showDialog()

    fun stopDialog()

    fun getContext(): FragmentActivity?

    fun finishView()

    /**
     * type is the same string passed to getData, such as "ZONE", "RPM" or "STOCKIEST".
     */
    fun setMasterUI(list: List<Any>, type: String)

}
