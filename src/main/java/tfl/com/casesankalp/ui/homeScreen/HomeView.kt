/*
 * Contract the home screen implements so HomePresenter can show progress, errors and fetched data;
 * setBanner, the String showError and setDashBoardUI have empty default bodies, so an implementer
 * may leave them out.
 */
package tfl.com.casesankalp.ui.homeScreen

import android.content.Context
import java.util.ArrayList
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.DashboardSummary

interface HomeView : Presenter.View {

    fun getContext(): Context

    fun showError(errorRes: Int)

    fun showAppVersion(version: String?)

    fun setBanner(bannerList: ArrayList<String>) {}

    fun showError(serverErrorMsg: String) {}

    fun showCount(count: Int)

    fun setDashBoardUI(dashboardData: DashboardSummary?) {}

    fun finishView()

    fun showDialog()

    fun stopDialog()
}
