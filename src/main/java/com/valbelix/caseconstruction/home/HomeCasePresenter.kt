/*
 * Fetches the home dashboard and the logged-in user's profile, and reports both to the attached
 * view. attachView must run first, because the view is lateinit. getDashboard shows a dialog and
 * stops it on every outcome before showing the dashboard or a generic error. login puts the cached
 * credentials into the server's profile, stores the result with Paper under "userMaster_case",
 * then tells the view to refresh the profile.
 */
package com.valbelix.caseconstruction.home

import com.google.gson.Gson
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseDashboard
import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.utils.CacheUtils
import io.paperdb.Paper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeCasePresenter : CaseBasePresenter<HomeCaseView> {
    private lateinit var view: HomeCaseView
    fun attachView(view: HomeCaseView) {
        this.view = view

    }

    fun getDashboard() {

        view.showDialog()
        CaseRestAPI.service().getDashBoard().enqueue(object : Callback<CaseDashboard?> {
            override fun onResponse(
                call: Call<CaseDashboard?>?,
                response: Response<CaseDashboard?>?
            ) {
                val dashboard = response!!.body()
                view.stopDialog()
                if (dashboard == null) {
                    view.showError(view.getContext().getString(R.string.error_problem_occurred))
                } else {
                    view.setUI(dashboard)
                }
            }

            override fun onFailure(call: Call<CaseDashboard?>?, t: Throwable?) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }
        })
    }

    fun login() {
        // This is read before the request starts, so the credentials written later are the ones
        // cached when login was called.
        val user = CacheUtils.getLoginUser()
        CaseRestAPI.service().getLoginUser().enqueue(object : Callback<CaseLoginDetails?> {
            override fun onResponse(
                call: Call<CaseLoginDetails?>,
                response: Response<CaseLoginDetails?>
            ) {
                val loginDetails = response.body()
                if (loginDetails != null) {
                    // The name and password always come from the cached login user, replacing what
                    // the server sent, so later calls keep their credentials.
                    loginDetails.name = user.userName
                    loginDetails.password = user.password
                    // Serializing to JSON and parsing it back stores a fresh CaseLoginDetails
                    // built from the JSON of the updated one.
                    val userDetails: CaseLoginDetails = Gson().fromJson(
                        Gson().toJson(loginDetails),
                        CaseLoginDetails::class.java
                    )
                    Paper.book().write("userMaster_case", userDetails)
                    view.setUIProfile();
                }
            }

            // A failed request leaves the stored profile unchanged and does not notify the view.
            override fun onFailure(call: Call<CaseLoginDetails?>, t: Throwable) {

            }
        })
    }


}
