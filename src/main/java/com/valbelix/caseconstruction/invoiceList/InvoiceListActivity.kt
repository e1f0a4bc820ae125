/*
 * Shows invoices of one status, chosen by the "InvoiceType" extra that also becomes the toolbar
 * title, and lets the user narrow them with a search box. The activity attaches itself as the view
 * of an InvoiceListPresenter and gets results back through the InvoiceListView callbacks: loading
 * dialog, errors, data or an empty state. The title picks the status code sent to getList: "*",
 * "A" or "R" in onCreate, and "IP" in onResume. The adapter holds mList, which is shown, and
 * tempList, the full load; search narrows mList and closing search restores it from tempList.
 */
package com.valbelix.caseconstruction.invoiceList

import android.content.Context
import android.content.Intent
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
import com.valbelix.caseconstruction.invoiceDetail.InvoiceDetailActivity
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.AppUtilsModules

class InvoiceListActivity : AppCompatActivity(),InvoiceListView{
    private lateinit var invoiceAdapter: InvoiceListAdapter
    /**
     * Holds both the title and the key that picks the status code; it is null when the intent has
     * no extras.
     */
    private var toolbarName:String?=null
    private lateinit var invoiceListPresenter: InvoiceListPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoce_list)
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this, R.color.colorOrange
                )
            )
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The "" default only applies when extras exist but lack the key; with no extras the safe
        // call gives null.
        toolbarName =intent?.extras?.getString("InvoiceType","")
        supportActionBar?.title=toolbarName
        invoiceListPresenter=InvoiceListPresenter()
        invoiceListPresenter.attachView(this)
        invoiceAdapter= InvoiceListAdapter(this)
        // Any other title loads nothing here; for example "In Process Invoice" matches no branch
        // and is loaded in onResume instead.
        when (toolbarName) {
            "Received Invoice" -> invoiceListPresenter.getList("*")
            "Approved Invoice" -> invoiceListPresenter.getList("A")
            "Rejected Invoices" -> invoiceListPresenter.getList("R")
        }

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

    override fun finishView() {
        finish()
    }

    override val context: Context get() {
        return this
    }

    override fun onResume() {
        if (!this::invoiceListPresenter.isInitialized) {
            invoiceListPresenter = InvoiceListPresenter()
            invoiceListPresenter.attachView(this)
            invoiceListPresenter.onCreate()
        }
        // The in-process list is reloaded every time the screen comes back
        if (toolbarName == "In Process Invoice") {
            invoiceListPresenter.getList("IP")
        }
        super.onResume()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar up arrow acts like the back button.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setToAdapter(list: List<Invoice>) {
        // Wrapped in runOnUiThread so the presenter may deliver results from a background thread.
        runOnUiThread {
            findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
            // An empty load before (showNoData) hid the list.
            findViewById<RecyclerView>(R.id.rcvInvoiceList).visibility = View.VISIBLE
            // The layout manager and adapter are set again on every load.
            findViewById<RecyclerView>(R.id.rcvInvoiceList).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rcvInvoiceList).adapter = invoiceAdapter
            // Both fields get the same list, so tempList keeps the unfiltered set that closing
            // search goes back to.
            invoiceAdapter.mList = list
            invoiceAdapter.tempList = list
            invoiceAdapter.notifyDataSetChanged()
        }
    }

    override fun showNoData() {
        // Hides the list and shows the empty message; setToAdapter undoes both on the next
        // non-empty load.
        findViewById<RecyclerView>(R.id.rcvInvoiceList).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
    }

    override fun openInvoiceDetails(invoice: Invoice) {
        val intent = Intent(this, InvoiceDetailActivity::class.java)
        // The whole Invoice is passed as the "invoice" extra, so Invoice must be Parcelable or
        // Serializable.
        intent.putExtra("invoice", invoice)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search_1, menu)
        searchInvoice(menu)
        return true
    }

    private fun searchInvoice(menu: Menu?) {
        // The menu was just inflated from menu_search_1, which must contain action_search_1; a
        // null menu throws here.
        val search: MenuItem = menu!!.findItem(R.id.action_search_1)
        val searchView = search.actionView as SearchView

        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true
        searchView.setOnCloseListener {

            // Puts back the full list that a search narrowed.
            invoiceAdapter.mList = invoiceAdapter.tempList
            invoiceAdapter.notifyDataSetChanged()
            return@setOnCloseListener false // to close searchview and set iconified
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                // Filtering runs on every keystroke, so submitting needs no extra work.
                invoiceAdapter.filter.filter(query)

                return false

            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

        })
    }
}
