/*
 * Contract that lets the redemption presenter close its screen.
 */
package tfl.com.casesankalp.ui.redemption

import tfl.com.casesankalp.base.Presenter

interface RedemptionView : Presenter.View {
	fun finishView()

}
