/*
 * Callbacks the feedback presenter drives: dialog control, error display by resource or text, and
 * closing.
 */
package tfl.com.casesankalp.ui.shareFeedback

import android.content.Context
import tfl.com.casesankalp.base.Presenter

interface ShareFeedbackView : Presenter.View {

    val context: Context

    fun showDialog()

    fun stopDialog()

    fun showError(errorRes: Int)

    fun showError(serverErrorMsg: String)

    fun finishView()

}
