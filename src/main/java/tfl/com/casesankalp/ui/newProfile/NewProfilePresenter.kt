/*
 * Saves an edited user profile: sendThroughAsync uploads the personal photograph off the main
 * thread, then sendUser posts the user record to the server and copies the saved fields into the
 * locally stored login details. attachView must be called first, because every step reports
 * through the lateinit view. Each stage wraps its work in showDialog and stopDialog, so the dialog
 * appears twice when both stages run. On success the server's message is shown and the screen is
 * closed.
 */
package tfl.com.casesankalp.ui.newProfile

import android.os.AsyncTask
import android.text.TextUtils

import io.paperdb.Paper

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.FileUtils

class NewProfilePresenter @Inject constructor() :Presenter<NewProfileView> {

    /**
     * Set only by attachView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: NewProfileView

    fun attachView(view: NewProfileView) {
        this.view = view
    }


    /**
     * Runs the upload in an AsyncTask and calls sendUser only afterwards, so user.photo already
     * holds the server file name when the record is sent.
     */
    fun sendThroughAsync(user: UserMaster) {
        object : AsyncTask<Void, Void, Status>() {
            override fun onPreExecute() {
                view.showDialog()

                super.onPreExecute()
            }

            // result is null when the photo upload gave no file name; otherwise the user is sent
            // here, on the main thread, since sendUser shows the dialog.
            override fun onPostExecute(result: tfl.com.casesankalp.model.Status?) {
                super.onPostExecute(result)
                view.stopDialog()
                if (result != null) sendUser(user) else view.showError(R.string.file_upload_issue)
            }

            override fun doInBackground(vararg params: Void?): tfl.com.casesankalp.model.Status? {
                val image = user.fileuploader

                if (image != null) {
                    if (image.getpersonalPhotograph() != null) {
                        val imageName = FileUtils.sendImageToServer("PROFILE", image.getpersonalPhotograph())
                        // An empty upload result stops the update here; the user record is then
                        // never sent, and onPostExecute reports it.
                        if (TextUtils.isEmpty(imageName))
                            return null
                        user.photo = imageName
                    }
                }

                // An empty Status serves only as a non-null marker that the upload step passed,
                // including when there was no photograph to upload.
                return Status()
            }
        }.execute()
    }


    fun sendUser(user: UserMaster){

        view.showDialog()
        // Read before the request so the callback can update and write back this same object.
        val loginDetails = AppUtils.getLoginDetails()
        RestAPI.service().updateUser(user).enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {

                val s = response!!.body()
                // The dialog closes before the body check, so a null body closes it with no
                // message and leaves the stored data unchanged.
                view.stopDialog()
                if (s != null) {
                    loginDetails?.userMaster?.name = user.name
                    loginDetails.mobileNo = user.mobileNo1
                    loginDetails?.photo = user.photo
                    // For users of type APM only name, mobile number and photo are copied locally;
                    // the address, state, district, city and pincode stay as stored.
                    if (AppUtils.getLoginDetails().userType != "APM") {
                        loginDetails?.userMaster?.address1 = user.address1
                        loginDetails?.userMaster?.stateName = user.stateName
                        loginDetails?.userMaster?.districtName = user.districtName
                        loginDetails?.userMaster?.cityName = user.cityName
                        loginDetails?.userMaster?.pincode = user.pincode
                    }
                    // Persists under the same "userMaster" key that NotificationPresenter reads
                    // LoginDetails from.
                    Paper.book().write("userMaster", loginDetails);
                    view.showError(s.message!!)
                    view.finishView()

                }
            }

            // On a network failure only the dialog is closed; the screen stays open and no message
            // is shown.
            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                view.stopDialog()
            }
        })
    }

}
