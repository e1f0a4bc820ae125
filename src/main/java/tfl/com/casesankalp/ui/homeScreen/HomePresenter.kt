/*
 * Drives the home screen by making asynchronous Retrofit calls and pushing their results into an
 * attached HomeView. attachView must run first, because every method reads the lateinit view and
 * would throw before it is set. Most calls open a progress dialog with showDialog before the
 * request and close it with stopDialog on both success and failure, while getNotificationCount
 * opens none. Login results are saved through Paper under the key "userMaster", while dashboard,
 * banner and count results go only to the view.
 */
package tfl.com.casesankalp.ui.homeScreen

import io.paperdb.Paper
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.DashboardSummary
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.utils.AppUtils

class HomePresenter @Inject
internal constructor() :
        Presenter<HomeView> {

    // Set only by attachView and read inside each callback when its response arrives.
    private lateinit var view: HomeView

    fun attachView(view: HomeView) {
        this.view = view
    }

    fun login() {
        view.showDialog()
        // Name and password are read from local storage before the request, so the credentials
        // later copied into the response are these stored ones, not anything the server returns.
        val loginDetails = AppUtils.getLoginDetails()
        val userName = loginDetails.name
        val password = loginDetails.password
        val call = RestAPI.service().reLogin()
        call.enqueue(object : Callback<LoginDetails> {
            override fun onResponse(call: Call<LoginDetails>, response: Response<LoginDetails>) {
                val details = response.body()
                if (details != null) {
                    details.name = userName
                    details.password = password
                    // The merged record replaces whatever was saved earlier under "userMaster".
                    Paper.book().write("userMaster", details)
                    view.showAppVersion(details.verion)
                } else {
                    // A response without a body, such as one with an error status, is treated as
                    // invalid credentials.
                    view.showError(R.string.error_invalid_credentials)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<LoginDetails>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

    fun getDashBoardDetails() {
        view.showDialog()
        val call = RestAPI.service().getDashboard()
        call.enqueue(object : Callback<DashboardSummary> {
            override fun onResponse(call: Call<DashboardSummary>?, response: Response<DashboardSummary>?) {
                val summary = response!!.body()
                if (summary != null) {
                    view.setDashBoardUI(summary)
                } else {
                    // The view still receives the null summary after the message, so
                    // setDashBoardUI must cope with null.
                    view.showError("No Data")
                    view.setDashBoardUI(summary)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<DashboardSummary>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }
        })
    }

    fun getDashBoardDetailsByFilter(selectedUserType: String, id: String) {
        view.showDialog()
        // The id goes into the path segment matching the selected user type
        var url = ""
        when (selectedUserType) {
            "ZONE" -> {
                url = "dashboard/" + id + "/zone/*/rpm/*/stockist"
            }
            "RPM" -> {
                url = "dashboard/*/zone/" + id + "/rpm/*/stockist"
            }
            "STOCKIEST" -> {
                url = "dashboard/*/zone/*/rpm/" + id + "/stockist"
            }
        }
        val call = RestAPI.service().getDashboardForAo(url)
        call.enqueue(object : Callback<DashboardSummary> {
            override fun onResponse(call: Call<DashboardSummary>?, response: Response<DashboardSummary>?) {
                val summary = response!!.body()
                if (summary != null) {
                    view.setDashBoardUI(summary)
                } else {
                    view.showError("No Data")
                    view.setDashBoardUI(summary)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<DashboardSummary>?, t: Throwable?) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }
        })
    }

    fun getBannerData() {
        view.showDialog()
        val call = RestAPI.service().getBannerData()
        call.enqueue(object : Callback<ArrayList<String>> {
            override fun onResponse(call: Call<ArrayList<String>>?, response: Response<ArrayList<String>>?) {
                val bannerList = response!!.body()
                // A null or empty list leaves the current banner untouched, and a failed request
                // shows no error either.
                if (bannerList != null && bannerList.isNotEmpty()) {
                    view.setBanner(bannerList)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<ArrayList<String>>?, t: Throwable?) {
                view.stopDialog()
            }
        })
    }

    // Opens no progress dialog, so it never calls stopDialog and cannot close a dialog that
    // another running request opened.
    fun getNotificationCount() {
        val call = RestAPI.service().getCount()
        call.enqueue(object : Callback<Int> {
            override fun onResponse(call: Call<Int>, response: Response<Int>) {
                val count = response.body()
                if (count != null) {
                    view.showCount(count)
                }
            }

            override fun onFailure(call: Call<Int>, t: Throwable) {
                view.showError("Problem occurred while handling request.")
            }
        })
    }

}
