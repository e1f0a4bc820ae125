/*
 * Shows a list of points redemption history entries loaded by RedemptionHistoryPresenter, or a
 * no-data message when there are none. Dagger fills presenter in initDagger, and initPresenter
 * then attaches this activity as the view and starts the load, so initDagger has to run first. The
 * presenter drives the screen through the view callbacks: a loading dialog around the request,
 * then setAdapter or showNoData with the result, or a toast on failure.
 */
package tfl.com.casesankalp.ui.cashRedemptionHistory

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_cash_redemption_history.*

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.utils.AppUtils

class CashRedemptionHistoryActivity : BaseActivity(), CashRedemptionHistoryView {

    @Inject
    lateinit var presenter: RedemptionHistoryPresenter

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

    override fun getLayoutId(): Int {
        return R.layout.activity_cash_redemption_history
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        // Attaching comes before onCreate because onCreate calls straight back into the view,
        // which would still be uninitialised otherwise.
        presenter.attachView(this)
        presenter.onCreate()
        onClicks()
        setLabel()
    }

    private fun onClicks() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Dials a fixed customer care number through AppUtils.
        iv_CallCustomerCare.setOnClickListener { AppUtils.doPhoneCall(this, "18005550100") }
    }

    private fun setLabel() {
        tvLabel.text = getString(R.string.lbl_points_redemption_history)
    }

    /**
     * Shows the list and hides the empty text, the reverse of showNoData; a new layout manager is
     * set on each call.
     */
    override fun setAdapter(mcashAdapter: RedemptionHistoryAdapter) {
        rl_cash_history.visibility = View.VISIBLE
        tvNoData.visibility = View.GONE
        rl_cash_history.layoutManager = LinearLayoutManager(getContext())
        rl_cash_history.adapter = mcashAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showNoData() {
        rl_cash_history.visibility = View.GONE
        tvNoData.visibility = View.VISIBLE
    }
}
