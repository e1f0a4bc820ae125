/*
 * Shows a screen of enquiry statuses, with up to five rows that each pair a status label with a
 * count. initPresenter attaches this activity to the injected presenter, hides all rows, starts
 * the summary request, then wires the back and call buttons and sets the title. The presenter
 * calls setDataToUI once per returned item. The count field picks which row each call fills.
 */
package tfl.com.casesankalp.ui.enquirySummary

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.valbelix.caseconstruction.utils.AppUtilsModules
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_enquiry_summary.*
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.Enquiry
import tfl.com.casesankalp.utils.AppUtils

class EnquirySummaryActivity : BaseActivity(), EnquirySummaryView {
    @Inject
    internal lateinit var presenter: EnquirySummaryPresenter
    /**
     * One-based index of the next row to fill. Each setDataToUI call increments it, and no shown
     * code resets it.
     */
    private var count: Int = 1


    override fun getLayoutId(): Int {
        return R.layout.activity_enquiry_summary
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView must run before getSummaryData, because the presenter's view is lateinit and is
     * used at once for the loading dialog. Rows are hidden first so that only rows filled by the
     * response become visible.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        nullifyViews()
        presenter.getSummaryData()
        onClicks()
        setLabel()
    }


    private fun onClicks() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        iv_CallCustomerCare.setOnClickListener {
            AppUtils.doPhoneCall(this, "18000000000")
        }
    }

    private fun setLabel() {
        tvLabel.setText(getString(R.string.lbl_enquiry_summary))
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


    override fun finishView() {
        finish()
    }


    override fun getContext(): Context = this

    /**
     * Every menu item, not only home, triggers back navigation before the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    // Each call fills the next of the five summary rows
    override fun setDataToUI(enquiry: Enquiry) {
        // Example: a response with three items makes count 1, 2 and 3, so rows 1 to 3 become
        // visible, count ends at 4, and rows 4 and 5 stay hidden. A sixth item matches no branch,
        // but count still increments, so it is silently dropped.
        if (count == 1) {
            ll1.visibility = View.VISIBLE
            AppUtilsModules.checkNullAndSetText(tvLabel1, enquiry.status, "")
            AppUtilsModules.checkNullAndSetText(tvCount1, enquiry.count, "")
        }
        if (count == 2) {
            ll2.visibility = View.VISIBLE
            AppUtilsModules.checkNullAndSetText(tvLabel2, enquiry.status, "")
            AppUtilsModules.checkNullAndSetText(tvCount2, enquiry.count, "")
        }
        if (count == 3) {
            ll3.visibility = View.VISIBLE
            AppUtilsModules.checkNullAndSetText(tvLabel3, enquiry.status, "")
            AppUtilsModules.checkNullAndSetText(tvCount3, enquiry.count, "")
        }
        if (count == 4) {
            ll4.visibility = View.VISIBLE
            AppUtilsModules.checkNullAndSetText(tvLabel4, enquiry.status, "")
            AppUtilsModules.checkNullAndSetText(tvCount4, enquiry.count, "")
        }
        if (count == 5) {
            ll5.visibility = View.VISIBLE
            AppUtilsModules.checkNullAndSetText(tvLabel5, enquiry.status, "")
            AppUtilsModules.checkNullAndSetText(tvCount5, enquiry.count, "")
        }
        count++

    }

    /**
     * Runs at start-up and again when the response has no items, leaving every row hidden.
     */
    override fun nullifyViews() {
        ll1.visibility = View.GONE
        ll2.visibility = View.GONE
        ll3.visibility = View.GONE
        ll4.visibility = View.GONE
        ll5.visibility = View.GONE
    }

}
