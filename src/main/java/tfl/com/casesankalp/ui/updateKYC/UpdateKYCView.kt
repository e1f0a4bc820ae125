/*
 * Callbacks the KYC presenter uses: context for toasts, dialog control, errors and closing.
 */
package tfl.com.casesankalp.ui.updateKYC

import android.content.Context
import tfl.com.casesankalp.base.Presenter

interface UpdateKYCView : Presenter.View {

    val context: Context

    fun showDialog()

    fun stopDialog()

    fun showError(errorRes: Int)

    fun finishView()

}
