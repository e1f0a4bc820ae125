/*
 * Callbacks for the order management screen. CustomSpinnerOrder calls showdilogs, stopDialogs and
 * sendResults around filtering, and passes sendResults the list it now shows: either the
 * PartMaster matches or the full set of values.
 */
package tfl.com.casesankalp.ui.ordermanagment

import android.content.Context

import java.util.ArrayList

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.OrderManagement
import tfl.com.casesankalp.model.PartMaster

interface OrderManagementView : Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(serverErrorMsg: String)
    fun showError(errorRes: Int)
    fun finishView()
    fun getContext(): Context
    fun setOrdersNumber(size: Int)
    fun editOrder(order: OrderManagement)
    fun showdilogs()
    fun stopDialogs()
    fun sendResults(results: ArrayList<Any>)
    fun setPartMasterList(partList: List<PartMaster>)
}
