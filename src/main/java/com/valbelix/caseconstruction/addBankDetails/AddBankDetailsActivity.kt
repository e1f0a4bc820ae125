/*
 * Shows a profile and bank-details form, lets the user attach a bank account photo, and submits
 * the edits through AddBankDetailsPresenter. onCreate creates and attaches the presenter, wires
 * the click handlers and, for users who are not of type DLR, prefills the form from the cached
 * login user. A chosen photo comes back through onActivityResult, is compressed, registered with
 * FileUtils under its request code and previewed. Submit runs validateData, which copies non-empty
 * fields onto the cached user before calling sendUser. The override methods below are the view
 * callbacks available to the presenter: loading dialog, errors and screen exit.
 */
package com.valbelix.caseconstruction.addBankDetails

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.desmond.squarecamera.CameraActivity
import com.squareup.picasso.Picasso
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.home.HomeCaseActivity
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask
import com.valbelix.caseconstruction.utils.FileUtils

import kotlinx.android.synthetic.main.activity_add_bank_details.*

import java.io.File

class AddBankDetailsActivity : AppCompatActivity(), AddBankDetailsView {
    lateinit var addBankDetailsPresenter: AddBankDetailsPresenter
    // Request code used when picking the bank account photo
    private var bankImage = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bank_details)
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this@AddBankDetailsActivity,
                    R.color.colorOrange
                )
            )
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        addBankDetailsPresenter = AddBankDetailsPresenter()
        addBankDetailsPresenter.attachView(this)
        onClicks()
        setUI()
    }

    private fun setUI() {
        val loginUserData = CacheUtils.getLoginUser()
        val loginUser = loginUserData.userMaster
        val userType = loginUserData.userType
        // DLR users get no prefill and no "Update Profile" title, so every field starts with its
        // layout default.
        if (userType == CaseConstants.USER_TYPE_DLR) {
            return
        }
        supportActionBar?.title = "Update Profile"
        // For any other user type, userMaster must be present in the cached login data, or the !!
        // here throws.
        AppUtilsModules.checkNullAndSetEditText(etPincode, loginUser!!.pincode)
        AppUtilsModules.checkNullAndSetEditText(tv_dob, loginUser.dob)
        AppUtilsModules.checkNullAndSetEditText(tvDOA, loginUser.anniversary)
        AppUtilsModules.checkNullAndSetEditText(etBankAccountName, loginUser.accountHolderName)
        AppUtilsModules.checkNullAndSetEditText(etAccountNumber, loginUser.accountNo)
        AppUtilsModules.checkNullAndSetEditText(et_ifscCode, loginUser.ifscCode)
        AppUtilsModules.checkNullAndSetEditText(etBankName, loginUser.bankName)
        AppUtilsModules.checkNullAndSetEditText(etBankCity, loginUser.bankCityName)
        AppUtilsModules.checkNullAndSetEditText(tvProfileImage, loginUser.accountPhoto)
        AppUtilsModules.checkNullAndSetEditText(etPanNo, loginUser.panNo)

        // Once a date is stored, its row is disabled so the date picker cannot reopen, which makes
        // the saved value read-only on this screen.
        if (!loginUser.dob.isNullOrEmpty()) {
            llDob.isEnabled = false
        }

        if (!loginUser.anniversary.isNullOrEmpty()) {
            llDOA.isEnabled = false
        }
        // An existing photo also locks the picker row, and the stored file name is fetched for the
        // preview, e.g. name p.jpg gives API_URL + "file/p.jpg/CASE_IMAGES".
        if (!loginUser.accountPhoto.isNullOrEmpty()) {
            llBankAccountPhoto.isEnabled = false
            val task = CaseImageDownloaderTask(ivBankAccountPhoto, 0)
            val imageUrl =
                CaseAPIService.API_URL + "file/" + loginUser.accountPhoto + "/CASE_IMAGES"
            task.execute(imageUrl)
        }
    }

    override fun showDialog() {
        // Wrapping the call in runOnUiThread lets showDialog be called from a background thread.
        runOnUiThread { AppUtilsModules.showDialog(this@AddBankDetailsActivity, getString(R.string.please_wait_loading)) }
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this@AddBankDetailsActivity, serverErrorMsg, Toast.LENGTH_SHORT).show()

    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this@AddBankDetailsActivity, errorRes, Toast.LENGTH_SHORT).show()

    }

    override fun closeScreen() {
        val intent = Intent(this@AddBankDetailsActivity, HomeCaseActivity::class.java)
        // A negative request code means no result is delivered back, so this behaves like a plain
        // start; finishAffinity then closes this activity and the ones below it in the task.
        startActivityForResult(intent, -1, null)
        finishAffinity()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context = this@AddBankDetailsActivity

    override fun onResume() {
        // The presenter is only built here if it is not yet set, and this path is the only one in
        // the class that calls presenter.onCreate.
        if (!this::addBankDetailsPresenter.isInitialized) {
            addBankDetailsPresenter = AddBankDetailsPresenter()
            addBankDetailsPresenter.attachView(this)
            addBankDetailsPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        btnSubmit.setOnClickListener {
            validateData()
        }
        llDob.setOnClickListener {
            AppUtilsModules.hideKeyboard(this@AddBankDetailsActivity)
            AppUtilsModules.getDate(this@AddBankDetailsActivity, tv_dob)
        }
        llDOA.setOnClickListener {
            AppUtilsModules.hideKeyboard(this@AddBankDetailsActivity)
            AppUtilsModules.getDate(this@AddBankDetailsActivity, tvDOA)
        }
        llBankAccountPhoto.setOnClickListener {
            AppUtilsModules.hideKeyboard(this@AddBankDetailsActivity)
            // The same request code 4 is used whether the image comes from the gallery or the
            // camera, so onActivityResult handles both sources identically.
            takeImage(bankImage)
        }
    }

    private fun takeImage(imageRequest: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Action")
        val options = arrayOf<CharSequence>("Select photo from gallery", "Capture photo from camera")

        // The value of which follows the order of the options array: 0 opens the gallery and 1
        // opens the camera; any other value does nothing.
        builder.setItems(options) { _, which ->
            if (which == 0) {
                choosePhotoFromGallery(imageRequest)
            } else if (which == 1) {
                takePhotoFromCamera(imageRequest)
            }
        }
        builder.show()
    }

    private fun choosePhotoFromGallery(requestImage: Int) {
        val pickPhoto = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(pickPhoto, requestImage)
    }

    private fun takePhotoFromCamera(i: Int) {
        val intent = Intent(this@AddBankDetailsActivity, CameraActivity::class.java)
        startActivityForResult(intent, i)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picks return early and leave the field and the preview unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Both the gallery and CameraActivity results are read as a URI from the returned intent;
        // a successful result with no intent throws here.
        val selectedImage = data!!.data
        // The compressed copy's path, not the original URI, is what gets registered for upload,
        // keyed by the request code (4 for the bank photo).
        val compressedPath = FileUtils.compressImage(this@AddBankDetailsActivity, selectedImage?.toString()!!)
        val file = File(compressedPath)
        FileUtils.setToFileUploader(requestCode, compressedPath)
        // Only the file name is shown in the text field.
        AppUtilsModules.checkNullAndSetText(tvProfileImage, file.name, getString(R.string.file))
        // The preview loads the original URI scaled to 540x540, not the compressed file.
        Picasso.with(this).load(selectedImage).resize(540, 540)
            .into(ivBankAccountPhoto)
    }


    /**
     * Pincode is optional but must pass isValidPinCode if entered, and a date of birth is
     * required, detected by the text still equalling the dd_mm_yyyy placeholder. Anniversary and
     * the bank and PAN fields are optional. A blank field never clears a value: an empty bank name
     * leaves the cached bankName as it was.
     */
    private fun validateData() {
        val pincode = etPincode.text.toString().trim()
        val dob = tv_dob.text.toString().trim()
        val doa = tvDOA.text.toString().trim()
        val bankAccountName = etBankAccountName.text.toString().trim()
        val bankAccountNumber = etAccountNumber.text.toString().trim()
        val ifscCode = et_ifscCode.text.toString().trim()
        val bankName = etBankName.text.toString().trim()
        val bankCity = etBankCity.text.toString().trim()
        val panNo = etPanNo.text.toString().trim()

        // Edits are applied to the user object returned by CacheUtils.getUser, while setUI read
        // its values from CacheUtils.getLoginUser.
        val userMaster = CacheUtils.getUser()
        if (pincode.isNotEmpty()) {
            if (!AppUtilsModules.isValidPinCode(pincode)) {
                showError(getString(R.string.enter_valid_pincode))
                return
            }
            userMaster.pincode = pincode
        }
        // A missing date of birth is reported with the select_doa string resource.
        if (dob == getString(R.string.dd_mm_yyyy)) {
            showError(getString(R.string.select_doa))
            return
        }
        userMaster.dob = dob
        if (doa != getString(R.string.dd_mm_yyyy)) {
            userMaster.anniversary = doa
        }

        if (bankAccountName.isNotEmpty()) {
            userMaster.accountHolderName = bankAccountName
        }

        if (bankAccountNumber.isNotEmpty()) {
            userMaster.accountNo = bankAccountNumber
        }

        if (bankCity.isNotEmpty()) {
            userMaster.bankCityName = bankCity
        }
        if (bankName.isNotEmpty()) {
            userMaster.bankName = bankName
        }
        if (ifscCode.isNotEmpty()) {
            userMaster.ifscCode = ifscCode
        }
        if (panNo.isNotEmpty()) {
            userMaster.panNo = panNo
        }
        AppUtilsModules.hideKeyboard(this@AddBankDetailsActivity)
        // The keyboard is hidden first so the presenter's loading dialog and any error toast are
        // not hidden behind it.
        addBankDetailsPresenter.sendUser(userMaster)
    }
}
