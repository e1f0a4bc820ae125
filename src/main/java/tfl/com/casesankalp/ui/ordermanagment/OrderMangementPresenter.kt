/*
 * Runs the two network calls for the order screen through RestAPI with Retrofit's asynchronous
 * enqueue: a part search by number and the submission of the queued orders. Each call first shows
 * the view's loading dialog and stops it in both the response and the failure callback. attachView
 * must come first because every path goes through the view. A non-empty part list goes to
 * setPartMasterList, while an accepted submission shows the server message and finishes the view.
 */
package tfl.com.casesankalp.ui.ordermanagment

import android.widget.Toast
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.OrderManagement
import tfl.com.casesankalp.model.PartMaster
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.server.RestAPI

class OrderMangementPresenter @Inject constructor() : Presenter<OrderManagementView> {
    /**
     * Being lateinit, reading it before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var view: OrderManagementView


    fun attachView(view: OrderManagementView) {
      this.view=view
    }

    fun sendOrderManagmentList(orders: ArrayList<OrderManagement>) {
        view.showDialog()
        val call = RestAPI.service().sendOrderManagementList(orders)
        call.enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                val status = response!!.body()
                // Success requires a body and a code equal to the string "200"; any other code or
                // a missing body gets the generic error toast.
                if (status!=null && status.code.equals("200")){
                    Toast.makeText(view.getContext(),status.message.toString(), Toast.LENGTH_SHORT).show()
                    view.finishView()
                }
                else{
                    Toast.makeText(view.getContext(),R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()

                }
                // This runs after both branches, so the dialog closes whether or not the order was
                // accepted.
                view.stopDialog()
            }

            // On a transport failure the view is not finished, so the screen stays open.
            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                view.stopDialog()
                Toast.makeText(view.getContext(),R.string.error_problem_occurred, Toast.LENGTH_SHORT).show()
            }
        })    }

    fun getPartList(partNo: String) {
        view.showDialog()
        val call = RestAPI.service().getFilteredPartList(partNo)
        call.enqueue(object : Callback<List<PartMaster>> {
            override fun onResponse(call: Call<List<PartMaster>>?, response: Response<List<PartMaster>>?) {
                val partList = response!!.body()
                // A null body and an empty list are both reported as no parts found.
                if (partList!=null && !partList.isEmpty()) {
                    view.setPartMasterList(partList)
                } else {
                    val message = view.getContext().getString(R.string.no_parts)
                    view.showError(message)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<PartMaster>>?, t: Throwable?) {
                view.stopDialog()
                val message = view.getContext().getString(R.string.error_problem_occurred)
                view.showError(message)
            }
        })
    }
}
