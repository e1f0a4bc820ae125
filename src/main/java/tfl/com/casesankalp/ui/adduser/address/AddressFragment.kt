/*
 * Runs the address step of a user-entry flow. It fills the address text fields and loads linked
 * location lists through the injected presenter: state, district, tehsil (held as CityMaster),
 * village, pincode and post office. On back or next it reads the form into the UserMaster. Control
 * runs from initPresenter to presenter.getMasters("STATE", 0), then to setMasterUI for each list
 * that comes back, and the select handlers ask for the next level by the chosen parent id. The
 * PrefUtil flags isEditing and isSpinner, together with isFirstTime, decide whether saved ids are
 * preselected. Both buttons first record GPS coordinates and a geocoded address, then copy the
 * form field by field into user.
 */
package tfl.com.casesankalp.ui.adduser.address

import android.app.Activity
import android.text.Editable
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import butterknife.OnClick

import com.google.gson.Gson

import javax.inject.Inject

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseFragment
import tfl.com.casesankalp.location.GPSTracker
import tfl.com.casesankalp.model.CityMaster
import tfl.com.casesankalp.model.DistrictMaster
import tfl.com.casesankalp.model.PincodeMaster
import tfl.com.casesankalp.model.PostOfficeMaster
import tfl.com.casesankalp.model.StateMaster
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.model.VillageMaster
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

/**
 * Acts as the AddressView the presenter talks back to with lists, dialogs and errors. The lateinit
 * presenter throws if any method here uses it before initDagger has injected it.
 */
