/*
 * Callbacks MediaPresenter uses to drive the media screen, covering dialogs, errors, the no-data
 * state, the two list types and opening URLs.
 */
package tfl.com.casesankalp.ui.media

import android.content.Context
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.ProductDetails

interface MediaView : Presenter.View {

    fun showDialog()

    fun stopDialog()

    fun showError(errorRes: Int)

    /**
     * This default does nothing, and MediaActivity does not override it.
     */
    fun showError(serverErrorMsg: String) {
    }

    fun finishView()

    fun getContext(): Context

    fun showNoData()

    fun setDataToVideoAdapter(products: List<ProductDetails>)

    fun setDataToBrochureAdapter(products: List<ProductDetails>)

    fun handleURL(url: String)

}
