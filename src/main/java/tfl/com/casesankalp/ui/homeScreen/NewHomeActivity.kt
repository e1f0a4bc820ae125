package tfl.com.casesankalp.ui.homeScreen

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.valbelix.caseconstruction.home.HomeCaseActivity
import com.valbelix.caseconstruction.utils.AppUtilsModules

import javax.inject.Inject

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.ui.downloads.DownLoadActivity
import tfl.com.casesankalp.ui.enquiryStatus.EnquiryStatusActivity
import tfl.com.casesankalp.ui.enquirySummary.EnquirySummaryActivity
import tfl.com.casesankalp.ui.login.LoginActivity
import tfl.com.casesankalp.ui.media.MediaActivity
import tfl.com.casesankalp.ui.notification.NotificationActivity
import tfl.com.casesankalp.ui.partProgram.PartProgramActivity
import tfl.com.casesankalp.ui.productImages.ProductImagesActivity
import tfl.com.casesankalp.ui.redemption.RedemptionActivity
import tfl.com.casesankalp.ui.updateKYC.UpdateKYCActivity
import tfl.com.casesankalp.ui.vehicleReferral.VrActivity
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil
import tfl.com.casesankalp.utils.setVisible

/**
 * Home hub of a logged-in user. OPR and DLR users are handed on to the case-construction home;
 * everyone else gets one tile per screen, and the notification count and app-version check.
 */
class NewHomeActivity : BaseActivity(), HomeView {

    @Inject
    internal lateinit var presenter: HomePresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_new_home
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        val loginDetails = AppUtils.getLoginDetails()
        val userType = loginDetails.userType
        // The case-construction home reads the login as JSON under "userMaster", as LoginActivity
        // passes it here.
        if (userType == Constants.USER_TYPE_OPR || userType == Constants.USER_TYPE_DLR) {
            val intent = Intent(this, HomeCaseActivity::class.java)
            intent.putExtra("userMaster", Gson().toJson(loginDetails))
            startActivity(intent)
            finishView()
            return
        }
        onClicks(userType)
    }

    /**
     * Runs on every return to the hub, so the version check and the count follow the server.
     */
    override fun onResume() {
        super.onResume()
        // A user handed on to the case-construction home has already closed this screen.
        if (!isFinishing) {
            presenter.login()
            presenter.getNotificationCount()
        }
    }

    private fun onClicks(userType: String?) {
        findViewById<Button>(R.id.btnDashboard).setOnClickListener {
            // Office users get the retailer dashboard; RET, DIS and other types the mechanic one.
            val dashboard = when (userType) {
                Constants.USER_TYPE_HO, Constants.USER_TYPE_RO, Constants.USER_TYPE_AO, Constants.USER_TYPE_APM ->
                    DashBoardPanIndiaActivity::class.java
                else -> HomeActivityBKP::class.java
            }
            startActivity(Intent(this, dashboard))
        }
        openOnTap(R.id.btnPartProgram, PartProgramActivity::class.java)
        openOnTap(R.id.btnRedemption, RedemptionActivity::class.java)
        openOnTap(R.id.btnUpdateKyc, UpdateKYCActivity::class.java)
        // UpdateKYCPresenter.sendUser has a request for RET and DIS only.
        findViewById<Button>(R.id.btnUpdateKyc)
                .setVisible(userType == Constants.USER_TYPE_RET || userType == Constants.USER_TYPE_DIS)
        openOnTap(R.id.btnVehicleReferral, VrActivity::class.java)
        openOnTap(R.id.btnEnquirySummary, EnquirySummaryActivity::class.java)
        openOnTap(R.id.btnEnquiryStatus, EnquiryStatusActivity::class.java)
        openOnTap(R.id.btnNotifications, NotificationActivity::class.java)
        findViewById<Button>(R.id.btnVideos).setOnClickListener { openMedia(Constants.MEDIA_VIDEOS) }
        findViewById<Button>(R.id.btnBrochures).setOnClickListener { openMedia(Constants.MEDIA_BROCHURES) }
        openOnTap(R.id.btnProductImages, ProductImagesActivity::class.java)
        openOnTap(R.id.btnDownloads, DownLoadActivity::class.java)
        findViewById<Button>(R.id.btnLogout).setOnClickListener {
            // As the drawer's logout: the banner may show again after the next login.
            AppUtils.setBannerOpen(false)
            PrefUtil(this).setIsLoggedIn(false)
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    private fun openOnTap(buttonId: Int, screen: Class<out Activity>) {
        findViewById<Button>(buttonId).setOnClickListener { startActivity(Intent(this, screen)) }
    }

    private fun openMedia(mediaFlag: String) {
        val intent = Intent(this, MediaActivity::class.java)
        intent.putExtra(Constants.MEDIA_FLAG, mediaFlag)
        startActivity(intent)
    }

    override fun showCount(count: Int) {
        findViewById<TextView>(R.id.tvNotification_count).text = count.toString()
    }

    /**
     * Any mismatch, a null server version included, opens a dialog that cannot be dismissed and
     * leads to the store.
     */
    override fun showAppVersion(version: String?) {
        val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        if (!version.equals(appVersion)) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.update))
            builder.setPositiveButton("OK") { _, _ -> AppUtilsModules.redirectToPlayStore(this) }
            val dialog = builder.create()
            dialog.show()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context = this
}
