/*
 * Loads notifications from the server and reports a read notification back to it. Its results
 * drive NotificationView's list, empty state, dialog and messages. attachView must run before
 * either call.
 */
package tfl.com.casesankalp.ui.notification

import io.paperdb.Paper

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.Notification
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.server.RestAPI

class NotificationPresenter @Inject constructor() :Presenter<NotificationView> {

    private lateinit var view: NotificationView

    fun attachView(view: NotificationView) {
        this.view = view
    }

    fun getNotifications(){
        view.showDialog()
        RestAPI.service().getNotification().enqueue(object : Callback<List<Notification>> {
            override fun onResponse(call: Call<List<Notification>>, response: Response<List<Notification>>) {
                val responseData = response.body()
                // A null body, such as an error response, and an empty list both lead to the
                // no-data view.
                if (responseData != null && responseData.isNotEmpty()) {
                   view.setAdapter(responseData.toMutableList())
                }
                else {
                    view.showNoData()
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<Notification>>, t: Throwable) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }
        })
    }


    fun updateReadNotification(notification: Notification) {
        // Loaded from the "userMaster" key, falling back to an empty LoginDetails when nothing is
        // stored.
        val loginDetails: LoginDetails = Paper.book().read("userMaster", LoginDetails());
        RestAPI.service().updateReadNotification(notification).enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>, response: Response<Status>) {
                val responseData = response.body()

            }

            override fun onFailure(call: Call<Status>, t: Throwable) {
                // Passes a String, so this uses the String overload of showError.
                view.showError(view.getContext().getString(R.string.error_problem_occurred))

            }

        })

        // The toast is shown right after the request is queued, whatever the server later answers.
        view.showNotification(notification)

    }
}
