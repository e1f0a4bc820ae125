/*
 * Gives the cart presenter access to the hosting screen's Context.
 */
package tfl.com.casesankalp.ui.cart

import android.content.Context

import tfl.com.casesankalp.base.Presenter

interface CartView : Presenter.View {
    fun getContext(): Context
}
