/*
 * Narrows a selection through three chained spinners, zone, RPM and stockiest, which
 * FilterPresenter fills. The logged-in user's type decides where the chain starts. RO users skip
 * the zone spinner and load RPMs for their own id. AO users see only the stockiest spinner, filled
 * for their own id. Users of other types start with zones. Each loaded list goes into a
 * CustomSpinner adapter on the spinner that matches its type. Choosing a zone or an RPM reads the
 * item as FilterMaster and requests the next level by its id.
 */
package tfl.com.casesankalp.ui.screenFilter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import butterknife.OnClick
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_screen_filter.*
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.FilterMaster
import tfl.com.casesankalp.ui.adduser.address.CustomSpinner
import tfl.com.casesankalp.utils.AppUtils

class ScreenFilterActivity : BaseActivity(), FilterView {
    @Inject
    internal lateinit var presenter: FilterPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_screen_filter
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        val bundle = intent.extras
        setHomeButton()
        tv_screen_title_filter.text = bundle?.getString("SCREEN")
        // Every user type except RO requests zones here, AO included; onResume then adds the RO
        // and AO loads.
        if (!AppUtils.getLoginDetails().userType.equals("RO", true)) {
            presenter.getData("ZONE", 0L)
        }

    }

    @OnClick(R.id.img_back)
    fun gotoMechanicDashBoard() {
        finish()
    }

    override fun finishView() {

    }

    override fun setInCaseOfError(type: String) {

    }

    override fun showError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorResource: Int) {
        Toast.makeText(this, errorResource, Toast.LENGTH_SHORT).show()
    }

    override fun getContext(): Activity {
        return this
    }

    /**
     * This runs on every resume, so RO and AO users fetch their list again each time the screen
     * returns to the foreground; the two checks never both match one user type.
     */
    override fun onResume() {
        super.onResume()
        val userDetails = AppUtils.getLoginDetails()
        if (userDetails.userType.equals("AO", true)) {
            spn_Zone.visibility = View.GONE
            spn_RPM.visibility = View.GONE
            img1.visibility = View.GONE
            img2.visibility = View.GONE
            tv_zone_filter.visibility = View.GONE
            tv_rpm_filter.visibility = View.GONE
            presenter.getData("STOCKIEST", userDetails.id)
        }
        if (userDetails.userType.equals("RO", true)) {
            spn_Zone.visibility = View.GONE
            tv_zone_filter.visibility = View.GONE
            img1.visibility = View.GONE
            presenter.getData("RPM", userDetails.id)
        }
    }

    private fun setHomeButton() {
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    /**
     * The list is copied into an ArrayList so the adapter gets an array; a type outside the three
     * known values builds the adapter but puts it on no spinner.
     */
    override fun setMasterUI(list: List<Any>, type: String) {
        val arrayUsers = ArrayList<Any>()
        arrayUsers.addAll(list)
        val regionAdapter =
            CustomSpinner(this, android.R.layout.simple_list_item_1, arrayUsers.toTypedArray(), type)
        when (type) {
            "ZONE" -> {
                spn_Zone.adapter = regionAdapter
            }
            "RPM" -> {
                spn_RPM.adapter = regionAdapter
            }
            "STOCKIEST" -> {
                spn_Stock.adapter = regionAdapter
            }
        }
    }

    /**
     * The list elements are untyped, so the current spinner selection is turned into Gson JSON and
     * read back as FilterMaster to get its id.
     */
    fun onZoneSelect(pos: Int) {
        val selectedItem = spn_Zone.selectedItem
        val userVal = Gson().toJson(selectedItem)
        userVal?.let {
            val user = Gson().fromJson(it, FilterMaster::class.java)
            presenter.getData("RPM", user.id)
        }
    }

    /**
     * This does the same conversion as onZoneSelect, then loads the stockiests for the chosen RPM.
     */
    fun onRpmSelect(pos: Int) {
        val selectedItem = spn_RPM.selectedItem
        val userVal = Gson().toJson(selectedItem)
        val user = Gson().fromJson(userVal, FilterMaster::class.java)
        presenter.getData("STOCKIEST", user.id)
    }

    fun onStockSelect(pos: Int) {
        val selectedItem = spn_Stock.selectedItem
        val userVal = Gson().toJson(selectedItem)
        userVal?.let {
            val user = Gson().fromJson(it, FilterMaster::class.java)
        }
    }
}
