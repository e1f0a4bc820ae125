/*
 * Lets a presenter finish the screen, reach its Context and show an error from raw text or a
 * string resource id.
 */
package tfl.com.casesankalp.ui.gallery

import android.content.Context

import tfl.com.casesankalp.base.Presenter

interface TermsAndConditionsView : Presenter.View{
    fun finishView()

    fun getContext(): Context

    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
}
