/*
 * Handles the business-information step of adding or editing a user. It can either swap the firm
 * fragment into the container, or upload the user's document images on a background task and then
 * submit the user record. sendThroughAsync uploads each image that is present, copies each
 * returned server path onto its field in UserMaster, and then calls sendUser. sendUser fills in
 * the parent fields from the login details, picks an add or update endpoint, and reports the
 * server's answer through the view. attachView must run first because every method reads the
 * lateinit view.
 */
package tfl.com.casesankalp.ui.adduser.businessInformation

import android.os.AsyncTask
import android.text.TextUtils
import android.widget.Toast

import com.google.gson.Gson

import java.io.IOException

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.ui.adduser.firmInformation.FirmFragment
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.FileUtils
import tfl.com.casesankalp.utils.PrefUtil

class BusinessInfoPresenter @Inject constructor() : Presenter<BusiInfoView> {

    /**
     * Only attachView sets this, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: BusiInfoView

    fun attachView(businessInfoFragment: BusinessInfoFragment) {
        this.view = businessInfoFragment
    }

    /**
     * Replaces whatever is in R.id.container with a FirmFragment built from this user, tagged
     * "FirmFragment".
     */
    fun openFirm(user: UserMaster) {
        val context = view.getContext()

        // The !! throws if the view has no activity attached.
        context?.supportFragmentManager!!.beginTransaction()
                .replace(R.id.container,
                        FirmFragment.start(user),
                        "FirmFragment")
                .commit()
    }

    fun sendThroughAsync(user: UserMaster) {
        // onPreExecute runs on the UI thread before the uploads, and onPostExecute hides the
        // dialog after doInBackground returns; the result is null on every path.
        object : AsyncTask<Void, Void, Status>() {

            override fun onPreExecute() {
                view.showDialog()
                super.onPreExecute()
            }

            override fun onPostExecute(result: tfl.com.casesankalp.model.Status?) {
                super.onPostExecute(result)
                view.stopDialog()
            }

            override fun doInBackground(vararg params: Void?): tfl.com.casesankalp.model.Status? {

                var imgPath: String
                // When there is no uploader, the uploads are skipped and the user is sent as it
                // is.
                val fileuploader = user.fileuploader
                // Upload each attached document; stop without sending the user if any upload fails
                if (fileuploader != null) {
                    // Uploads run in a fixed order: AADHAR, PAN, GST, PROFILE, SHOP, CHECK_BOOK.
                    // Suppose PAN returns an empty path. The AADHAR path already set on the user
                    // is kept, the later uploads are skipped, and sendUser is never called.
                    if (fileuploader.getaadharPhoto() != null) {
                        imgPath = FileUtils.sendImageToServer("AADHAR", fileuploader.getaadharPhoto())
                        if (TextUtils.isEmpty(imgPath)) {
                            return null
                        };
                        user.adhaarPhoto = imgPath;
                    };

                    if (fileuploader.getpanPhoto() != null) {
                        imgPath = FileUtils.sendImageToServer("PAN", fileuploader.getpanPhoto())
                        if (TextUtils.isEmpty(imgPath)) {
                            return null
                        };
                        user.panPhoto = imgPath;
                    };

                    if (fileuploader.getgstPhoto() != null) {
                        imgPath = FileUtils.sendImageToServer("GST", fileuploader.getgstPhoto())
                        if (TextUtils.isEmpty(imgPath)) {
                            return null
                        };
                        user.gstPhoto = imgPath;
                    };
                    if (fileuploader.getpersonalPhotograph() != null) {
                        imgPath = FileUtils.sendImageToServer("PROFILE", fileuploader.getpersonalPhotograph())
                        if (TextUtils.isEmpty(imgPath)) {
                            return null
                        };
                        user.photo = imgPath;
                    };
                    if (fileuploader.getgaragrPhotograph() != null) {
                        imgPath = FileUtils.sendImageToServer("SHOP", fileuploader.getgaragrPhotograph())
                        if (TextUtils.isEmpty(imgPath)) {
                            return null
                        };
                        user.shopPhoto = imgPath;
                    };
                    if (fileuploader.getaccountPhotograph() != null) {
                        imgPath = FileUtils.sendImageToServer("CHECK_BOOK", fileuploader.getaccountPhotograph())
                        if (TextUtils.isEmpty(imgPath)) {
                            return null
                        };
                        user.accountPhoto = imgPath;
                    }
                };
                // This runs on the background thread, and enqueue returns straight away, so the
                // AsyncTask finishes before the server answers.
                sendUser(user)
                return null;
            }

        }.execute();
    }

