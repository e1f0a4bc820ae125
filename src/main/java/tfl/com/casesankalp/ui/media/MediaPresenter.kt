/*
 * Fetches product videos or brochures asynchronously through the Retrofit service and reports
 * results to the attached MediaView. Each request shows the loading dialog first and stops it in
 * whichever callback runs. attachView must be called before either fetch method. The lifecycle
 * overrides only delegate to Presenter's defaults.
 */
package tfl.com.casesankalp.ui.media

import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.ProductDetails
import tfl.com.casesankalp.server.RestAPI

class MediaPresenter @Inject constructor(): Presenter<MediaView> {

    /**
     * Set only by attachView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: MediaView

    override fun onCreate() {
        super<Presenter>.onCreate()
    }

    override fun onPause() {
        super<Presenter>.onPause()
    }

    override fun onResume() {
        super<Presenter>.onResume()
    }

    override fun onStart() {
        super<Presenter>.onStart()
    }

    override fun onStop() {
        super<Presenter>.onStop()
    }

    fun attachView(view: MediaView) {
        this.view = view
    }

    fun getVideos() {
        view.showDialog()
        RestAPI.service().productVideos.enqueue(object: Callback<List<ProductDetails>> {
            override fun onResponse(call: Call<List<ProductDetails>>, response: Response<List<ProductDetails>>) {
                // Retrofit gives a null body for non-success responses, which falls through to
                // showNoData. A non-null empty list still goes to the adapter and shows zero rows,
                // not the no-data text.
                var list = response.body()
                if (list != null) {
                    view.setDataToVideoAdapter(list)
                } else {
                    view.showNoData()
                }
                view.stopDialog()
            }

            // Runs on network or conversion failures. The list is hidden, the dialog is stopped
            // and a toast is shown, in that order.
            override fun onFailure(call: Call<List<ProductDetails>>, t: Throwable) {
                view.showNoData()
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

    fun getBrochures() {
        view.showDialog()
        RestAPI.service().productBrochures.enqueue(object: Callback<List<ProductDetails>> {
            override fun onResponse(call: Call<List<ProductDetails>>, response: Response<List<ProductDetails>>) {
                // This follows the same rules as getVideos: a null body shows no data, while any
                // list, even an empty one, is handed to the brochure adapter.
                var list = response.body()
                if (list != null) {
                    view.setDataToBrochureAdapter(list)
                } else {
                    view.showNoData()
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<ProductDetails>>, t: Throwable) {
                view.showNoData()
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })
    }

}
