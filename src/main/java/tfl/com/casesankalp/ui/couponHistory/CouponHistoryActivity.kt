/*
 * Hosts the coupon history screen as the CouponView that CouponPresenter drives. It attaches
 * itself to the presenter, which loads the history and calls back to show a loading dialog, an
 * error toast, the list through setAdapter or an empty-state text through showNoData. It also
 * wires the back and call buttons and sets the header label. Dagger fills the presenter field in
 * initDagger, so initDagger must run before initPresenter uses it.
 */
package tfl.com.casesankalp.ui.couponHistory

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
import tfl.com.casesankalp.utils.AppUtils

class CouponHistoryActivity : BaseActivity(), CouponView {

    @Inject
    lateinit var presenter: CouponPresenter

    override fun getLayoutId(): Int {
       return R.layout.activity_coupon_history
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this,getString(R.string.please_wait_loading))

    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()

    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()

    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        // attachView must come before onCreate, because onCreate starts the request at once and
        // the presenter's view field stays unset until attachView runs.
        presenter.attachView(this)
        presenter.onCreate()
        onClicks()
        setLabel()
    }

    private fun onClicks() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_CallCustomerCare).setOnClickListener { AppUtils.doPhoneCall(this,"18000000000") }
    }
    private fun setLabel() {
        findViewById<TextView>(R.id.tvLabel).text = getString(R.string.lbl_unique_code_history)
    }


    /**
     * Called only when the response holds at least one entry. It shows the list and hides the
     * empty text, the reverse of showNoData, so each path leaves exactly one of the two visible.
     */
    override fun setAdapter(mcouponAdapter: TransactionAdapter) {
            findViewById<RecyclerView>(R.id.rl_couponList).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rl_couponList).layoutManager = LinearLayoutManager(getContext())
            findViewById<RecyclerView>(R.id.rl_couponList).adapter = mcouponAdapter

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow goes back like the back button, and the item is still passed on
        // to the superclass handler.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showNoData() {
        findViewById<RecyclerView>(R.id.rl_couponList).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
    }
}