class AddressFragment : BaseFragment(), AddressView  {
    override fun showDialog() {
        // requireView() throws when the fragment has no view, so the loading dialog can only be
        // shown while the layout exists.
        CnhiApplication.showDialog(requireView().context, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
       CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        // errorRes is a string resource id. The toast uses the overridden getContext, so it is
        // shown on the host activity.
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Narrows Fragment.getContext to Activity?, so every use of context in this class is the host
     * activity, or null once the fragment is detached.
     */
    override fun getContext(): Activity? {
        return activity
    }

    companion object {
        /**
         * Sets user on the new instance before it is attached. initPresenter keeps this value only
         * when PrefUtil.isEditing is true and otherwise replaces it with AppUtils.getUserMaster().
         */
        fun start(userMaster: UserMaster): AddressFragment {
            return AddressFragment().apply {
                user = userMaster
            }
        }
    }

    @Inject
    internal lateinit var presenter: AddressPresenter
    /**
     * The record being filled in. Most methods dereference it with !!, so they throw if neither
     * start nor initPresenter has supplied one.
     */
    private var user: UserMaster? = null
    /**
     * True from initPresenter until onCitySelect finishes the first editing pass for a user with a
     * saved cityId. The edit-mode branches in the select handlers read it.
     */
    private var isFirstTime = false

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.addressfragment
    }

    override fun initPresenter() {
        // attachView runs before onCreate so that any callback the presenter makes during onCreate
        // already has a view to reach.
        presenter.attachView(this)
        presenter.onCreate()
        isFirstTime = true
        if (!PrefUtil(requireView().context).isEditing) {

            // When not editing, the shared user from AppUtils wins over whatever start() passed
            // in.
            user = AppUtils.getUserMaster()
        }
        var userType = AppUtils.getLoginDetails().userType

        // The retailer-adding check comes before the user-type check, so adding a retailer always
        // gets the full setUI path, even for a DIS or RET login.
        if ( AppUtils.isRetailerAdding() ) {
            setUI()
            return
        }
        // equals with ignoreCase false is an exact match. "DIS" or "RET" gets the alternate UI;
        // "dis" or any other value falls to setUI.
        if (userType.equals("DIS", false) || userType.equals("RET", false)
        ) {
            setAlternateUI()
        } else
            setUI()

    }

    /**
     * Binds a list from the presenter to the spinner named by type. In isSpinner mode it also
     * preselects the item whose id equals the id saved on user, which needs user to be non-null.
     * Otherwise it only installs the adapter.
     */
    override fun setMasterUI(list: List<Any>, type: String) {
        if (PrefUtil(requireView().context).isSpinner) {
            if (list.size >= 0) {
                for (i in 0 until list.size) {
                    // Round-tripping each item through Gson turns whatever object the list holds
                    // into the master class for this type, matching fields by name.
                    val jsonObject = Gson().toJson(list.get(i))
                    if (type.equals("STATE", true)) {
                        var stateMaster = Gson().fromJson(jsonObject, StateMaster::class.java)
                        // Worked case: three states, with user.stateId matching index 1. At i=0
                        // there is no match and the item is not last, so the loop continues; at
                        // i=1 it matches, so the adapter is set and index 1 is selected. With no
                        // match, i=2 is last and index 0 is selected.
                        val saved = stateMaster.id.toString() == user!!.stateId
                        if (!saved && i < list.size - 1) continue
                        val stateAdapter =
                            CustomSpinner(
                                requireActivity(),
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                        requireView().findViewById<Spinner>(R.id.sp_state).adapter =
                            stateAdapter
                        requireView().findViewById<Spinner>(R.id.sp_state).setSelection(if (saved) i else 0)
                        // Items other than the user's saved one are passed over; the saved one, or
                        // else the first, is selected. Every type branch returns right after
                        // installing its adapter, so one call sets at most one spinner.
                        return
                    }
                    if (type.equals("DISTRICT", true)) {
                        var districtMaster =
                            Gson().fromJson(jsonObject, DistrictMaster::class.java)
                        val saved = districtMaster.id.toString() == user!!.districtId
                        if (!saved && i < list.size - 1) continue
                        val cDistrictAdapter =
                            CustomSpinner(
                                requireActivity(),
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                        requireView().findViewById<Spinner>(R.id.sp_district).adapter =
                            cDistrictAdapter
                        requireView().findViewById<Spinner>(R.id.sp_district).setSelection(if (saved) i else 0)
                        return
                    }
                    if (type.equals("CITY", true)) {
                        var cityMaster =
                            Gson().fromJson(jsonObject, CityMaster::class.java)
                        val saved = cityMaster.id.toString() == user!!.cityId
                        if (!saved && i < list.size - 1) continue
                        val cCityAdapter =
                            CustomSpinner(
                                requireActivity(),
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                        requireView().findViewById<Spinner>(R.id.sp_tehsil).adapter =
                            cCityAdapter
                        requireView().findViewById<Spinner>(R.id.sp_tehsil).setSelection(if (saved) i else 0)
                        return
                    }
                    if (type.equals("VILLAGE", true)) {
                        var villageMaster =
                            Gson().fromJson(jsonObject, VillageMaster::class.java)
                        val saved = villageMaster.id.toString() == user!!.villageId
                        if (!saved && i < list.size - 1) continue
                        val cVillageAdapter =
                            CustomSpinner(
                                requireActivity(),
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                        requireView().findViewById<Spinner>(R.id.sp_village).adapter =
                            cVillageAdapter
                        requireView().findViewById<Spinner>(R.id.sp_village).setSelection(if (saved) i else 0)
                        // Clearing isSpinner once the village list is bound ends preselect mode.
                        // Lists that arrive afterwards take the plain branch below with no saved
                        // selection.
                        PrefUtil(requireView().context).isSpinner = false
                        return
                    }
                    if (type.equals("PINCODE", true)) {
                        var pincodeMaster =
                            Gson().fromJson(jsonObject, PincodeMaster::class.java)
                        val saved = pincodeMaster.id.toString() == user!!.pincodeId
                        if (!saved && i < list.size - 1) continue
                        val cPincodeAdapter =
                            CustomSpinner(
                                requireActivity(),
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                        requireView().findViewById<Spinner>(R.id.actv_pincode).adapter =
                            cPincodeAdapter
                        requireView().findViewById<Spinner>(R.id.actv_pincode).setSelection(if (saved) i else 0)
                        return
                    }
                    if (type.equals("POST_OFFICE", true)) {
                        var postOfficeMaster =
                            Gson().fromJson(jsonObject, PostOfficeMaster::class.java)
                        val saved = postOfficeMaster.id.toString() == user!!.rPoId
                        if (!saved && i < list.size - 1) continue
                        val cPostOfficeAdapter =
                            CustomSpinner(
                                requireActivity(),
                                android.R.layout.simple_list_item_1,
                                list.toTypedArray(),
                                type
                            )
                        requireView().findViewById<Spinner>(R.id.sp_post_office).adapter =
                            cPostOfficeAdapter
                        requireView().findViewById<Spinner>(R.id.sp_post_office).setSelection(if (saved) i else 0)

                        return
                    }

                    if (i == list.size)
                        return
                }

            }
        } else {
            // Plain mode builds one adapter and attaches it to the spinner whose type matches. For
            // an unknown type, no spinner receives it.
            val adapter =
                CustomSpinner(
                    requireActivity(),
                    android.R.layout.simple_list_item_1,
                    list.toTypedArray(),
                    type
                )
            if (type.equals("STATE", true)) {
                requireView().findViewById<Spinner>(R.id.sp_state).adapter =
                    adapter
            } else if (type.equals("DISTRICT", true))
                requireView().findViewById<Spinner>(R.id.sp_district).adapter =
                    adapter
            else if (type.equals("CITY", true))
                requireView().findViewById<Spinner>(R.id.sp_tehsil).adapter =
                    adapter
            else if (type.equals("VILLAGE", true))
                requireView().findViewById<Spinner>(R.id.sp_village).adapter =
                    adapter
            else if (type.equals("PINCODE", true))
                requireView().findViewById<Spinner>(R.id.actv_pincode).adapter =
                    adapter
            else if (type.equals("POST_OFFICE", true))
                requireView().findViewById<Spinner>(R.id.sp_post_office).adapter =
                    adapter
        }

    }

    private fun setUI() {
        // Does nothing when user is null: no fields are filled and no state list is requested.
        user?.let {
            var address1 = it.address1
            var address2 = it.address2
            var address3 = it.address3

            // Only non-empty saved lines are written, so empty ones leave the layout's default
            // text in place.
            if (!address1.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.et_address1).setText(address1)
            }
            if (!address2.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.et_address2).setText(address2)
            }
            if (!address3.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.et_address3).setText(address3)
            }
            // 0 is the parent id passed for the top-level state list. The lower levels are
            // requested by the select handlers as selections change.
            presenter.getMasters("STATE", 0)
        }
    }

    private fun setAlternateUI() {
        // Unlike setUI, only address1 is filled here, and user must be non-null.
        requireView().findViewById<EditText>(R.id.et_address1)
            .setText(user!!.address1)
        // The flag must be set before the state request so that the state list, and the lists it
        // triggers, arrive in preselect mode.
        PrefUtil(requireView().context).isSpinner = true
        presenter.getMasters("STATE", 0)
    }

    @OnClick(R.id.btn_back)
    internal fun openGenInfo() {
        // saveUser may return early on a validation failure. Navigation back still happens, and
        // user carries whatever fields were copied before that return.
        saveUser()
        presenter.openGenInfoFromAddress(requireActivity().supportFragmentManager, user)
    }


    /**
     * Records the GPS position and geocoded text on user, then checks and copies each form field
     * in screen order. It stops at the first missing value with an inline error or toast.
     * AppUtils.setUserMaster runs only after all six spinners have a selection.
     */
    private fun saveUser() {
        var gpsTracker = GPSTracker(activity)
        val lat = gpsTracker.latitude
        val lng = gpsTracker.longitude
        // Coordinates are narrowed from Double to Float, so precision beyond float range is lost.
        user!!.latitude = lat.toFloat()
        user!!.longitude =   lng.toFloat()
        var address = gpsTracker.getAddress(activity, lat, lng)
        // getAddress always returns an address object; its texts are null when nothing was
        // geocoded, so validation and copying below always run.
        if (address != null) {
            var address1 = address.joinAddress
            if (address1 != null && !address1.isNullOrEmpty()) {
                // Strips literal "null" fragments from the joined address, e.g. "null, Pune null"
                // becomes ", Pune ".
                address1 = if (address1.contains("null")) {
                    address1.replace("null", "")
                } else address1
                user!!.geoAddress = address1
            }
            val tv = requireView().findViewById<EditText>(R.id.et_address1)
            val editable = tv.text
            // An empty first line stops the save before any spinner is read, though the
            // coordinates and geoAddress above are already set.
            if (editable == null || editable.length == 0) {
                tv.setError(getString(R.string.please_enter_address))
                requireView().findViewById<EditText>(R.id.et_address1).requestFocus()
                return
            }
            val et_address2 = requireView().findViewById<EditText>(R.id.et_address2);
            val et_address3 = requireView().findViewById<EditText>(R.id.et_address3);
            val address2: Editable = et_address2.text
            val address3: Editable = et_address3.text
            // Empty second or third lines leave the values already on user, so clearing the field
            // does not erase a stored line.
            if (address2 != null && address2.length != 0)
                user!!.address2 = address2.toString()
            if (address3 != null && address3.length != 0)
                user!!.address3 = address3.toString()

            user!!.address1 = editable.toString()


            // Each spinner is checked in turn: state, district, tehsil, village, pincode, post
            // office. Fields copied before a failing check stay on user, but the shared copy is
            // not updated.
            val sp_state = requireView().findViewById<Spinner>(R.id.sp_state)
            var selectedItem = sp_state.selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_Select_state)
                return
            }

            // The selected item goes through the same Gson round trip as in setMasterUI. Its id is
            // stored as a string, and a null id becomes the text "null".
            var jsonObject = Gson().toJson(selectedItem)
            var stateMaster = Gson().fromJson(jsonObject, StateMaster::class.java)
            val stateId = stateMaster      .id
            val stateName = stateMaster.name
            user!!.stateId = stateId.toString()
            user!!.stateName = stateName

            val sp_district = requireView().findViewById<Spinner>(R.id.sp_district)
            selectedItem = sp_district.selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_Select_district)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var districtMaster =
                Gson().fromJson(jsonObject, DistrictMaster::class.java)
            val districtId = districtMaster.id
            val districtName = districtMaster.districtName
            user!!.districtId = districtId.toString()

            user!!.districtName = districtName

            val sp_tehsil = requireView().findViewById<Spinner>(R.id.sp_tehsil)
            selectedItem = sp_tehsil.selectedItem
            if (selectedItem == null) {
                showError(R.string.please_Select_tehsil)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var cityMaster =
                Gson().fromJson(jsonObject, CityMaster::class.java)
            val cityId = cityMaster.id
            val cityName = cityMaster.name

            user!!.cityId = cityId.toString()
            user!!.cityName = cityName

            val sp_village = requireView().findViewById<Spinner>(R.id.sp_village)
            selectedItem = sp_village.selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_Select_village)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var villageMaster =
                Gson().fromJson(jsonObject, VillageMaster::class.java)
            val villageId = villageMaster.id
            val villageName = villageMaster.name

            user!!.villageId = villageId.toString()
            user!!.villageName = villageName

            val pincode = requireView().findViewById<Spinner>(R.id.actv_pincode)
            selectedItem =  pincode.selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_enter_pincode)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var pincodeMaster =
                Gson().fromJson(jsonObject, PincodeMaster::class.java)
            val pincodeId = pincodeMaster .id
            val pinCode = pincodeMaster.pinCode

            user!!.pincodeId = pincodeId.toString()
            user!!.pincode = pinCode

            selectedItem = requireView().findViewById<Spinner>(R.id.sp_post_office).selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_Select_post_office)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var postOfficeMaster =
                Gson().fromJson(jsonObject, PostOfficeMaster::class.java)
            val rPoId = postOfficeMaster.id
            val rPoName = postOfficeMaster.name

