/*
 * Loads one level of a filter hierarchy from the server and passes it to the attached view.
 * attachView must be called before getData, because view is lateinit. Each getData call shows the
 * dialog, picks an endpoint by type, sends the request asynchronously and stops the dialog on both
 * success and failure.
 */
package tfl.com.casesankalp.ui.screenFilter

import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.server.RestAPI

class FilterPresenter @Inject constructor(): Presenter<FilterView> {

    private lateinit var view: FilterView

    fun attachView(view: FilterView) {
        this.view = view
    }

    fun getData(type: String, id: Long?) {
        view.showDialog()
        // Any type other than ZONE, RPM or STOCKIEST leaves call null, so the !! below throws.
        var call: Call<List<Any>> ?=null
        when(type) {
            "ZONE" -> {
                call = RestAPI.service().getMasters("user/ro")
            }
            "RPM" -> {
                call = RestAPI.service().getMasters("user/ao/${id}")
            }
            "STOCKIEST" -> {
                call = RestAPI.service().getMasters("user/apm/${id}")
            }
        }
        call!!.enqueue(object : Callback<List<Any>> {
            override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                view.stopDialog()
            }

            override fun onResponse(
                call: Call<List<Any>>,
                response: Response<List<Any>>
            ) {
                val usersList = response.body()
                // A missing or empty body leaves the spinner as it was; only the dialog is
                // stopped.
                if (usersList != null && usersList.isNotEmpty()) {
                    view.setMasterUI(usersList, type)
                }
                view.stopDialog()
            }
        })
    }
}
