/*
 * Fetches the product image list from the server and moves a ProductImagesView through its
 * loading, result and failure states. attachView must be called first. The request is enqueued
 * asynchronously, and the loading dialog shown at the start is dismissed in both callbacks.
 */
package tfl.com.casesankalp.ui.productImages

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.ProductDetails
import tfl.com.casesankalp.server.RestAPI

class ProductImagesPresenter @Inject constructor() :
    Presenter<ProductImagesView> {

    private lateinit var view: ProductImagesView

    fun attachView(view: ProductImagesView) {
        this.view = view
    }

    fun getProductImages() {
        view.showDialog()
        RestAPI.service().productImages.enqueue(object :
            Callback<List<ProductDetails>> {
            // On failure the no-data state is shown first, then the dialog closes and the error
            // toast appears.
            override fun onFailure(call: Call<List<ProductDetails>>, t: Throwable) {
                view.showNoData()
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }

            override fun onResponse(
                call: Call<List<ProductDetails>>,
                response: Response<List<ProductDetails>>
            ) {
                val images = response.body()
                // Only a null body, which Retrofit returns for a non-success status, leads to no
                // data. An empty list still goes to initViewPager.
                if (images != null)view.initViewPager(images) else view.showNoData()
                view.stopDialog()
            }

        })
    }
}
