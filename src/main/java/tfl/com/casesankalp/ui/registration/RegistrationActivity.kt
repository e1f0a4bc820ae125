/*
 * Drives a registration form whose label, role field and saved role depend on a user type passed
 * in the launching intent. Startup installs placeholder adapters, then asks RegistrationPresenter
 * for states and roles; the presenter answers through the RegistrationView callbacks that replace
 * spinner adapters. The state, district and city spinners form a cascade: picking a level clears
 * the levels below it and requests the next level's data using the picked id. A cheque photo comes
 * from the gallery or camera, is compressed and registered with FileUtils, and submit validates
 * the fields in order before passing a Registration to the presenter.
 */
package tfl.com.casesankalp.ui.registration

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import com.bumptech.glide.Glide
import com.desmond.squarecamera.CameraActivity
import com.google.gson.Gson
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.FileUtils

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_registration.*
import kotlinx.android.synthetic.main.activity_registration.city_spinner as spCity
import kotlinx.android.synthetic.main.activity_registration.state_spinner as spState

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.Registration
import tfl.com.casesankalp.model.RegistrationMasters
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.setVisible

class RegistrationActivity : BaseActivity(), RegistrationView {

    /**
     * Filled by mApplicationComponent.inject(this) in initDagger, so it can only be used once that
     * call has run.
     */
    @Inject
    internal lateinit var presenter: RegistrationPresenter
    /**
     * Set from the intent extra in initPresenter; reading it before then throws
     * UninitializedPropertyAccessException, which is why it is assigned before setLabel runs.
     */
    private lateinit var userType: String
    /**
     * Request code shared by the gallery and camera intents, so onActivityResult knows a result
     * belongs to the cheque photo whichever source was picked.
     */
    private var requestChequePhoto = 7

