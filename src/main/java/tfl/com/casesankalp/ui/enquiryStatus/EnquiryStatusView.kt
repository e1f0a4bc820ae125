/*
 * Defines the calls the enquiry-status presenter makes on its screen. showError with text,
 * showNoData and setDataToAdapter have empty default bodies, so an implementer may skip them.
 */
package tfl.com.casesankalp.ui.enquiryStatus

import android.content.Context
import androidx.annotation.StringRes
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Enquiry

interface EnquiryStatusView : Presenter.View {

    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String) {}
    fun showError(@StringRes errorRes: Int)
    fun finishView()
    fun getContext(): Context
    fun showNoData() {}
    fun setDataToAdapter(enquiries: MutableList<Enquiry>) {}
}
