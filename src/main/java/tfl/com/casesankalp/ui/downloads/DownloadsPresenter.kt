/*
 * Fetches category names and filtered library files from the REST service with asynchronous
 * Retrofit calls, and reports the results to the attached DownloadView. attachView must be called
 * before either fetch. Each fetch shows loading, enqueues its call, and then either pushes the
 * list or shows an error, stopping loading in both cases. A null or empty body is treated like a
 * failed call.
 */
package tfl.com.casesankalp.ui.downloads

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Filter
import tfl.com.casesankalp.model.Library
import tfl.com.casesankalp.server.RestAPI

class DownloadsPresenter @Inject
constructor() : Presenter<DownloadView> {

    // lateinit, so calling a fetch before attachView throws.
    private lateinit var view: DownloadView

    fun attachView(view: DownloadView) {
        this.view = view
    }

    fun getAllCategories() {
        view.showLoading()
        val call = RestAPI.service().allCategories
        call.enqueue(object : Callback<List<String>> {
            override fun onResponse(call: Call<List<String>>?, response: Response<List<String>>?) {

                // The !! throws if Retrofit passes a null response. Loading stops before the
                // result is pushed.
                val categories = response!!.body()
                view.stopLoading()
                if (categories != null && !categories.isEmpty()) {
                    view.updateCategories(categories)
                } else {
                    view.showError("Not able to load categories")
                }
            }

            override fun onFailure(call: Call<List<String>>?, t: Throwable?) {
                view.stopLoading()
                view.showError("Not able to load categories")
            }
        })
    }

    fun getByCategory(filter: Filter) {
        view.showLoading()
        val call = RestAPI.service().getByFilter(filter)
        call.enqueue(object : Callback<List<Library>> {
            override fun onResponse(call: Call<List<Library>>?, response: Response<List<Library>>?) {

                val libraries = response!!.body()

                // An empty list also gets the error toast, so the previous list stays on screen.
                if (libraries != null && !libraries.isEmpty()) {
                    view.updateLibraryFiles(libraries)
                } else {
                    view.showError("Not able to load library files")
                }

                // Here loading stops after the view has been updated, the reverse of the order in
                // getAllCategories.
                view.stopLoading()

            }

            override fun onFailure(call: Call<List<Library>>?, t: Throwable?) {
                view.stopLoading()
                view.showError("Not able to load library files")
            }
        })
    }

}
