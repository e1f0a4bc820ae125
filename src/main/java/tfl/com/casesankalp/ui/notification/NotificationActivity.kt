/*
 * Shows the user's notifications in a list, or a placeholder text when there are none.
 * NotificationPresenter fetches the list and calls back into setAdapter or showNoData. A tap on an
 * unread row goes through the adapter's listener to updateReadNotification, which answers with
 * showNotification, a centered long toast of the message. The activity also wires the back and
 * call buttons and sets the toolbar title.
 */
package tfl.com.casesankalp.ui.notification

import android.content.Context
import android.view.Gravity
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
import tfl.com.casesankalp.model.Notification
import tfl.com.casesankalp.utils.AppUtils

class NotificationActivity : BaseActivity(), NotificationView {

    /**
     * Injected in initDagger through mApplicationComponent.
     */
    @Inject
    internal lateinit var presenter: NotificationPresenter

    private lateinit var adapter: NotificationAdapter

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Hides the list and shows the no-data text; setAdapter does the reverse.
     */
    override fun showNoData() {
        findViewById<RecyclerView>(R.id.rcvNotification).visibility=View.GONE
        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
      return R.layout.activity_notification
    }

    override fun initPresenter() {
        presenter.attachView(this)
        // The fetch starts before adapter is assigned below. This works because setAdapter reads
        // adapter only from the Retrofit callback, which runs later on the main thread.
        presenter.getNotifications()
        adapter= NotificationAdapter{
            presenter.updateReadNotification(it)
        }

        onClicks()
        setLabel()
    }

    private fun onClicks() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.iv_CallCustomerCare).setOnClickListener {
            AppUtils.doPhoneCall(this@NotificationActivity,"18001234567")
        }
    }

    private fun setLabel() {
        findViewById<TextView>(R.id.tvLabel).text = getString(R.string.notifications)
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    /**
     * Sets the layout manager and adapter again on every call, then replaces the adapter's whole
     * list and redraws all rows.
     */
    override fun setAdapter(notificationList: MutableList<Notification>) {
        findViewById<RecyclerView>(R.id.rcvNotification).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(R.id.rcvNotification).adapter = adapter
        findViewById<RecyclerView>(R.id.rcvNotification).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tvNoData).visibility= View.GONE
        adapter.mNotificationList = notificationList
        adapter.notifyDataSetChanged()
    }

    override fun finishView() {
        this.finish()
    }

    override fun getContext(): Context {
        return this
    }

    override fun showNotification(notification: Notification) {
        val toast = Toast.makeText(this, notification.message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button acts like the back button before the default handling runs.
            android.R.id.home-> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
