/*
 * Drives the registration form. It loads cascading state, district and city lists into spinners,
 * fetches roles, uploads a cheque photo and then submits the form. attachView must be called
 * first, because every method reads the lateinit view. Each network call shows the progress dialog
 * before the request and stops it in its callback. uploadImage runs the upload off the main thread
 * and, unless the upload failed, passes the updated Registration to sendData.
 */
package tfl.com.casesankalp.ui.registration

import android.os.AsyncTask
import android.text.TextUtils
import com.valbelix.caseconstruction.utils.CacheUtils
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Registration
import tfl.com.casesankalp.model.RegistrationMasters
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.utils.FileUtils

class RegistrationPresenter @Inject
constructor() : Presenter<RegistrationView> {

    private lateinit var view: RegistrationView

    fun attachView(view: RegistrationView) {
        this.view = view
    }

    fun uploadImage(registration: Registration) {

        // Written in doInBackground and read in onPostExecute. AsyncTask runs onPostExecute only
        // after the background step ends, so the flag is final when it is checked.
        var uploadFailed = false

        object : AsyncTask<Void, Void, Status>() {
            override fun onPreExecute() {

                view.showDialog()
                super.onPreExecute()
            }

            override fun onPostExecute(status: tfl.com.casesankalp.model.Status?) {
                view.stopDialog()
                // The dialog is stopped first, then sendData shows it again for the submit
                // request.
                if (uploadFailed) {
                    view.showError(view.getContext().getString(R.string.file_upload_issue))
                } else {
                    sendData(registration)
                }
                super.onPostExecute(status)
            }

            override fun doInBackground(vararg params: Void?): tfl.com.casesankalp.model.Status? {
                val path = CacheUtils.getFileUploader()?.registrationCheque
                // With no cached cheque path, no upload happens. uploadFailed stays false, so the
                // form is still sent.
                if (path != null) {

                    val imgRetValue = FileUtils.sendImageToServer("CHECK_BOOK",path)
                    // A null or empty return counts as failure. Otherwise the returned value
                    // becomes the account photo that is submitted.
                    if (!TextUtils.isEmpty(imgRetValue)) {
                        registration.strAccountPhoto = imgRetValue
                    } else {
                        uploadFailed = true
                    }
                }

                return null
            }
        }.execute()

    }

    fun sendData(registration: Registration) {
        view.showDialog()
        RestAPI.service().sendData(registration).enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>, response: Response<Status>) {
                val info = response.body()
                if (info != null
                ) {
                    // Only the code string "200" counts as success: the server message is shown,
                    // cached data is cleared and the screen closes. Any other code only shows the
                    // message.
                    if (info.code == "200") {
                        view.showError(info.message ?: "")
                        CacheUtils.clearCache()
                        view.finishView()
                    } else {
                        view.showError(info.message ?: "")
                    }
                } else {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those
                    // responses end up here with the generic error.
                    view.showError(R.string.error_problem_occurred)
                }


                view.stopDialog()

            }

            override fun onFailure(call: Call<Status>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

    fun getStateMaster() {
        view.showDialog()
        RestAPI.service().getStateList().enqueue(object : Callback<List<RegistrationMasters>> {
            override fun onResponse(call: Call<List<RegistrationMasters>>, response: Response<List<RegistrationMasters>>) {
                val info = response.body()

                // A null body skips processList. The spinner is left unchanged, no error is shown,
                // and only the dialog is stopped.
                info?.let {
                    processList(info, "STATE")
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<RegistrationMasters>>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

    fun getCityMaster(id: Long) {
        view.showDialog()
        // The city request fills the spinner flagged DISTRICT, and the tehsil request below fills
        // CITY. These are the flags CustomRegistrationSpinner switches on.
        RestAPI.service().getCityList(id).enqueue(object : Callback<List<RegistrationMasters>> {
            override fun onResponse(call: Call<List<RegistrationMasters>>, response: Response<List<RegistrationMasters>>) {
                val info = response.body()
                info?.let {
                    processList(info, "DISTRICT")
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<RegistrationMasters>>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

    fun getTehsilMaster(id: Long) {
        view.showDialog()
        RestAPI.service().getTehsilList(id).enqueue(object : Callback<List<RegistrationMasters>> {
            override fun onResponse(call: Call<List<RegistrationMasters>>, response: Response<List<RegistrationMasters>>) {
                val info = response.body()
                info?.let {
                    processList(info, "CITY")
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<RegistrationMasters>>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

    // Builds a fresh list with the view's placeholder always at index 0, so real entries start at
    // position 1. With null or empty masters, the spinner gets only the placeholder.
    private fun processList(masters: List<RegistrationMasters>?,flag:String) {
        val list = ArrayList<RegistrationMasters>()
        list.add(view.getFirstObject())
        masters?.let {
            list.addAll(it)
        }
        view.setDataToSpinners(list,flag)

    }

    fun getRoles() {
        view.showDialog()
        RestAPI.service().getRoles().enqueue(object : Callback<List<String>> {
            override fun onResponse(call: Call<List<String>>, response: Response<List<String>>) {
                val info = response.body()

                // The localised select prompt always comes first. initRoleSpinner is called on
                // success, on a null body and on failure, so the role spinner always has at least
                // that entry.
                val list = ArrayList<String>()
                list.add(view.getContext().getString(R.string.select))
                info?.let {
                    list.addAll(info)
                    view.initRoleSpinner(list)
                } ?: view.initRoleSpinner(list)

                view.stopDialog()

            }

            override fun onFailure(call: Call<List<String>>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
                val list = ArrayList<String>()
                list.add(view.getContext().getString(R.string.select))
                view.initRoleSpinner(list)
            }
        })
    }


}
