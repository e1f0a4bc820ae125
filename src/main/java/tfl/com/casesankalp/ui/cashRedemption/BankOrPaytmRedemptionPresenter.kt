/*
 * Connects the redemption screen to stored login data and the REST service. setUI pushes the
 * stored login details to the view. doRedemption posts an order asynchronously, shows the loading
 * dialog around the call and reports the result as a toast. checkRedemptionHistory fetches past
 * redemptions only to set a preference flag.
 */
package tfl.com.casesankalp.ui.cashRedemption

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RedemptionHistory
import tfl.com.casesankalp.model.RedemptionOrder
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

/**
 * Holds a single view; attachView must be called before setUI, doRedemption or checkRedemptionHistory.
 */
class BankOrPaytmRedemptionPresenter @Inject
constructor() : Presenter<BankOrPaytmRedemptionView> {

    private lateinit var viewBankOrPaytm: BankOrPaytmRedemptionView

    fun attachView(viewBankOrPaytm: BankOrPaytmRedemptionView) {
        this.viewBankOrPaytm = viewBankOrPaytm
    }

    fun setUI(){
        val loginDetails = AppUtils.getLoginDetails()
        viewBankOrPaytm.setBankDetails(loginDetails)
    }

    fun doRedemption(redemption: RedemptionOrder) {
        // The dialog opened here is closed again in both onResponse and onFailure.
        viewBankOrPaytm.showDialog()
        RestAPI.service().redeem(redemption).enqueue(object : Callback<RedemptionOrder> {
            override fun onResponse(call: Call<RedemptionOrder>?, response: Response<RedemptionOrder>?) {
                // A body with an errorMsg shows that message. A missing body or a null errorMsg
                // shows the generic problem string. The amount is cleared in both cases.
                val body = response!!.body()
                viewBankOrPaytm.stopDialog()
                val errorMsg = body?.errorMsg
                if (errorMsg != null) {
                    viewBankOrPaytm.showError(errorMsg)
                } else {
                    viewBankOrPaytm.showError(R.string.error_problem_occurred)
                }
                viewBankOrPaytm.clearText()
            }

            override fun onFailure(call: Call<RedemptionOrder>?, t: Throwable?) {
                // Unlike onResponse, a network failure leaves the entered amount in place.
                viewBankOrPaytm.showError(R.string.error_problem_occurred)
                viewBankOrPaytm.stopDialog()
            }
        })
    }

    fun checkRedemptionHistory(){
        RestAPI.service().redemptionHistory().enqueue(object : Callback<List<RedemptionHistory>> {
            override fun onResponse(call: Call<List<RedemptionHistory>>?, response: Response<List<RedemptionHistory>>?) {
                val historyList = response!!.body()
                // Remember that a redemption history exists so it is not requested again
                if (historyList != null && !historyList.isEmpty()) {
                    PrefUtil(viewBankOrPaytm.getContext()).hasRedemptionHistory = true
                }
            }

            // Failures are ignored, so the flag stays false and the request is repeated on the
            // next start.
            override fun onFailure(call: Call<List<RedemptionHistory>>?, t: Throwable?) {

            }
        })
    }
}
