/*
 * Callbacks the order history presenter uses to drive its screen: loading dialog, error toasts,
 * closing, context and list adapter.
 */
package tfl.com.casesankalp.ui.orderHistory

import android.content.Context

import tfl.com.casesankalp.base.Presenter

interface OrderHistoryView : Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
    fun setAdapter(morderAdapter : OrderHistoryAdapter)
}
