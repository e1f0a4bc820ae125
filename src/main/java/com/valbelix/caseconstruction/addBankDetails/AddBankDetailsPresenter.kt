/*
 * Uploads a user's profile photo and cheque-book image, then saves the user on the server and
 * reports progress and results to an AddBankDetailsView. sendUser starts an AsyncTask whose
 * background step uploads any images held by CacheUtils.fileUploader and stores the returned paths
 * on the user. Back on the main thread, the task calls updateOperator when the cached login user's
 * type is USER_TYPE_OPR and calls addOperator otherwise. Both Retrofit callbacks treat a missing
 * body as a generic error, code "200" as success that closes the screen, and "400" as a server
 * message alone.
 */
package com.valbelix.caseconstruction.addBankDetails

import android.os.AsyncTask
import android.text.TextUtils

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants
import com.valbelix.caseconstruction.utils.FileUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddBankDetailsPresenter :  CaseBasePresenter<AddBankDetailsView> {
    /**
     * Set by attachView. Reading it earlier throws UninitializedPropertyAccessException, so
     * attachView must run before sendUser.
     */
    private lateinit var view: AddBankDetailsView

    fun attachView(view: AddBankDetailsView) {
        this.view = view
    }

    fun sendUser(user: CaseUserMaster) {
        sendImagesToServer(user)
    }

    private fun sendImagesToServer(user: CaseUserMaster) {
        object : AsyncTask<Void, Void, CaseStatus?>() {

            override fun onPreExecute() {
                view.showDialog()
                super.onPreExecute()
            }

            /**
             * Runs on the main thread with doInBackground's result. A null status means an upload
             * returned an empty path, so no save request is made.
             */
            override fun onPostExecute(status: CaseStatus?) {
                super.onPostExecute(status)
                view.stopDialog()
                if (status == null) {
                    view.showError(R.string.file_upload_issue)
                    return
                }
                // Requires a cached login user, or the !! throws a NullPointerException. An
                // operator-type login updates the user, and any other type creates one.
                val loginUser = CacheUtils.loginUser!!;
                if (loginUser.userType == CaseConstants.USER_TYPE_OPR)
                    updateUser(user)
                else
                    createUser(user)
            }

            /**
             * Runs off the main thread. Both images upload before the user is sent from
             * onPostExecute; an empty path from either upload returns null, and the user is not
             * sent.
             */
            override fun doInBackground(vararg voids: Void): CaseStatus? {
                // A null uploader skips both uploads and still returns a status, so the user is
                // saved without new image paths.
                val fileUploader = CacheUtils.fileUploader

                // A missing photo leaves user.photo unchanged rather than failing the task.
                fileUploader?.getUserPhoto()?.let { uploadFile->
                    val photoPath = FileUtils.sendImageToServer("CASE_IMAGES", uploadFile)
                    if (TextUtils.isEmpty(photoPath)) return null
                    user.photo = photoPath
                }

                fileUploader?.getChequeBook()?.let { uploadFile->
                    val photoPath = FileUtils.sendImageToServer("CASE_IMAGES", uploadFile)
                    if (TextUtils.isEmpty(photoPath)) return null
                    user.accountPhoto = photoPath
                }

                // This new instance serves only as a non-null success marker for onPostExecute.
                return CaseStatus()

            }
        }.execute()
    }

    private fun updateUser(user: CaseUserMaster) {
        // The dialog is shown again because onPostExecute already stopped the upload dialog.
        view.showDialog()

        CaseRestAPI.service().updateOperator(user).enqueue(object : Callback<CaseStatus> {
            override fun onFailure(call: Call<CaseStatus>, t: Throwable) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            // For an HTTP error response Retrofit still calls onResponse with a null body, which
            // takes the generic error branch.
            override fun onResponse(call: Call<CaseStatus>, response: Response<CaseStatus>) {

                val status = response.body()
                view.stopDialog()
                if (status == null)
                    view.showError(R.string.error_problem_occurred)
                else if (status.code == "200") {
                    // The success text goes through showError. The message must be non-null here,
                    // or the !! throws.
                    view.showError(status.message!!)
                    view.closeScreen()
                } else if (status.code == "400") {
                    // A "400" keeps the screen open. Any other code only dismisses the dialog.
                    view.showError(status.message!!)
                }

            }
        })
    }

    /**
     * Handles the response the same way as updateUser but posts to addOperator, used when the
     * login is not operator-type.
     */
    private fun createUser(user: CaseUserMaster) {
        view.showDialog()

        CaseRestAPI.service().addOperator(user).enqueue(object : Callback<CaseStatus> {
            override fun onFailure(call: Call<CaseStatus>, t: Throwable) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<CaseStatus>, response: Response<CaseStatus>) {

                val status = response.body()
                view.stopDialog()
                if (status == null)
                    view.showError(R.string.error_problem_occurred)
                else if (status.code == "200") {
                    view.showError(status.message!!)
                    view.closeScreen()
                } else if (status.code == "400") {
                    view.showError(status.message!!)
                }

            }
        })
    }

}