            user!!.rPoId = rPoId.toString()
            user!!.rPoName = rPoName

            // Only reached when every selection exists, so the shared user only ever receives a
            // fully copied form from this method.
            AppUtils.setUserMaster(user!!)

            // When location services are off, the presenter asks for them. The saved user is kept
            // either way.
            if (!presenter.checkLocationServiceEnabled()) {
                presenter.requestLocationService()
                return
            }

        }
    }

    /**
     * Reads location, validates the form as saveUser does, and moves to the firm-info screen only
     * when every step passes and location services are on.
     */
    @OnClick(R.id.btn_next)
    internal fun openFirmInfo() {
        val gpsTracker = GPSTracker(activity)
        // With location switched off the user is asked to enable it and nothing is saved.
        if (!gpsTracker.canGetLocation()) {
            presenter.requestLocationService()
            return
        }
        val latitude = gpsTracker.latitude
        val longitude = gpsTracker.longitude

        user!!.latitude = latitude.toFloat()
        user!!.longitude =   longitude.toFloat()
        // getAddress never returns null, so the click always goes on to validation.
        var address = gpsTracker.getAddress(activity, latitude, longitude) ?: return
        var address1 = address.joinAddress
        if (address1 != null && !address1.isNullOrEmpty()) {
            address1 = if (address1.contains("null")) {
                address1.replace("null", "")
            } else address1
            user!!.geoAddress = address1
        }

        val tv = requireView().findViewById<EditText>(R.id.et_address1)
        val editable = tv.text
        // Besides being non-empty, the first line must pass AppUtils.isAlpha. Any failure lands in
        // the else branch with the same "please enter address" error.
        if (editable != null && editable.length != 0 && AppUtils.isAlpha(
                editable.toString()
            )
        ) {
            val et_address2 = requireView().findViewById<EditText>(R.id.et_address2);
            val et_address3 = requireView().findViewById<EditText>(R.id.et_address3);
            val address2: Editable = et_address2.text
            val address3: Editable = et_address3.text
            if (address2 != null && address2.length != 0)
                user!!.address2 = address2.toString()
            if (address3 != null && address3.length != 0)
                user!!.address3 = address3.toString()

            user!!.address1 = editable.toString()


            val sp_state = requireView().findViewById<Spinner>(R.id.sp_state)
            var selectedItem = sp_state.selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_Select_state)
                return
            }

            var jsonObject = Gson().toJson(selectedItem)
            var stateMaster = Gson().fromJson(jsonObject, StateMaster::class.java)
            val stateId = stateMaster      .id
            val stateName = stateMaster.name
            user!!.stateId = stateId.toString()
            user!!.stateName = stateName

            val sp_district = requireView().findViewById<Spinner>(R.id.sp_district)
            selectedItem = sp_district.selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_Select_district)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var districtMaster =
                Gson().fromJson(jsonObject, DistrictMaster::class.java)
            val districtId = districtMaster.id
            val districtName = districtMaster.districtName
            user!!.districtId = districtId.toString()

            user!!.districtName = districtName

            val sp_tehsil = requireView().findViewById<Spinner>(R.id.sp_tehsil)
            selectedItem = sp_tehsil.selectedItem
            if (selectedItem == null) {
                showError(R.string.please_Select_tehsil)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var cityMaster =
                Gson().fromJson(jsonObject, CityMaster::class.java)
            val cityId = cityMaster.id
            val cityName = cityMaster.name

            user!!.cityId = cityId.toString()
            user!!.cityName = cityName

            val sp_village = requireView().findViewById<Spinner>(R.id.sp_village)
            selectedItem = sp_village.selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_Select_village)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var villageMaster =
                Gson().fromJson(jsonObject, VillageMaster::class.java)
            val villageId = villageMaster.id
            val villageName = villageMaster.name

            user!!.villageId = villageId.toString()
            user!!.villageName = villageName


            val pincode = requireView().findViewById<Spinner>(R.id.actv_pincode)

            selectedItem =  pincode.selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_enter_pincode)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var pincodeMaster =
                Gson().fromJson(jsonObject, PincodeMaster::class.java)
            val pincodeId = pincodeMaster .id
            val pinCode = pincodeMaster.pinCode

            user!!.pincodeId = pincodeId.toString()
            user!!.pincode = pinCode

            selectedItem = requireView().findViewById<Spinner>(R.id.sp_post_office).selectedItem
            if (selectedItem == null) {
                showError(R.string.Please_Select_post_office)
                return
            }
            jsonObject = Gson().toJson(selectedItem)
            var postOfficeMaster =
                Gson().fromJson(jsonObject, PostOfficeMaster::class.java)
            val rPoId = postOfficeMaster.id
            val rPoName = postOfficeMaster.name

            user!!.rPoId = rPoId.toString()
            user!!.rPoName = rPoName
            // The shared user is stored before the location-service check, so a later retry starts
            // from the saved selections.
            AppUtils.setUserMaster(user!!)

            if (!presenter.checkLocationServiceEnabled()) {
                presenter.requestLocationService()
                return
            }
            // Navigation needs every selection present and location services enabled. Otherwise
            // the user stays on this screen.
            presenter.openFirmInfo(requireActivity().supportFragmentManager, user!!)

        } else {

            // Marks the first line with an error and focuses it. No spinner is read, so no
            // location fields change in this case.
            val tv =   requireView().findViewById<EditText>(R.id.et_address1)
            tv.error = getString(R.string.please_enter_address)
            requireView().findViewById<EditText>(R.id.et_address1).requestFocus()
            return
        }




    }

    /**
     * Reads the state spinner's current item and requests both the district list and the pincode
     * list for its id.
     */
    fun onStateSelect() {
        val sp_state = requireView().findViewById<Spinner>(R.id.sp_state)
        val selectedItem = sp_state.selectedItem

        val jsonObject = Gson().toJson(selectedItem)
        var stateMaster = Gson().fromJson(jsonObject, StateMaster::class.java)
        val stateId = stateMaster.id

        // On the first editing pass, a null state id is sent as 0. Otherwise the id is passed as
        // decoded.
        if (PrefUtil(requireView().context).isEditing &&   isFirstTime) {
            presenter.getMasters("DISTRICT", stateId?:0)
            presenter.getPincodeMastre("PINCODE", stateId?:0)
        } else {
            presenter.getMasters("DISTRICT", stateId)
            presenter.getPincodeMastre("PINCODE", stateId)
        }

    }

    /**
     * Requests the tehsil list (type "CITY") for the selected district's id. Both branches make
     * the same call.
     */
    fun onDistrictSelect() {

        val sp_district = requireView().findViewById<Spinner>(R.id.sp_district)

        val selectedItem = sp_district.selectedItem
        val jsonObject = Gson().toJson(selectedItem)
        var districtMaster =
            Gson().fromJson(jsonObject, DistrictMaster::class.java)

        if (PrefUtil(requireView().context).isEditing && isFirstTime) {
            presenter.getMasters("CITY", districtMaster.id)
        } else {
            presenter.getMasters("CITY", districtMaster.id)
        }

    }

    fun onPostOfficeSelect() {
        val sp_post_office = requireView().findViewById<Spinner>(R.id.sp_post_office)
        val selectedItem = sp_post_office.selectedItem

        val jsonObject = Gson().toJson(selectedItem)
        var postOfficeMaster =
            Gson().fromJson(jsonObject, PostOfficeMaster::class.java)
    }

    /**
     * Requests villages for the selected tehsil's id. On the first editing pass with a saved
     * cityId, it also clears isFirstTime, which ends the edit-mode branch in onStateSelect.
     */
    fun onCitySelect() {
        val sp_tehsil = requireView().findViewById<Spinner>(R.id.sp_tehsil)
        val selectedItem = sp_tehsil.selectedItem
        val jsonObject = Gson().toJson(selectedItem)
        var cityMaster = Gson().fromJson(jsonObject, CityMaster::class.java)
        if (PrefUtil(requireView().context).isEditing && isFirstTime) {
            if (user!!.cityId != null) {
                presenter.getMasters("VILLAGE", cityMaster.id)
                isFirstTime = false
                return
            }

        }
        presenter.getMasters("VILLAGE", cityMaster.id)

    }

     /**
      * Requests the post office list for the selected pincode's id. The result is bound by
      * setMasterUI under type "POST_OFFICE".
      */
     fun pincde() {
        val pincode = requireView().findViewById<Spinner>(R.id.actv_pincode)

         val selectedItem = pincode.selectedItem
         val jsonObject = Gson().toJson(selectedItem)
         var pincodeMaster =
             Gson().fromJson(jsonObject, PincodeMaster::class.java)

         presenter.getMasters("POST_OFFICE", pincodeMaster.id)

    }

    /**
     * Server message text is dropped here. Only resource-id errors reach the user, as toasts.
     */
    override fun showError(serverErrorMsg: String) {

    }

    /**
     * No action is taken when the presenter asks this view to finish.
     */
    override fun finishView() {

    }

}
