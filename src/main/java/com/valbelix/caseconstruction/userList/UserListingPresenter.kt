/*
 * Fetches an operator list from the case REST service and hands the result to the attached view.
 * getActiveList and getInActiveList only choose the call, and both pass it to getList. getList
 * shows the progress dialog and enqueues the request. In the callback it closes the dialog first,
 * then shows the list, the no-data state or an error.
 */
package com.valbelix.caseconstruction.userList

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseUserMaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the dealer's active or inactive operators. attachView must come first.
 */
class UserListingPresenter : CaseBasePresenter<UserListingView> {
    /**
     * lateinit, so a load started before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var view: UserListingView

    fun attachView(view: UserListingView) {
        this.view = view
    }

    fun getActiveList() {
        getList(CaseRestAPI.service().getActiveList())
    }

    fun getInActiveList() {
        getList(CaseRestAPI.service().getInactiveList())
    }

    /**
     * A null body or a failure shows the generic error, an empty list the no-data state.
     */
    private fun getList(call: Call<List<CaseUserMaster>>) {
        view.showDialog()
        call.enqueue(object : Callback<List<CaseUserMaster>> {
            override fun onResponse(call: Call<List<CaseUserMaster>>, response: Response<List<CaseUserMaster>>) {
                val list = response.body()
                view.stopDialog()
                // Retrofit also gives a null body for a non-success HTTP status, so a refused
                // request lands here and not in onFailure.
                if (list == null) {
                    view.showError(view.getContext().getString(R.string.error_problem_occurred))
                } else if (list.isNotEmpty()) {
                    view.setToAdapter(list)
                } else {
                    view.showNoData()
                }
            }

            override fun onFailure(call: Call<List<CaseUserMaster>>, t: Throwable) {
                view.stopDialog()
                view.showError(view.getContext().getString(R.string.error_problem_occurred))
            }
        })
    }
}
