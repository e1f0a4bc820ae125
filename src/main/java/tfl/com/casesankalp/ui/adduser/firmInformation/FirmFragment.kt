/*
 * Shows a firm-information form for a UserMaster, fills its fields from that record, and copies
 * the edited values back before handing the record to the presenter. initPresenter attaches the
 * presenter, picks which record to edit, and chooses between two fill routines based on the
 * logged-in user type. The back button saves the inputs and goes to the address step. The next
 * button checks the firm name first, then saves and moves to business info. Views are looked up at
 * call time, so every handler needs the fragment's view to exist.
 */
package tfl.com.casesankalp.ui.adduser.firmInformation

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_firm_information.*

import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseFragment
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

class FirmFragment : BaseFragment(), FirmView {

    companion object {
        /**
         * Sets the record directly on the new instance; initPresenter replaces it unless PrefUtil
         * reports that editing is in progress.
         */
        fun start(user: UserMaster): FirmFragment {
            val nextFrag = FirmFragment()
            nextFrag.user = user
            return nextFrag
        }
    }

    /**
     * The record being filled in. Every method from initPresenter on dereferences it with !!, so
     * it must be set before the view is initialised.
     */
    private var user: UserMaster? = null
    @Inject
    internal lateinit var presenter: FirmPresenter

