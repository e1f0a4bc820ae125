/*
 * Collects Aadhaar, PAN, GST and bank details plus document photos for a UserMaster and passes
 * them to BusinessInfoPresenter, which reports back through the BusiInfoView callbacks
 * (showDialog, stopDialog, showError, finishView). initPresenter attaches the presenter, wires the
 * buttons and fills the form, either from the fragment's own user (setUI) or from the login
 * details, loading the server-side images through an authenticating OkHttp client
 * (setAlternateUI). Every document button launches a gallery pick or camera activity tagged with a
 * request code. onActivityResult turns the result into a compressed file, previews it and stores
 * it as a file part in the user's FileUploader. Back sends the user to presenter.openFirm; Submit
 * validates it and sends it to presenter.sendThroughAsync.
 */
package tfl.com.casesankalp.ui.adduser.businessInformation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.desmond.squarecamera.CameraActivity
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Inject

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseFragment
import tfl.com.casesankalp.model.FileUploader
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.APIService
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.FileUtils
import tfl.com.casesankalp.utils.PrefUtil

class BusinessInfoFragment : BaseFragment(), BusiInfoView {
    override fun showError(serverErrorMsg: String) {
    }

    override fun showDialog() {
        // The presenter also calls this from its upload thread, so the dialog is built on the UI thread.
        activity!!.runOnUiThread { CnhiApplication.showDialog(getView()!!.context, getString(R.string.please_wait_loading)) }
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    /**
     * Needs the fragment's view to exist, because the Toast takes its context from getView().
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(getView()!!.context, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Starts the home screen and then finishes the host activity, so pressing back does not return
     * to this form.
     */
    override fun finishView() {
        startActivity(Intent(context, NewHomeActivity::class.java))
        activity!!.finish()
    }

    /**
     * Narrows the return type to the FragmentActivity that hosts the fragment; the Intent in
     * finishView is built from this.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }


    override fun getLayoutId(): Int =
        R.layout.fragment_business_information

    /**
     * attachView in initPresenter dereferences this lateinit field, so initDagger has to run first
     * or the call throws.
     */
    @Inject
    internal lateinit var presenter: BusinessInfoPresenter

    /**
     * Set by start() or replaced in initPresenter; every user!! below assumes that one of these
     * has happened.
     */
    private var user: UserMaster? = null
    /**
     * The gallery and camera buttons for the same document share one code, so onActivityResult
     * fills the same slot whichever source was used.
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

    /**
     * attachView runs before onCreate so the presenter has its view. onClicks and the button
     * relabel need the inflated view, which is why they run here.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        onClicks()
        var btnSUbmit = getView()!!.findViewById<Button>(R.id.btn_next)
        btnSUbmit.text = getString(R.string.Submit)
        val sessionManager = PrefUtil(getView()!!.context)
        // When editing, the user passed to start() is kept; otherwise it is replaced by the master
        // stored in AppUtils.
        if (!sessionManager.isEditing) {
            user = AppUtils.getUserMaster()
        }

        // Retailer adding always uses the fragment's user. Otherwise only a login whose userType
        // is RET or DIS shows its own saved details and images.
        if (AppUtils.isRetailerAdding())
            setUI()
        else {
            val loginDetails = AppUtils.getLoginDetails()
            if (!loginDetails.userType.equals("RET") && !loginDetails.userType.equals("DIS"))
                setUI()
            else
                setAlternateUI()
        }
    }

    private fun setUI() {
        // A user without a userType leaves every field blank.
        if (user!!.userType == null)
            return

        val et_adhar_no = getView()!!.findViewById<EditText>(R.id.et_adhar_no)
        et_adhar_no.setText(user!!.adhaarNo)

        val et_pan_no = getView()!!.findViewById<EditText>(R.id.et_pan_no)
        et_pan_no.setText(user!!.panNo)

        val et_gst_no = getView()!!.findViewById<EditText>(R.id.et_gst_no)
        et_gst_no.setText(user!!.gstNo)

        val et_acc_no = getView()!!.findViewById<EditText>(R.id.et_acc_no)
        et_acc_no.setText(user!!.accountNo)

        val et_ifsc_code = getView()!!.findViewById<EditText>(R.id.et_ifsc_code)
        et_ifsc_code.setText(user!!.ifscCode)

    }

    /**
     * Fills the form from the logged-in user's own master record, which also supplies the bank
     * name. The safe calls mean a missing userMaster leaves the fields blank instead of throwing.
     */
    private fun setAlternateUI() {

        val loginDetails = AppUtils.getLoginDetails()

        val et_adhar_no = getView()!!.findViewById<EditText>(R.id.et_adhar_no)
        et_adhar_no.setText(loginDetails.userMaster?.adhaarNo)

        val et_pan_no = getView()!!.findViewById<EditText>(R.id.et_pan_no)
        et_pan_no.setText(loginDetails.userMaster?.panNo)

        val et_gst_no = getView()!!.findViewById<EditText>(R.id.et_gst_no)
        et_gst_no.setText(loginDetails.userMaster?.gstNo)

        val et_acc_no = getView()!!.findViewById<EditText>(R.id.et_acc_no)
        et_acc_no.setText(loginDetails.userMaster?.accountNo)

        val et_ifsc_code = getView()!!.findViewById<EditText>(R.id.et_ifsc_code)
        et_ifsc_code.setText(loginDetails.userMaster?.ifscCode)

        val et_bank_name = getView()!!.findViewById<EditText>(R.id.et_bank_name)
        et_bank_name.setText(loginDetails.userMaster?.bankName)



        // The profile photo id comes from the login details themselves, not from userMaster like
        // the document ids below.
        val userProfilePhoto = loginDetails.photo
        showDialog()

        // The stored document images are served behind basic auth with the logged-in user's credentials
        val client = OkHttpClient.Builder()
                .authenticator(object : Authenticator {
                    // OkHttp calls this after an authentication challenge (a 401). It rebuilds the
                    // failed request with a Basic Authorization header and retries it.
                    override fun authenticate(route: Route?, response: Response): Request? {
                        val credential = Credentials.basic(loginDetails.userName, loginDetails.password)
                        return response.request().newBuilder().header("Authorization", credential).build()
                    }
                })
                .build()

        val picasso = Picasso.Builder(getView()!!.context)
                .downloader(OkHttp3Downloader(client))
                .build()

        // Each URL has the form API_URL + "file/" + id + "/" + kind, so id 42 gives
        // ".../file/42/PROFILE". A null id is written as the text null in the path.
        picasso
                .load(APIService.API_URL + "file/" + userProfilePhoto + "/PROFILE")
                .into(getView()!!.findViewById<ImageView>(R.id.ivPerosonPhotograph))
        picasso
                .load(APIService.API_URL + "file/" + loginDetails.userMaster?.adhaarPhoto + "/" + "AADHAR")
                .into(getView()!!.findViewById<ImageView>(R.id.ivAadhar))
        picasso
                .load(APIService.API_URL + "file/" + loginDetails.userMaster?.panPhoto + "/" + "PAN")
                .into(getView()!!.findViewById<ImageView>(R.id.ivPan))
        picasso
                .load(APIService.API_URL + "file/" + loginDetails.userMaster?.gstPhoto + "/" + "GST")
                .into(getView()!!.findViewById<ImageView>(R.id.ivGst))
        picasso
                .load(APIService.API_URL + "file/" + loginDetails.userMaster?.accountPhoto + "/" + "CHECK_BOOK")
                .into(getView()!!.findViewById<ImageView>(R.id.ivAccountBook))
        // Picasso loads are asynchronous, so this closes the dialog once the five loads are
        // queued, before the images arrive.
        stopDialog()

    }

    /**
     * The back step: it saves the typed values into user and hands it to presenter.openFirm.
     */
    private fun openFirmStep() {


        val aadharField = getView()!!.findViewById<EditText>(R.id.et_adhar_no)
        val aadharNo = aadharField.text

        val panField = getView()!!.findViewById<EditText>(R.id.et_pan_no)
        val panNo = panField.text

        val et_gst_no = getView()!!.findViewById<EditText>(R.id.et_gst_no)
        val gstNo = et_gst_no.text


        // The Aadhaar number is always overwritten, even with an empty string. PAN and GST are
        // copied only when non-empty, so blank fields keep their earlier values.
        user!!.adhaarNo = aadharNo.toString()

        if (!panNo.isNullOrEmpty())
            user!!.panNo = panNo.toString()

        if (!gstNo.isNullOrEmpty())
            user!!.gstNo = gstNo.toString()


        presenter.openFirm(user!!)

    }


    /**
     * The submit path. It checks the network, copies the non-empty fields into user, checks that
     * the required photos are present, then passes user to presenter.sendThroughAsync.
     */
    private fun openAddUser() {
        val userType = AppUtils.getLoginDetails().userType
        if (!AppUtils.isNetworkAvailable(getView()!!.context)) {
            showError(R.string.error_network)
            return
        }

        val aadharField = getView()!!.findViewById<EditText>(R.id.et_adhar_no)
        val aadharNo = aadharField.text

        val panField = getView()!!.findViewById<EditText>(R.id.et_pan_no)
        val panNo = panField.text

        val et_gst_no = getView()!!.findViewById<EditText>(R.id.et_gst_no)
        val gstNo = et_gst_no.text

        val et_acc_no = getView()!!.findViewById<EditText>(R.id.et_acc_no)
        val accNo = et_acc_no.text

        val et_ifsc_code = getView()!!.findViewById<EditText>(R.id.et_ifsc_code)
        val ifsc = et_ifsc_code.text


        if (!aadharNo.isNullOrEmpty())
            user!!.adhaarNo = aadharNo.toString()
        if (!accNo.isNullOrEmpty())
            user!!.accountNo = accNo.toString()
        if (!ifsc.isNullOrEmpty())
            user!!.ifscCode = ifsc.toString()
        if (!panNo.isNullOrEmpty())
            user!!.panNo = panNo.toString()

        if (!gstNo.isNullOrEmpty())
            user!!.gstNo = gstNo.toString()

        // This check stops only when the user has a FileUploader that lacks the part and no stored
        // photo id. With no FileUploader at all, it lets the user through.
        if (!userType.equals("APM")) {
            val fileUploader = user!!.fileuploader
            if (user!!.photo == null && fileUploader != null && fileUploader.getpersonalPhotograph() == null) {
                showError(R.string.please_capture_person_photo)
                return
            }

            if (user!!.accountPhoto == null && fileUploader != null && fileUploader.getaccountPhotograph() == null) {
                showError(R.string.please_capture_bank_photo)
                return
            }
        }

        val sessionManager = PrefUtil(getView()!!.context)

        // When not editing, a second check requires the person and account previews to show an
        // image, whatever the userType.
        if (!sessionManager.isEditing) {
            val photoProfile = getView()!!.findViewById<ImageView>(R.id.ivPerosonPhotograph)
            if (photoProfile.drawable == null) {
                showError(R.string.please_capture_person_photo)
                return
            }

            val accPhoto = getView()!!.findViewById<ImageView>(R.id.ivAccountBook)
            if (accPhoto.drawable == null) {
                showError(R.string.please_capture_bank_photo)
                return
            }
        }

        val et_bank_name = getView()!!.findViewById<EditText>(R.id.et_bank_name)
        val bankName = et_bank_name.text.toString()
        // An empty bank name leaves the existing value in place.
        if (bankName.length > 0)
            this.user!!.bankName = bankName

        this.user!!.mode = "App"
        presenter.sendThroughAsync(user!!)
    }

    /**
     * The first five buttons go straight to the gallery. The btn_scn buttons first ask whether to
     * use the gallery or the camera.
     */
    private fun onClicks() {
        getView()!!.findViewById<Button>(R.id.btn_back).setOnClickListener {
            openFirmStep()
        }
        getView()!!.findViewById<Button>(R.id.btn_next).setOnClickListener {
            openAddUser()
        }
        getView()!!.findViewById<Button>(R.id.btn_aadharCard).setOnClickListener {
            picImagefromgallery(REQUEST_AADHAR_IMAGE)
        }
        getView()!!.findViewById<Button>(R.id.btn_pan).setOnClickListener {
            picImagefromgallery(REQUEST_PAN_IMAGE)
        }

        getView()!!.findViewById<Button>(R.id.btn_gst).setOnClickListener {
            picImagefromgallery(REQUEST_GST)
        }

        getView()!!.findViewById<Button>(R.id.btn_person_photograph).setOnClickListener {
            picImagefromgallery(REQUEST_PERSONAL_PHOTOGRAPGH)
        }

        getView()!!.findViewById<Button>(R.id.btn_ac_no).setOnClickListener {
            picImagefromgallery(REQUEST_ACCOUNTIMAGE)
        }

        getView()!!.findViewById<Button>(R.id.btn_scn_aadhar).setOnClickListener {
            takeImage(REQUEST_AADHAR_IMAGE);
        }
        getView()!!.findViewById<Button>(R.id.btn_scn_Pan).setOnClickListener {
            takeImage(REQUEST_PAN_IMAGE);
        }

        getView()!!.findViewById<Button>(R.id.btn_scn_gst).setOnClickListener {
            takeImage(REQUEST_GST);
        }

        getView()!!.findViewById<Button>(R.id.btn_scn_person_photo).setOnClickListener {
            takeImage(REQUEST_PERSONAL_PHOTOGRAPGH);
        }
        getView()!!.findViewById<Button>(R.id.btn_scn_account).setOnClickListener {
            takeImage(REQUEST_ACCOUNTIMAGE);
        }
    }

    /**
     * ACTION_PICK on the external image store returns the chosen image's content URI in data.data.
     */
    private fun picImagefromgallery(requestCode: Int) {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode)
    }

