/*
 * Fetches state or district master lists and searches for an operator by mobile number, passing
 * the results to an attached AddOperatorView. attachView must run first, since both requests use
 * the lateinit view. getMasters chooses an endpoint by type and hands a non-empty list, tagged
 * with that type, to setMasterUI. checkMobileNumber shows the server message for code "200" and
 * moves to the next screen for code "400".
 */
package com.valbelix.caseconstruction.addOperator

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.CaseStatus
import com.valbelix.caseconstruction.utils.CaseConstants

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddOperatorPresenter : CaseBasePresenter<AddOperatorView> {


    override fun onCreate() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onResume() {}
    override fun onPause() {}

    private lateinit var view: AddOperatorView

    fun attachView(view: AddOperatorView) {
        this.view = view
    }

    fun getMasters(type: String, id: Long?) {
        view.showDialog()
        var mastersCall: Call<List<Any>>? = null
        // type must be STATE or DISTRICT. For DISTRICT the path includes the state id, so id 7
        // gives "district/state/7/". Any other type leaves mastersCall null, and the !! below then
        // throws.
        if (type == CaseConstants.STATE) {
            mastersCall = CaseRestAPI.service().getMasters("state/")
        } else if (type == CaseConstants.DISTRICT) {
            mastersCall = CaseRestAPI.service().getMasters("district/state/$id/")
        }
        mastersCall!!.enqueue(object : Callback<List<Any>> {

            override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                view.stopDialog()
                view.showError(t.message.toString())
            }

            override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {

                val list = response.body()
                // A null or empty list never reaches setMasterUI, so the view only has its dialog
                // dismissed and is given no message.
                if (list != null && list.isNotEmpty()) {
                    view.stopDialog()
                    processMasterView(type, list)
                }
                view.stopDialog()
            }
        })

    }

    private fun processMasterView(type: String, list: List<Any>) {
        view.setMasterUI(list, type)
    }

    fun checkMobileNumber(mobileNumber: String) {
        view.showDialog()
        val searchCall = CaseRestAPI.service().searchOperator(mobileNumber)
        searchCall.enqueue(object : Callback<CaseStatus> {

            override fun onFailure(call: Call<CaseStatus>, t: Throwable) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            // A null body, such as on a non-2xx reply, shows the generic error. "200" shows the
            // server message and stays on this screen, "400" navigates onward, and any other code
            // only dismisses the dialog.
            override fun onResponse(call: Call<CaseStatus>, response: Response<CaseStatus>) {
                val caseStatus = response.body()
                view.stopDialog()
                if (caseStatus == null) {
                    view.showError(R.string.error_problem_occurred)
                } else if (caseStatus.code == "200") {
                    view.showError(caseStatus.message!!)
                } else if (caseStatus.code == "400") {
                    view.navigateToNExtScreen()
                }
            }

        })
    }


}
