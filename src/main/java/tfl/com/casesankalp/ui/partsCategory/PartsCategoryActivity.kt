/*
 * Shows part categories in a two-column grid and opens the parts list for the one chosen. On setup
 * the activity attaches itself to the injected presenter and asks it to load categories. The
 * presenter answers through the PartsCategoryView callbacks, which show or hide a progress dialog,
 * fill the grid or show a no-data message. Taps on a category come back from the adapter through
 * navigateToProducts.
 */
package tfl.com.casesankalp.ui.partsCategory

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.ui.partsList.PartsListActivity

class PartsCategoryActivity : BaseActivity(), PartsCategoryView {

    /**
     * Filled by mApplicationComponent.inject in initDagger, and initPresenter reads it, so
     * injection has to happen first.
     */
    @Inject
    internal lateinit var partsCategoryPresenter: PartsCategoryPresenter

    override fun getLayoutId(): Int {
        return R.layout.layout_parts_list
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView must run before getCategories, because the presenter keeps the view in a lateinit
     * field that its callbacks use.
     */
    override fun initPresenter() {
        partsCategoryPresenter.attachView(this)
        partsCategoryPresenter.onCreate()
        // Throws if the activity has no action bar; the up arrow it enables is handled by
        // onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        partsCategoryPresenter.getCategories()
    }

    override fun showProgress() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopProgress() {
        CnhiApplication.stopDialog()
    }

    override fun showToast(serverErrorMsg: String) {
        Toast.makeText(this@PartsCategoryActivity, serverErrorMsg, Toast.LENGTH_LONG).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this@PartsCategoryActivity, errorRes, Toast.LENGTH_LONG).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Every menu item, the up arrow included, is treated as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun navigateToProducts(cnhParts: RedeemCnhParts) {
        val intent = Intent(this, PartsListActivity::class.java)
        intent.putExtra(Constants.GET_PARTS_FROM_CATEGORY, cnhParts)
        // A negative request code means no result is delivered back to this activity.
        startActivityForResult(intent, -1, null)
    }

    /**
     * Builds a new adapter on each call and sets it, so a repeated load replaces the grid rather
     * than adding to it.
     */
    override fun setToAdapter(categories: List<RedeemCnhParts>) {
        runOnUiThread {
            val partsCategoryAdapter= PartsCategoryAdapter(this, categories)
            findViewById<RecyclerView>(R.id.rcvCnhParts).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
            val rcvLayoutManager = GridLayoutManager(this, 2)
            findViewById<RecyclerView>(R.id.rcvCnhParts).layoutManager = rcvLayoutManager
            findViewById<RecyclerView>(R.id.rcvCnhParts).adapter = partsCategoryAdapter
            partsCategoryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Counterpart of setToAdapter: hides the grid and shows the empty-state text in its place.
     */
    override fun showNoData() {
        findViewById<RecyclerView>(R.id.rcvCnhParts).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNoData).text = getString(R.string.no_categories_found)
    }

}
