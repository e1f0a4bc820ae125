/*
 * Screen that lists the user's invoices and acts as the view of a CaseTransactionHistoryPresenter.
 * onCreate creates and attaches the presenter and asks it for the list, and the presenter answers
 * through setToAdapter, showNoData, the dialog calls or showError. The adapter is built before the
 * request, so setToAdapter always has one to fill. A search action in the menu filters the shown
 * invoices by number through the adapter's filter, and closing the search restores the full list.
 */
package com.valbelix.caseconstruction.caseTransactionHistory

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.AppUtilsModules
import kotlinx.android.synthetic.main.activity_transaction_history.*

class CaseTransactionHistoryActivity : AppCompatActivity(), CaseTransactionHistoryView {

    internal lateinit var caseTransactionHistoryPresenter: CaseTransactionHistoryPresenter
    private lateinit var adapter: CaseTransactionHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_history)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)));
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The view is attached before getList so the presenter's callbacks have a view to reach.
        caseTransactionHistoryPresenter = CaseTransactionHistoryPresenter()
        caseTransactionHistoryPresenter.attachView(this)
        adapter = CaseTransactionHistoryAdapter()
        caseTransactionHistoryPresenter.getList()
        onClicks()
    }

    override fun showDialog() {
        val message = getString(R.string.please_wait_loading)
        AppUtilsModules.showDialog(this@CaseTransactionHistoryActivity,
                message)
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this@CaseTransactionHistoryActivity, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) = Toast.makeText(this@CaseTransactionHistoryActivity, errorRes, Toast.LENGTH_SHORT).show()

    override fun finishView() = finish()

    override fun getContext(): Context {
        return this
    }

    // Normally onCreate has already set the presenter; one created here is prepared with
    // onCreate() rather than getList().
    override fun onResume() {
        if (!this::caseTransactionHistoryPresenter.isInitialized) {
            caseTransactionHistoryPresenter = CaseTransactionHistoryPresenter()
            caseTransactionHistoryPresenter.attachView(this)
            caseTransactionHistoryPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setToAdapter(list: List<Invoice>) {
        // Wrapped in runOnUiThread so the presenter may call this from any thread; the view
        // changes are posted to the main thread.
        runOnUiThread {
            tvNoData.visibility = View.GONE
            rcvTransHistory.layoutManager = LinearLayoutManager(this)
            rcvTransHistory.adapter = adapter
            // Both lists point to the same data: mList is what the rows show, and tempList is the
            // full set that filtering and closing the search start from.
            adapter.mList = list
            adapter.tempList = list
            adapter.notifyDataSetChanged()
        }
    }

    override fun showNoData() {
        tvNoData.visibility = View.VISIBLE
        rcvTransHistory.visibility = View.GONE
    }

    private fun onClicks() {

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The search item is wired right after inflation, and returning true lets the menu be
        // shown.
        menuInflater.inflate(R.menu.menu_case_search, menu)
        searchInvoice(menu)
        return true
    }

    private fun searchInvoice(menu: Menu?) {
        val item = menu!!.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true;
        // Restore the full list when the search view is closed
        searchView.setOnCloseListener {
            adapter.mList = adapter.tempList
            adapter.notifyDataSetChanged()
            // Returning false keeps SearchView's own close handling, which clears the text and
            // collapses the view.
            false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens as the text changes.
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Filters on every keystroke, so clearing the text brings back the whole list;
                // typing ab keeps an invoice numbered XAB1.
                adapter.filter.filter(query);
                return false
            }
        })
    }
}
