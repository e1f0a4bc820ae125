/*
 * Shows a list of mechanics or retailers, chosen by the integer "type" intent extra. initPresenter
 * attaches the view, sets the title from the type and hands that title to the presenter. For types
 * 3 to 6 it then loads the matching dashboard list, and the refresh menu item runs the same load
 * again. The results come back through setAdapter, setcount and the two hide methods. Those may
 * run before or after the menu is built, so hidden state is kept in flags and applied at both
 * points.
 */
package tfl.com.casesankalp.ui.mechanics

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity

/**
 * This activity is used to show mechanics list / retailers list based on the record type passed in the intent
 */
class MechanicsActivity : BaseActivity(), MechanicsView {

    /**
     * Filled by initDagger through mApplicationComponent.inject(this), and it must be set before
     * initPresenter calls attachView on it.
     */
    @Inject
    internal lateinit var presenter: MechanicsPresenter
    /**
     * Values 1 to 6 pick the toolbar title, but only 3 to 6 also start a list load.
     */
    private var type: Int = 0
    /**
     * Read from the "selected_user_id" extra, which may be absent (null), and passed to both
     * dashboard loads.
     */
    private var selectedUserId : String? = null
    /**
     * Stays null until onCreateOptionsMenu runs, which is why the hide methods use ?. calls.
     */
    private var addMechanic: MenuItem? = null
    private var searchIcon: MenuItem? = null
    // What the list's answer hid, kept for a menu that is built after the answer arrives.
    private var searchHidden = false
    private var addHidden = false

    override fun getLayoutId(): Int {
        return R.layout.activity_mechanic_layout
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        //set toolbar and title
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val bundle = intent.extras
        type = if (bundle != null)
            bundle.getInt("type")
        else
            null!!
        // For example, type 5 sets the active mechanics title, and the when below then calls
        // loadDashboardMechanics(5, selectedUserId).
        when (type) {
            1 -> supportActionBar!!.title = getString(R.string.mechanics)
            2 -> supportActionBar!!.title = getString(R.string.retailer)
            3 -> supportActionBar!!.title = getString(R.string.active_retailers)
            4 -> supportActionBar!!.title = getString(R.string.inactive_retailers)
            5 -> supportActionBar!!.title = getString(R.string.active_mechanice)
            6 -> supportActionBar!!.title = getString(R.string.inactive_mechanics)
        }
        //Pass the screen title to the presenter
        presenter.userType(supportActionBar!!.title.toString())

        presenter.onCreate()
        //fetch details from Bundle
        selectedUserId = intent.getStringExtra("selected_user_id")
        //load retailer list (types 3, 4) or mechanic list (types 5, 6)
        when(type){
            3, 4 -> presenter.loadDashboardRetailers(type,selectedUserId)
            5, 6 -> presenter.loadDashboardMechanics(type,selectedUserId)
        }

    }


    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun showError(serverErrorMsg: String) {

    }

    override fun getContext(): Context {
        return this
    }

    override fun finishView() {

    }

    /**
     * This method is used to set mechanic adapter to recycler view
     */
    override fun setAdapter(mechanicsAdapter: MechanicsAdapter) {
        // Wrapping in runOnUiThread means the RecyclerView is only changed on the main thread,
        // whichever thread calls this.
        runOnUiThread {
            // Sets the layout manager on every call, so each new adapter fully replaces the list
            // shown before.
            findViewById<RecyclerView>(R.id.rl_userList).layoutManager = LinearLayoutManager(getContext())
            findViewById<RecyclerView>(R.id.rl_userList).adapter = mechanicsAdapter
        }
    }

    override fun setcount(size: Int) {
        findViewById<TextView>(R.id.tvCount).setText("Count  : " + size)
    }

    /**
     * Applies the stored hide flags, so a list answer that came before the menu existed still
     * hides these items. The menu is then passed to presenter.searchMechanic.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchIcon = menu!!.findItem(R.id.action_search)
        addMechanic = menu.findItem(R.id.action_add_mechanic)
        searchIcon!!.isVisible = !searchHidden
        addMechanic!!.isVisible = !addHidden
        presenter.searchMechanic(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_add_mechanic) {
            // Sends the current title, the same text given earlier to userType.
            presenter.openAddMechanic(supportActionBar!!.title)
        }else if (id == android.R.id.home) {
            onBackPressed()
        }else if(id == R.id.action_refresh) {
            //fetch details from Bundle
            selectedUserId = intent.getStringExtra("selected_user_id")
            //load retailer list (types 3, 4) or mechanic list (types 5, 6)
            when (type) {
                3, 4 -> presenter.loadDashboardRetailers(type, selectedUserId)
                5, 6 -> presenter.loadDashboardMechanics(type, selectedUserId)
            }
        }
        // Returns the super result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun hideSearchButton() {
        // Sets the flag first, so if the menu is not built yet, onCreateOptionsMenu still hides
        // the item later.
        searchHidden = true
        searchIcon?.isVisible = false
    }

    override fun hideAddButton() {
        addHidden = true
        addMechanic?.isVisible = false
    }

}