    /**
     * Handled by onActivityResult together with the gallery results, which is why that method
     * accepts either a URI or a bitmap in the extras.
     */
    private fun takePhotoFromCamera(requestImage: Int) {
        startActivityForResult(Intent(activity, CameraActivity::class.java), requestImage)
    }

    private fun choosePhotoFromGallary(requestImage: Int) {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestImage)
    }

    /**
     * Shows the result at image_size on both sides, using a shared Picasso instance rather than
     * the authenticated one from setAlternateUI.
     */
    private fun setImageName(data: Intent, tv_view: TextView, ivImage: ImageView) {
        val selectedImage = data.data
        Picasso.with(view!!.context)
                .load(selectedImage)
                .resizeDimen(R.dimen.image_size, R.dimen.image_size)
                .into(ivImage)

    }


    /**
     * Item 0 opens the gallery and item 1 the camera. Both reuse the caller's request code.
     */
    private fun takeImage(requestCode: Int) {
        val builder = AlertDialog.Builder(view!!.context);
        builder.setTitle("Select Action");
        val pictureDialogItems = arrayOf("Select photo from gallery", "Capture photo from camera")
        builder.setItems(pictureDialogItems) { dialog, which ->
            when (which) {
                0 -> choosePhotoFromGallary(requestCode)
                1 -> takePhotoFromCamera(requestCode)
            }
        }
        builder.show()
    }

    /**
     * Cancelled or failed results return before anything changes, including the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Reuses the user's existing FileUploader, so documents captured earlier keep their parts.
        // Each branch writes it back through setFileUploader.
        val fileuploader: FileUploader = user!!.fileuploader ?: FileUploader()

        var tempUri = data!!.data
        var capturedImage: Bitmap? = null
        // Camera results carry a bitmap instead of a URI; store it to get one
        if (tempUri == null) {
            capturedImage = data.extras?.get("data") as Bitmap
            tempUri = AppUtils.getImageUri(activity!!, capturedImage)
            // Writes the stored URI back into the intent so that setImageName can preview the
            // camera image in the same way as a gallery pick.
            data.data = tempUri
        }
        var mCurrentPhotoPath: String?
        try {
            // If compression throws, a camera bitmap is written to a file as a fallback. A gallery
            // image that fails here returns with nothing stored.
            mCurrentPhotoPath = FileUtils.compressImage(activity!!, tempUri.toString())
        } catch (e: Exception) {
            if (capturedImage != null) {
                mCurrentPhotoPath = FileUtils.getFilePath(capturedImage, context!!)
            } else
                return
        }
        // A null path means nothing is previewed or stored for this result.
        if (mCurrentPhotoPath == null)
            return
        val mLocalFile = File(mCurrentPhotoPath)

        if (requestCode == REQUEST_AADHAR_IMAGE) {
            val tv_gone = getView()!!.findViewById<TextView>(R.id.tv_gone)
            val ivAadhar = getView()!!.findViewById<ImageView>(R.id.ivAadhar)
            // The preview is loaded from data.data (a camera bitmap's stored URI) at image_size
            // square, not from the compressed file; the TextView argument is not used.
            setImageName(data, tv_gone, ivAadhar)
            fileuploader.setAadhar(FileUtils.createFilePart(mLocalFile))
            user!!.setFileUploader(fileuploader)

        } else if (requestCode == REQUEST_PAN_IMAGE) {
            // The PAN, GST and Aadhaar branches all pass tv_gone, while the person and account
            // branches pass their own TextViews.
            val tv_gone = getView()!!.findViewById<TextView>(R.id.tv_gone)

            val ivPan = getView()!!.findViewById<ImageView>(R.id.ivPan)
            setImageName(data, tv_gone, ivPan)
            // Replaces any earlier PAN part, so only the last capture for a document is uploaded.
            fileuploader.setPanPhoto(FileUtils.createFilePart(mLocalFile))
            user!!.setFileUploader(fileuploader)
        } else if (requestCode == REQUEST_GST) {
            val tv_gone = getView()!!.findViewById<TextView>(R.id.tv_gone)

            val ivGst = getView()!!.findViewById<ImageView>(R.id.ivGst)
            setImageName(data, tv_gone, ivGst)
            fileuploader.setgstPhoto(FileUtils.createFilePart(mLocalFile))
            user!!.setFileUploader(fileuploader)
        } else if (requestCode == REQUEST_PERSONAL_PHOTOGRAPGH) {
            val tv_gone = getView()!!.findViewById<TextView>(R.id.tv_person_Photograph)

            val ivPerosonPhotograph = getView()!!.findViewById<ImageView>(R.id.ivPerosonPhotograph)
            setImageName(data, tv_gone, ivPerosonPhotograph)

            // This part satisfies the person-photo check in openAddUser.
            fileuploader.setpersonalPhotograph(FileUtils.createFilePart(mLocalFile))
            user!!.setFileUploader(fileuploader)

        } else if (requestCode == REQUEST_ACCOUNTIMAGE) {
            val tv_view = getView()!!.findViewById<TextView>(R.id.tv_ac_no)
            val ivAccountBook = getView()!!.findViewById<ImageView>(R.id.ivAccountBook)
            setImageName(data, tv_view, ivAccountBook)

            // This part satisfies the bank-photo check in openAddUser.
            fileuploader.setaccountPhotograph(FileUtils.createFilePart(mLocalFile))
            user!!.setFileUploader(fileuploader)
        }
        // Reached only for RESULT_OK results that produced a file path.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * The user is kept only in the field, not in the fragment arguments. When not editing,
         * initPresenter replaces it with the stored master.
         */
        fun start(user: UserMaster): BusinessInfoFragment {
            val fragment = BusinessInfoFragment()
            fragment.user = user
            return fragment
        }
    }
}
