/*
 * Lets the user narrow a retailer or mechanic dashboard to one zone, RPM or stockist and hands
 * that choice back to the calling screen. After Dagger injection, initPresenter attaches this view
 * to the presenter, and setUI then shows the filter rows that fit the logged-in user's type and
 * asks the presenter for the first level of data. The presenter answers through setMasterUI, which
 * fills the matching spinner. Choosing a zone asks for its RPMs, and choosing an RPM asks for its
 * stockists. search returns the most specific real choice as result extras and closes the screen.
 */
package tfl.com.casesankalp.ui.homeScreen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import butterknife.OnClick
import com.google.gson.Gson
import javax.inject.Inject
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.FilterMaster
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.ui.adduser.address.CustomSpinner
import tfl.com.casesankalp.ui.screenFilter.FilterPresenter
import tfl.com.casesankalp.ui.screenFilter.FilterView
import tfl.com.casesankalp.utils.AppUtils

@Suppress("NAME_SHADOWING", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class FilterActivity : BaseActivity() , FilterView {

    /**
     * Injected in initDagger, so it must not be touched before that call runs.
     */
    @Inject internal lateinit var presenter : FilterPresenter

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_filter
    }

    /**
     * The view is attached before setUI, because setUI starts presenter.getData requests whose
     * results come back through this activity's FilterView methods.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        setUI(AppUtils.getLoginDetails())
    }

    private fun setUI(loginMaster: LoginDetails?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The SCREEN extra is compared ignoring case: "Board" gives the retailer title, and any
        // other value or a missing extra gives the mechanic title.
        if("Board".equals(intent.getStringExtra("SCREEN"),true)){
            var toolbarTitle : TextView = findViewById(R.id.tv_screen_title_filter)
            toolbarTitle.setText("Retailer DashBoard")
        }
        else{
            var toolbarTitle : TextView = findViewById(R.id.tv_screen_title_filter)
            toolbarTitle.setText("Mechanic DashBoard")
        }
        // Login details must be present, or !! throws. A userType other than HO, RO or AO matches
        // no branch, so no rows change visibility and no data is requested.
        when (loginMaster!!.userType) {
            "HO" ->{
                findViewById<RelativeLayout>(R.id.rl_zone).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_rpm).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_stockist).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_zone_filter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_rpm_filter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_stock_filter).visibility = View.VISIBLE
                // For HO, the RPM and stockist spinners share one adapter that holds only a
                // placeholder until the chain of zone, RPM and stockist loads replaces it.
                val listRPM = java.util.ArrayList<Any>()
                listRPM.add(FilterMaster())
                val rpmAdapter = CustomSpinner(this, android.R.layout.simple_list_item_1, listRPM.toTypedArray(), "ZONE")
                findViewById<Spinner>(R.id.rpmSpinner).adapter = rpmAdapter
                findViewById<Spinner>(R.id.spinner_stock).adapter = rpmAdapter
                presenter.getData("ZONE",null) //do not pass any userID
            }"RO" -> {
                // For RO, the zone row is hidden and the user's own id selects which RPMs load.
                // The stockist spinner gets a placeholder until an RPM is chosen.
                findViewById<RelativeLayout>(R.id.rl_zone).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_rpm).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_stockist).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_zone_filter).visibility = View.GONE
                findViewById<TextView>(R.id.tv_rpm_filter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_stock_filter).visibility = View.VISIBLE
                // load RPM data for this user
                presenter.getData("RPM",loginMaster.id)
                val listStock = java.util.ArrayList<Any>()
                listStock.add(FilterMaster())
                findViewById<Spinner>(R.id.spinner_stock).adapter = CustomSpinner(this, android.R.layout.simple_list_item_1, listStock.toTypedArray(), "RPM")
            }
            "AO" -> {
                // For AO, only the stockist row is shown, and it is filled directly with the
                // user's own id.
                findViewById<RelativeLayout>(R.id.rl_zone).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_rpm).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_stockist).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_zone_filter).visibility = View.GONE
                findViewById<TextView>(R.id.tv_rpm_filter).visibility = View.GONE
                findViewById<TextView>(R.id.tv_stock_filter).visibility = View.VISIBLE
                //load only stockist data
                presenter.getData("STOCKIEST",loginMaster.id)
            }

        }
    }

    /**
     * Puts a blank FilterMaster at index 0 ahead of the fetched items. For example, three zones
     * give a four-item spinner, so the first real entry is at index 1. The type is matched
     * ignoring case; any other type builds an adapter that is never attached.
     */
    override fun setMasterUI(list: List<Any>, type : String) {
        val spinnerItems = java.util.ArrayList<Any>()
        spinnerItems.add(FilterMaster())
        spinnerItems.addAll(list)

        val spinnerAdapter= CustomSpinner(this, android.R.layout.simple_list_item_1, spinnerItems.toTypedArray(), type)

        if(type.equals("ZONE",true)){
            findViewById<Spinner>(R.id.zoneSpinner).adapter = spinnerAdapter
        }else if(type.equals("RPM",true)){
            findViewById<Spinner>(R.id.rpmSpinner).adapter = spinnerAdapter
        }else if(type.equals("STOCKIEST",true)){
            findViewById<Spinner>(R.id.spinner_stock).adapter = spinnerAdapter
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

    override fun getContext(): Activity {
        return this
    }

    /**
     * Loads the RPMs for the selected zone. A selection whose id is -1 counts as no choice and
     * sends no request.
     */
    fun onZoneSelected(){
        // The selected item is turned into JSON and back into a FilterMaster, so any item type
        // with matching field names can be read as a FilterMaster.
        val strObj = Gson().toJson(findViewById<Spinner>(R.id.zoneSpinner).getSelectedItem())
        if(strObj!=null) {
            val master: FilterMaster = Gson().fromJson(strObj, FilterMaster::class.java)
            if(master!=null && master.id!=null && master.id == -1L)
                return
            presenter.getData("RPM",master.id)
        }
    }

    /**
     * Works like onZoneSelected one level down: the chosen RPM's id requests its stockists.
     */
    fun onRpmSelected(){
        val strObj = Gson().toJson(findViewById<Spinner>(R.id.rpmSpinner).getSelectedItem())
        if(strObj!=null){
            val master : FilterMaster = Gson().fromJson(strObj,FilterMaster::class.java)
            if(master!=null && master.id!=null && master.id == -1L)
                return
            presenter.getData("STOCKIEST",master.id)
        }
    }

    /**
     * Checks stockist, then RPM, then zone, and the first selection whose id is not -1 wins. For
     * example, if a zone and an RPM are chosen but the stockist entry has id -1, the result is
     * type RPM. If none qualifies, no result is set and the screen stays open.
     */
    @OnClick(R.id.bt_search)
    fun search(){
        var strObj:String? = null
        val intent = Intent()
        // The selected item is checked for null before serialising, so an empty spinner skips to
        // the next level.
        strObj = findViewById<Spinner>(R.id.spinner_stock).getSelectedItem()?.let { Gson().toJson(it) }
        if(strObj!=null){
            val master :FilterMaster = Gson().fromJson(strObj,FilterMaster::class.java)
            if(master!=null && master.id!=null && master.id == -1L) {
            }
            else {
                intent.putExtra("selected_user_type", "STOCKIEST")
                // The result carries the entry's loginId, not its id, as a string.
                intent.putExtra("selected_user_id", "" + (master.loginId))
                setResult(Activity.RESULT_OK, intent)
                finish()
                return
            }
        }
        strObj = findViewById<Spinner>(R.id.rpmSpinner).getSelectedItem()?.let { Gson().toJson(it) }
        if(strObj!=null){
            val master :FilterMaster = Gson().fromJson(strObj,FilterMaster::class.java)
            if(master!=null && master.id!=null && master.id == -1L) {
            }
            else {
                intent.putExtra("selected_user_type", "RPM")
                intent.putExtra("selected_user_id", "" + (master.loginId))
                setResult(Activity.RESULT_OK, intent)
                finish()
                return
            }
        }
        // The zone is checked last, so it is returned only when neither lower level holds a real
        // choice.
        strObj = findViewById<Spinner>(R.id.zoneSpinner).getSelectedItem()?.let { Gson().toJson(it) }
        if(strObj!=null){
            val master :FilterMaster = Gson().fromJson(strObj,FilterMaster::class.java)
            if(master!=null && master.id!=null && master.id == -1L) {
            }
            else {
                intent.putExtra("selected_user_type", "ZONE")
                intent.putExtra("selected_user_id", "" + (master.loginId))
                setResult(Activity.RESULT_OK, intent)
                finish()
                return
            }
        }
    }

    /**
     * Closes without calling setResult, so the caller gets the default canceled result.
     */
    @OnClick(R.id.img_back)
    fun close(){
        finish()
    }
}
