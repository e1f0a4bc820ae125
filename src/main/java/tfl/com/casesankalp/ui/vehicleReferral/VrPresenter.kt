/*
 * Fills the vehicle referral screen's cascading choice lists and sends the finished referral,
 * using Retrofit calls whose results are pushed back into the attached VrView. Each network method
 * shows the view's progress dialog, enqueues one request, and stops the dialog in both the success
 * and failure callbacks. Every list handed to the view starts with a placeholder entry, followed
 * by the server items if any came back. attachView must run before any other method, because the
 * lateinit view field is read first by each of them. The same view also supplies the Context for
 * the GPS check and the settings prompt.
 */
package tfl.com.casesankalp.ui.vehicleReferral

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.AllResponseDatum
import tfl.com.casesankalp.model.DealerResponse
import tfl.com.casesankalp.model.ModelResponse
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.model.TehsilResponse
import tfl.com.casesankalp.model.VehicleReferral
import tfl.com.casesankalp.model.VillageResponse
import tfl.com.casesankalp.server.RestAPI

class VrPresenter @Inject constructor(): Presenter<VrView> {

    /**
     * Set only by attachView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: VrView
    /**
     * Filled by checkLocationServiceEnabled and not read anywhere else in this class.
     */
    var mLocationManager: LocationManager? = null

    fun attachView(view: VrView) {
        this.view = view
    }

