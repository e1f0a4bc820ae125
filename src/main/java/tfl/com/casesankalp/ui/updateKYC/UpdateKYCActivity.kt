/*
 * Lets a logged-in user complete bank, Aadhaar, PAN and GST details and attach document photos,
 * then passes the updated user record to the presenter for upload. initPresenter loads the user
 * from the stored login details, wires the buttons and fills the form. Any value already on record
 * is shown and its field or scan button is disabled, and validateData later skips disabled
 * controls. Each picked or captured image comes back through onActivityResult, which compresses it
 * and stores it in the user's FileUploader in the slot chosen by the request code. The shared user
 * object collects typed values and file parts until submit sends it with sendThroughAsync.
 */
package tfl.com.casesankalp.ui.updateKYC

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.desmond.squarecamera.CameraActivity
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_update_kyc.*

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.FileUploader
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.APIService
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.FileUtils

class UpdateKYCActivity : BaseActivity(), UpdateKYCView {

    /**
     * Filled by mApplicationComponent.inject in initDagger; initPresenter then attaches this
     * activity as its view.
     */
    @Inject
    lateinit var updateKYCPresenter: UpdateKYCPresenter
    /**
     * Loaded in initPresenter. setUI reads it, validateData writes the typed values into it, and
     * onActivityResult attaches file parts to it. This same object is what gets sent to the
     * presenter.
     */
    private var user: UserMaster? = null

    /**
     * These values are also the startActivityForResult codes, so onActivityResult can tell which
     * document an image belongs to. Each one must stay distinct.
     */
    private val REQUEST_AADHAR_IMAGE = 1
    private val REQUEST_PAN_IMAGE = 2
    private val REQUEST_GST = 3
    private val REQUEST_PERSONAL_PHOTOGRAPGH = 4
    private val REQUEST_GARAGE_PHOTOGRAPGH = 5
    private val REQUEST_ACCOUNTIMAGE = 6
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override val context: UpdateKYCActivity
        get() = this

    override fun getLayoutId(): Int {
        return R.layout.activity_update_kyc
    }

