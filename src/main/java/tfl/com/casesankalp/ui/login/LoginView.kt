/*
 * Declares what the login presenter needs from its screen: showing and stopping the loader,
 * errors, alerts, the toolbar, saving login details, fetching a token, and a Context.
 */
package tfl.com.casesankalp.ui.login

import android.content.Context
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.LoginDetails

interface LoginView : Presenter.View {

    fun finishView()

    fun setPreferences(logindetails: LoginDetails)

    fun showAlertDialog(message: String?)

    fun checkStoragePermission() : Boolean

    fun getToken()

    val context: Context

    fun hideToolbar()

    fun showDialog()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun stopDialog()

}
