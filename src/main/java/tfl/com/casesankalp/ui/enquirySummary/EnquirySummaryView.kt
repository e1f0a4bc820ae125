package tfl.com.casesankalp.ui.enquirySummary

import android.content.Context
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Enquiry

/**
 * Contract the presenter uses to drive the summary screen. showError(String), setDataToUI and
 * nullifyViews default to doing nothing.
 */
interface EnquirySummaryView : Presenter.View {

    fun finishView()

    fun getContext(): Context

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String) {}

    fun stopDialog()

    fun showDialog()

    fun setDataToUI(enquiry: Enquiry)  {}

    fun nullifyViews() {}

}
