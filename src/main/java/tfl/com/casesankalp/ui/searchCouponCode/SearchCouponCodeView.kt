/*
 * Callbacks the coupon-search presenter uses to drive its screen: loading dialog, error toasts,
 * and showing or clearing coupon details.
 */
package tfl.com.casesankalp.ui.searchCouponCode

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Coupon

interface SearchCouponCodeView :Presenter.View{
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun setCouponDetails(couponDetails: Coupon)
    fun hideDetails()
}
