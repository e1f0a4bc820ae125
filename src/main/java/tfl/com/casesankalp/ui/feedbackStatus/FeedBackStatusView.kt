/*
 * Declares what the feedback status screen offers its presenter: showing the list or an empty
 * state, a loading dialog, errors as text or a resource id, and handling of row taps.
 */
package tfl.com.casesankalp.ui.feedbackStatus

import android.content.Context

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.FeedbackStatus

interface FeedBackStatusView : Presenter.View {
    fun setAdapter(feedbackStatusList: List<FeedbackStatus>)
    fun clickListener(pair: Pair<FeedbackStatus, String>)
    fun showNoData()
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun getContext(): Context
    fun finishView()

}
