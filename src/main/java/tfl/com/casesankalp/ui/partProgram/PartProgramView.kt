/*
 * Callbacks the part-program presenter drives: loading dialog, errors and the points summary,
 * where null means no data.
 */
package tfl.com.casesankalp.ui.partProgram

import android.content.Context
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.DashboardSummary

interface PartProgramView:Presenter.View {
    fun showDialog()
    fun stopDialog()
    fun showError(errorRes:Int)
    fun finishView()
    fun getContext():Context
    fun setDashBoardUI(dashboardData: DashboardSummary?)
    /**
     * Empty default, so text errors show nothing unless an implementer overrides it.
     */
    fun showError(serverErrorMsg: String) {}
}
