/*
 * Callbacks the coupon presenter drives: the progress dialog on and off, an error shown as text or
 * as a string resource, and the adapter of verified coupons.
 */
package tfl.com.casesankalp.ui.addUpi

import android.content.Context
import androidx.annotation.StringRes
import tfl.com.casesankalp.base.Presenter

interface AddCouponView : Presenter.View {

    fun setCouponData(adapter: CouponAdapter)

    fun getContext(): Context

    fun finishView()

    fun showDialog()

    fun showError(serverErrorMsg: String)
    fun showError(@StringRes errorRes: Int)
    fun stopDialog()

}
