/*
 * Presenter for the cart screen; it keeps the view handed to attachView, which is null until then.
 */
package tfl.com.casesankalp.ui.cart

import javax.inject.Inject

import tfl.com.casesankalp.base.Presenter

class CartPresenter @Inject constructor(): Presenter<CartView> {
    private var view: CartView? = null

    fun attachView(cartView: CartView) {
        view = cartView
    }
}
