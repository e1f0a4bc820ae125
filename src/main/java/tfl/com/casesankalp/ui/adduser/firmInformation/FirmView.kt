/*
 * Screen contract FirmPresenter drives: host activity for fragments and toasts, progress dialog,
 * error display and closing.
 */
package tfl.com.casesankalp.ui.adduser.firmInformation

import androidx.fragment.app.FragmentActivity
import tfl.com.casesankalp.base.Presenter

interface FirmView : Presenter.View {
    fun getContext(): FragmentActivity?

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun showDialog()
    fun stopDialog()

    fun finishView()
}
