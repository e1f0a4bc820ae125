/*
 * Keeps a reference to the attached redemption view and holds no other state.
 */
package tfl.com.casesankalp.ui.redemption

import javax.inject.Inject
import tfl.com.casesankalp.base.Presenter

class RedemptionPresenter @Inject
constructor() : Presenter<RedemptionView> {
    private var view: RedemptionView? = null
    fun attachView(redemptionView: RedemptionView) {
        this.view = redemptionView
    }
}
