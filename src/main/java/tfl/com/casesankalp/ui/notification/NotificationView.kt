/*
 * Callbacks NotificationPresenter drives for the notification list, its empty state, the dialog
 * and messages.
 */
package tfl.com.casesankalp.ui.notification

import android.content.Context

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Notification

interface NotificationView : Presenter.View {

    fun setAdapter(notifications: MutableList<Notification>)
    fun showError(errorRes: Int)
    fun showDialog()
    fun stopDialog()
    fun finishView()
    fun getContext(): Context
    /**
     * Empty by default; NotificationActivity does not override it, so strings passed here show
     * nothing.
     */
    fun showError(serverErrorMsg: String) {}
    fun showNoData()
    fun showNotification(notification: Notification)
}
