/*
 * Collects an invoice from a form, with up to three photos picked from the gallery or taken with a
 * camera screen, and hands it to AddInVoicePresenter. onCreate reads an optional user id from the
 * intent extras, empties the three upload slots of the cached file uploader, attaches the
 * presenter and wires the click listeners. Each photo button carries its own request code through
 * the chooser dialog into startActivityForResult and back to onActivityResult, which stores the
 * compressed file under that code and fills the matching preview. Submitting validates the fields
 * in a fixed order, builds an Invoice and passes it to the presenter, which reports back through
 * the view methods.
 */
package com.valbelix.caseconstruction.addInvoice

import android.annotation.SuppressLint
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
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.FileUtils

import kotlinx.android.synthetic.main.activity_add_invoice.*

import java.io.File

@Suppress("DEPRECATION")
class AddInVoiceActivity : AppCompatActivity(), AddInVoiceView {

    /**
     * Stays null when the intent has no extras; validateInvoiceData then falls back to the cached
     * login user's id.
     */
    private var userId: Long? = null
    /**
     * Request codes for the three photo slots; onActivityResult branches on exactly 1, 5 and 6, so
     * changing one here means changing that branch too.
     */
    private var invoicePhoto: Int = 1
    private var invoicePhoto2: Int = 5
    private var invoicePhoto3: Int = 6