    override fun showDialog() {
        // The presenter also calls this from its upload thread, so the dialog is built on the UI thread.
        runOnUiThread { CnhiApplication.showDialog(context, getString(R.string.please_wait_loading)) }
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun finishView() {
        this@UpdateKYCActivity.finish()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this@UpdateKYCActivity, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * user must be loaded before setUI runs, because setUI decides from it which controls to
     * prefill and lock.
     */
    override fun initPresenter() {
        updateKYCPresenter.attachView(this)
        user = AppUtils.getLoginDetails().userMaster
        onClicks()
        setUI()
        setLabel()
    }

    /**
     * Images load through a Picasso instance whose OkHttp client answers authentication challenges
     * with basic credentials built from the stored user name and password.
     */
    private fun setUI() {
        var loginDetails = AppUtils.getLoginDetails()
        val client = OkHttpClient.Builder()
                .authenticator(object : Authenticator {
                    // OkHttp calls this after the server rejects a request for missing
                    // authentication. It retries the same request with an Authorization header
                    // added.
                    override fun authenticate(route: Route?, response: Response): Request? {
                        val credential = Credentials.basic(loginDetails.userName, loginDetails.password)
                        return response.request().newBuilder().header("Authorization", credential).build()
                    }
                }).build()
        val picasso = Picasso.Builder(this)
                .downloader(OkHttp3Downloader(client))
                .build()
        // If user is null, the safe call yields null, isNullOrEmpty is true and the negation is
        // false. Nothing is prefilled, so every field stays enabled and will be validated.
        if (!user?.bankName.isNullOrEmpty()) {
            et_bank_name.setText(user?.bankName)
            et_bank_name.isEnabled = false
        }
        if (!user?.accountNo.isNullOrEmpty()) {
            et_account_number.setText(user?.accountNo)
            et_account_number.isEnabled = false
        }
        if (!user?.ifscCode.isNullOrEmpty()) {
            et_ifsc_code.setText(user?.ifscCode)
            et_ifsc_code.isEnabled = false
        }
        if (!user?.accountHolderName.isNullOrEmpty()) {
            et_account_holder_name.setText(user?.accountHolderName)
            et_account_holder_name.isEnabled = false
        }
        if (!user?.accountPhoto.isNullOrEmpty()) {
            // The URL is API_URL, then "file/", the stored file name, a slash and a type tag. For
            // example, a stored name a.jpg gives API_URL + "file/a.jpg/CHECK_BOOK".
            picasso.load(APIService.API_URL + "file/" + user?.accountPhoto + "/" + "CHECK_BOOK").into(ivAccountBook)
            // A disabled scan button marks this photo as already on record, so validateData does
            // not ask for a new capture.
            btn_scn_account.isEnabled = false
        }
        if (!user?.adhaarNo.isNullOrEmpty()) {
            et_adhar_no.setText(user?.adhaarNo)
            et_adhar_no.isEnabled = false
        }
        if (!user?.adhaarPhoto.isNullOrEmpty()) {
            picasso.load(APIService.API_URL + "file/" + user?.adhaarPhoto + "/" + "AADHAR").into(ivAadhar)
            btn_scn_aadhar.isEnabled = false
        }
        if (!user?.panNo.isNullOrEmpty()) {
            et_pan_no.setText(user?.panNo)
            et_pan_no.isEnabled = false
        }
        if (!user?.panPhoto.isNullOrEmpty()) {
            picasso.load(APIService.API_URL + "file/" + user?.panPhoto + "/" + "PAN").into(ivPan)
            btn_scn_Pan.isEnabled = false
        }
        if (!user?.gstNo.isNullOrEmpty()) {
            et_gst_no.setText(user?.gstNo)
            et_gst_no.isEnabled = false
        }
        if (!user?.gstPhoto.isNullOrEmpty()) {
            picasso.load(APIService.API_URL + "file/" + user?.gstPhoto + "/" + "GST").into(ivGst)
            btn_scn_gst.isEnabled = false
        }
        if (!user?.photo.isNullOrEmpty()) {
            picasso.load(APIService.API_URL + "file/" + user?.photo + "/" + "PROFILE").into(ivPerosonPhotograph)
            btn_scn_person_photo.isEnabled = false
        }
        if (!user?.shopPhoto.isNullOrEmpty()) {
            picasso.load(APIService.API_URL + "file/" + user?.shopPhoto + "/" + "SHOP").into(ivGaragePhotograph)
            btn_scn_garage.isEnabled = false
        }

    }

    private fun setLabel() {
        tvLabel.text = getString(R.string.update_kyc)
    }

    /**
     * Each scan button passes its own request code, which onActivityResult uses later to route the
     * image.
     */
    private fun onClicks() {

        ivBack.setOnClickListener { onBackPressed() }

        iv_CallCustomerCare.setOnClickListener {
            AppUtils.doPhoneCall(this@UpdateKYCActivity, "18001234567")
        }

        btn_scn_aadhar.setOnClickListener {
            takeImage(REQUEST_AADHAR_IMAGE)
        }

        btn_scn_Pan.setOnClickListener {
            takeImage(REQUEST_PAN_IMAGE)
        }

        btn_scn_gst.setOnClickListener {
            takeImage(REQUEST_GST)
        }

        btn_scn_person_photo.setOnClickListener {
            takeImage(REQUEST_PERSONAL_PHOTOGRAPGH)
        }

        btn_scn_garage.setOnClickListener {
            takeImage(REQUEST_GARAGE_PHOTOGRAPGH)
        }

        btn_scn_account.setOnClickListener {
            takeImage(REQUEST_ACCOUNTIMAGE)
        }

        btn_submit.setOnClickListener {
            validateData()
        }
    }

    /**
     * Checks run in screen order and stop at the first failure with a toast. Only enabled
     * controls, meaning values not already on record, are checked. Each value is written into user
     * as soon as it passes, so an early return leaves the earlier fields updated.
     */
    private fun validateData() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
            return
        }

        // This stays null until an image has been picked, and the ?. checks below then count every
        // required photo as missing.
        val fileuploader = user!!.fileuploader

        if (et_bank_name.isEnabled) {
            val bankname = et_bank_name.text.toString()
            if (bankname.isEmpty()) {
                showError(R.string.enter_bank_name)
                return
            } else {
                user?.bankName = bankname
            }
        }

        if (et_account_number.isEnabled) {
            val accountno = et_account_number.text.toString()
            if (accountno.isEmpty()) {
                showError(R.string.enter_account_no)
                return
            } else {
                user?.accountNo = accountno
            }
        }

        if (et_ifsc_code.isEnabled) {
            val ifscCode = et_ifsc_code.text.toString()
            if (ifscCode.isEmpty()) {
                showError(R.string.enter_ifsc_code)
                return
            } else {
                user?.ifscCode = ifscCode
            }
        }

        // Account holder name, PAN number and GST number are saved even when empty; they are not
        // mandatory.
        if (et_account_holder_name.isEnabled) {
            user?.accountHolderName = et_account_holder_name.text.toString()
        }

        // Only the account book, Aadhaar and personal photos are required. PAN, GST and garage
        // photos are optional.
        if (btn_scn_account.isEnabled) {
            if (fileuploader?.getaccountPhotograph() == null) {
                showError(R.string.please_capture_bank_photo)
                return
            }
        }

        if (et_adhar_no.isEnabled) {
            val adhaarNo = et_adhar_no.text.toString()
            if (adhaarNo.isEmpty()) {
                showError(R.string.please_enter_aadhar_no)
                return
            } else {
                user?.adhaarNo = adhaarNo
            }
        }

        if (btn_scn_aadhar.isEnabled) {
            if (fileuploader?.getaadharPhoto() == null) {
                showError(R.string.please_capture_aadhar_card_photo)
                return
            }
        }

        if (et_pan_no.isEnabled) {
            user?.panNo = et_pan_no.text.toString()

        }

        if (et_gst_no.isEnabled) {
            user?.gstNo = et_gst_no.text.toString()
        }

        if (btn_scn_person_photo.isEnabled) {
            if (fileuploader?.getpersonalPhotograph() == null) {
                showError(R.string.please_capture_person_photo)
                return
            }
        }

        updateKYCPresenter.sendThroughAsync(user!!)

    }

