/*
 * Callbacks the redemption presenter uses to drive the screen: the loading dialog, text or
 * resource errors, the balance fields, clearing the amount and a Context for preferences.
 */
package tfl.com.casesankalp.ui.cashRedemption

import android.content.Context

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.LoginDetails

interface BankOrPaytmRedemptionView : Presenter.View{
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
    fun setBankDetails(loginDetails: LoginDetails)
    fun clearText()
    fun showDialog()
}
