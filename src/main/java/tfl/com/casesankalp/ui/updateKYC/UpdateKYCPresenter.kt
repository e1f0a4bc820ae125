/*
 * Submits an updated KYC profile. sendThroughAsync uploads up to six document images on a
 * background thread in a fixed order and writes each returned file name into the matching
 * UserMaster field. It then calls sendUser, which clears the uploader and chooses the update
 * endpoint from the logged-in user type. sendUser enqueues the Retrofit call and reports the
 * outcome with toasts, and a "200" code also closes the view. attachView must be called before
 * sendThroughAsync.
 */
package tfl.com.casesankalp.ui.updateKYC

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
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.FileUtils
import tfl.com.casesankalp.server.RestAPI

class UpdateKYCPresenter @Inject
internal constructor() : Presenter<UpdateKYCView> {
    // Set only by attachView and read from both AsyncTask callbacks and Retrofit callbacks.
    private lateinit var view: UpdateKYCView


    fun attachView(view: UpdateKYCView) {
        this.view = view
    }

    fun sendThroughAsync(user: UserMaster) {
        object : AsyncTask<Void, Void, Status>() {
            override fun onPreExecute() {
                view.showDialog()
                super.onPreExecute()
            }

            /**
             * The result passed here is always null, so this only stops the dialog opened in
             * onPreExecute.
             */
            override fun onPostExecute(s: tfl.com.casesankalp.model.Status?) {
                super.onPostExecute(s)
                view.stopDialog()

            }

            override fun doInBackground(vararg params: Void): tfl.com.casesankalp.model.Status? {
                // Upload each attached document; abort on the first upload that gives no file name
                val mFileUploader = user.fileuploader
                if (mFileUploader != null) {
                    if (mFileUploader.getaadharPhoto() != null) {
                        // Each upload carries its own label ("AADHAR", "PAN", "GST" and so on),
                        // passed unchanged to FileUtils.
                        val imageName = FileUtils.sendImageToServer("AADHAR", mFileUploader.getaadharPhoto())
                        if (!TextUtils.isEmpty(imageName)) {
                            user.adhaarPhoto = imageName
                        } else {
                            // An empty name stops the whole update. For example, if Aadhaar
                            // succeeds and PAN returns empty, adhaarPhoto is already set, but GST
                            // and later images are never uploaded and sendUser never runs.
                            return null
                        }
                    }
                    if (mFileUploader.getpanPhoto() != null) {
                        val imageName = FileUtils.sendImageToServer("PAN", mFileUploader.getpanPhoto())
                        if (!TextUtils.isEmpty(imageName)) {
                            user.panPhoto = imageName
                        } else {
                            return null
                        }
                    }
                    if (mFileUploader.getgstPhoto() != null) {
                        val imageName = FileUtils.sendImageToServer("GST", mFileUploader.getgstPhoto())
                        if (!TextUtils.isEmpty(imageName)) {
                            user.gstPhoto = imageName
                        } else {
                            return null
                        }
                    }
                    if (mFileUploader.getpersonalPhotograph() != null) {
                        val imageName = FileUtils.sendImageToServer("PROFILE", mFileUploader.getpersonalPhotograph())
                        if (!TextUtils.isEmpty(imageName)) {
                            user.photo = imageName
                        } else {
                            return null
                        }
                    }
                    if (mFileUploader.getgaragrPhotograph() != null) {
                        val imageName = FileUtils.sendImageToServer("SHOP", mFileUploader.getgaragrPhotograph())
                        if (!TextUtils.isEmpty(imageName)) {
                            user.shopPhoto = imageName
                        } else {
                            return null
                        }
                    }
                    if (mFileUploader.getaccountPhotograph() != null) {
                        val imageName = FileUtils.sendImageToServer("CHECK_BOOK", mFileUploader.getaccountPhotograph())
                        if (!TextUtils.isEmpty(imageName)) {
                            user.accountPhoto = imageName
                        } else {
                            return null
                        }
                    }
                }
                // Reached only when every present image uploaded. The request outcome is handled
                // by sendUser's own callbacks, not by the AsyncTask result.
                sendUser(user)
                return null
            }
        }.execute()

    }

    private fun sendUser(user: UserMaster) {
        // Clears the uploader once its images have been uploaded and their names copied onto the
        // user.
        user.setFileUploader(null)
        Gson().toJson(user)
        view.showDialog()

        try {
            val loginDetails: LoginDetails = AppUtils.getLoginDetails()
            var call:Call<Status>? = null
            // Login type "DIS" updates a retailer and "RET" updates a mechanic. Both set userId to
            // the login user name and key the request by user.id.
            if (loginDetails.userType == "DIS") {
                user.userId = loginDetails.userName
                call = RestAPI.service().updateRetailer(user.id!!, user)
            } else if (loginDetails.userType == "RET") {
                user.userId = loginDetails.userName
                call = RestAPI.service().updateMechanic(user.id!!, user)
            }
            call!!.enqueue(object : Callback<Status> {
                override fun onResponse(call: Call<Status>, response: Response<Status>) {
                    val status = response.body()
                    view.stopDialog()
                    // There are three outcomes: code "200" shows the message and closes the
                    // screen; any other code shows the message and keeps the screen open; a null
                    // body shows the generic error.
                    if (status != null && status.code == "200") {
                        Toast.makeText(view.context, status.message.toString(), Toast.LENGTH_SHORT).show()
                        view.finishView()
                    } else if (status != null && status.code != "200") {
                        Toast.makeText(view.context, status.message.toString(), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(view.context, R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
                    }
                }

                // A transport failure shows the generic error string and keeps the screen open.
                override fun onFailure(call: Call<Status>, t: Throwable) {
                    view.stopDialog()
                    Toast.makeText(view.context, R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: IOException) {
            view.stopDialog()
            e.printStackTrace()
        }

    }

}
