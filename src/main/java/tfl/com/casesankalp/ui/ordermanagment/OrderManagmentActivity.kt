/*
 * Lets a logged-in user search parts by number, pick one, enter a quantity and queue several
 * orders on this screen before submitting them together. A search sends the typed text to the
 * presenter, which calls back setPartMasterList to fill the part spinner and show the part row.
 * Add turns the selected part and the stored login details into an OrderManagement, appends it to
 * the in-memory orders list and hides the part row again. The visibility of that row is shared
 * state: addList refuses to run while it is hidden. Submit hands the list to the presenter, which
 * closes the screen through finishView when the server accepts it.
 */
package tfl.com.casesankalp.ui.ordermanagment

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.android.synthetic.main.order_managment.*
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.OrderManagement
import tfl.com.casesankalp.model.PartMaster
import tfl.com.casesankalp.ui.adduser.address.CustomSpinner
import tfl.com.casesankalp.utils.AppUtils

class OrderManagmentActivity : BaseActivity(), OrderManagementView {

    /**
     * Points at this same instance and is used as the spinner context, so initPresenter must
     * assign it before any search results arrive.
     */
    private lateinit var activity: OrderManagmentActivity

    @Inject
    internal lateinit var presenter: OrderMangementPresenter
    override fun getLayoutId(): Int {
        return R.layout.order_managment
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView has to run before anything can make the presenter call back into this view.
     */
    override fun initPresenter() {
        activity = this
        presenter.attachView(this)
        presenter.onCreate()
        setUI()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Email and stockist name are only written when they are non-empty, so otherwise the layout's
     * own text stays in place.
     */
    private fun setUI() {
        val loginDetails = AppUtils.getLoginDetails()
        val name = loginDetails.userMaster?.name
        tv_name!!.text = name
        tv_mobile_no!!.text = loginDetails.mobileNo
        if (!loginDetails.email.isNullOrEmpty()) {
            tv_emailID!!.text = loginDetails.email
        }
        val apmName = loginDetails.apmName
        if (!apmName.isNullOrEmpty()) {
            tv_stockiest_name!!.text = apmName
        }


    }

    /**
     * The presenter only calls this with a non-empty list, and showing ll_part here is what later
     * lets addList proceed.
     */
    override fun setPartMasterList(partList: List<PartMaster>) {
        val spinner =
            CustomSpinner(activity, android.R.layout.simple_list_item_1, partList.toTypedArray<Any>(), "PART_MASTER")
        sp_part!!.adapter = spinner
        ll_part!!.visibility = View.VISIBLE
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

    @OnClick(R.id.btn_Add)
    internal fun addList() {
        // A hidden part row means no search result has been shown since the last successful add.
        if (ll_part!!.visibility == View.GONE) {
            showError(getString(R.string.search_and_select))
            return
        }
        val selectedPart = sp_part!!.selectedItem
        // The selected item is typed Any, so it is serialised and parsed back to read it as a
        // PartMaster, whatever concrete type the adapter holds.
        val toJson = Gson().toJson(selectedPart)
        val partMaster = Gson().fromJson(toJson, PartMaster::class.java)
        val partNumber = partMaster.partNo
        // This label marks the spinner's placeholder entry rather than a real part.
        if (partNumber == "Select Part") {
            showError(getString(R.string.please_select_the_part))
            return
        }else if (et_quantity!!.text.isNullOrEmpty()) {
            et_quantity!!.error = getString(R.string.enter_qty)
            et_quantity!!.requestFocus()
            return
        }else if (et_quantity!!.text.toString().toInt()==0) {
        et_quantity!!.error = getString(R.string.enter_qty)
        et_quantity!!.requestFocus()
        return
    }
        else {
            val loginResponse = AppUtils.getLoginDetails()
            val name = loginResponse.userMaster?.name
            tv_name!!.text = name
            val orderManagement = OrderManagement()
            orderManagement.qty = et_quantity!!.text.toString()
            orderManagement.email = loginResponse.email
            orderManagement.mobileNo = loginResponse.mobileNo
            orderManagement.orderTo = loginResponse.apmName
            // apmId is asserted non-null and converted to Long before it is stored as the order
            // target.
            orderManagement.orderToId = loginResponse.apmId!!.toLong()
            orderManagement.name = name
            orderManagement.partDesc = partMaster.partDesc
            orderManagement.partNo = partMaster.partNo
            orderManagement.userId = loginResponse.id
            // Every queued order starts with the status "Pending".
            orderManagement.status = "Pending"

            // The size is checked before adding, so a list with 5 entries still accepts one more,
            // holding six, and only at 6 does the error show.
            if (orders.size <= 5) {
                orders.add(orderManagement)
                et_quantity!!.text.clear()
                submitOrder!!.text = "Submit(" + orders.size + ")"
                // A fresh adapter and layout manager are built over the whole list on each add.
                val adapter = PartsReclycerView(this, orders, this)
                rl_part_list!!.layoutManager = LinearLayoutManager(getContext())
                rl_part_list!!.adapter = adapter
                actv_parts!!.setText("")
                ll_part!!.visibility = View.GONE
            } else {
                showError(getString(R.string.maximum_coupons_reached))
            }
        }
    }

    /**
     * Updates the submit button count and hides the part row, matching the state after an add.
     */
    override fun setOrdersNumber(size: Int) {
        submitOrder!!.text = "Submit($size)"
        ll_part!!.visibility = View.GONE
    }

    /**
     * Copies an order's part number and quantity back into the input fields; the order itself
     * stays in the list.
     */
    override fun editOrder(order: OrderManagement) {
        et_search.setText(order.partNo)
        et_quantity.setText(order.qty)
    }

    @OnClick(R.id.submitOrder)
    internal fun submitOrder() {
        // With an empty list nothing is sent and no message is shown.
        if (orders.size != 0) {
            presenter.sendOrderManagmentList(orders)
        }
    }

    /**
     * Held only in memory, so queued orders disappear when the activity finishes.
     */
    private val orders: ArrayList<OrderManagement> = ArrayList()

    private lateinit var adapter: CustomSpinnerOrder

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the dialog call is wrapped in runOnUiThread; the adapter refresh runs on the calling
     * thread.
     */
    override fun stopDialogs() {
        adapter.notifyDataSetChanged()
        runOnUiThread {
            CnhiApplication.stopDialog()
        }
    }

    override fun showdilogs() {
        runOnUiThread {
            CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
        }
    }

    /**
     * Fills the spinner the same way as setPartMasterList, but from an untyped result list.
     */
    override fun sendResults(results: ArrayList<Any>) {
        ll_part!!.visibility = View.VISIBLE
        val spinner = CustomSpinner(
            activity,
            android.R.layout.simple_list_item_1,
            results.toTypedArray(), "PART_MASTER"
        )
        sp_part!!.adapter = spinner
    }

    @OnClick(R.id.iv_search)
    internal fun serachFilter() {
        // After trimming, text shorter than 4 characters, empty included, gets the same message
        // and no request is made.
        val text = et_search!!.text.toString().trim()
        if (text.isEmpty()) {
            showError("Please enter 4 digits of part No")
        } else if (text.length < 4) {
            showError("Please enter 4 digits of part No")
        } else presenter.getPartList(text)
    }
}
