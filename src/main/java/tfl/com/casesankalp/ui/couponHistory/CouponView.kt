/*
 * Lists the screen operations CouponPresenter calls, so the presenter can drive any implementing
 * screen without knowing its widgets.
 */
package tfl.com.casesankalp.ui.couponHistory

import android.content.Context
import tfl.com.casesankalp.base.Presenter

interface CouponView : Presenter.View {

    fun showDialog()

    fun stopDialog()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun finishView()

    fun getContext(): Context

    fun setAdapter(mcouponAdapter: TransactionAdapter)

    fun showNoData()

}
