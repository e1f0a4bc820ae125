/*
 * Shows a list of operators, active or inactive depending on the STATUS extra, and lets the user
 * search them, call or message one, or open an invoice for one. The activity builds a
 * UserListingPresenter, attaches itself as its UserListingView and asks it for one list. The
 * presenter answers through setToAdapter or showNoData and through the dialog and error callbacks.
 * setToAdapter gives the list to UserListingAdapter, whose rows call back into makePhoneCall,
 * openWhatsapp and navigateToInvoice. The search box in the options menu drives the adapter's
 * filter, and closing it restores the full list.
 */
package com.valbelix.caseconstruction.userList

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
import com.valbelix.caseconstruction.addInvoice.AddInVoiceActivity
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.utils.AppUtilsModules

class UserListingActivity : AppCompatActivity(), UserListingView {

    lateinit var userListingPresenter: UserListingPresenter

    private lateinit var adapter: UserListingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_user_list)

        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The view is attached before the presenter's onCreate and before either list request, so
        // its callbacks have a view to reach.
        userListingPresenter = UserListingPresenter()
        userListingPresenter.attachView(this)
        userListingPresenter.onCreate()

        val extras = intent.extras
        // A missing extras bundle or STATUS key gives null or an empty string, and both fall to
        // the else branch, so the inactive list is the default.
        val status = extras?.getString("STATUS", "")

        when (status) {
            "1" -> {
                supportActionBar?.title = getString(R.string.active_operator)
                userListingPresenter.getActiveList()
            }
            else -> {
                userListingPresenter.getInActiveList()
                supportActionBar?.title = getString(R.string.in_active_operator)
            }
        }

        adapter = UserListingAdapter(this)

        onClicks()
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

    override fun getContext(): Context {
        return this
    }

    override fun onResume() {
        // The presenter is rebuilt only when it was never assigned; once onCreate has set it,
        // resuming leaves it and its attached view as they are.
        if(!::userListingPresenter.isInitialized) {
            userListingPresenter = UserListingPresenter()
            userListingPresenter.attachView(this)
            userListingPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // The home case does not return early, so after onBackPressed the item is still passed to
        // the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun setToAdapter(list: List<CaseUserMaster>) {
        // The work is posted to the UI thread because the views and the adapter must be touched
        // there.
        runOnUiThread{
            findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rcvUserList).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rcvUserList).adapter = adapter
            // Both lists get the same list: mList is what is shown, and tempUserList keeps the
            // full set that the filter and the search close listener start from.
            adapter.mList = list
            adapter.tempUserList = list
            adapter.notifyDataSetChanged()
        }
    }

    override fun showNoData() {
        // Only the visibility changes here; the adapter and its lists are left as they were.
        findViewById<RecyclerView>(R.id.rcvUserList).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_case_search, menu)
        searchUser(menu)
        return true
    }

    private fun searchUser(menu: Menu?) {
        // The menu is asserted non-null, so a null menu throws here.
        val item = menu!!.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true

        searchView.setOnCloseListener {
            //USER SEARCH CANCEL
            adapter.mList = adapter.tempUserList
            adapter.notifyDataSetChanged()
            // Returning false lets the SearchView carry out its default close behaviour as well.
            false
        }

        searchView.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(s: String): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(s: String): Boolean {
                        // Each keystroke starts a filter pass on the adapter; the shown list
                        // changes later, when the filter publishes its results.
                        adapter.filter.filter(s)
                        return false
                    }
                })
    }

    override fun makePhoneCall(mobileNo1: String?) {
         AppUtilsModules.doPhoneCall(this, mobileNo1)
    }

    override fun openWhatsapp(mobileNo1: String?) {
        AppUtilsModules.openWhatsApp(mobileNo1, this)
    }

    override fun navigateToInvoice(id: Long?) {
        val intent = Intent(this, AddInVoiceActivity::class.java)
        intent.putExtra("user_id", id)
        startActivity(intent)
    }

    private fun onClicks() {

    }

}
