/*
 * Hosts the order history screen: once injected, it attaches itself to the presenter. The
 * presenter fetches the order list and calls back here to show or stop the loading dialog, report
 * errors and install the list adapter. The activity serves as both the presenter's view and its
 * Android context.
 */
package tfl.com.casesankalp.ui.orderHistory

import android.content.Context
import android.view.MenuItem
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity

class OrderHistoryActivity : BaseActivity(), OrderHistoryView {

    @Inject
    lateinit var presenter: OrderHistoryPresenter

    override fun getLayoutId() = R.layout.order_history_activity

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        // Attach before onCreate, because onCreate starts the request whose callbacks read the
        // attached view.
        presenter.attachView(this)
        presenter.onCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun getContext(): Context {
        // The presenter casts this to Activity to build the adapter, so the returned context must
        // stay an Activity.
        return this
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, this.getString(R.string.please_wait_loading))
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


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setAdapter(morderAdapter: OrderHistoryAdapter) {
        findViewById<RecyclerView>(R.id.rl_order_list).layoutManager =
            LinearLayoutManager(getContext())
        findViewById<RecyclerView>(R.id.rl_order_list).adapter = morderAdapter
    }
}
