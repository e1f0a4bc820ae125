/*
 * Uploads up to three images for an invoice, then posts the invoice to the server, and reports
 * each stage through an attached AddInVoiceView. attachView must be called before addInVoice,
 * because every step uses the lateinit view. The image uploads run in an AsyncTask. Unless an
 * upload comes back with no file name, onPostExecute then hands the invoice to sendInVoice, which
 * enqueues a Retrofit call and maps the response codes "200" and "400" to view actions. The same
 * Invoice object is changed in place: photo, photo2 and photo3 receive the uploaded file names
 * before it is sent.
 */
package com.valbelix.caseconstruction.addInvoice

import android.os.AsyncTask
import android.text.TextUtils

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.FileUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddInVoicePresenter : CaseBasePresenter<AddInVoiceView> {

    override fun onCreate() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onResume() {}
    override fun onPause() {}

    /**
     * Reading this before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var view: AddInVoiceView

    fun attachView(view: AddInVoiceView) {
        this.view = view
    }

    fun addInVoice(invoice: Invoice) {
        sendImageToServer(invoice)
    }

    private fun sendImageToServer(invoice: Invoice) {

        // onPostExecute dismisses this dialog, and sendInVoice then shows a new one for the
        // network call, so the user sees two separate waits.
        view.showDialog()
        // The uploads run on a background thread, and onPostExecute stops the dialog on the main
        // thread, then sends the invoice there or, if an upload failed, says so.
        object : AsyncTask<Void, Void, CaseStatus>() {

            override fun onPostExecute(caseStatus: CaseStatus?) {
                super.onPostExecute(caseStatus)
              view.stopDialog()
                if (caseStatus != null) sendInVoice(invoice) else view.showError(R.string.file_upload_issue)
            }

            override fun doInBackground(vararg params: Void?): CaseStatus? {
                // With no cached uploader, no image is uploaded and the invoice is still sent with
                // its photo fields unchanged.
                val fileUploader = CacheUtils.getFileUploader()
                if (fileUploader != null) {
                    // Upload each attached image; abort if any upload returns no file name
                    val uploadOrder = fileUploader.uploadOrder
                    if (uploadOrder != null) {
                        val fileName = FileUtils.sendImageToServer(
                            "CASE_IMAGES",
                            uploadOrder
                        )
                        // isEmpty is true for both null and an empty name. The uploads run one
                        // after another, so if the second image fails here, photo already holds
                        // the first name, yet the invoice is not sent.
                        if (TextUtils.isEmpty(fileName)) return null
                        invoice.photo = fileName
                    }
                    val uploadOrder2 = fileUploader.uploadOrder2
                    if (uploadOrder2 != null) {
                        val fileName = FileUtils.sendImageToServer(
                            "CASE_IMAGES",
                            uploadOrder2
                        )
                        if (TextUtils.isEmpty(fileName)) return null
                        invoice.photo2 = fileName
                    }
                    val uploadOrder3 = fileUploader.uploadOrder3
                    if (uploadOrder3 != null) {
                        val fileName = FileUtils.sendImageToServer(
                            "CASE_IMAGES",
                            uploadOrder3
                        )
                        if (TextUtils.isEmpty(fileName)) return null
                        invoice.photo3 = fileName
                    }
                }
                // This is reached only if every present image uploaded; onPostExecute then sends
                // the invoice.
                return CaseStatus()
            }
        }.execute()

    }


    private fun sendInVoice(invoice: Invoice) {
        view.showDialog()
        val addInvoiceCall = CaseRestAPI.service().addInVoice(invoice)
        addInvoiceCall.enqueue(object : Callback<CaseStatus> {

            // Called for a network failure or a response that could not be converted, so no
            // CaseStatus is available.
            override fun onFailure(call: Call<CaseStatus>, t: Throwable) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            // Retrofit's body() is null for a non-2xx HTTP reply, which leads to the generic
            // error. "200" shows the server message and closes the screen, "400" shows it and
            // keeps the screen open, and any other code only dismisses the dialog.
            override fun onResponse(call: Call<CaseStatus>, response: Response<CaseStatus>) {
                val caseStatus = response.body()
                view.stopDialog()
                if (caseStatus == null) {
                    view.showError(R.string.error_problem_occurred)
                } else if (caseStatus.code == "200") {
                    view.showError(caseStatus.message!!)
                    view.finishView()
                } else if (caseStatus.code == "400") {
                    view.showError(caseStatus.message!!)
                }
            }

        })

    }
}