    fun getDealers(){
        view.showDialog()
        RestAPI.service().getDmsDealers().enqueue(object : Callback<List<DealerResponse>> {
            override fun onFailure(call: Call<List<DealerResponse>>, t: Throwable) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<List<DealerResponse>>, response: Response<List<DealerResponse>>) {
                view.stopDialog()
                // A null body, which Retrofit also gives for a non-2xx response, is handled the
                // same as an empty list.
                if (response.body() != null && !response.body()!!.isEmpty()) {
                    // The placeholder sits at index 0, so server dealers shift by one: a reply of
                    // 3 dealers gives the spinner a list of 4, with the first real dealer at
                    // position 1.
                    val dealerList = ArrayList<DealerResponse>()
                    val model = DealerResponse();
                    model.dlrName = "Select Dealer Name";
                    dealerList.add(model)
                    dealerList.addAll(response.body()!!)
                    view.setDealerDataToSpinner(dealerList)
                } else {
                    val dealerList = ArrayList<DealerResponse>()
                    val model = DealerResponse();
                    model.dlrName = "Select Dealer Name";
                    dealerList.add(model)
                    view.setDealerDataToSpinner(dealerList)
                }
            }
        })
    }

    fun getProductModels(){
        view.showDialog()
        RestAPI.service().getDmsModel().enqueue(object : Callback<List<ModelResponse>> {
            override fun onFailure(call: Call<List<ModelResponse>>, t: Throwable) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<List<ModelResponse>>, response: Response<List<ModelResponse>>) {
                view.stopDialog()
                // Same layout as the dealer list: placeholder first, then the server models.
                if (response.body() != null && !response.body()!!.isEmpty()) {
                    val modelList = ArrayList<ModelResponse>()
                    val model = ModelResponse();
                    model.nhModelName = "Select product model";
                    modelList.add(model)
                    modelList.addAll(response.body()!!)
                    view.setModelDataToSpinner(modelList)
                } else {
                    val modelList = ArrayList<ModelResponse>()
                    val model = ModelResponse();
                    model.nhModelName = "Select product model";
                    modelList.add(model)
                    view.setModelDataToSpinner(modelList)
                }
            }
        })
    }

    /**
     * Wraps the dealer code in an AllResponseDatum and fills the tehsil spinner from the reply.
     */
    fun getTehsilByDealers(dealerCode:String){
        val request = AllResponseDatum()
        request.dealerCode = dealerCode

        view.showDialog()
        RestAPI.service().getDmsTehsil(request).enqueue(object : Callback<List<TehsilResponse>> {
            override fun onFailure(call: Call<List<TehsilResponse>>, t: Throwable) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<List<TehsilResponse>>, response: Response<List<TehsilResponse>>) {
                view.stopDialog()
                if (response.body() != null && !response.body()!!.isEmpty()) {
                    val tehsilList = ArrayList<TehsilResponse>()
                    val model = TehsilResponse();
                    model.tehsilName = "Select tehsil";
                    // The placeholder carries tehsilId 0; if that item were passed to
                    // getVillageByTehsil, the request would hold the string "0".
                    model.tehsilId = 0;
                    tehsilList.add(model)
                    tehsilList.addAll(response.body()!!)
                    view.setTehsilDataToSpinner(tehsilList)
                } else {
                    val tehsilList = ArrayList<TehsilResponse>()
                    val model = TehsilResponse();
                    model.tehsilName = "Select tehsil";
                    model.tehsilId = 0;
                    tehsilList.add(model)
                    view.setTehsilDataToSpinner(tehsilList)
                }
            }
        })
    }

    /**
     * Works like getTehsilByDealers but is keyed by tehsil id; for example id 12 is sent as the
     * string "12".
     */
    fun getVillageByTehsil(tehsilId:Int){
        // The tehsil id is sent in the dealerCode field of the request
        val request = AllResponseDatum()
        request.dealerCode = tehsilId.toString()

        view.showDialog()
        RestAPI.service().getDmsVillage(request).enqueue(object : Callback<List<VillageResponse>> {
            override fun onFailure(call: Call<List<VillageResponse>>, t: Throwable) {
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<List<VillageResponse>>, response: Response<List<VillageResponse>>) {
                view.stopDialog()
                if (response.body() != null && !response.body()!!.isEmpty()) {
                    val villageList = ArrayList<VillageResponse>()
                    val model = VillageResponse();
                    model.villageName = "Select village";
                    // The village placeholder likewise carries id 0 next to its label.
                    model.villageId = 0;
                    villageList.add(model)
                    villageList.addAll(response.body()!!)
                    view.setVillageDataToSpinner(villageList)
                } else {
                    val villageList = ArrayList<VillageResponse>()
                    val model = VillageResponse();
                    model.villageName = "Select village";
                    model.villageId = 0;
                    villageList.add(model)
                    view.setVillageDataToSpinner(villageList)
                }
            }
        })
    }


    /**
     * Posts the referral and closes the screen once the server returns a Status body.
     */
    fun submit(vehicleReferral:VehicleReferral){
        view.showDialog()
        RestAPI.service().submitVr(vehicleReferral).enqueue(object : Callback<Status> {
            override fun onFailure(call: Call<Status>, t: Throwable) {
                // A network failure leaves the screen open, as a missing body does below.
                view.showError(R.string.error_problem_occurred)
                view.stopDialog()
            }

            override fun onResponse(call: Call<Status>, response: Response<Status>) {
                view.stopDialog()
                if(response.body()!=null){
                    // A null message becomes an empty string. This calls the String overload of
                    // showError, whose default body in VrView does nothing unless the view
                    // overrides it. finishView runs right after, whatever the status holds.
                    view.showError(response.body()!!.message ?: "")
                    view.finishView()
                } else{
                    // With no body, for example on a non-2xx reply, the screen stays open.
                    view.showError(R.string.error_problem_occurred)
                }

            }
        })
    }


    /**
     * Checks only the GPS provider; view.context!! throws if the view has no context.
     */
    fun checkLocationServiceEnabled(): Boolean {
        mLocationManager = view.context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun requestLocationService() {
        // setCancelable(false) means back press or an outside tap cannot dismiss the dialog, so
        // the user must pick Enable, which opens the system location settings, or Cancel. Nothing
        // here checks the setting again afterwards.
        AlertDialog.Builder(view.context)
                .setMessage(view.context!!.getString(R.string.location_is_disabled))
                .setPositiveButton(view.context!!.getString(R.string.enable)) { dialogInterface, i ->
                    view.context!!.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(view.context!!.getString(R.string.cancel)) { dialogInterface, i -> dialogInterface.dismiss() }
                .setCancelable(false)
                .show()
    }



}
