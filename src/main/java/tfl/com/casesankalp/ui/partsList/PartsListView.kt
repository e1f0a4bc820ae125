/*
 * Callbacks a parts-list screen gives its presenter. PartsListPresenter calls the progress, error,
 * setToAdapter and showNoData methods.
 */
package tfl.com.casesankalp.ui.partsList

import android.content.Context

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RedeemCnhParts

interface PartsListView : Presenter.View {
    fun getContext(): Context
    fun setToAdapter(parts: List<RedeemCnhParts>)
    fun showError(errorRes: Int)
    fun showToast(serverErrorMsg: String)
    fun navigateToCart(cnhParts: RedeemCnhParts)
    fun finishView()
    fun showNoData()
    fun showProgress()
    fun stopProgress()
}
