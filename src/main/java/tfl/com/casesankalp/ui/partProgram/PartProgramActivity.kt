/*
 * Shows the mechanic's accumulated, redeemed and balance points, and links to the redemption,
 * history, coupon and search screens. On setup it attaches itself to the injected
 * PartProgramPresenter and asks it for the dashboard. The presenter shows the loading dialog,
 * fills the three totals through setDashBoardUI and closes the dialog. Each navigation tile starts
 * its screen with a negative request code, so no result comes back here.
 */
package tfl.com.casesankalp.ui.partProgram

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import javax.inject.Inject
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.DashboardSummary
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.ui.addUpi.AddCouponActivity
import tfl.com.casesankalp.ui.cashRedemption.BankOrPaytmRedemptionActivity
import tfl.com.casesankalp.ui.cashRedemptionHistory.CashRedemptionHistoryActivity
import tfl.com.casesankalp.ui.couponHistory.CouponHistoryActivity
import tfl.com.casesankalp.ui.searchCouponCode.SearchCouponCodeActivity
import tfl.com.casesankalp.utils.AppUtils

class PartProgramActivity : BaseActivity(), PartProgramView {

    override fun getLayoutId(): Int = R.layout.activity_part_program

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Set by the inject call in initDagger. initPresenter reads it, so injection has to come first
     * or the lateinit access throws.
     */
    @Inject
    internal lateinit var presenter: PartProgramPresenter

    private var loginMaster: LoginDetails? = null
    /**
     * attachView must run before getDashBoardDetails, because the request calls view.showDialog
     * straight away on the presenter's lateinit view.
     */
    override fun initPresenter() {
        loginMaster = AppUtils.getLoginDetails()
        presenter.attachView(this)
        presenter.getDashBoardDetails()
        onClicks()
        setLabel()
    }


    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    private fun onClicks() {
        findViewById<LinearLayout>(R.id.ll_cashRedemption).setOnClickListener {
            // A request code below zero makes startActivityForResult act like startActivity, so
            // onActivityResult is never called for these screens.
            startActivityForResult(Intent(this, BankOrPaytmRedemptionActivity::class.java), -1, null)
        }

        findViewById<LinearLayout>(R.id.ll_redemptionHistory).setOnClickListener {
            startActivityForResult(Intent(this, CashRedemptionHistoryActivity::class.java), -1, null)
        }

        // This tile opens the coupon history screen, and the next one opens AddCouponActivity.
        findViewById<LinearLayout>(R.id.ll_cash_redemption_history).setOnClickListener {
            startActivityForResult(Intent(this, CouponHistoryActivity::class.java), -1, null)
        }
        findViewById<LinearLayout>(R.id.ll_add_upi).setOnClickListener {
            startActivityForResult(Intent(this, AddCouponActivity::class.java), -1, null)
        }



        findViewById<Button>(R.id.btn_searchCouponCode).setOnClickListener {
            startActivityForResult(Intent(this, SearchCouponCodeActivity::class.java), -1, null)
        }


        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.iv_CallCustomerCare).setOnClickListener {
            // Passes a fixed customer care number to AppUtils.doPhoneCall.
            AppUtils.doPhoneCall(this, "18005550100")
        }

    }

    private fun setLabel() {
        findViewById<TextView>(R.id.tvLabel).text = getString(R.string.lbl_part_program)
    }

    /**
     * Null, as passed after an empty or failed body, shows 0 for all three totals. A non-null
     * summary must carry mechanicSummary, which the !! below requires. For example, redeemedPoints
     * 120 shows as "120".
     */
    override fun setDashBoardUI(dashboardData: DashboardSummary?) {
        if (dashboardData == null) {
            findViewById<TextView>(R.id.tvPtsAccumulated).text = "0"
            findViewById<TextView>(R.id.tvPtsBalance).text = "0"
            findViewById<TextView>(R.id.tvPtsRedeemed).text = "0"

        } else {
            val mechanicSummary = dashboardData.mechanicSummary
            findViewById<TextView>(R.id.tvPtsRedeemed).text = mechanicSummary!!.redeemedPoints.toString()
            findViewById<TextView>(R.id.tvPtsAccumulated).text = mechanicSummary.points.toString()
            findViewById<TextView>(R.id.tvPtsBalance).text = mechanicSummary.balancePoints.toString()
        }
    }
}