    /**
     * Item 0 opens the gallery and item 1 opens the camera. Both forward the same request code, so
     * the result reaches the matching branch in onActivityResult.
     */
    private fun takeImage(imageRequest: Int) {
        val options = arrayOf<CharSequence>("Select photo from gallery", "Capture photo from camera")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Action")
        builder.setItems(options) { dialog, item ->
            when (item) {
                0 -> choosePhotoFromGallery(imageRequest)
                1 -> takePhotoFromCamera(imageRequest)
            }
        }
        builder.show()
    }

    private fun takePhotoFromCamera(requestImage: Int) {
        startActivityForResult(Intent(this, CameraActivity::class.java), requestImage);
    }

    private fun choosePhotoFromGallery(requestImage: Int) {
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(pickPhoto, requestImage)
    }

    /**
     * A result that is not RESULT_OK returns straight away, and the super call at the end is
     * skipped in that case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (android.app.Activity.RESULT_OK != resultCode) {
            return
        } else {
            // The existing uploader is reused so that images picked earlier keep their slots. A
            // new one is made only on the first pick.
            val fileuploader = user!!.fileuploader ?: FileUploader()
            var selectedImage: Uri? = data!!.data
            var filePath: String? = null
            var bitmap: Bitmap? = null
            // Camera results carry a bitmap instead of a content Uri
            if (selectedImage == null) {
                // The bitmap is turned into a Uri through AppUtils so that camera and gallery
                // images go through the same compress step.
                bitmap = data.extras?.get("data") as Bitmap
                selectedImage = AppUtils.getImageUri(this@UpdateKYCActivity, bitmap)
            }

            // Compression is tried first. If it throws, a camera bitmap is written straight to a
            // file instead, while a failed gallery pick leaves filePath null.
            try {
                filePath = FileUtils.compressImage(this, selectedImage.toString());
            } catch (e: Exception) {
                if (bitmap != null) {
                    filePath = FileUtils.getFilePath(bitmap, this)
                }
            }

            // Without a file nothing is stored and the method returns here, so the super call is
            // skipped as well.
            filePath ?: return

            val uploadFile = File(filePath)

            // The request code picks both the preview to update and the uploader slot to fill.
            // setFileUploader is needed on the first pick, when the uploader was newly created
            // rather than taken from user.
            if (requestCode == REQUEST_AADHAR_IMAGE) {
                setImageName(data, tv_gone, ivAadhar)
                fileuploader.setAadhar(FileUtils.createFilePart(uploadFile))
                user!!.setFileUploader(fileuploader)

            } else if (requestCode == REQUEST_PAN_IMAGE) {
                setImageName(data, tv_gone, ivPan)
                fileuploader.setPanPhoto(FileUtils.createFilePart(uploadFile))
                user!!.setFileUploader(fileuploader)

            } else if (requestCode == REQUEST_GST) {
                setImageName(data, tv_gone, ivGst)
                fileuploader.setgstPhoto(FileUtils.createFilePart(uploadFile))
                user!!.setFileUploader(fileuploader)

            } else if (requestCode == REQUEST_PERSONAL_PHOTOGRAPGH) {
                setImageName(data, tv_person_Photograph, ivPerosonPhotograph)
                fileuploader.setpersonalPhotograph(FileUtils.createFilePart(uploadFile))
                user!!.setFileUploader(fileuploader)

            } else if (requestCode == REQUEST_GARAGE_PHOTOGRAPGH) {
                setImageName(data, tv_garage_photograph, ivGaragePhotograph)
                fileuploader.setgaragrPhotograph(FileUtils.createFilePart(uploadFile))
                user!!.setFileUploader(fileuploader)

            } else if (requestCode == REQUEST_ACCOUNTIMAGE) {
                setImageName(data, tv_ac_no, ivAccountBook)
                fileuploader.setaccountPhotograph(FileUtils.createFilePart(uploadFile))
                user!!.setFileUploader(fileuploader)

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Loads the picked Uri into the preview, resized to the image_size dimension on both sides.
     */
    private fun setImageName(data: Intent?, tvView: TextView?, ivImage: ImageView) {
        val selectedImage = data!!.data
        Picasso.with(this).load(selectedImage).resizeDimen(R.dimen.image_size, R.dimen.image_size).into(ivImage)
    }

}
