/*
 * Lets the logged-in user view and edit their profile details and photo, then passes the result to
 * the injected presenter. initPresenter attaches the view, fills the form from stored login
 * details and wires the click listeners. Picking a photo runs through takeImage to
 * onActivityResult, which compresses the image and attaches it as an upload part on the shared
 * user object. updateProfile validates the form, copies the values onto that same object and sends
 * it one of two ways, depending on whether the photo label still matches the stored photo. The
 * presenter reports back through showDialog, stopDialog, showError and finishView.
 */
package tfl.com.casesankalp.ui.newProfile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.desmond.squarecamera.CameraActivity
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_new_profile.*
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.FileUploader
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.APIService
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.FileUtils

class NewProfileActivity : BaseActivity(), NewProfileView {

    @Inject
    lateinit var newProfilePresenter: NewProfilePresenter
    /**
     * One instance lives for the whole activity and collects values over several submit attempts.
     * A field skipped by a later check keeps whatever an earlier attempt wrote, and a photo picked
     * earlier stays attached.
     */
    val user = UserMaster()
    /**
     * Read once, when the activity is constructed. userType then decides which address fields are
     * enabled, copied and compared in updateProfile.
     */
    val loginMaster: LoginDetails = AppUtils.getLoginDetails()
    val userType: String? = loginMaster.userType

    /**
     * Both camera and gallery use this request code. onActivityResult does not look at
     * requestCode, so any successful result is treated as the profile photo.
     */
    private val requestPersonalPhotograph = 1

    override fun getLayoutId(): Int = R.layout.activity_new_profile

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView comes before onCreate so the presenter already holds its view. setUI fills the
     * fields before any listener can read them.
     */
    override fun initPresenter() {
        newProfilePresenter.attachView(this)
        newProfilePresenter.onCreate()

        setUI()



        llUploadProfilePhoto.setOnClickListener {
            takeImage(requestPersonalPhotograph)
        }
        // Only AO, RO and HO users get the address fields enabled here. Other user types keep
        // whatever state the layout gives those fields.
        if (userType == "AO" || userType == "RO" || userType == "HO") {
            et_address.isEnabled =true
            et_state.isEnabled =true
            et_district.isEnabled =true
            et_tehsil.isEnabled =true
            et_pincode.isEnabled =true
        }

        btnUpdateProfile.setOnClickListener {
            updateProfile()
        }
        onClicks()

        setLabel()

    }

    private fun onClicks() {
        ivBack.setOnClickListener { onBackPressed() }
        iv_CallCustomerCare.setOnClickListener {
            AppUtils.doPhoneCall(this, "18005550100")
        }
    }

    private fun setLabel() {
        tvLabel.text = getString(R.string.lbl_profile)
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    /**
     * The String overload shows messages passed in as text. The Int overload below takes a string
     * resource id.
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

    /**
     * The home/up item behaves like back, but the event is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads login details again rather than using loginMaster. It fills both the form and the
     * navigation drawer header (view 0). The header name comes from loginDetails.name, while the
     * form name comes from userMaster?.name.
     */
    private fun setUI() {
        val loginDetails = AppUtils.getLoginDetails()
        AppUtils.checkNullAndSetText(et_name, loginDetails.userMaster?.name, "N/A")
        AppUtils.checkNullAndSetText(et_mobileNo, loginDetails.mobileNo, "N/A")
        // This label doubles as the photo state. updateProfile compares its text with the stored
        // photo value to decide whether the photo changed.
        AppUtils.checkNullAndSetText(tvUploadProfilePhoto, loginDetails.photo, "Upload")

        AppUtils.checkNullAndSetText(et_address, loginDetails.userMaster?.address1, "N/A")
        AppUtils.checkNullAndSetText(et_state, loginDetails.userMaster?.stateName, "N/A")
        AppUtils.checkNullAndSetText(et_district, loginDetails.userMaster?.districtName, "N/A")
        AppUtils.checkNullAndSetText(et_tehsil, loginDetails.userMaster?.cityName, "N/A")
        AppUtils.checkNullAndSetText(et_pincode, loginDetails.userMaster?.pincode, "N/A")

        val url = loginDetails.photo
        var username =   loginDetails.name
        var v: View = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        var tvUserName: TextView =v.findViewById<TextView>(R.id.tv_UserName_header)
        tvUserName.text=username
        var mobile: TextView =v.findViewById<TextView>(R.id.tv_mobile_number)
        mobile.text = loginMaster.mobileNo

        var ivProfileHeader: CircleImageView =v.findViewById<CircleImageView>(R.id.ivProfileheader)
        // Images load only when a stored photo exists. The URL is APIService.PROFILE_IMAGE
        // followed by that value, and it goes to both the form image and the header image.
        url?.let {
            Picasso.with(this).load(APIService.PROFILE_IMAGE + url).into(ivProfilePhoto)
            Picasso.with(this).load(APIService.PROFILE_IMAGE + url).into(ivProfileHeader)

        }

    }

    private fun takeImage(imageRequest: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_action))
        val items = arrayOf(getString(R.string.select_from_gallery), getString(R.string.capture_from_camera))

        // The indexes follow the order of items: 0 is the gallery, 1 is the camera.
        builder.setItems(items) { dialog, which ->
            when (which) {
                1 -> takePhotoFromCamera(imageRequest)
                0 -> choosePhotoFromGallery(imageRequest)
            }
        }