    override fun getLayoutId(): Int {
        return R.layout.activity_registration
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        // Placeholder adapters go in before any master data is requested, so every spinner holds a
        // RegistrationMasters item from the start.
        initSpinners()
        presenter.getStateMaster()
        presenter.getRoles()
        // The !! throws if the launching intent carries no USER_TYPE extra.
        userType = intent.getStringExtra(Constants.USER_TYPE)!!
        onClicks()
        setLabel()
        // Only the "Influencer" type sees the role spinner, matching validateData, which reads the
        // spinner's role only for that type.
        if(userType!="Influencer") llRole.setVisible(false)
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
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Any menu item, not only the home button, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        btnSubmit.setOnClickListener { validateData() }
        llUploadCheque.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            takeImage(requestChequePhoto)
        }
        ivBack.setOnClickListener(View.OnClickListener { onBackPressed() })
        iv_CallCustomerCare.setOnClickListener(View.OnClickListener {
            AppUtils.doPhoneCall(
                this,
                "18000000000"
            )
        })
    }

    private fun setLabel() {
        if (userType == "Mechanic") {
            tvLabel.text = getString(R.string.lbl_mech_form)
        } else if(userType == "Influencer"){
            tvLabel.text = getString(R.string.lbl_influencer_form)
        }
        else {
            tvLabel.text = getString(R.string.lbl_operator_form)
        }
    }

    /**
     * Dialog item 0 opens the gallery and item 1 opens the camera; both send imageRequest on as
     * the result's request code.
     */
    private fun takeImage(imageRequest: Int) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Select Action")
        val defaultItems = arrayOf<CharSequence>("Select photo from gallery", "Capture photo from camera")
        alertDialog.setItems(defaultItems) { _, i ->
            when (i) {
                0 -> choosePhotoFromGallery(imageRequest)
                1 -> takePhotoFromCamera(imageRequest)
            }
        }
        alertDialog.show()
    }

    private fun choosePhotoFromGallery(requestImage: Int) {
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(pickPhoto, requestImage)
    }

    private fun takePhotoFromCamera(requestImage: Int) {
        startActivityForResult(Intent(this, CameraActivity::class.java), requestImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick leaves the current photo and label unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Camera results carry a bitmap in the extras instead of a uri
        val selectedImage = data?.data ?: AppUtils.getImageUri(this, data?.extras?.get("data") as Bitmap)
        val path = FileUtils.compressImage(this, selectedImage.toString())
        val file = File(path)
        // Records the compressed path under the request code, so later code can find the file by
        // that same code.
        FileUtils.setToFileUploader(requestCode, path)
        if (requestCode == requestChequePhoto) {
            // Passes the compressed file's name, with the invalid-file text as the alternative
            // message.
            AppUtilsModules.checkNullAndSetText(tvChequePhoto, file.name, getString(R.string.invalid_file))
            // The preview loads the picked uri rather than the compressed file.
            Glide.with(this)
                .load(selectedImage)
                .dontAnimate()
                .placeholder(getDrawable(R.drawable.camera))
                .into(ivChequePhoto)
        }
    }

    /**
     * Checks run in form order and the first failure shows one toast and returns, so at most one
     * error appears per tap. Placeholder rows are detected by their name matching R.string.select,
     * ignoring case. Bank fields are copied as entered without checks.
     */
    private fun validateData() {
        val name = etName.text.toString().trim()
        val mobileNo = etMobileNo.text.toString().trim()
        val stateMaster = spState.selectedItem as RegistrationMasters
        val cityMaster = spCity.selectedItem as RegistrationMasters
        val tehsilMasters = spTehsil.selectedItem as RegistrationMasters
        val pinCode = etPinCode.text.toString().trim()
        val role = spRole.selectedItem.toString().trim()
        val acHolderName = etAcHolderName.text.toString().trim()
        val acNo = etAccountNo.text.toString().trim()
        val ifsc = etIFSCCode.text.toString().trim()
        val bankName = etBankName.text.toString().trim()
        val branchName = etBranchName.text.toString().trim()
        val chequeImagePath = tvChequePhoto.text.toString().trim()

        val registerObject = Registration()

        if (name.isEmpty()) {
            showError(R.string.enter_name)
            return
        }
        registerObject.strUsername = name

        if (mobileNo.isEmpty()) {
            showError(R.string.enter_mobile_no)
            return
        }
        if (!AppUtilsModules.isValidMobileNo(mobileNo)) {
            showError(R.string.enter_valid_mobile_no)
            return
        }
        registerObject.strMobileNo1 = mobileNo
        if (stateMaster.strStateName.equals(getString(R.string.select), ignoreCase = true)) {
            showError(R.string.select_state)
            return
        }
        registerObject.strStateName = stateMaster.strStateName
        if (cityMaster.strDistrictName.equals(getString(R.string.select), ignoreCase = true)) {
            showError(R.string.select_city)
            return
        }
        registerObject.strDistrictName = cityMaster.strDistrictName
        if (tehsilMasters.strCityName.equals(getString(R.string.select), ignoreCase = true)) {
            showError(R.string.please_Select_tehsil)
            return
        }
        registerObject.strCityName = tehsilMasters.strCityName
        if (pinCode.isEmpty()) {
            showError(R.string.enter_pincode)
            return
        }
        if (!AppUtilsModules.isValidPinCode(pinCode)) {
            showError(R.string.enter_valid_pincode)
            return
        }
        registerObject.strPinCode = pinCode
        // For an Influencer the spinner role is required; any other type uses the user type itself
        // as the role, e.g. "Mechanic" is sent as role "Mechanic".
        if(userType == "Influencer") {
            if (role.isEmpty() || role.equals(getString(R.string.select), ignoreCase = true)) {
                showError(R.string.select_role)
                return
            }
            registerObject.role = role
        }else{
            registerObject.role = userType
        }
        registerObject.selectedUserScreenType = userType
        registerObject.accountHolderName = acHolderName
        registerObject.accountNo = acNo
        registerObject.ifscCode = ifsc
        registerObject.bankName = bankName
        registerObject.bankBranchName = branchName
        // The placeholder's -1 ids cannot reach here, because each placeholder is rejected earlier
        // by its name.
        registerObject.stateId = stateMaster.intStateId
        registerObject.districtId = cityMaster.intDistrictId
        registerObject.cityId = tehsilMasters.intCityId
        // Hands the filled Registration to the presenter; the activity does nothing further here.
        presenter.uploadImage(registerObject)
    }

    /**
     * One placeholder serves every level: all three ids are -1 and all three names are the
     * "select" text, so whichever name field a spinner or check reads, it sees "select".
     */
    override fun getFirstObject(): RegistrationMasters {
        val firstObject = RegistrationMasters()
        firstObject.intStateId = -1
        firstObject.intDistrictId = -1
        firstObject.intCityId = -1
        firstObject.strStateName = getString(R.string.select)
        firstObject.strCityName = getString(R.string.select)
        firstObject.strDistrictName = getString(R.string.select)
        return firstObject
    }

    /**
     * The flag strings match the cases in setDataToSpinners: spState uses "STATE", spCity uses
     * "DISTRICT" and spTehsil uses "CITY". Each spinner gets its own array holding the same
     * placeholder instance.
     */
    private fun initSpinners() {
        val firstObject = getFirstObject()
        val list = ArrayList<RegistrationMasters>()
        list.add(firstObject)
        spState.adapter = CustomRegistrationSpinner(this, android.R.layout.simple_list_item_1, list.toTypedArray(), "STATE")
        spCity.adapter = CustomRegistrationSpinner(this, android.R.layout.simple_list_item_1, list.toTypedArray(), "DISTRICT")
        spTehsil.adapter = CustomRegistrationSpinner(this, android.R.layout.simple_list_item_1, list.toTypedArray(), "CITY")
    }

    /**
     * Replaces the whole adapter instead of changing the old one, which also resets the selection
     * to the first row; an unknown flag changes nothing.
     */
    override fun setDataToSpinners(masters: List<RegistrationMasters>, flag: String) {
        when (flag) {
            "CITY" -> spTehsil.adapter = CustomRegistrationSpinner(
                this,
                android.R.layout.simple_list_item_1,
                masters.toTypedArray(),
                "CITY"
            )
            "DISTRICT" -> spCity.adapter = CustomRegistrationSpinner(
                this,
                android.R.layout.simple_list_item_1,
                masters.toTypedArray(),
                "DISTRICT"
            )
            "STATE" -> spState.adapter = CustomRegistrationSpinner(
                this,
                android.R.layout.simple_list_item_1,
                masters.toTypedArray(),
                "STATE"
            )
        }
    }

    /**
     * Dependent spinners are cleared before any request, so a district or city from the previous
     * state cannot stay selected while new data loads.
     */
    fun onStateSelected() {
        resetCity() // Reset Dependent Spinner if selection is changed
        resetTehsil()
        // Serialising the selected item and parsing it back yields a RegistrationMasters copy, or
        // null when nothing is selected.
        val stateMasters = Gson().fromJson(
            Gson().toJson(spState.selectedItem),
            RegistrationMasters::class.java
        )
        // No request is made for a null result, a missing state id or the placeholder row; for a
        // real state with id 5, getCityMaster(5) is called.
        if (stateMasters != null && stateMasters.intStateId != null) {
            if (!stateMasters.strStateName.equals(getString(R.string.select), ignoreCase = true)) {
                presenter.getCityMaster(stateMasters.intStateId!!)
            }
        }
    }

    /**
     * Works like onStateSelected one level down: only the tehsil spinner is cleared, and a real
     * district asks for its tehsil list by intDistrictId.
     */
    fun onCitySelected() {
        resetTehsil()
        val cityMaster = Gson().fromJson(
            Gson().toJson(spCity.selectedItem),
            RegistrationMasters::class.java
        )
        if (cityMaster != null && cityMaster.intDistrictId != null) {
            if (!cityMaster.strDistrictName.equals(getString(R.string.select), ignoreCase = true)) {
                presenter.getTehsilMaster(cityMaster.intDistrictId!!)
            }
        }
    }

    /**
     * Puts spCity back to a single placeholder row under the "DISTRICT" flag, as initSpinners
     * does.
     */
    private fun resetCity() {
        val firstObject = getFirstObject()
        val list = ArrayList<RegistrationMasters>()
        list.add(firstObject)
        spCity.adapter = CustomRegistrationSpinner(this, android.R.layout.simple_list_item_1, list.toTypedArray(), "DISTRICT")
    }

    /**
     * Puts spTehsil back to a single placeholder row under the "CITY" flag.
     */
    private fun resetTehsil() {
        val firstObject = getFirstObject()
        val list = ArrayList<RegistrationMasters>()
        list.add(firstObject)
        spTehsil.adapter = CustomRegistrationSpinner(this, android.R.layout.simple_list_item_1, list.toTypedArray(), "CITY")
    }

    /**
     * Roles arrive as plain strings, so validateData reads the selected role through toString
     * instead of a RegistrationMasters cast.
     */
    override fun initRoleSpinner(roles: List<String>) {
        val adapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_list_item_1,
            roles
        )
        spRole.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
