/*
 * Shows the history of redemption orders in a searchable list. onCreate creates a presenter,
 * attaches this activity as its view and starts the request. The presenter then calls back into
 * the dialog, error, setToAdapter and showNoData methods. setToAdapter gives the adapter the same
 * list as both its shown list and its full copy. The search view in the options menu can then
 * filter by text and restore every order when it is closed.
 */
package com.valbelix.caseconstruction.caseRedemptionHistory

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.CaseRedemptionOrder
import com.valbelix.caseconstruction.utils.AppUtilsModules

class CaseRedemptionHistoryActivity : AppCompatActivity(), CaseRedemptionHistoryView {
    private lateinit var adapter: CaseRedemptionHistoryAdapter
    private lateinit var caseRedemptionHistoryPresenter: CaseRedemptionHistoryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_history)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)));
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        // attachView must come before getList, because the presenter reads its lateinit view at
        // once to show the loading dialog.
        caseRedemptionHistoryPresenter = CaseRedemptionHistoryPresenter()
        caseRedemptionHistoryPresenter.attachView(this)
        caseRedemptionHistoryPresenter.getList()
        adapter = CaseRedemptionHistoryAdapter()
        onClicks()
    }

    private fun onClicks() {
    }

    override fun onResume() {
        // Builds and attaches a presenter here only when the lateinit field is still unset; once
        // onCreate has run, the field is set and this block is skipped.
        if (!this@CaseRedemptionHistoryActivity::caseRedemptionHistoryPresenter.isInitialized) {
            caseRedemptionHistoryPresenter = CaseRedemptionHistoryPresenter()
            caseRedemptionHistoryPresenter.attachView(this@CaseRedemptionHistoryActivity)
            caseRedemptionHistoryPresenter.onCreate()
        }
        super.onResume()
    }

    override fun showDialog() {
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun getContext(): Context {
        return this@CaseRedemptionHistoryActivity
    }

    override fun finishView() {
        finish()
    }

    /**
     * The toolbar's up arrow (android.R.id.home) acts as back; every item, including that one, is
     * then passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wraps its work in runOnUiThread so the presenter's network callback can call it. Both
     * adapter lists get the same list: mList is what is shown, and tempList is the full source
     * that the filter searches and the close listener restores.
     */
    override fun setToAdapter(list: List<CaseRedemptionOrder>) {
        runOnUiThread {
            val noData = findViewById<TextView>(R.id.tvNoData)
            noData.visibility = View.GONE
            val rcvRedemptionHistory = findViewById<RecyclerView>(R.id.rcvRedemptionHistory)
            rcvRedemptionHistory.layoutManager = LinearLayoutManager(this)
            rcvRedemptionHistory.adapter = adapter
            adapter.mList = list
            adapter.tempList = list
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Swaps the list for the empty-state text when the presenter receives an empty result.
     */
    override fun showNoData() {
        val noData = findViewById<TextView>(R.id.tvNoData)
        noData.visibility = View.VISIBLE
        val rcvRedemptionHistory = findViewById<RecyclerView>(R.id.rcvRedemptionHistory)
        rcvRedemptionHistory.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_case_search, menu)
        searchUser(menu)
        return true
    }

    /**
     * Needs a non-null menu that contains action_search with a SearchView as its action view. Each
     * text change runs the adapter's filter, which works in the background and replaces mList when
     * done. Closing restores tempList, and returning false keeps the SearchView's default close
     * and submit handling.
     */
    private fun searchUser(menu: Menu?) {
        val item = menu!!.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true
        searchView.setOnCloseListener {
            adapter.mList = adapter.tempList
            adapter.notifyDataSetChanged()
            false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                adapter.filter.filter(query)
                return false
            }
        })
    }
}
