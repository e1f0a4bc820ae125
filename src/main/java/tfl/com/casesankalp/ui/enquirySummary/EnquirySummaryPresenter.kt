/*
 * Loads the enquiry summary list asynchronously through Retrofit, with a loading dialog shown on
 * the attached view while the call runs. A non-empty result is passed item by item to the view. An
 * empty or missing body hides the rows and shows a no-data message, and a failed call shows a
 * generic error.
 */
package tfl.com.casesankalp.ui.enquirySummary

import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Enquiry
import tfl.com.casesankalp.server.RestAPI

class EnquirySummaryPresenter
@Inject
constructor() : Presenter<EnquirySummaryView> {
    // Set only by attachView, which must be called before getSummaryData.
    private lateinit var view: EnquirySummaryView

    fun attachView(view: EnquirySummaryView) {
        this.view = view
    }


    fun getSummaryData() {
        view.showDialog()
        RestAPI.service().enqSummary.enqueue(object : Callback<List<Enquiry>> {
            override fun onResponse(call: Call<List<Enquiry>>, response: Response<List<Enquiry>>) {
                view.stopDialog()
                // Retrofit gives a null body for unsuccessful HTTP responses, so server errors
                // also land in the no-data branch.
                if (response.body() != null && response.body()?.isNotEmpty()!!) {
                    processData(response.body()!!)
                } else {
                    view.nullifyViews()
                    view.showError(R.string.no_data)
                }
            }

            override fun onFailure(call: Call<List<Enquiry>>, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

        })
    }

    // Items are sent in list order, so the first item fills the first row.
    private fun processData(list: List<Enquiry>) {
        for (enquiry in list) {
            view.setDataToUI(enquiry)
        }
    }

}
