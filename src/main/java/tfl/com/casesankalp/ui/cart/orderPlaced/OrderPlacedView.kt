/*
 * Lets a presenter show a toast on the order-placed screen and reach its activity, which is null
 * when detached.
 */
package tfl.com.casesankalp.ui.cart.orderPlaced

import androidx.fragment.app.FragmentActivity

import tfl.com.casesankalp.base.Presenter

interface OrderPlacedView : Presenter.View {
    fun showToast(serverErrorMsg: String)
    fun getContext(): FragmentActivity?
}
