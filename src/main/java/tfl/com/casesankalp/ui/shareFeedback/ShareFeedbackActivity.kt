/*
 * Feedback form screen where the user picks a feedback type, writes text and may attach a photo
 * from the gallery or a camera screen. A returned photo is previewed, compressed into a file and
 * stored as a file part inside a ShareFeedback held by the activity. On submit, the type, text and
 * user type are copied into that same object. The presenter then sends it by one of two calls,
 * depending on whether a photo was attached. The presenter gets this activity as its view and
 * context, and closes it through finishView.
 */
package tfl.com.casesankalp.ui.shareFeedback

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast

import com.desmond.squarecamera.CameraActivity
import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_share_feedback.*

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.FileUploader
import tfl.com.casesankalp.model.ShareFeedback
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.FileUtils

class ShareFeedbackActivity : BaseActivity(), ShareFeedbackView {


    /**
     * Created either when a photo comes back or at submit time, whichever happens first;
     * submitFeedback checks isInitialized before using it.
     */
    private lateinit var shareFeedback: ShareFeedback

    @Inject
    lateinit var shareFeedbackPresenter: ShareFeedbackPresenter

    /**
     * Gallery and camera launches both use this one request code, so onActivityResult treats their
     * results the same way.
     */
    private val requestFeedbackPicture = 1

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_feedback
    }

    /**
     * attachView comes before onCreate and the click listeners, so the presenter has its view
     * before anything can call it.
     */
    override fun initPresenter() {
        shareFeedbackPresenter.attachView(this)
        shareFeedbackPresenter.onCreate()
        onClicks()
        setLabel()
    }

    private fun onClicks() {
        llFeedbackPhoto.setOnClickListener {
            takeImage(requestFeedbackPicture)
        }
        btnShareFeedback.setOnClickListener {
            submitFeedback()
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        //call customer care
        iv_CallCustomerCare.setOnClickListener {
            AppUtils.doPhoneCall(this, "18000000000")
        }
    }

    private fun setLabel() {
        tvLabel.text = getString(R.string.lbl_share_feedback)
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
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

    override val context: Context
        get() = this

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun takeImage(imageRequest: Int) {
        val items = arrayOf<CharSequence>(
                getString(R.string.select_from_gallery), getString(R.string.capture_from_camera))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_action))
        // item is the position in items, so 0 picks the gallery and 1 the camera; any other index
        // does nothing.
        builder.setItems(items) { dialog, item ->
            if (item == 0) {
                choosePhotoFromGallery(imageRequest)
            } else if (item == 1) {
                takePhotoFromCamera(imageRequest)
            }
        }
        builder.show()
    }

    private fun choosePhotoFromGallery(requestImage: Int) {
        val galleryIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, requestImage)
    }

    private fun takePhotoFromCamera(requestImage: Int) {
        val cameraIntent = Intent(this, CameraActivity::class.java)
        startActivityForResult(cameraIntent, requestImage)
    }

    private fun setImageName(data: Intent?, ivImage: ImageView) {
        val uri = data!!.data
        // Picasso loads the picked image asynchronously and scales it to the image_size dimension
        // on both sides for the preview.
        Picasso.with(this)
                .load(uri)
                .resizeDimen(R.dimen.image_size, R.dimen.image_size)
                .into(ivImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, such as a cancelled picker, returns here and leaves the
        // previous photo and shareFeedback unchanged.
        if (resultCode != Activity.RESULT_OK) return
        setImageName(data, ivShareFeedback)
        val photoUri = data!!.data
        // The compressed copy, not the original image, is what gets uploaded: its path becomes the
        // File whose name is shown and which is wrapped as the upload part.
        val path = FileUtils.compressImage(context, photoUri!!.toString())
        val file: File = File(path)
        AppUtils.checkNullAndSetText(tvFeedbackPhoto, file.name, getString(R.string.file))
        val fileUploader = FileUploader()
        fileUploader.shareFeedbackPhoto = FileUtils.createFilePart(file)
        // A fresh ShareFeedback replaces any earlier one, so choosing another photo drops the
        // previous attachment. Type and text are filled in only at submit, so nothing else is
        // lost.
        shareFeedback = ShareFeedback()
        shareFeedback.fileUploader = fileUploader
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Queries the content URI for its DATA column and returns the first row's value, or null when
     * the cursor is null or has no rows.
     */
    private fun getRealPathFromURI(contentURI: Uri, context: Activity): String? {
        val cursor = context.managedQuery(contentURI, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
        var path: String? = null
        if (cursor != null) {
            val idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
            if (cursor.moveToFirst()) {
                path = cursor.getString(idx)
            }
        }
        return path
    }


    private fun submitFeedback() {
        val feedbackType = spFeedbackType.selectedItem.toString()
        val feedback = etFeedback.text.toString().trim()
        val userType = AppUtils.getLoginDetails().userType
        // The spinner entry equal to the select string is the placeholder, so submission stops
        // with a toast before shareFeedback is touched.
        if (feedbackType == getString(R.string.select)) {
            showError(getString(R.string.select_feedback_type))
            return
        }
        if (!this::shareFeedback.isInitialized)
            shareFeedback = ShareFeedback()
        shareFeedback.userType = userType
        shareFeedback.feedbackType = feedbackType
        shareFeedback.feedback = feedback
        // fileUploader is set only in onActivityResult, so a null value means no photo was
        // attached and the plain shareFeedback call is used; otherwise sendThroughAsync carries
        // the file part.
        if (shareFeedback.fileUploader == null)
            shareFeedbackPresenter.shareFeedback(shareFeedback)
        else
            shareFeedbackPresenter.sendThroughAsync(shareFeedback)
    }
}