    override fun getLayoutId(): Int {
        return R.layout.fragment_firm_information
    }

    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * The presenter is attached before any UI is filled, so a callback such as showError or
     * finishView can reach this view from then on.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        // Outside editing mode, the record passed to start() is swapped for the one held by
        // AppUtils. Because view!! is used here, this call must come after the view is created.
        if (!PrefUtil(view!!.context).getIsEditing()) {
            user = AppUtils.getUserMaster()
        }
        val userType = AppUtils.getLoginDetails().userType
        // Chooses the fill routine. When a retailer is being added, setUI runs for any login type.
        // Otherwise a "RET" or "DIS" login gets setAlternateUI, and any other login, including
        // "APM", gets setUI.
        if (AppUtils.isRetailerAdding()) {
            setUI()
        } else if(userType.equals("RET") || userType.equals("DIS")) {
            setAlternateUI()
        } else {
            setUI()
        }
    }

    /**
     * Fills only seven inputs and passes each value to setText without a null check. Turnover,
     * both tractor counts other than itTractorPerMonth, and itlPartSale are not filled here.
     */
    private fun setAlternateUI() {
        val userType = this.user!!.userType
        if (userType.equals("RET")) {
            ll_mechanics.visibility = View.VISIBLE
            ll_retailers.visibility = View.GONE
        }
        else if (userType.equals("DIS")) {
            ll_mechanics.visibility = View.GONE
            ll_retailers.visibility = View.VISIBLE
            // For "DIS" records, the label is changed in code rather than taken from a string
            // resource.
            tv_garage_name.text = "Stockist/Dealer Buying From*"
        }

        et_firm_name.setText(this.user!!.companyName)
        et_stockiest_firm_name.setText(this.user!!.retailerFirmName)
        et_total_parts_sale_monthly.setText(this.user!!.totalPartSale)
        et_total_lub_sale_monthley.setText(this.user!!.totalLubSale)
        et_sonalika_lub_sale_monthly.setText(this.user!!.itlLubSale)
        n_of_sonalika_tractors_month.setText(this.user!!.itTractorPerMonth)
        et_spare_parts_consumption_month.setText(this.user!!.annualPartConsumption)
    }

    /**
     * The section toggles match setAlternateUI. In addition, the stockist block is hidden when an
     * "APM" login views a "DIS" record, and each input is written only when its stored value is
     * non-empty, so layout defaults stay in place for missing data.
     */
    private fun setUI() {
        val userType = this.user!!.userType
        val loginUserType = AppUtils.getLoginDetails().userType
        if (loginUserType.equals("APM") && userType.equals("DIS")) {
            ll_stockist.visibility = View.GONE
        }

        if (userType.equals("RET")) {
            ll_mechanics.visibility = View.VISIBLE
            ll_retailers.visibility = View.GONE
        }
        else if (userType.equals("DIS")) {
            ll_mechanics.visibility = View.GONE
            ll_retailers.visibility = View.VISIBLE
            tv_garage_name.text = "Stockist/Dealer Buying From*"
        }

        var firm_name = this.user!!.companyName
        var total_no_parts_month = this.user!!.totalPartSale
        var total_no_lub_month = this.user!!.totalLubSale
        var sonalika_part_month = this.user!!.itlPartSale
        var sonalika_lub_month = this.user!!.itlLubSale
        var annual_turnover = this.user!!.totalTurnOver
        var total_no_tractors_month = this.user!!.totalTractorPerMonth
        var itTractorPerMonth = this.user!!.itTractorPerMonth
        var spare_parts_consumption = this.user!!.annualPartConsumption

        // Uses findViewById on the fragment view instead of the synthetic properties used in
        // setAlternateUI. Both resolve to the same layout ids.
        if (!firm_name.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.et_firm_name)
                .setText(firm_name)
        }
        if (!total_no_parts_month.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.et_total_parts_sale_monthly)
                .setText(total_no_parts_month)
        }
        if (!total_no_lub_month.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.et_total_lub_sale_monthley)
                .setText(total_no_lub_month)
        }
        if (!sonalika_part_month.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.tv_sonalika_parts_sale_monthly)
                .setText(sonalika_part_month)
        }
        if (!sonalika_lub_month.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.et_sonalika_lub_sale_monthly)
                .setText(sonalika_lub_month)
        }
        if (!annual_turnover.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.et_annual_turnover)
                .setText(annual_turnover)
        }
        if (!total_no_tractors_month.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.tv_total_no_tractors_month)
                .setText(total_no_tractors_month)
        }
        if (!itTractorPerMonth.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.n_of_sonalika_tractors_month)
                .setText(itTractorPerMonth)
        }
        if (!spare_parts_consumption.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.et_spare_parts_consumption_month)
                .setText(spare_parts_consumption)
        }
    }

    /**
     * Used for validation messages from openBusiInfo and for any resource-based error the
     * presenter reports.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun showError(serverErrorMsg: String) {}
    override fun showDialog() {}
    override fun stopDialog() {}

    /**
     * Opens the home screen and finishes the host activity, so this fragment's activity is removed
     * from the back stack.
     */
    override fun finishView() {
        startActivity(Intent(context, NewHomeActivity::class.java))
        this.activity!!.finish()
    }

    /**
     * Saves the inputs without any firm-name check. The check runs only on the btn_next path.
     */
    @OnClick(R.id.btn_back)
    internal fun openAddress2Fragment() {
        saveUserMaster()
        presenter.openAddress(user!!)
    }

    /**
     * The firm-name rule depends on both user types. With an "APM" login, only "RET" records are
     * checked, so an "APM" login with a "DIS" record goes straight through. With any other login,
     * "RET" and "DIS" records are checked, each with its own message. Any other record type is
     * never checked.
     */
    @OnClick(R.id.btn_next)
    internal fun openBusiInfo() {
        val et_firmname = view!!.findViewById<EditText>(R.id.et_firm_name)
        var firmname: Editable? = et_firmname.text
        val userType = this.user!!.userType
        val loginUserType = AppUtils.getLoginDetails().userType
        if (loginUserType.equals("APM")) {
            if(userType.equals("RET")) {
                // A name fails if it is empty or if AppUtils.isAlpha rejects its text.
                if (firmname.isNullOrEmpty() || !AppUtils.isAlpha(firmname.toString())) {
                    showError(R.string.please_enter_firmName)
                    return
                }
            }
        }
        else if(userType.equals("RET")) {
            if (firmname.isNullOrEmpty() || !AppUtils.isAlpha(firmname.toString())) {
                showError(R.string.please_enter_firmName)
                return
            }
        }
        else if (userType.equals("DIS")) {
            if (firmname.isNullOrEmpty() || !AppUtils.isAlpha(firmname.toString())) {
                showError(R.string.please_enter_firmName_stock_4)
                return
            }
        }
        // The mode is set only on this path, so a record saved through the back button keeps
        // whatever mode it had before.
        this.user!!.mode = "App"
        saveUserMaster()
        presenter.openBusiInfo(user!!)
    }

    /**
     * Copies the form into the record in place. The five checkboxes always write "YES" or "NO".
     * Every text field is copied only when non-empty, so clearing an input leaves the earlier
     * value on the record. For example, if totalTurnOver was "500" and the field is blanked, it
     * stays "500".
     */
    private fun saveUserMaster() {
        var firm_name = view!!.findViewById<EditText>(R.id.et_firm_name).text.toString()
        var total_no_tractors_month = view!!.findViewById<EditText>(R.id.tv_total_no_tractors_month).text.toString()
        var itTractorPerMonth = view!!.findViewById<EditText>(R.id.n_of_sonalika_tractors_month).text.toString()
        var spare_parts_consumption_month = view!!.findViewById<EditText>(R.id.et_spare_parts_consumption_month).text.toString()
        var total_parts_sale_monthly = view!!.findViewById<EditText>(R.id.et_total_parts_sale_monthly).text.toString()
        var total_lub_sale_monthley = view!!.findViewById<EditText>(R.id.et_total_lub_sale_monthley).text.toString()
        var itlPartSale = view!!.findViewById<EditText>(R.id.tv_sonalika_parts_sale_monthly).text.toString()
        var itlLubSale = view!!.findViewById<EditText>(R.id.et_sonalika_lub_sale_monthly).text.toString()
        var totalTurnOver = view!!.findViewById<EditText>(R.id.et_annual_turnover).text.toString()
        // et_other_ltr and et_ax_others are read and saved here, although neither fill routine
        // writes them back into the form.
        var otherLubes = view!!.findViewById<EditText>(R.id.et_other_ltr).text.toString()
        var axOthers = view!!.findViewById<EditText>(R.id.et_ax_others).text.toString()
        var retailerFirmName = view!!.findViewById<EditText>(R.id.et_stockiest_firm_name).text.toString()
        var cb_gen_maintainence = view!!.findViewById<CheckBox>(R.id.cb_gen_maintainence)
        if (cb_gen_maintainence.isChecked) {
            this.user!!.generalMaintenance = "YES"
        } else {
            this.user!!.generalMaintenance = "NO"
        }
        var cb_engine_work = view!!.findViewById<CheckBox>(R.id.cb_engine_work)
        if (cb_engine_work.isChecked) {
            this.user!!.engineWork = "YES"
        } else {
            this.user!!.engineWork = "NO"
        }
        var cb_overhauling = view!!.findViewById<CheckBox>(R.id.cb_overhauling)
        if (cb_overhauling.isChecked) {
            this.user!!.overhauling = "YES"
        } else {
            this.user!!.overhauling = "NO"
        }
        var cb_auto_elec_works = view!!.findViewById<CheckBox>(R.id.cb_auto_elec_works)
        if (cb_auto_elec_works.isChecked) {
            this.user!!.autoElectricWorks = "YES"
        } else {
            this.user!!.autoElectricWorks = "NO"
        }
        var cb_denting_painting = view!!.findViewById<CheckBox>(R.id.cb_denting_painting)
        if (cb_denting_painting.isChecked) {
            this.user!!.dentingPaintingWork = "YES"
        } else {
            this.user!!.dentingPaintingWork = "NO"
        }
        // From here on, the text values are only ever assigned when non-empty and are never
        // cleared.
        if (!total_no_tractors_month.isNullOrEmpty()) {
            this.user!!.totalTractorPerMonth = total_no_tractors_month
        }
        if (!itTractorPerMonth.isNullOrEmpty()) {
            this.user!!.itTractorPerMonth = itTractorPerMonth
        }
        if (!spare_parts_consumption_month.isNullOrEmpty()) {
            this.user!!.annualPartConsumption = spare_parts_consumption_month
        }
        if (!total_parts_sale_monthly.isNullOrEmpty()) {
            this.user!!.totalPartSale = total_parts_sale_monthly
        }
        if (!total_lub_sale_monthley.isNullOrEmpty()) {
            this.user!!.totalLubSale = total_lub_sale_monthley
        }
        if (!itlPartSale.isNullOrEmpty()) {
            this.user!!.itlPartSale= itlPartSale
        }
        if (!itlLubSale.isNullOrEmpty()) {
            this.user!!.itlLubSale = itlLubSale
        }
        if (!totalTurnOver.isNullOrEmpty()) {
            this.user!!.totalTurnOver = totalTurnOver
        }
        if (!otherLubes.isNullOrEmpty()) {
            this.user!!.otherLubes = otherLubes
        }
        if (!axOthers.isNullOrEmpty()) {
            this.user!!.axOthers = axOthers
        }
        if (!retailerFirmName.isNullOrEmpty()) {
            this.user!!.retailerFirmName = retailerFirmName
        }
        // The firm name is written last. openBusiInfo has already checked it on the next path, but
        // on the back path whatever was typed is stored.
        if (!firm_name.isNullOrEmpty()) {
            this.user!!.companyName = firm_name
        }
    }
}
