/*
 * Fetches the dashboard summary asynchronously through RestAPI and pushes the result to the
 * attached PartProgramView, wrapping the call in the view's loading dialog.
 */
package tfl.com.casesankalp.ui.partProgram

import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.DashboardSummary
import tfl.com.casesankalp.server.RestAPI

class PartProgramPresenter @Inject constructor() : Presenter<PartProgramView> {
    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate() {
        super.onCreate()
    }


    /**
     * attachView must be called before getDashBoardDetails, or reading this lateinit view throws.
     */
    private lateinit var view: PartProgramView

    fun attachView(view: PartProgramView) {
        this.view = view
    }

    fun getDashBoardDetails() {
        view.showDialog()
        RestAPI.service().getDashboard().enqueue(object : Callback<DashboardSummary?> {
            // On a network or conversion failure, shows the generic error, then closes the dialog
            // opened above.
            override fun onFailure(call: Call<DashboardSummary?>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(
                call: Call<DashboardSummary?>?,
                response: Response<DashboardSummary?>?
            ) {
                // Retrofit's body() is null for a non-2xx status or an empty body. That case sends
                // the text error and a null summary, which the view renders as zeros.
                val output = response!!.body()
                if (output != null)
                    view.setDashBoardUI(output)
                else {
                    view.showError("No Data")
                    view.setDashBoardUI(output)
                }
                view.stopDialog()
            }
        })
    }

}
