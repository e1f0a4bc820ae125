/*
 * Callbacks the presenter drives for the progress dialog, the list adapter, error messages and
 * button visibility; setcount has an empty default body, so implementers may ignore it.
 */
package tfl.com.casesankalp.ui.mechanics

import android.content.Context
import androidx.annotation.StringRes
import tfl.com.casesankalp.base.Presenter

interface MechanicsView : Presenter.View {
    fun showDialog()

    fun stopDialog()

    fun getContext(): Context

    fun setAdapter(mechanicsAdapter: MechanicsAdapter)

    fun showError(message: String)

    fun showError(@StringRes errorMessage: Int)

    fun finishView()

    fun setcount(size: Int) {

    }

    fun hideAddButton()
    fun hideSearchButton()
}
