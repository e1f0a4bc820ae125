/*
 * Screen that lets a user type a coupon code, asks the presenter to look it up, and shows the
 * returned points, part number, code and MRP. The presenter is attached before the click listeners
 * are set up, so a search click always has a view to report back to. Results come back through the
 * view callbacks: a loading dialog around the request, a toast on error, and either filled or
 * cleared detail labels.
 */
package tfl.com.casesankalp.ui.searchCouponCode

import android.view.MenuItem
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_search_coupon_code.*

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.Coupon
import tfl.com.casesankalp.utils.AppUtils

class SearchCouponCodeActivity : BaseActivity(), SearchCouponCodeView {

    override fun getLayoutId(): Int {
        return R.layout.activity_search_coupon_code
    }

    @Inject
    lateinit internal var presenter: SearchCouponCodePresenter

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView must run before onClicks, because the search listener calls presenter.getDetails,
     * which uses the presenter's lateinit view.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        onClicks()
        setLabel()
    }

    private fun onClicks() {
        btn_searchCouponCode.setOnClickListener {
            // The code is sent exactly as typed, so an empty field is still passed on to the
            // presenter.
            val couponCode = et_couponCode.text.toString()
            presenter.getDetails(couponCode)
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        //call customer care
        iv_CallCustomerCare.setOnClickListener {
            AppUtils.doPhoneCall(this, "18000000000")
        }
    }

    private fun setLabel() {
        tvLabel.text = getString(R.string.search_coupon_code)
    }


    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun setCouponDetails(couponDetails: Coupon) {
        tv_couponPoints.text = "Points: ${couponDetails.points}"
        tv_couponPartNumber.text = "Part Number: ${couponDetails.partNumber}"
        tv_couponCode.text = "Coupon Code: ${couponDetails.couponCode}"
        tv_couponMRP.text = "MRP: ${couponDetails.mrp}"
    }

    /**
     * Blanks all four labels so details from an earlier successful search don't stay on screen
     * next to a failure message.
     */
    override fun hideDetails() {
        tv_couponPoints.text =""
        tv_couponPartNumber.text = ""
        tv_couponCode.text = ""
        tv_couponMRP.text = ""
    }

    /**
     * Every selected menu item leads to onBackPressed, and the default handling still runs
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
