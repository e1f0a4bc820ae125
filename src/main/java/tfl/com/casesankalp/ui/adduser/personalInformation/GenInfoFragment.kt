/*
 * Collects and validates a person's general details and, for some login types, a parent chosen
 * through cascading zone, RPM and stockiest spinners. initPresenter attaches the presenter, picks
 * which UserMaster to show, and then fills the form through setUI or setAlternateUI. setUI may ask
 * the presenter for master lists, which come back through setMasterUI as spinner adapters. The
 * onXSelected handlers chain the lookups, so a zone loads RPMs and an RPM loads stockiests, and
 * they record the chosen positions in fields. openAddressFragment validates the form, writes it
 * into the shared UserMaster through AppUtils.setUserMaster, and hands it to the presenter for the
 * address step.
 */
package tfl.com.casesankalp.ui.adduser.personalInformation

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.google.gson.Gson
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern
import javax.inject.Inject
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseFragment
import tfl.com.casesankalp.model.FilterMaster
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.ui.adduser.address.CustomSpinner
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

/**
 * Implements GenInfoView so the presenter can drive the loading dialog, errors, closing and
 * spinner data back into this screen.
 */
class GenInfoFragment : BaseFragment(), GenInfoView {

    @Inject
    internal lateinit var presenter: GenInfoPresenter
    /**
     * The record being shown. It may come from comingFromAddress, the login details or
     * AppUtils.getUserMaster, and openAddressFragment creates a new one if it is still null.
     */
    private var user: UserMaster? = null
    /**
     * Set by comingFromAddress. initPresenter reads it only while editing and clears it at once,
     * so a later run loads the login user's record instead.
     */
    var isPrevious: Boolean = false
    /**
     * Screen type passed to start. "Mechanics" or "Retailers" relabel the name field and decide
     * the userType written in openAddressFragment; any other value, including null, leaves both
     * unchanged.
     */
    private var userType: String? = null
    /**
     * Last positions picked through the onXSelected handlers. Each stays -1 until a real entry is
     * chosen, and all three are saved into UserMaster so setMasterUI can restore them.
     */
    private var stockiestPosition = -1
    private var rpmPosition = -1
    private var zonePosition = -1
    /**
     * The fragment view must already exist, because the preference lookup uses its context. When
     * editing with isPrevious set, the record handed back from the address step is shown; when
     * editing without it, the login user's own record is used; otherwise the shared record from
     * AppUtils is used. The second block then picks the layout, so in the isPrevious case setUI
     * runs once here and again, or setAlternateUI runs, below.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        val loginDetails = AppUtils.getLoginDetails()

        if (PrefUtil(view!!.context).isEditing) {
            if (isPrevious) {
                isPrevious = false
                setUI()
            } else {
                user = loginDetails.userMaster
            }
        } else {
            user = AppUtils.getUserMaster()
        }

        if (AppUtils.isRetailerAdding()) {
            setUI()
        } else {
            if (loginDetails.userType == "DIS" || loginDetails.userType == "RET") {
                setAlternateUI()
            } else {
                setUI()
            }
        }
    }

    /**
     * Fills each field without the empty checks that setUI uses. It takes the first mobile number
     * from the login details and locks it, does not fill the email field, and never requests
     * master lists.
     */
    private fun setAlternateUI() {
        val loginDetails = AppUtils.getLoginDetails()

        view!!.findViewById<EditText>(R.id.et_person_name).setText(user!!.name)
        view!!.findViewById<EditText>(R.id.et_mobileNo1).setText(loginDetails.mobileNo)
        view!!.findViewById<EditText>(R.id.et_mobileNo1).isEnabled = false
        view!!.findViewById<EditText>(R.id.et_mobileNo2).setText(user!!.mobileNo2)
        view!!.findViewById<EditText>(R.id.et_father_name).setText(user!!.fatherName)
        view!!.findViewById<TextView>(R.id.et_DOB).text = user!!.dob
        view!!.findViewById<TextView>(R.id.et_anniversary).text = user!!.anniversary
        // initPresenter reaches this method only for DIS or RET logins, and every type listed here
        // hides the filter, zone, RPM and stockiest rows.
        when (loginDetails.userType) {
            "APM" -> {
                view!!.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_zone).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_rpm).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_stockiest).visibility = View.GONE
            }
            "RET" -> {
                view!!.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_zone).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_rpm).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_stockiest).visibility = View.GONE
            }
            "DIS" -> {
                view!!.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_zone).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_rpm).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_stockiest).visibility = View.GONE
            }
        }
    }


    /**
     * Copies only non-empty values from user, so a field with no value keeps what the layout or an
     * earlier call put there. The login type then decides which parent selectors are shown and
     * which master list is requested. Types not listed leave the rows as laid out and request
     * nothing.
     */
    private fun setUI() {
        if (user != null) {
            if (!user?.name.isNullOrEmpty()) {
                view!!.findViewById<EditText>(R.id.et_person_name).setText(user?.name)
            }
            if (!user?.mobileNo1.isNullOrEmpty()) {
                view!!.findViewById<EditText>(R.id.et_mobileNo1).setText(user?.mobileNo1)
            }
            if (!user?.mobileNo2.isNullOrEmpty()) {
                view!!.findViewById<EditText>(R.id.et_mobileNo2).setText(user?.mobileNo2)
            }
            if (!user?.mailId.isNullOrEmpty()) {
                view!!.findViewById<EditText>(R.id.et_emailId).setText(user?.mailId)
            }
            if (!user?.fatherName.isNullOrEmpty()) {
                view!!.findViewById<EditText>(R.id.et_father_name).setText(user?.fatherName)
            }
            if (!user?.dob.isNullOrEmpty()) {
                view!!.findViewById<TextView>(R.id.et_DOB).text = user!!.dob
            }
            if (!user?.anniversary.isNullOrEmpty()) {
                view!!.findViewById<TextView>(R.id.et_anniversary).text = user?.anniversary
            }

        }

        // Relabels the name field for the screen type that was given to start.
        if (userType == "Mechanics") {
            view!!.findViewById<TextView>(R.id.tv_person_name).text = "Mechanic Name*"
            view!!.findViewById<EditText>(R.id.et_person_name).hint = "Mechanic Person Name"
        } else if (userType == "Retailers") {
            view!!.findViewById<TextView>(R.id.tv_person_name).text = "Retailer Name*"
            view!!.findViewById<EditText>(R.id.et_person_name).hint = "Retailer Person Name"

        }

        val loginDetails = AppUtils.getLoginDetails()

        // These comparisons ignore case, unlike the exact comparisons in initPresenter and
        // openAddressFragment.
        if ("APM".equals(loginDetails.userType, true)) {
            view!!.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_zone).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_rpm).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_stockiest).visibility = View.GONE

        } else if ("RET".equals(loginDetails.userType, true)) {
            view!!.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_zone).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_rpm).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_stockiest).visibility = View.GONE

        } else if ("DIS".equals(loginDetails.userType, true)) {
            view!!.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_zone).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_rpm).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_stockiest).visibility = View.GONE

        } else if ("RO".equals(loginDetails.userType, true)) {
            // RO logins pick an RPM and then a stockiest. RPMs under the login id are requested
            // now, and the list arrives later through setMasterUI.
            view!!.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_zone).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_rpm).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_stockiest).visibility = View.VISIBLE

            // A single default entry keeps both spinners non-empty until the real lists arrive.
            val masters = ArrayList<Any>()
            masters.add(FilterMaster())

            presenter.getData("RPM", loginDetails.id)

            // Both spinners get this one-entry adapter. setMasterUI later swaps in the full list
            // for each type it receives.
            var placeholderAdapter =
                    CustomSpinner(activity!!, android.R.layout.simple_list_item_1, masters.toTypedArray(), "RPM")
            view!!.findViewById<Spinner>(R.id.spinner_stockiest).adapter = placeholderAdapter


            placeholderAdapter =
                    CustomSpinner(activity!!, android.R.layout.simple_list_item_1, masters.toTypedArray(), "ZONE")
            view!!.findViewById<Spinner>(R.id.spinner_rpm).adapter = placeholderAdapter


        } else if ("AO".equals(loginDetails.userType, true)) {
            // AO logins pick a stockiest directly, from those under their own login id.
            view!!.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_zone).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_rpm).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_stockiest).visibility = View.VISIBLE
            presenter.getData("STOCKIEST", loginDetails.id)
        }

    }


    /**
     * Loading indicator shown while the presenter fetches data; stopDialog closes it.
     */
    override fun showDialog() {
        CnhiApplication.showDialog(view!!.context, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {

    }

    /**
     * Shows a string resource as a short toast. The form also uses it for errors that have no
     * field to flag.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()

    }

    override fun finishView() {
        activity!!.finish()

    }

    /**
     * Returns the host activity as the context, so the result is null while the fragment is
     * detached.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    /**
     * The lateinit presenter is filled here and must be injected before initPresenter uses it, or
     * the access throws.
     */
    override fun initDagger() {
        mApplicationComponent.inject(this)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gen_info
    }

    @OnClick(R.id.btn_DOB1)
    internal fun openDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val dpd = DatePickerDialog(
                activity!!,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    // Display Selected date in textbox
                    if (checkValidDateOfBirth(year)) {
                        // Writes year-month-day with the zero-based month shifted by one and no
                        // zero padding, so monthOfYear 2 and day 5 become "<year>-3-5". A rejected
                        // pick clears the field, and openAddressFragment then treats the birth
                        // date as missing.
                        this@GenInfoFragment.view!!.findViewById<TextView>(R.id.et_DOB).text = (year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                    } else {
                        this@GenInfoFragment.view!!.findViewById<TextView>(R.id.et_DOB).text = ""
                        Toast.makeText(view.context, R.string.dob_error, Toast.LENGTH_SHORT).show()
                    }
                }, year, month, day
        )
        dpd.show()
    }

    /**
     * Compares only the year. Any date in the current year fails, even one months back, and any
     * date in an earlier year passes.
     */
    private fun checkValidDateOfBirth(year: Int): Boolean {
        val c = Calendar.getInstance()
        val cyear = c.get(Calendar.YEAR)
        return year < cyear
    }

    // Anniversary must lie before today
    private fun checkValidDateOfAnni(year: Int, month: Int, day: Int): Boolean {
        val c = Calendar.getInstance()
        val cyear = c.get(Calendar.YEAR)
        val cmonth = c.get(Calendar.MONTH)
        val cday = c.get(Calendar.DAY_OF_MONTH)
        // Months are zero-based on both sides, which matches the picker's monthOfYear. Today
        // itself fails because the day test is strict: if today is month 5, day 10 of the current
        // year, then month 5 day 9 passes and month 5 day 10 fails.
        return cyear > year || (cyear == year && (cmonth > month || (cmonth == month && day < cday)))
    }

    /**
     * Works the same way as openDatePicker, but the chosen date must lie strictly before today,
     * checked down to the day.
     */
    @OnClick(R.id.btn_anniversary)
    internal fun openAnniversaryDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val dpd = DatePickerDialog(
                activity!!,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    // Display Selected date in textbox
                    if (checkValidDateOfAnni(year, monthOfYear, dayOfMonth)) {
                        // Uses the same unpadded year-month-day text as the birth date. The
                        // anniversary is optional, so a cleared field is simply not saved.
                        this@GenInfoFragment.view!!.findViewById<TextView>(R.id.et_anniversary).text = (year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                    } else {
                        this@GenInfoFragment.view!!.findViewById<TextView>(R.id.et_anniversary).text = ""
                        Toast.makeText(view.context, R.string.ani_erro, Toast.LENGTH_SHORT).show()
                    }
                }, year, month, day
        )
        dpd.show()
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which flags that field or
     * shows a toast. The order is: name (non-empty and passing AppUtils.isAlpha), first mobile
     * present, birth date present, first mobile format, and then the second mobile and email only
     * if they are filled in. Nothing is saved until every check passes.
     */
    @OnClick(R.id.btn_next)
    internal fun openAddressFragment() {
        val name = view!!.findViewById<EditText>(R.id.et_person_name).text
        val mobileNo1 = view!!.findViewById<EditText>(R.id.et_mobileNo1).text
        val mobileNo2 = view!!.findViewById<EditText>(R.id.et_mobileNo2).text
        val emailId = view!!.findViewById<EditText>(R.id.et_emailId).text
        val fName = view!!.findViewById<EditText>(R.id.et_father_name).text
        val dob = view!!.findViewById<TextView>(R.id.et_DOB).text
        val annv = view!!.findViewById<TextView>(R.id.et_anniversary).text

        if (name.isNullOrEmpty() || !AppUtils.isAlpha(name.toString())) {
            view!!.findViewById<EditText>(R.id.et_person_name).error = getString(R.string.please_enter_name)
            view!!.findViewById<EditText>(R.id.et_person_name).requestFocus()
        } else if (mobileNo1.isNullOrEmpty()) {
            view!!.findViewById<EditText>(R.id.et_mobileNo1).error = getString(R.string.please_enter_mobile_number)
            view!!.findViewById<EditText>(R.id.et_mobileNo1).requestFocus()
        } else if (dob.isNullOrEmpty()) {
            showError(R.string.please_enter_dob)
        } else if (!isContactno(mobileNo1.toString())) {
            view!!.findViewById<EditText>(R.id.et_mobileNo1).error = getString(R.string.error_phone_valid)
            view!!.findViewById<EditText>(R.id.et_mobileNo1).requestFocus()
        } else if (!mobileNo2.isNullOrEmpty() && !isContactno(mobileNo2.toString())) {
            view!!.findViewById<EditText>(R.id.et_mobileNo2).error = getString(R.string.error_phone_valid)
            view!!.findViewById<EditText>(R.id.et_mobileNo2).requestFocus()
        } else if (!emailId.isNullOrEmpty() && !isValidEmailAddress(emailId.toString())) {
            view!!.findViewById<EditText>(R.id.et_emailId).error = getString(R.string.error_email_valid)
            view!!.findViewById<EditText>(R.id.et_emailId).requestFocus()
        } else {
            if (user == null) {
                user = UserMaster()
            }
            val loginDetails = AppUtils.getLoginDetails()

            // This local shadows the userType field. It holds the login type, while this.userType
            // inside the let block below is the screen type from start.
            val userType = loginDetails.userType
            // Login types other than APM, RET and DIS must have chosen a stockiest. A missing
            // selection or the default entry returns here before anything is stored.
            if (userType != "APM" && userType != "RET" && userType != "DIS") {
                val stockiest = view!!.findViewById<Spinner>(R.id.spinner_stockiest).selectedItem ?: run {
                    showError(R.string.select_stockiest)
                    return
                }
                // The spinner item is typed Any, so a JSON round trip through Gson is used to read
                // it as a FilterMaster.
                val jsonStockiest = Gson().toJson(stockiest)
                if (jsonStockiest != null) {
                    val filterMaster = Gson().fromJson(jsonStockiest, FilterMaster::class.java)
                    if (filterMaster.id == -1L) {
                        showError(R.string.select_stockiest)
                        return
                    }

                    // The stockiest's id becomes the parent in both numeric and string form, and
                    // its user type becomes the parent type.
                    user!!.intParentId = filterMaster.id
                    user!!.parentType = filterMaster.userType
                    user!!.parentId = filterMaster.id.toString()
                }

            }

            // Required fields are always overwritten. Optional fields are written only when
            // non-empty, so clearing an optional field keeps the earlier stored value.
            user?.let { userMaster ->
                userMaster.name = name.toString()
                userMaster.mobileNo1 = mobileNo1.toString()

                userMaster.dob = dob.toString()

                if (!mobileNo2.isNullOrEmpty()) {
                    userMaster.mobileNo2 = mobileNo2.toString()
                }

                if (!emailId.isNullOrEmpty()) {
                    userMaster.mailId = emailId.toString()
                }

                if (!fName.isNullOrEmpty()) {
                    userMaster.fatherName = fName.toString()
                }

                if (!annv.isNullOrEmpty()) {
                    userMaster.anniversary = annv.toString()
                }

                // Maps the screen type to the stored type: Mechanics are stored as RET and
                // Retailers as DIS. Any other screen type keeps the record's existing userType.
                if (this.userType == "Mechanics") {
                    userMaster.userType = "RET"
                } else if (this.userType == "Retailers") {
                    userMaster.userType = "DIS"
                }

                // The positions are saved with the record so setMasterUI can reselect them when
                // the lists reload. A value of -1 means nothing was chosen, and setMasterUI skips
                // it.
                userMaster.spinnerZonePosition = zonePosition
                userMaster.spinnerRpmPosition = rpmPosition
                userMaster.spinnerApmPosition = stockiestPosition

                // The record is stored in shared state before it is handed to the presenter.
                AppUtils.setUserMaster(userMaster)
            }

            presenter.addMechanicAddressFragment(user!!)

        }
    }

    private fun isValidEmailAddress(email: String): Boolean {
        val ePattern =
                "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$"
        val p = Pattern.compile(ePattern)
        val m = p.matcher(email)
        return m.matches()
    }

    /**
     * Only bare digits pass, so spaces, dashes or a leading plus make the check fail.
     */
    private fun isContactno(phn: String): Boolean {
        //Regular Expression
        //checks for 10 digit number with first digit should not be zero.
        return Pattern.compile("^[1-9][0-9]{9}$").matcher(phn).matches()
    }

    /**
     * The presenter steps back first, and then the host activity is closed.
     */
    @OnClick(R.id.btn_back)
    internal fun opengeninfo() {
        presenter.goBack()
        finishView()
    }

    /**
     * Puts a default FilterMaster first, so index 0 is the empty choice and real entries start at
     * 1; saved positions index this combined list. With three RPMs the adapter holds four items,
     * so a saved position of 2 is reselected while a saved 5 is ignored.
     */
    override fun setMasterUI(list: List<Any>, type: String) {
        val items = ArrayList<Any>()
        items.add(FilterMaster())
        items.addAll(list)

        val adapter =
                CustomSpinner(activity!!, android.R.layout.simple_list_item_1, items.toTypedArray(), type)

        // The type is matched ignoring case. For a type not listed, the adapter is built but set
        // on no spinner.
        if ("ZONE".equals(type, true)) {
            view!!.findViewById<Spinner>(R.id.spinner_zone).adapter = adapter

        } else if ("RPM".equals(type, true)) {
            view!!.findViewById<Spinner>(R.id.spinner_rpm).adapter = adapter
            // Reselection reads the shared record from AppUtils rather than the user field, and
            // calls setSelection with animation on.
            if (AppUtils.getUserMaster() != null) {
                if (AppUtils.getUserMaster()!!.spinnerRpmPosition!! > -1) {
                    if (view!!.findViewById<Spinner>(R.id.spinner_rpm).adapter.count > AppUtils.getUserMaster()!!
                                    .spinnerRpmPosition!!) {
                        view!!.findViewById<Spinner>(R.id.spinner_rpm).setSelection(
                                AppUtils.getUserMaster()!!.spinnerRpmPosition!!,
                                true
                        )
                    }
                }
            }
        } else if ("STOCKIEST".equals(type, true)) {
            view!!.findViewById<Spinner>(R.id.spinner_stockiest).adapter = adapter
            if (AppUtils.getUserMaster() != null) {
                if (AppUtils.getUserMaster()!!.spinnerApmPosition!! > -1) {
                    if (view!!.findViewById<Spinner>(R.id.spinner_stockiest).adapter.count > AppUtils.getUserMaster()!!
                                    .spinnerApmPosition!!) {
                        view!!.findViewById<Spinner>(R.id.spinner_stockiest).setSelection(
                                AppUtils.getUserMaster()!!.spinnerApmPosition!!,
                                true
                        )
                    }
                }
            }
        }
    }

    /**
     * Ignores the default entry. A real zone has its position recorded, and RPMs under it are
     * requested; that list returns through setMasterUI.
     */
    fun onZoneSelected(position: Int) {

        val jsonZone = Gson().toJson(view!!.findViewById<Spinner>(R.id.spinner_zone).selectedItem) ?: return
        val filterMaster = Gson().fromJson(jsonZone, FilterMaster::class.java)
        if (filterMaster.id == -1L)
            return

        zonePosition = position
        presenter.getData("RPM", filterMaster.id)

    }

    /**
     * The next link in the chain: a real RPM has its position recorded, and its stockiests are
     * requested.
     */
    fun onRpmSelected(position: Int) {
        val jsonRpm = Gson().toJson(view!!.findViewById<Spinner>(R.id.spinner_rpm).selectedItem) ?: return
        val filterMaster = Gson().fromJson(jsonRpm, FilterMaster::class.java)
        if (filterMaster.id == -1L)
            return
        rpmPosition = position
        presenter.getData("STOCKIEST", filterMaster.id)
    }

    /**
     * The end of the chain: only the position is recorded, because openAddressFragment reads the
     * selected item again itself.
     */
    fun onStockiestSelected(position: Int) {
        val jsonstockiest = Gson().toJson(view!!.findViewById<Spinner>(R.id.spinner_stockiest).selectedItem) ?: return
        val filterMaster = Gson().fromJson(jsonstockiest, FilterMaster::class.java)
        if (filterMaster.id == -1L)
            return
        stockiestPosition = position
    }

    companion object {

        /**
         * Builds a new screen for the given screen type. user stays null so that initPresenter
         * chooses the record.
         */
        fun start(userType: String?): GenInfoFragment {
            val genInfoFragment = GenInfoFragment()
            genInfoFragment.userType = userType
            return genInfoFragment
        }

        /**
         * Used when coming back from the address step. It carries the edited record and sets
         * isPrevious so initPresenter shows it, but only while editing is on; otherwise the shared
         * record replaces it.
         */
        fun comingFromAddress(user: UserMaster?): GenInfoFragment {
            val genInfoFragment = GenInfoFragment()
            genInfoFragment.user = user
            genInfoFragment.isPrevious = true
            return genInfoFragment

        }
    }
}