        builder.show()
    }

    private fun takePhotoFromCamera(requestImage: Int) {

        val intent = Intent(this, CameraActivity::class.java)
        startActivityForResult(intent, requestImage)
    }

    private fun choosePhotoFromGallery(requestImage: Int) {

        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, requestImage)

    }

    /**
     * Throws if data is null. It is only reached after a RESULT_OK result.
     */
    private fun setImageName(data: Intent?, ivImage: ImageView) {
        val contentURI = data!!.data
        Picasso.with(this).load(contentURI).resizeDimen(R.dimen.image_size, R.dimen.image_size).into(ivImage)
    }

    /**
     * Queries the DATA column for the uri. Returns null when the query gives no cursor or the
     * cursor has no first row.
     */
    private fun getRealPathFromURI(contentURI: Uri, context: Activity): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.managedQuery(contentURI, projection, null, null, null) ?: return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        return if (cursor.moveToFirst()) cursor.getString(column_index) else null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A cancelled or failed pick returns here, leaving the preview, the label and any earlier
        // uploader untouched.
        if (resultCode != RESULT_OK) {
            return
        }

        setImageName(data, ivProfilePhoto)
        val contentURI = data!!.data


        // The compressed copy's file name replaces the label text. For a stored photo "a.jpg", the
        // label now differs from it, so updateProfile takes the upload branch.
        val copyFileName = FileUtils.compressImage(this, contentURI!!.toString())
        val imgFile = File(copyFileName)

        AppUtils.checkNullAndSetText(tvUploadProfilePhoto, imgFile.name, getString(R.string.file))
        val uploader = FileUploader()

        uploader.setpersonalPhotograph(FileUtils.createFilePart(imgFile))

        user.setFileUploader(uploader)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun updateProfile() {
        val loginDetails = AppUtils.getLoginDetails()


        val oldName = loginDetails.userMaster?.name
        val oldPhone = loginDetails.mobileNo
        val oldPhoto = loginDetails.photo
        val oldAddress = loginDetails.userMaster?.address1
        val oldrStateName = loginDetails.userMaster?.stateName
        val oldDistrict = loginDetails.userMaster?.districtName
        val oldTehsil = loginDetails.userMaster?.cityName
        val oldPinCode = loginDetails.userMaster?.pincode


        // The network check runs before any validation. An offline user sees the network error
        // even when the form is empty.
        if (!AppUtils.isNetworkAvailable(this)) {

            showError(R.string.error_network)
            return
        }
        val name = et_name.text.toString().trim()
        val phone = et_mobileNo.text.toString().trim()
        val photo = tvUploadProfilePhoto.text.toString().trim()

        val address = et_address.text.toString().trim()
        val state = et_state.text.toString().trim()
        val district = et_district.text.toString().trim()
        val tehsil = et_tehsil.text.toString().trim()
        val pincode = et_pincode.text.toString().trim()

        if (name.isEmpty()) {
            showError(getString(R.string.enter_name))
            return
        }

        if (phone.isEmpty()) {
            showError(getString(R.string.enter_mobile_no))
            return
        }
        // The phone format rule lives entirely in AppUtils.isContactno.
        if (!AppUtils.isContactno(phone)) {
            showError(getString(R.string.enter_valid_mobile_no))
            return
        }


        // Name and phone are written before the no-change check. So even when the check aborts,
        // user already holds the typed values.
        user.name = name
        user.mobileNo1 = phone

        // APM users never send address fields. A blank field, or the "N/A" shown for a missing
        // value, leaves that property of user unchanged instead of setting it.
        if(userType != "APM"){
            if(address.length > 0 && address != "N/A")
                user.address1 = address

            if(state.length > 0 && state != "N/A")
                user.stateName = state

            if(district.length > 0 && district != "N/A")
                user.districtName = district

            if(tehsil.length > 0 && tehsil != "N/A")
                user.cityName = tehsil

            if(pincode.length > 0 && pincode != "N/A")
                user.pincode = pincode
        }




        // APM users are compared on name, phone and photo label only. Example: unchanged name and
        // phone with an untouched label shows please_change_info and returns.
        if (userType =="APM") {
            if (oldName == name && oldPhone == phone  && oldPhoto == photo ) {
                showError(getString(R.string.please_change_info))
                return
            }
        }else{
            // A missing value was shown as "N/A", so "N/A" left in place counts as unchanged.
            if (oldName == name && oldPhone == phone  && (oldAddress ?: "N/A")==address &&oldPhoto == photo && (oldrStateName ?: "N/A") == state && (oldDistrict ?: "N/A") == district && (oldTehsil ?: "N/A") == tehsil && (oldPinCode ?: "N/A") == pincode) {
                showError(getString(R.string.please_change_info))
                return
            }
        }
        if(oldName == name)
            user.name = oldName

        if(oldPhone == phone)
            user.mobileNo1 = phone

        // A null stored value never equals the typed text. Example: oldAddress null and address
        // "N/A" writes nothing, so user.address1 keeps its earlier content.
        if (userType !="APM") {
            if(oldAddress == address)
                user.address1 = oldAddress

            if(oldrStateName == state)
                user.stateName = oldrStateName

            if(oldDistrict == district)
                user.districtName = oldDistrict

            if(oldTehsil == tehsil)
                user.cityName = oldTehsil

            if(oldPinCode == pincode)
                user.pincode = oldPinCode
        }
        // An unchanged photo is sent as-is; a new one goes through the upload path
        if (oldPhoto == photo){
            user.photo = oldPhoto
            newProfilePresenter.sendUser(user)
        }else{
            // photo is a non-null String, so when the stored photo is null this branch is taken
            // even if no new image was picked.
            newProfilePresenter.sendThroughAsync(user)
        }
    }



}
