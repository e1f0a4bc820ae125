/*
 * Shows a form for redeeming points as a bank (cash) payout or a wallet payout. Once injection has
 * run, initPresenter attaches this activity to the presenter. It fills the balance and contact
 * fields through setBankDetails and wires the radio buttons that swap the bank and wallet
 * sections. It also asks the server for redemption history unless a preference already records
 * one. Submitting checks the amount and passes a RedemptionOrder to the presenter, which answers
 * through showDialog, stopDialog, showError and clearText.
 */
package tfl.com.casesankalp.ui.cashRedemption

import android.content.Context
import android.view.View
import android.widget.Toast

import butterknife.OnClick

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_cash_redemption.*

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.RedemptionOrder
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

class BankOrPaytmRedemptionActivity : BaseActivity(), BankOrPaytmRedemptionView {

    /**
     * Set by the inject call in initDagger; because it is lateinit, reading it before that call
     * throws.
     */
    @Inject
    internal lateinit var bankOrPaytmRedemptionPresenter: BankOrPaytmRedemptionPresenter
    override fun getLayoutId(): Int {
        return R.layout.activity_cash_redemption
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        // attachView has to run first, because setUI and the later network callbacks call back
        // into this activity as the view.
        bankOrPaytmRedemptionPresenter.attachView(this)
        bankOrPaytmRedemptionPresenter.onCreate()
        bankOrPaytmRedemptionPresenter.setUI()
        // The listeners are set before the wallet check below, so performClick runs the wallet
        // listener and the wallet section becomes the visible one.
        onClicks()
        // "E-Wallet" on the redemption screen opens this one in wallet mode.
        if (intent.getIntExtra(Constants.REDEMPTION_TAG, 1) == 2) rb_paytm.performClick()
        setLabel()
        // History is requested only while the preference is false. The presenter sets it to true
        // once a non-empty list arrives, so later visits skip the request.
        if (!PrefUtil(this).hasRedemptionHistory)
            bankOrPaytmRedemptionPresenter.checkRedemptionHistory()
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_LONG).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_LONG).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    @OnClick(R.id.btnRedeemForm)
    internal fun redeemCash() {

        // The checks run in order and stop at the first failure, each one putting an error on the
        // amount field.
        if (etRedemptionAmount.text.isNullOrEmpty()) {
            etRedemptionAmount.error = getString(R.string.please_enter_amount)
            etRedemptionAmount.requestFocus()
            return
        }
        // tv_points holds the balance written by setBankDetails, and the entered amount is
        // compared with it; for example, a balance of 250 and an amount of 300 is rejected.
        val points = tv_points!!.text.toString().toDouble()

        val enteredAmount=   etRedemptionAmount.text.toString().toDouble()
        if (points < enteredAmount){
            etRedemptionAmount.error = getString(R.string.please_enter_amount)
            return
        }


        // Amounts below 100 are rejected here; for example, 50 fails while 100 or 150 pass.
        if (etRedemptionAmount.text.toString().toInt() < 100) {
            etRedemptionAmount.error = getString(R.string.please_enter_multiples_of_100)
            etRedemptionAmount.requestFocus()
            return
        }

        val selectedId = AppUtils.getLoginDetails().id
        val redemptionRequested = RedemptionOrder()
        redemptionRequested.amount = etRedemptionAmount.text.toString()
        redemptionRequested.selectedId = selectedId

        // If neither radio button is checked, type keeps whatever value RedemptionOrder starts
        // with.
        if (rb_cash!!.isChecked) {
            redemptionRequested.type = Constants.CASH
        } else if (rb_paytm!!.isChecked) {
            redemptionRequested.type = Constants.PAYTM
        }

        bankOrPaytmRedemptionPresenter.doRedemption(redemptionRequested)
    }

    /**
     * A null or empty totalPoints shows 0; otherwise balancePoints is shown. This text is what
     * redeemCash parses as the available points.
     */
    override fun setBankDetails(loginDetails: LoginDetails) {
        if (loginDetails.totalPoints == null || loginDetails.totalPoints!!.isEmpty()) {
            tv_points.text = "0"
        } else {

            tv_points.text = loginDetails.balancePoints
        }

        val sharedLoginDetails = AppUtils.getLoginDetails()
        // The name comes from the stored login details, while the mobile number comes from the
        // object passed in.
        et_paytm_username.setText(sharedLoginDetails.userMaster?.name)
        et_paytm_mobilenumber.setText(loginDetails.mobileNo)

    }

    /**
     * The presenter calls this after each server response, whether it carries an error or not, but
     * not after a network failure.
     */
    override fun clearText() {
        etRedemptionAmount.text.clear()
    }

    /**
     * Each radio listener shows its own section and payment text and hides the other pair, so one
     * set is visible after a click.
     */
    private fun onClicks() {
        rb_cash!!.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    ll_cashLayout.visibility = View.VISIBLE
                    ll_paytmLayout.visibility = View.GONE
                    tv_cash_payments.visibility = View.VISIBLE
                    tv_paytm_payments.visibility = View.GONE
                }
            }
        )

        rb_paytm!!.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    ll_cashLayout.visibility = View.GONE
                    ll_paytmLayout.visibility = View.VISIBLE
                    tv_cash_payments.visibility = View.GONE
                    tv_paytm_payments.visibility = View.VISIBLE
                }
            }
        )

        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        iv_CallCustomerCare!!.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppUtils.doPhoneCall(
                        this@BankOrPaytmRedemptionActivity,
                        "18000000000"
                    )
                }
            }
        )
    }

    private fun setLabel() {
        tvLabel.text = getString(R.string.lbl_cash_redemption)
    }
}
