/*
 * Callbacks NewProfilePresenter uses for messages, the progress dialog and closing the screen.
 */
package tfl.com.casesankalp.ui.newProfile

import tfl.com.casesankalp.base.Presenter

interface NewProfileView : Presenter.View {

    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)
    fun showDialog()
    fun stopDialog()
    fun finishView()
}
