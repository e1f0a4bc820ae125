/*
 * Callbacks a product-images screen gives ProductImagesPresenter, covering the loading dialog,
 * image pager, no-data state and error messages.
 */
package tfl.com.casesankalp.ui.productImages

import android.content.Context

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.ProductDetails

interface ProductImagesView : Presenter.View {
    val context: Context?

    fun showDialog()
    fun stopDialog()
    fun showError(errorRes: Int)
    fun finishView()
    fun initViewPager(images: List<ProductDetails>)
    fun showNoData()
    /**
     * Has an empty default body, so implementers need not override this string variant.
     */
    fun showError(serverErrorMsg: String) {

    }
}
