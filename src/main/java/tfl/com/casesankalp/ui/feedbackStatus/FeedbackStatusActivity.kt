/*
 * Hosts the feedback status list. initPresenter attaches this view to the injected presenter,
 * requests feedback for the logged-in user's id, and wires the back and call buttons. Taps from
 * the adapter's rows go to the presenter's showPhoto. clickListener opens a remark dialog for
 * pairs tagged "remark" and a zoomed photo for any other tag.
 */
package tfl.com.casesankalp.ui.feedbackStatus

import android.app.AlertDialog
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
import tfl.com.casesankalp.model.FeedbackStatus
import tfl.com.casesankalp.server.APIService
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.FileUtils

class FeedbackStatusActivity : BaseActivity(), FeedBackStatusView {

    @Inject
    lateinit var feedbackPresenter: FeedbackStatusPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_status
    }

    override fun setAdapter(feedbackStatusList: List<FeedbackStatus>) {
        val activityFeedbackAdapter = FeedBackStatusAdapter(this,feedbackStatusList as ArrayList<FeedbackStatus>) {
            feedbackPresenter.showPhoto(it)
        }
        // Showing the list also hides the empty label, which reverses an earlier showNoData.
        findViewById<RecyclerView>(R.id.rcvFeedbackStatus).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvEmptyData).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rcvFeedbackStatus).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(R.id.rcvFeedbackStatus).adapter = activityFeedbackAdapter
    }

    override fun clickListener(pair: Pair<FeedbackStatus, String>) {
        // The tag is matched without regard to case. Any other tag, including the empty one from
        // photo taps, zooms the photo URL, built the same way as the adapter's Glide load.
        if(pair.second.equals("remark",true)){
            val alertDialog =
                AlertDialog.Builder(this).apply {
                    setTitle("Remark")
                    setMessage(pair.first.remark)
                    setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                }.create()
            alertDialog.show()
        }else {
            FileUtils.zoomImage(this,APIService.FEEDBACK_IMAGE + pair.first.strPhoto )
        }
    }

    /**
     * This must run before initPresenter. feedbackPresenter is lateinit, and reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        // The view is attached first so it is in place before getFeedbackStatus can report results
        // through it.
        feedbackPresenter.attachView(this)
        val loginDetails = AppUtils.getLoginDetails()
        feedbackPresenter.getFeedbackStatus(loginDetails.id)
        onClicks()
        setLabel()
    }

    private fun onClicks() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.iv_CallCustomerCare).setOnClickListener {
            AppUtils.doPhoneCall(this,"18001234567")
        }

    }

    private fun setLabel(){
        findViewById<TextView>(R.id.tvLabel).text = getString(R.string.lbl_feedback_status)
    }
    override fun showNoData() {
        findViewById<RecyclerView>(R.id.rcvFeedbackStatus).visibility = View.GONE
        findViewById<TextView>(R.id.tvEmptyData).visibility = View.VISIBLE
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
        this.finish()
    }
    override fun getContext(): Context {
        return this
    }


    /**
     * The toolbar's home button acts as back, and the result of super is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
