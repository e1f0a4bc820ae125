/*
 * Callbacks the presenter and adapter use to drive the category screen: progress, results, empty
 * state, errors and navigation to a category's parts.
 */
package tfl.com.casesankalp.ui.partsCategory

import android.content.Context

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RedeemCnhParts

interface PartsCategoryView : Presenter.View {
    fun getContext(): Context
    fun navigateToProducts(cnhParts: RedeemCnhParts)
    fun setToAdapter(categories: List<RedeemCnhParts>)
    fun showNoData()
    fun finishView()
    fun showError(errorRes: Int)
    fun showProgress()
    fun showToast(serverErrorMsg: String)
    fun stopProgress()
}
