/*
 * Collects an operator's profile (company, name, two mobile numbers, mail, photo, address, state,
 * district, city), either as a new operator added by a dealer or as the logged-in user updating
 * their own profile. onCreate gives both spinners placeholder adapters, wires the click listeners,
 * then setUI either asks the presenter for the state list or fills the fields from the cached
 * login user's master. The presenter returns state or district lists through setMasterUI, and
 * choosing a real state requests that state's districts. On Next, validateData checks the fields
 * in order and writes them into a CaseUserMaster saved with CacheUtils.setUser. Operators then go
 * straight to the bank-details screen, while anyone else waits for the presenter's mobile-number
 * check to call navigateToNExtScreen.
 */
package com.valbelix.caseconstruction.addOperator

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.desmond.squarecamera.CameraActivity
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.addBankDetails.AddBankDetailsActivity
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.model.CaseDistrictMaster
import com.valbelix.caseconstruction.model.CaseStateMaster
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants
import com.valbelix.caseconstruction.utils.CaseCustomSpinner
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask
import com.valbelix.caseconstruction.utils.FileUtils
import com.valbelix.caseconstruction.utils.SpinnerUtils

import java.io.File

class AddOperatorActivity : AppCompatActivity(), AddOperatorView {
    /**
     * Record that validateData fills: the login user's own master for operators, otherwise
     * CacheUtils.getUser(); it stays null until Next is pressed.
     */
    private var userMaster: CaseUserMaster? = null
    /**
     * Request code for the gallery and camera intents; onActivityResult passes it to
     * FileUtils.setToFileUploader, so the picked photo is registered under 2.
     */
    private var profileImage = 2
    /**
     * Created and attached in onCreate; onResume builds a new one only if this was never
     * initialized.
     */
    private lateinit var addOperatorPresenter: AddOperatorPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_operator)
        val actionBar = supportActionBar
        if (actionBar != null) {
            val back = ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange))
            actionBar.setBackgroundDrawable(back)
        }

        actionBar?.setDisplayHomeAsUpEnabled(true)
        // The presenter must be attached before setUI runs, because setUI may call getMasters
        // straight away.
        addOperatorPresenter = AddOperatorPresenter()
        addOperatorPresenter.attachView(this)
        // Placeholder lists give both spinners an adapter before any server data arrives;
        // setMasterUI later swaps in the fetched lists.
        val firstState: List<CaseStateMaster> = AppUtilsModules.getFirstState()
        val firstDistrict: List<CaseDistrictMaster> = AppUtilsModules.getFirstDistrict()

        // The type constant is the same one setMasterUI passes when it rebuilds this adapter, so
        // the initial and fetched adapters are built the same way.
        val dataAdapter = CaseCustomSpinner(
            this,
            android.R.layout.simple_list_item_1,
            firstState.toTypedArray<Any>(),
            CaseConstants.STATE
        )

        val stateSpinner = findViewById(R.id.spState) as Spinner
        stateSpinner.adapter = dataAdapter

        val dAdapter = CaseCustomSpinner(
            this,
            android.R.layout.simple_list_item_1,
            firstDistrict.toTypedArray<Any>(),
            CaseConstants.DISTRICT
        )
        val districtSpinner = findViewById(R.id.spDistrict) as Spinner
        districtSpinner.adapter = dAdapter
        onClicks()
        setUI()
    }

    /**
     * Dealers (USER_TYPE_DLR) get an empty form and the full state list; every other user is
     * editing their own profile, so loginUserMaster is asserted non-null and copied into the
     * fields.
     */
    private fun setUI() {
        val loginUser = CacheUtils.getLoginUser()
        val loginUserMaster = loginUser?.userMaster
        if (loginUser?.userType == CaseConstants.USER_TYPE_DLR) {
            // 0 is passed as the parent id when the state list itself is requested.
            addOperatorPresenter!!.getMasters(CaseConstants.STATE, 0)
        } else {
            if (supportActionBar != null) {
                supportActionBar!!.setTitle("Update Profile")
            }
            AppUtilsModules.checkNullAndSetEditText(
                findViewById(R.id.et_opr_company_name) as EditText,
                loginUserMaster!!.companyName
            )
            if (loginUserMaster!!.name != null && !loginUserMaster!!.name!!.isEmpty()) {
                (findViewById(R.id.etName) as EditText).setText(loginUserMaster!!.name)
            }
            AppUtilsModules.checkNullAndSetEditText(
                findViewById(R.id.etMobileNo) as EditText,
                loginUserMaster!!.mobileNo1
            )
            AppUtilsModules.checkNullAndSetEditText(
                findViewById(R.id.et_paytm_mobilenumber) as EditText,
                loginUserMaster!!.mobileNo2
            )
            AppUtilsModules.checkNullAndSetEditText(
                findViewById(R.id.etMaildId) as EditText,
                loginUserMaster!!.mailId
            )
            // tvProfileImage holds the photo's file name; validateData treats text equal to
            // R.string.upload as "no photo", so a stored photo name passes that check.
            AppUtilsModules.checkNullAndSetEditText(
                findViewById(R.id.tvProfileImage) as TextView,
                loginUserMaster!!.photo
            )
            AppUtilsModules.checkNullAndSetEditText(
                findViewById(R.id.etAddress1) as EditText,
                loginUserMaster!!.address1
            )
            AppUtilsModules.checkNullAndSetEditText(
                findViewById(R.id.etAddress2) as EditText,
                loginUserMaster!!.address2
            )
            AppUtilsModules.checkNullAndSetEditText(
                findViewById(R.id.etCity) as EditText,
                loginUserMaster!!.cityName
            )
            // With a stored photo, the picture row is disabled so it cannot be replaced, and the
            // image is downloaded from API_URL + "file/" + photo + "/CASE_IMAGES".
            if (loginUserMaster!!.photo != null && !loginUserMaster!!.photo!!.isEmpty()) {
                findViewById<LinearLayout>(R.id.llProfilePicture).isEnabled = false
                CaseImageDownloaderTask(findViewById(R.id.ivProfileImage) as ImageView, 0).execute(
                    CaseAPIService.API_URL + "file/" + loginUserMaster!!.photo + "/CASE_IMAGES"
                )
            }
            // A stored state name hides the state spinner frame and shows it in a text field
            // instead; validateData then skips the state spinner because userMaster already has a
            // stateName.
            if (loginUserMaster!!.stateName != null && !loginUserMaster!!.stateName!!.isEmpty()) {
                findViewById<FrameLayout>(R.id.fmState).visibility = View.GONE
                (findViewById(R.id.etState) as EditText).visibility = View.VISIBLE
                AppUtilsModules.checkNullAndSetEditText(
                    findViewById(R.id.etState) as EditText,
                    loginUserMaster!!.stateName
                )
                // State known but district missing: districts are loaded for the stored stateId. A
                // comma-separated id such as "3,7" cannot be read as one Long, so an error is
                // shown; "4" leads to getMasters(DISTRICT, 4).
                if (loginUserMaster!!.districtName == null || loginUserMaster!!.districtName!!.isEmpty()) {
                    if (loginUserMaster!!.stateId!!.contains(",")) {
                        showError("Invalid State Id Please contact Administrator")
                    } else {
                        addOperatorPresenter!!.getMasters(
                            CaseConstants.DISTRICT,
                            loginUserMaster!!.stateId!!.toLong()
                        )
                    }
                }
            } else {
                // No stored state, so the full state list is requested and the user picks from the
                // spinner.
                addOperatorPresenter!!.getMasters(CaseConstants.STATE, 0)
            }
            // A stored district name replaces the district spinner the same way the state name
            // does above.
            if (loginUserMaster!!.districtName != null && !loginUserMaster!!.districtName!!.isEmpty()) {
                findViewById<FrameLayout>(R.id.fmDistrict).visibility = View.GONE
                (findViewById(R.id.etDistrict) as EditText).visibility = View.VISIBLE
                AppUtilsModules.checkNullAndSetEditText(
                    findViewById(R.id.etDistrict) as EditText,
                    loginUserMaster!!.districtName
                )
            }
        }
    }

    override fun showDialog() {
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    /**
     * Overload for message text; the one below takes a string resource id.
     */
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
        // Rebuilds the presenter only if onCreate never set it; only this path also calls the
        // presenter's onCreate.
        if (!::addOperatorPresenter.isInitialized) {
            addOperatorPresenter = AddOperatorPresenter()
            addOperatorPresenter!!.attachView(this)
            addOperatorPresenter!!.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The action-bar up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        findViewById<Button>(R.id.btnNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                validateData()
            }
        })

        findViewById<LinearLayout>(R.id.llProfilePicture).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AppUtilsModules.hideKeyboard(this@AddOperatorActivity)
                takeImage(profileImage)
            }
        })
        // SpinnerUtils is subclassed here only to override onItemSelected.
        findViewById<Spinner>(R.id.spState).setOnItemSelectedListener(object : SpinnerUtils() {
            override fun onItemSelected(
                adapterView: AdapterView<*>?, view: View?,
                i: Int, l: Long
            ) {
                val selectedItem = adapterView?.selectedItem
                // The selected item is sent through Gson to JSON and back to get a
                // CaseStateMaster, whatever type the adapter holds; the placeholder whose name
                // equals R.string.select is ignored, so districts load only for a real state.
                val jsonElement = Gson().toJson(selectedItem)
                val caseStateMaster = Gson().fromJson(jsonElement, CaseStateMaster::class.java)
                if (caseStateMaster.getName() != getString(R.string.select)) {
                    hideKeyboard()
                    addOperatorPresenter!!.getMasters(
                        CaseConstants.DISTRICT,
                        caseStateMaster.getId()
                    )
                }
            }
        })
    }

    private fun hideKeyboard() {
        AppUtilsModules.hideKeyboard(this)
    }

    private fun takeImage(imageRequest: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Action")
        val pictureDialogItems = arrayOf("Select photo from gallery", "Capture photo from camera")
        // which follows the array order: 0 opens the gallery, 1 the camera.
        builder.setItems(pictureDialogItems) { dialog, which ->
            when (which) {
                0 -> choosePhotoFromGallery(
                    imageRequest
                )
                1 -> takePhotoFromCamera(imageRequest)
            }
        }
        builder.show()
    }

    private fun choosePhotoFromGallery(requestImage: Int) {
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // The request code passes through unchanged; onActivityResult does not check it and hands
        // it to the file uploader.
        startActivityForResult(galleryIntent, requestImage)
    }

    private fun takePhotoFromCamera(imageRequest: Int) {
        val intent = Intent(this, CameraActivity::class.java)
        startActivityForResult(intent, imageRequest)
    }

    /**
     * Compresses the picked or captured image, registers it for upload and shows it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // Only RESULT_OK is handled; a cancelled pick leaves the form untouched. data, its Uri and
        // the compressed path are all asserted non-null.
        if (resultCode == Activity.RESULT_OK) {
            val mCroppedImageURI = data!!.data
            // A compressed copy of the picked image is made, and its path is what gets registered
            // for upload.
            val path = FileUtils.compressImage(this, mCroppedImageURI!!.toString())
            val f = File(path!!)
            FileUtils.setToFileUploader(requestCode, path)
            // Writing the file name into tvProfileImage replaces the upload placeholder, which
            // lets the photo check in validateData pass.
            AppUtilsModules.checkNullAndSetText(
                findViewById(R.id.tvProfileImage) as TextView,
                f.name,
                getString(R.string.file)
            )
            // The preview loads the picked Uri, not the compressed file, resized to 540x540.
            Picasso.with(this).load(mCroppedImageURI).resize(540, 540)
                .into(findViewById(R.id.ivProfileImage) as ImageView)
        }
    }

    /**
     * The type decides which spinner gets a new adapter built from the fetched list; any other
     * type is ignored.
     */
    override fun setMasterUI(list: List<Any>, type: String) {
        if(type == CaseConstants.STATE){
            val dataAdapter = CaseCustomSpinner(
                this,
                android.R.layout.simple_list_item_1,
                list.toTypedArray(),
                CaseConstants.STATE
            )
            val stateSpinner = findViewById(R.id.spState) as Spinner
            stateSpinner.adapter = dataAdapter
        }else if(type == CaseConstants.DISTRICT){
            val dataAdapter = CaseCustomSpinner(
                this,
                android.R.layout.simple_list_item_1,
                list.toTypedArray(),
                CaseConstants.DISTRICT
            )
            val districtSpinner = findViewById(R.id.spDistrict) as Spinner
            districtSpinner.adapter = dataAdapter
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns. Only when all
     * pass are the fields copied into userMaster, cached, and the next step started.
     */
    private fun validateData() {
        val loginUser = CacheUtils.getLoginUser()
        val loginUserMaster = loginUser!!.userMaster
        if (loginUser!!.userType == CaseConstants.USER_TYPE_OPR) {
            userMaster = loginUserMaster
        } else {
            userMaster = CacheUtils.getUser()
        }
        val oprCompanyName =
            (findViewById(R.id.et_opr_company_name) as EditText).getText().toString().trim()
        val oprName = (findViewById(R.id.etName) as EditText).getText().toString().trim()
        val oprMobileNo = (findViewById(R.id.etMobileNo) as EditText).getText().toString().trim()
        val oprPaytmMobile =
            (findViewById(R.id.et_paytm_mobilenumber) as EditText).getText().toString().trim()
        val oprMailId = (findViewById(R.id.etMaildId) as EditText).getText().toString().trim()
        val oprProfileImage =
            (findViewById(R.id.tvProfileImage) as TextView).getText().toString().trim()
        val oprAddress1 = (findViewById(R.id.etAddress1) as EditText).getText().toString().trim()
        val oprAddress2 = (findViewById(R.id.etAddress2) as EditText).getText().toString().trim()
        // Both spinner selections are converted through Gson JSON into master objects, the same
        // way the state listener does it.
        val state = (findViewById(R.id.spState) as Spinner).selectedItem
        val stateString = Gson().toJson(state)
        val caseStateMaster = Gson().fromJson(stateString, CaseStateMaster::class.java)
        val district = (findViewById(R.id.spDistrict) as Spinner).selectedItem
        val districtString = Gson().toJson(district)
        val caseDistrictMaster = Gson().fromJson(districtString, CaseDistrictMaster::class.java)
        val oprCity = (findViewById(R.id.etCity) as EditText).getText().toString().trim()
        if (oprCompanyName.length == 0) {
            showError(getString(R.string.enter_operator_name))
            return
        }
        if (oprName.length == 0) {
            showError(getString(R.string.enter_name))
            return
        }
        if (oprMobileNo.length == 0) {
            showError(getString(R.string.enter_mobile_no))
            return
        }
        // A mobile number is required and must also pass AppUtilsModules.isValidMobileNo.
        if (!AppUtilsModules.isValidMobileNo(oprMobileNo)) {
            showError(getString(R.string.enter_valid_mobile_no))
            return
        }
        // The Paytm number and mail are optional and are validated only when something was
        // entered; the Paytm number is written to mobileNo2 as soon as it validates.
        if (oprPaytmMobile.length > 0) {
            if (!AppUtilsModules.isValidMobileNo(oprPaytmMobile)) {
                showError(getString(R.string.enter_valid_paytm_mobile))
                return
            }
            userMaster!!.mobileNo2 = oprPaytmMobile
        }
        if (oprMailId.length > 0) {
            if (!AppUtilsModules.isValidEmailAddress(oprMailId)) {
                showError(getString(R.string.enter_valid_mail))
                return
            }
        }
        // A photo is required: text still equal to R.string.upload means none was picked or
        // prefilled.
        if (oprProfileImage == getString(R.string.upload)) {
            showError(getString(R.string.capture_profile_image))
            return
        }
        if (oprAddress1.length == 0) {
            showError(getString(R.string.enter_address1))
            return
        }
        // The state spinner is read only when userMaster has no state name yet; its id is stored
        // as a string, e.g. id 4 becomes "4".
        if (userMaster!!.stateName == null || userMaster!!.stateName!!.isEmpty()) {
            if (caseStateMaster.getName() == getString(R.string.select)) {
                showError(getString(R.string.select_state))
                return
            } else {
                userMaster!!.stateId = caseStateMaster.getId().toString()
                userMaster!!.stateName = caseStateMaster.getName()
            }
        }
        // The district follows the same rule as the state: a stored district name is kept,
        // otherwise the spinner must hold a real district.
        if (userMaster!!.districtName == null || userMaster!!.districtName!!.isEmpty()) {
            if (caseDistrictMaster.getDistrictName() == getString(R.string.select)) {
                showError(getString(R.string.select_district))
                return
            } else {
                userMaster!!.districtId = caseDistrictMaster.getId().toString()
                userMaster!!.districtName = caseDistrictMaster.getDistrictName()
            }
        }
        if (oprCity.length == 0) {
            showError(getString(R.string.enter_city_name))
            return
        }
        // The primary mobile number doubles as the userId, and the user type is always set to
        // operator.
        userMaster!!.userId = oprMobileNo
        userMaster!!.userType = CaseConstants.USER_TYPE_OPR
        userMaster!!.name = oprName
        userMaster!!.mobileNo1 = oprMobileNo
        // Empty optional mail or second address leaves any existing value on userMaster unchanged.
        if (oprMailId.length > 0) {
            userMaster!!.mailId = oprMailId
        }
        userMaster!!.companyName = oprCompanyName
        userMaster!!.address1 = oprAddress1
        if (oprAddress2.length > 0) {
            userMaster!!.address2 = oprAddress2
        }
        userMaster!!.cityName = oprCity
        // userMaster is saved to CacheUtils before either navigation path below runs.
        CacheUtils.setUser(userMaster!!)
        AppUtilsModules.hideKeyboard(this)
        // An operator editing their own profile moves on at once; for others the presenter first
        // checks the mobile number, and navigateToNExtScreen continues from there.
        if (loginUser!!.userType == CaseConstants.USER_TYPE_OPR) {
            val i = Intent(this, AddBankDetailsActivity::class.java)
            // A negative request code means Android returns no result, so onActivityResult is not
            // called when the bank-details screen closes.
            startActivityForResult(i, -1, null)
        } else {
            addOperatorPresenter!!.checkMobileNumber(oprMobileNo)
        }
    }

    /**
     * Presenter callback after the mobile-number check; it opens the bank-details screen the same
     * way as the operator path.
     */
    override fun navigateToNExtScreen() {
        val i = Intent(this, AddBankDetailsActivity::class.java)
        startActivityForResult(i, -1, null)
    }
}
