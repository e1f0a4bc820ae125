/*
 * Callbacks the redemption history presenter drives its screen through; getContext must return an
 * Activity, as the presenter casts it.
 */
package tfl.com.casesankalp.ui.cashRedemptionHistory

import android.content.Context

import tfl.com.casesankalp.base.Presenter

interface CashRedemptionHistoryView : Presenter.View {

    fun showDialog()

    fun stopDialog()

    fun showError(errorRes: Int)

    fun finishView()

    fun getContext(): Context

    fun setAdapter(mcashAdapter: RedemptionHistoryAdapter)

    fun showNoData()
}
