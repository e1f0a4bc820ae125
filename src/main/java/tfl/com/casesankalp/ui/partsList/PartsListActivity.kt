/*
 * Shows one category's parts as a two-column searchable grid and sends a chosen part to the cart
 * screen. Dagger injects the presenter. initPresenter attaches this activity as the presenter's
 * view, reads the category from the intent and asks the presenter for its parts. The presenter
 * answers through the PartsListView callbacks: setToAdapter builds PartsListAdapter over the list,
 * showNoData shows the empty message, and the progress and toast methods report loading and
 * errors. Search text goes to the adapter's filter, and the adapter calls navigateToCart when a
 * part is redeemed.
 */
package tfl.com.casesankalp.ui.partsList

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.layout_parts_list.*

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.ui.cart.CartActivity
import tfl.com.casesankalp.utils.SearchViewUtil

class PartsListActivity : BaseActivity(), PartsListView {
    override fun getLayoutId(): Int {
        return R.layout.layout_parts_list
    }

    @Inject
    internal lateinit var partsListPresenter: PartsListPresenter
    lateinit var partsAdapter: PartsListAdapter

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * The view is attached before onCreate and the parts request, so callbacks coming out of those
     * calls have a view to reach.
     */
    override fun initPresenter() {

        partsListPresenter.attachView(this)
        partsListPresenter.onCreate()

        //layout adjustment
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Get the category parts from intent and pass them to the presenter
        val cnhparts = intent.getSerializableExtra(Constants.GET_PARTS_FROM_CATEGORY) as RedeemCnhParts
        partsListPresenter.getPartsFromCategory(cnhparts)
        searchAdapter() // set up search on the parts list
    }


    override fun showProgress() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopProgress() {
        CnhiApplication.stopDialog()
    }

    override fun showToast(serverErrorMsg: String) {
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

    /**
     * Every selected item is treated as going back, and this includes the Up arrow turned on in
     * initPresenter.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun navigateToCart(cnhParts: RedeemCnhParts) {
        val intent = Intent(this, CartActivity::class.java)
        intent.putExtra(Constants.SHOW_DETAILS_IN_CART, cnhParts)
        // A negative request code means no result comes back, so this works like a plain start of
        // the cart screen.
        startActivityForResult(intent, -1, null)
    }

    /**
     * Called with the full parts list. Each call replaces any earlier adapter with a fresh one.
     */
    override fun setToAdapter(parts: List<RedeemCnhParts>) {
        searchView.visibility = View.VISIBLE
        ivDivider.visibility = View.VISIBLE

        runOnUiThread {

            partsAdapter = PartsListAdapter(this, parts)
            rcvCnhParts.visibility = View.VISIBLE
            tvNoData.visibility = View.GONE
            val mLayoutManager = GridLayoutManager(this, 2)
            rcvCnhParts.layoutManager = mLayoutManager
            rcvCnhParts.adapter = partsAdapter
            // tempList holds the same full list, so closing the search or clearing the query
            // brings every part back.
            partsAdapter.tempList = parts
            partsAdapter.notifyDataSetChanged()
        }
    }

    override fun showNoData() {
        rcvCnhParts.visibility = View.GONE
        tvNoData.visibility = View.VISIBLE
        tvNoData.text = getString(R.string.no_parts_found)
    }

    /**
     * The listeners read partsAdapter only when they fire, so setToAdapter must have run before
     * the user searches or closes the search.
     */
    private fun searchAdapter() {

        // Adding On Query Listener to search View
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true

        searchView.setOnCloseListener {
            // reloading list when SearchView closed
            partsAdapter.mList = partsAdapter.tempList
            partsAdapter.notifyDataSetChanged()
            // Returning false keeps the SearchView's own close handling, so it still clears and
            // collapses itself.
            return@setOnCloseListener false
        }
        searchView.setOnQueryTextListener(object : SearchViewUtil() {
            override fun onQueryTextChange(newText: String): Boolean {
                // The filter works off the UI thread, and the adapter swaps in its shown list when
                // the results are published.
                partsAdapter.filter.filter(newText)
                return false
            }
        })
    }
}