    private lateinit var addInvoicePresenter: AddInVoicePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_invoice)

        val ab = supportActionBar
        ab?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        ab?.setDisplayHomeAsUpEnabled(true)


        val bundle = intent.extras
        if(bundle != null) {
            userId = bundle.getLong("user_id")
        }

        // The uploader is fetched, its three slots are cleared and it is written back, so this
        // form starts with no photo paths set.
        val fileUploader = CacheUtils.getFileUploader()
        fileUploader.uploadOrder = null
        fileUploader.uploadOrder2 = null
        fileUploader.uploadOrder3 = null
        CacheUtils.setFileUploader(fileUploader)

        addInvoicePresenter = AddInVoicePresenter()
        addInvoicePresenter.attachView(this)
        addInvoicePresenter.onCreate()

        onClicks()



    }

    override fun showDialog() {
        // Posted to the UI thread so the presenter may call it from any thread; stopDialog is not
        // posted.
        runOnUiThread { AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading)) }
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
        // Normally already set by onCreate; this only builds and attaches a presenter if the
        // lateinit field was never assigned.
        if(!::addInvoicePresenter.isInitialized) {
            addInvoicePresenter = AddInVoicePresenter()
            addInvoicePresenter.attachView(this)
            addInvoicePresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {

        btnSubmit.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            validateInvoiceData()
        }

        iv_invoice_date.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            AppUtilsModules.getDate(this,tvInvoiceDate)
        }

        llUploadInvoice.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            takeImage(invoicePhoto)
        }

        llUploadInvoice2.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            takeImage(invoicePhoto2)
        }

        llUploadInvoice3.setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            takeImage(invoicePhoto3)
        }

    }

    private fun takeImage(imageRequest: Int) {
        val pictureDialog = AlertDialog.Builder(this)
        pictureDialog.setTitle("Select Action")
        val pictureDialogItems = arrayOf("Select photo from gallery", "Capture photo from camera")
        // Item 0 opens the gallery and item 1 the camera screen; either way the slot's request
        // code is passed on unchanged.
        pictureDialog.setItems(pictureDialogItems) { _, which ->
            when (which) {
                0 -> {
                    choosePhotoFromGallery(imageRequest)
                }
                1 -> {
                    takePhotoFromCamera(imageRequest)
                }
            }
        }
        pictureDialog.show()
    }

    private fun choosePhotoFromGallery(requestImage: Int) {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, requestImage)

    }

    private fun takePhotoFromCamera(i: Int) {
        val intent = Intent(this, CameraActivity::class.java)
        startActivityForResult(intent, i)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick leaves the slot's stored path and preview as they were.
        if (resultCode != RESULT_OK) {
            return
        }

        // The returned URI is compressed to a file, and its path is stored under the request code,
        // so the slot always matches the button that started the pick.
        val mUri = data!!.data
        val mCompressFilePath = FileUtils.compressImage(this, mUri?.toString()!!)
        val mFile = File(mCompressFilePath)
        FileUtils.setToFileUploader(requestCode, mCompressFilePath)
        // Request codes 1, 5 and 6 are the three invoice photo slots
        when (requestCode) {
            1 -> {
                AppUtilsModules.checkNullAndSetText(tvInvoicePhoto, mFile.name, getString(R.string.file))
                // The preview loads the picked URI, not the compressed file, scaled to 540 by 540.
                Picasso.with(this).load(mUri).resize(540, 540).into(ivInvoicePhoto)
            }
            5 -> {
                AppUtilsModules.checkNullAndSetText(tvInvoicePhoto2, mFile.name, getString(R.string.file))
                Picasso.with(this).load(mUri).resize(540, 540).into(ivInvoicePhoto2)
            }
            6 -> {
                AppUtilsModules.checkNullAndSetText(tvInvoicePhoto3, mFile.name, getString(R.string.file))
                Picasso.with(this).load(mUri).resize(540, 540).into(ivInvoicePhoto3)
            }
        }
    }

    /**
     * Checks run top to bottom, and only the first failure is shown. Only the first photo is
     * required, because only tvInvoicePhoto is compared with its placeholder text. The amount must
     * parse as a Double: "12.5" passes, while "12,5" or an empty field shows the amount error.
     */
    private fun validateInvoiceData() {

        val mCompanyName = etCompanyName.text.toString().trim()
        val mVehicleNumber = etVehicleNumber.text.toString().trim()
        val mInvoiceNumber = etInvoiceNumber.text.toString().trim()
        val mChassisNumber = etChassisNumber.text.toString().trim()
        val mInvoiceDate = tvInvoiceDate.text.toString()
        val mVehicleModelNumber = etVehicleModelNumber.text.toString().trim()
        val mInvoiceAmount = etInvoiceAmount.text.toString().trim()
        val mInvoicePhoto = tvInvoicePhoto.text.toString()


        when {
            mCompanyName.isEmpty() -> showError(getString(R.string.enter_company_name))
            mVehicleNumber.isEmpty() -> showError(getString(R.string.enter_vehicleNumber))
            mInvoiceNumber.isEmpty() -> showError(getString(R.string.enter_invoice_number))
            // The date label still holding its placeholder means no date was picked.
            mInvoiceDate == getString(R.string.dd_mm_yyyy) -> showError(getString(R.string.select_invoice_date))
            mInvoiceAmount.toDoubleOrNull() == null -> showError(getString(R.string.enter_invoice_amount))
            mInvoicePhoto == getString(R.string.upload) -> showError(getString(R.string.capture_invoice_photo))
            else -> {

                val mInvoice = Invoice()

                mInvoice.companyName = mCompanyName
                mInvoice.vehicleNumber = mVehicleNumber
                mInvoice.invoiceNumber = mInvoiceNumber

                // Optional fields are left unset on the Invoice when blank.
                if(mChassisNumber.isNotEmpty()) {
                    mInvoice.chassisNumber = mChassisNumber
                }

                mInvoice.invoiceDate = mInvoiceDate

                if(mVehicleModelNumber.isNotEmpty()) {
                    mInvoice.vehicleModelNo = mVehicleModelNumber
                }

                mInvoice.points = mInvoiceAmount.toDouble()

                // With neither radio button checked, partLube is not set.
                when {
                    rb_parts.isChecked -> {
                        mInvoice.partLube = rb_parts.text.toString()
                    }
                    rb_lubes.isChecked -> {
                        mInvoice.partLube = rb_lubes.text.toString()
                    }
                }

                mInvoice.addedFrom = "APP"

                // An id from the intent wins; otherwise the logged-in user's id is used, which is
                // null if there is no cached login user or master record.
                if(userId != null) {
                    mInvoice.userId = userId!!
                }
                else {
                    mInvoice.userId = CacheUtils.getLoginUser()?.userMaster?.id
                }

                // The presenter submits the invoice and answers through showDialog, stopDialog,
                // showError and finishView.
                addInvoicePresenter.addInVoice(mInvoice)

            }

        }

    }

}
