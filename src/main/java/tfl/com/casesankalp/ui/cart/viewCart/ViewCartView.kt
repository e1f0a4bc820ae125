/*
 * Callbacks the cart presenter drives: progress dialog control, error and toast messages, the
 * switch to the order-placed screen, and the hosting activity for resources.
 */
package tfl.com.casesankalp.ui.cart.viewCart

import androidx.fragment.app.FragmentActivity
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RedeemCnhParts

interface ViewCartView :Presenter.View{
    fun getContext(): FragmentActivity?
    fun showError(errorRes: Int)
    fun showOrderPlacedSuccessfully(successMessage: String?, productDetails: RedeemCnhParts)
    fun showToast(serverErrorMsg: String)
    fun showProgress()
    fun stopProgress()
}
