/*
 * Fetches the enquiry-status list with an asynchronous Retrofit call and reports the outcome to
 * the attached EnquiryStatusView, handling the loading dialog around the request. attachView must
 * be called before getStatusData, since the view is a lateinit field.
 */
package tfl.com.casesankalp.ui.enquiryStatus

import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Enquiry
import tfl.com.casesankalp.server.RestAPI

class EnquiryStatusPresenter @Inject constructor() : Presenter<EnquiryStatusView> {
    private lateinit var view: EnquiryStatusView
    fun attachView(view: EnquiryStatusView) {
        this.view = view
    }

    fun getStatusData() {
        view.showDialog()
        (RestAPI.service().enqStatus as Call<MutableList<Enquiry>>).enqueue(object : Callback<MutableList<Enquiry>> {
            override fun onFailure(call: Call<MutableList<Enquiry>>, t: Throwable) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<MutableList<Enquiry>>, response: Response<MutableList<Enquiry>>) {
                view.stopDialog()
                val enqList = response.body()

                // A failed HTTP status also gives a null body, so it lands here and shows the
                // no-data label, just as an empty list does.
                if (enqList != null && enqList.isNotEmpty()) {
                    view.setDataToAdapter(enqList)
                } else {
                    view.showNoData()
                }

            }
        })
    }
}
