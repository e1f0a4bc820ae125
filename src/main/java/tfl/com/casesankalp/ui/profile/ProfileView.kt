/*
 * Callbacks that ProfilePresenter needs from its screen: progress dialog, error messages as text
 * or as a resource, closing, and a Context.
 */
package tfl.com.casesankalp.ui.profile

import android.content.Context

import tfl.com.casesankalp.base.Presenter

interface ProfileView : Presenter.View {

    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()

    fun getContext(): Context

}
