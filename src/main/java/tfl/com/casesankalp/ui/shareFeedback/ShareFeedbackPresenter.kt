/*
 * Sends user feedback to the server in two stages. sendThroughAsync first uploads any attached
 * photo on a background thread and stores the returned file name on the feedback. It then passes
 * the feedback to shareFeedback, which posts it asynchronously with Retrofit. Each stage shows its
 * own progress dialog and stops it in its callbacks. attachView must run before either method.
 */
package tfl.com.casesankalp.ui.shareFeedback

import android.os.AsyncTask
import android.text.TextUtils
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.ShareFeedback
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.utils.FileUtils

class ShareFeedbackPresenter @Inject
internal constructor() : Presenter<ShareFeedbackView> {
    // Set only by attachView; any use before that throws UninitializedPropertyAccessException.
    private lateinit var view: ShareFeedbackView


    fun attachView(view: ShareFeedbackView) {
        this.view = view
    }

    fun shareFeedback(shareFeedback: ShareFeedback) {
        view.showDialog()
        // The call returns at once, and the result arrives later in onResponse or onFailure.
        RestAPI.service().shareFeedback(shareFeedback).enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>, response: Response<Status>) {
                val status = response.body()
                view.stopDialog()
                // A null body, such as from a non-2xx response, only stops the dialog and leaves
                // the screen open.
                if (status != null) {
                    // The server message is shown through showError even on success, just before
                    // the screen is closed.
                    view.showError(status.message!!)
                    view.finishView()
                }
            }

            override fun onFailure(call: Call<Status>, t: Throwable) {
                // A network failure ends silently: the dialog closes and no message is shown.
                view.stopDialog()
            }
        })
    }

    fun sendThroughAsync(shareFeedback: ShareFeedback) {
        object : AsyncTask<Void, Void, Status>() {
            override fun onPreExecute() {
                view.showDialog()
                super.onPreExecute()
            }

            /**
             * s is null when the upload gave no file name; otherwise the feedback is posted here,
             * on the main thread, since shareFeedback shows the dialog.
             */
            override fun onPostExecute(s: tfl.com.casesankalp.model.Status?) {
                super.onPostExecute(s)
                view.stopDialog()
                if (s != null) shareFeedback(shareFeedback)
            }

            override fun doInBackground(vararg params: Void): tfl.com.casesankalp.model.Status? {
                // Upload the attached photo first; abort if the upload gives no file name
                val mFileUploader = shareFeedback.fileUploader
                if (mFileUploader != null) {
                    // With no photo, nothing is uploaded and feedbackPhoto keeps its existing
                    // value.
                    if (mFileUploader.shareFeedbackPhoto != null) {
                        val imageName = FileUtils.sendImageToServer("FEEDBACK", mFileUploader.shareFeedbackPhoto)
                        if (!TextUtils.isEmpty(imageName)) {
                            shareFeedback.feedbackPhoto = imageName
                        } else {
                            return null
                        }
                    }
                }
                // An empty Status serves only as a non-null success marker for onPostExecute,
                // including when there was nothing to upload.
                return tfl.com.casesankalp.model.Status()
            }
        }.execute()

    }
}