    private fun sendUser(user: UserMaster) {
        // The image paths were copied onto the user fields above, so the uploader is no longer
        // needed.
        user.setFileUploader(null)
        Gson().toJson(user)
        view.showDialog()
        try {
            val userDetails = AppUtils.getLoginDetails()
            // The logged-in user becomes the parent for an APM or DIS login, compared
            // case-insensitively. parentId is the id as text, so id 42 gives "42", and a missing
            // userMaster gives "null".
            if (userDetails.userType.equals("APM", true)) {
                user.intParentId = userDetails.userMaster?.id
                user.parentType = userDetails.userMaster?.userType
                user.parentId = userDetails.userMaster?.id.toString()
            } else if (userDetails.userType.equals("DIS", true)) {
                user.intParentId = userDetails.userMaster?.id
                user.parentType = userDetails.userMaster?.userType
                user.parentId = userDetails.userMaster?.id.toString()
            }
            val userType = user.userType
            var call: Call<Status>? = null
            // In edit mode the login's own type picks the update: DIS updates a retailer and RET
            // updates a mechanic. Both need a non-null user.id and stamp the login name as userId.
            // New records are routed by the record's userType instead. These matches are
            // case-sensitive.
            if (PrefUtil(view.getContext()?.applicationContext!!).isEditing) {
                if (userDetails.userType.equals("DIS", false)) {
                    user.userId = userDetails.userName
                    call = RestAPI.service()
                            .updateRetailer(user.id!!, user)
                } else if (userDetails.userType.equals("RET", false)) {
                    user.userId = userDetails.userName
                    call = RestAPI.service()
                            .updateMechanic(user.id!!, user)
                }
            } else {
                if (userType.equals("DIS", false)) {
                    call = RestAPI.service().addRetailer(user)
                } else if (userType.equals("RET", false)) {
                    call = RestAPI.service().addMechanic(user)
                }
            }

            // If no branch above matched, for example an APM login adding a user,
            // Constants.ADDINGTYPE picks the endpoint. If it matches neither value, call stays
            // null and the !! below throws.
            if (call == null) {
                if (Constants.ADDINGTYPE.equals("Mechanics")) {
                    call = RestAPI
                            .service().addMechanic(user)
                } else if (Constants.ADDINGTYPE.equals("Retailers")) {
                    call = RestAPI
                            .service().addRetailer(user)
                }
            }
            // Retrofit sends the request off the calling thread, and on Android it delivers these
            // callbacks on the main thread.
            call!!.enqueue(object : Callback<Status> {

                override fun onResponse(call: Call<Status>,
                                        response: Response<Status>) {
                    val status = response.body()
                    view.stopDialog()
                    // Only the exact code "200" counts as success, which shows the message and
                    // closes the screen. A code such as "500" shows the message both as a toast
                    // and through showError. A null body, as Retrofit returns for non-2xx
                    // responses, gets only the generic error toast.
                    if (status != null && status.code.equals("200", ignoreCase = false)) {
                        Toast.makeText(view.getContext(), status.message.toString(), Toast.LENGTH_SHORT).show()
                        view.finishView()
                    } else if (status != null && !status.code.equals("200", ignoreCase = false)) {
                        Toast.makeText(view.getContext(), status.message.toString(), Toast.LENGTH_SHORT).show()
                        view.showError(status.message.toString())
                    } else {
                        Toast.makeText(view.getContext(), R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
                    }
                }

                // Network or conversion failures hide the dialog and show the generic error,
                // without calling showError.
                override fun onFailure(call: Call<Status>, t: Throwable) {
                    view.stopDialog()
                    Toast.makeText(view.getContext(), R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: IOException) {

            // Only an IOException is caught here; hiding the dialog keeps the screen from staying
            // blocked.
            view.stopDialog()
            e.printStackTrace()
        }

    }

}
