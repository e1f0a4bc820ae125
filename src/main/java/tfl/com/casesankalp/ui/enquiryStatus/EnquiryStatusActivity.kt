/*
 * Shows the user's enquiries and their status in a list, filled by EnquiryStatusPresenter. The
 * base activity drives setup through getLayoutId, initDagger and initPresenter. The presenter then
 * calls back through the EnquiryStatusView methods: it shows or stops a loading dialog, shows a
 * toast on error, and switches between the list and a no-data label. setDataToAdapter and
 * showNoData keep the list and that label from being visible at the same time.
 */
package tfl.com.casesankalp.ui.enquiryStatus

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.Enquiry
import tfl.com.casesankalp.utils.AppUtils

class EnquiryStatusActivity : BaseActivity(), EnquiryStatusView {

    /**
     * Supplied by mApplicationComponent.inject in initDagger, which must run before initPresenter
     * uses it.
     */
    @Inject
    internal lateinit var presenter: EnquiryStatusPresenter
    private var count: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_enquiry_status
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView comes first because getStatusData calls back into the view. showNoData runs
     * before the request, so the empty label stays visible until a non-empty list arrives.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        showNoData()
        presenter.getStatusData()
        onClicks()
        setLabel()
    }


    private fun onClicks() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_CallCustomerCare).setOnClickListener { AppUtils.doPhoneCall(this, "18000000000") }

    }

    private fun setLabel() {
        findViewById<TextView>(R.id.tvLabel).text = getString(R.string.lbl_enquiry_status)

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

    override fun getContext(): Context {
        return this
    }

    /**
     * Any menu item, including the toolbar home arrow, goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun setDataToAdapter(enquiries: MutableList<Enquiry>) {

        findViewById<RecyclerView>(R.id.rcvEnquiryStatus).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rcvEnquiryStatus).layoutManager = LinearLayoutManager(getContext())
        // The adapter takes an ArrayList, so the list from the presenter must be one at runtime or
        // this cast throws.
        var adapter = EnquiryStatusAdapter(this, enquiries as ArrayList<Enquiry>)
        findViewById<RecyclerView>(R.id.rcvEnquiryStatus).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun showNoData() {
        findViewById<RecyclerView>(R.id.rcvEnquiryStatus).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE

    }
}
