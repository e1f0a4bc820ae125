/*
 * Shows a points-redemption screen. It fills the user and bank fields from the cached login user
 * and shows the points balance read from Paper's "dashboard" entry. The user then picks rb_cash or
 * rb_paytm and enters an amount. Tapping btnRedemption checks the amount against the shown
 * balance, builds a CaseRedemption and passes it to CaseRedemptionPresenter. The presenter calls
 * back through the CaseRedemptionView methods to show or stop the loading dialog, show toasts and,
 * on success, reset the amount and balance.
 */
package com.valbelix.caseconstruction.caseRedemption

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.CaseDashboard
import com.valbelix.caseconstruction.model.CaseRedemption
import com.valbelix.caseconstruction.model.SPResponce
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import io.paperdb.Paper
import kotlinx.android.synthetic.main.activity_case_cash_redemption.*

class CaseRedemptionActivity : AppCompatActivity(), CaseRedemptionView {
    // Created in onCreate. onResume creates it again only if it is still uninitialized.
    private lateinit var caseRedemptionPresenter: CaseRedemptionPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_cash_redemption)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        caseRedemptionPresenter = CaseRedemptionPresenter()
        caseRedemptionPresenter.attachView(this)
        // attachView has to come before any doRedemption call, because the presenter's view is
        // lateinit and reading it unset throws.
        caseRedemptionPresenter.onCreate()

        val loginUser = CacheUtils.loginUser
        val loginUserMaster = loginUser?.userMaster
        val userName = findViewById<EditText>(R.id.et_paytm_username)
        // Null-safe calls let a missing login user pass null values here instead of throwing.
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(userName, loginUserMaster?.name)
        val pmMobileNumber = findViewById<EditText>(R.id.et_paytm_mobilenumber)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(pmMobileNumber, loginUserMaster?.mobileNo1)

        // Falls back to a new CaseDashboard when the "dashboard" key is absent. The text shown in
        // tv_points is also the balance that redeemCash checks against.
        val caseDashboard = Paper.book().read("dashboard", CaseDashboard())
        findViewById<TextView>(R.id.tv_points).text = caseDashboard.pointsBalance.toString()
        onClicks()
        setUI()
    }

    /**
     * Setting UI
     */
    private fun setUI() {
        // Requires a cached login user, because the !! throws when CacheUtils.loginUser is null.
        val loginUser = CacheUtils.loginUser!!
        val userMaster = loginUser.userMaster
        // Each field is set to "label : value" only when the value is non-empty, so empty fields
        // keep their layout default.
        if (!userMaster.name.isNullOrEmpty())
            et_userName.setText(getString(R.string.user_name) + " : " + userMaster.name)
        if (!userMaster.accountHolderName.isNullOrEmpty())
            et_bank_account_name.setText(getString(R.string.bank_account_name) + " : " + userMaster.accountHolderName)
        if (!userMaster.bankName.isNullOrEmpty())
            et_bank_name.setText(getString(R.string.bank_name) + " : " + userMaster.bankName)
        if (!userMaster.bankCityName.isNullOrEmpty())
            et_bank_city.setText(getString(R.string.bank_city) + " : " + userMaster.bankCityName)
        if (!userMaster.accountNo.isNullOrEmpty())
            et_account_number.setText(getString(R.string.account_number) + " : " + userMaster.accountNo)
        if (!userMaster.ifscCode.isNullOrEmpty())
            et_ifsc_code.setText(getString(R.string.ifsc_code) + " : " + userMaster.ifscCode)
    }

    override fun showDialog() {
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    // errorRes is a string resource id, which Toast resolves itself.
    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context = this

    override fun onResume() {
        // After a normal onCreate the presenter is already set, so this block is skipped.
        if (!::caseRedemptionPresenter.isInitialized) {
            caseRedemptionPresenter = CaseRedemptionPresenter()
            caseRedemptionPresenter.attachView(this)
            caseRedemptionPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action-bar up arrow acts like back. The result of the superclass call is still
            // returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * OnClick listeners
     */
    private fun onClicks() {
        // These listeners only switch which layout and caption are visible. redeemCash reads
        // isChecked later to choose the request's from value.
        rb_cash.setOnClickListener {
            ll_cashLayout.visibility = View.VISIBLE
            ll_paytmLayout.visibility = View.GONE
            tv_cash_payments.visibility = View.VISIBLE
            tv_paytm_payments.visibility = View.GONE
        }
        rb_paytm.setOnClickListener {
            ll_cashLayout.visibility = View.GONE
            ll_paytmLayout.visibility = View.VISIBLE
            tv_cash_payments.visibility = View.GONE
            tv_paytm_payments.visibility = View.VISIBLE
        }
        btnRedemption.setOnClickListener {
            redeemCash()
        }
    }

    /**
     * Doing payment settlement
     */
    private fun redeemCash() {
        val amount = etRedemptionAmount.text
        if (amount.isNullOrEmpty()) {
            etRedemptionAmount.error = getString(R.string.please_enter_amount)
            etRedemptionAmount.requestFocus()
            return
        }

        // Both texts are parsed as numbers. With a balance of 250, an amount of 150 passes. An
        // amount of 80 fails the minimum of 100. An amount of 300 exceeds the balance and gets
        // please_enter_amount without moving focus.
        if (tv_points.text.toString().toDouble() >= amount.toString().toDouble()) {
            if (amount.toString().toInt() < 100) {
                etRedemptionAmount.error = getString(R.string.please_enter_multiples_of_100)
                etRedemptionAmount.requestFocus()
                return
            }
        } else {
            etRedemptionAmount.error = getString(R.string.please_enter_amount)
            return
        }

        val loginUser = CacheUtils.loginUser
        val caseRedemptionModal = CaseRedemption()
        caseRedemptionModal.amount = amount.toString()
        caseRedemptionModal.selectedId = loginUser?.userMaster?.id
        // If neither radio button is checked, from keeps the default of CaseRedemption.
        if (rb_cash.isChecked) {
            caseRedemptionModal.from = "APP"
        } else if (rb_paytm.isChecked) {
            caseRedemptionModal.from = "Paytm"
        }
        caseRedemptionPresenter.doRedemption(caseRedemptionModal)
    }

    // Called by the presenter only for errorCode 200. It empties the amount and shows the server's
    // balance, so the next check uses the updated figure.
    override fun clearText(body: SPResponce) {
        etRedemptionAmount.setText("")
        tv_points.text = body.balance.toString()
    }
}
