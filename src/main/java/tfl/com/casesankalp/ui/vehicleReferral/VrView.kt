/*
 * Contract the presenter drives: the view shows errors and a progress dialog, closes the screen,
 * exposes a Context, and receives the spinner lists.
 */
package tfl.com.casesankalp.ui.vehicleReferral

import android.content.Context

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.DealerResponse
import tfl.com.casesankalp.model.ModelResponse
import tfl.com.casesankalp.model.TehsilResponse
import tfl.com.casesankalp.model.VillageResponse

interface VrView: Presenter.View {


    fun showError(errorRes:Int)
    fun showDialog()
    fun stopDialog()
    fun finishView()
    /**
     * The presenter's location methods read this with !!, so it must be non-null when they run.
     */
    val context: Context?

    fun setDealerDataToSpinner(dealers: List<DealerResponse>) {}
    fun setModelDataToSpinner(models: List<ModelResponse>){}
    fun setTehsilDataToSpinner(tehsils: List<TehsilResponse>){}
    fun setVillageDataToSpinner(villages: List<VillageResponse>){}
    /**
     * Overload for server messages; by default it drops the text, unlike the resource-id version
     * above.
     */
    fun showError(serverErrorMsg: String) {}
}
