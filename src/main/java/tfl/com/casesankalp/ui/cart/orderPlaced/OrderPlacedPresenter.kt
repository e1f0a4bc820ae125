/*
 * Presenter for the order-placed screen; it keeps the view given to attachView, which is null
 * until then.
 */
package tfl.com.casesankalp.ui.cart.orderPlaced

import javax.inject.Inject

import tfl.com.casesankalp.base.Presenter

class OrderPlacedPresenter @Inject constructor() : Presenter<OrderPlacedView> {
    private var view: OrderPlacedView? = null

    fun attachView(orderPlacedView: OrderPlacedView) {
        view = orderPlacedView
    }
}
