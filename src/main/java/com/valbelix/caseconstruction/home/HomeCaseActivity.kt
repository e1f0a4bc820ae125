/*
 * Home dashboard screen for the case app, acting as the view half of a presenter pair. onCreate
 * stores the login details passed in as JSON, fills the profile from storage and wires the tiles
 * and drawer menu. Each onResume asks HomeCasePresenter for fresh dashboard data, which comes back
 * through setUI to fill the counts, draw the dealer pie chart and check the app version. Two Paper
 * keys are shared with other screens: "userMaster_case" holds the login details, and "dashboard"
 * holds the last dashboard. setUI depends on loginMaster, which setUIProfile must have loaded
 * first.
 */
package com.valbelix.caseconstruction.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.addInvoice.AddInVoiceActivity
import com.valbelix.caseconstruction.addOperator.AddOperatorActivity
import com.valbelix.caseconstruction.caseProfile.CaseProfileActivity
import com.valbelix.caseconstruction.caseRedemption.CaseRedemptionActivity
import com.valbelix.caseconstruction.caseRedemptionHistory.CaseRedemptionHistoryActivity
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.caseTransactionHistory.CaseTransactionHistoryActivity
import com.valbelix.caseconstruction.invoiceList.InvoiceListActivity
import com.valbelix.caseconstruction.model.CaseDashboard
import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.model.FileUploader
import com.valbelix.caseconstruction.search.SearchActivity
import com.valbelix.caseconstruction.userList.UserListingActivity
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask
import com.valbelix.caseconstruction.utils.CircularImageView
import io.paperdb.Paper
import java.util.ArrayList

class HomeCaseActivity : AppCompatActivity(), HomeCaseView {

    /**
     * Login details read back from Paper by setUIProfile. setUI dereferences this with !!, so
     * setUIProfile has to run before any dashboard arrives.
     */
    private var loginMaster: CaseLoginDetails? = null

    /**
     * Created and attached in onCreate. onResume recreates it only if it was never initialized.
     */
    private lateinit var homeCasePresenter: HomeCasePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case)
        // The !! needs a theme that provides an action bar; without one this line throws instead
        // of hiding the bar.
        supportActionBar!!.hide()
        // Runs after setContentView, since the listener setup looks up the navigation view in the
        // inflated layout.
        onSelectNavigationItem()
        homeCasePresenter = HomeCasePresenter()
        homeCasePresenter.attachView(this)
        onClicks()
        // The JSON in the "userMaster" extra is parsed and stored under "userMaster_case" only
        // when the launching intent has extras. Otherwise setUIProfile falls back on whatever copy
        // Paper already holds.
        if (intent.extras != null) {
            val data = intent.getStringExtra("userMaster")
            val loginDetails = Gson().fromJson(data, CaseLoginDetails::class.java)
            Paper.book().write("userMaster_case", loginDetails)
        }
        // onCreate already runs on the UI thread, so runOnUiThread runs this at once, not later.
        // That loads loginMaster before onResume triggers any dashboard request.
        runOnUiThread { setUIProfile() }
    }

    /**
     * Shows the shared loading dialog with the "please wait" text until the presenter calls
     * stopDialog.
     */
    override fun showDialog() {
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    /**
     * Takes a message as plain text, for example from the server; the overload below takes a
     * string resource id.
     */
    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()

    }

    override fun finishView() {
        finish()
    }

    /**
     * The presenter gets the activity itself as its Context.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * The dashboard is requested on every return to the foreground, not only on first launch.
     * Counts therefore refresh after coming back from the invoice or redemption screens.
     */
    override fun onResume() {
        if (!this::homeCasePresenter.isInitialized) {
            homeCasePresenter = HomeCasePresenter()
            homeCasePresenter.attachView(this)
        }
        homeCasePresenter.getDashboard()
        homeCasePresenter.login()
        super.onResume()
    }

    /**
     * Fills the main screen and the drawer header from the stored login details. It reads with a
     * new CaseLoginDetails() as the default when nothing is stored under "userMaster_case".
     */
    override fun setUIProfile() {
        loginMaster = Paper.book()
            .read("userMaster_case", CaseLoginDetails())

        val name = loginMaster!!.userMaster.name
        val photo = loginMaster!!.photo
        val mobileNo = loginMaster!!.mobileNo





        findViewById<TextView>(R.id.tvUserName)!!.text = name

        findViewById<TextView>(R.id.tvMobileNumber)!!.text = mobileNo

        val view =
            findViewById<NavigationView>(R.id.navigation_view)
        val headerView = view.getHeaderView(0)
        headerView.findViewById<TextView>(R.id.tvName).text = name
        headerView.findViewById<TextView>(R.id.tvMobileNumber).text = loginMaster!!.mobileNo
        val ivUserImage = headerView.findViewById<CircularImageView>(R.id.ivUserImage)

        // The photo is fetched only when it is non-empty. The URL is API_URL + "file/" + photo +
        // "/CASE_IMAGES", so a photo value "p1" gives API_URL followed by "file/p1/CASE_IMAGES".
        // The same URL is fetched again for the main screen's image view.
        if (!photo.isNullOrEmpty())
            CaseImageDownloaderTask(ivUserImage, 0).execute(
                CaseAPIService.API_URL + "file/" + photo + "/CASE_IMAGES"
            )
        if (!photo.isNullOrEmpty())
            CaseImageDownloaderTask(findViewById<CircularImageView>(R.id.ivUserImage), 0)
                .execute(
                    CaseAPIService.API_URL + "file/" + photo + "/CASE_IMAGES"
                )

        // Dealer accounts hide the operator section and show the search icon. They also lose three
        // drawer entries: update profile, add invoice and cash redemption. Other user types keep
        // the visibility set in the layout.
        if (loginMaster!!.userType == CaseConstants.USER_TYPE_DLR) {
            findViewById<LinearLayout>(R.id.ll_operator).visibility = View.GONE
            findViewById<ImageView>(R.id.ivMagnify).visibility = View.VISIBLE
            findViewById<NavigationView>(R.id.navigation_view).menu.findItem(
                R.id.menu_update_profile
            ).isVisible = false
            findViewById<NavigationView>(R.id.navigation_view).menu.findItem(
                R.id.menu_add_invoice
            ).isVisible = false
            findViewById<NavigationView>(R.id.navigation_view).menu.findItem(
                R.id.menu_cash_redemption
            ).isVisible = false
        }

    }

    private fun onClicks() {
        findViewById<LinearLayout>(R.id.tv_add_invoice).setOnClickListener {
            startActivity(Intent(this, AddInVoiceActivity::class.java).apply {

            })
        }

        findViewById<LinearLayout>(R.id.tv_rh).setOnClickListener {
            startActivity(Intent(this, CaseRedemptionHistoryActivity::class.java).apply {

            })
        }

        findViewById<LinearLayout>(R.id.tv_th).setOnClickListener {
            startActivity(Intent(this, CaseTransactionHistoryActivity::class.java).apply {

            })
        }
        findViewById<LinearLayout>(R.id.tv_cash_r).setOnClickListener {
            startActivity(Intent(this, CaseRedemptionActivity::class.java).apply {

            })
        }

        // The four invoice tiles open the same list screen and differ only in the label string
        // sent as the "InvoiceType" extra. That text is passed exactly as written here.
        findViewById<LinearLayout>(R.id.llReceivedInvoice).setOnClickListener {
            openInVoiceActivity("Received Invoice")
        }

        findViewById<LinearLayout>(R.id.llInProcessInvoice).setOnClickListener {
            openInVoiceActivity("In Process Invoice")
        }

        findViewById<LinearLayout>(R.id.llApprovedInvoice).setOnClickListener {
            openInVoiceActivity("Approved Invoice")
        }

        findViewById<LinearLayout>(R.id.llRejectedInvoice).setOnClickListener {
            openInVoiceActivity("Rejected Invoices")
        }
        findViewById<ImageView>(R.id.ivMenu).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout)
                .openDrawer(GravityCompat.START)

            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(
                GravityCompat.START, false
            )
            // A null tint list makes the drawer's menu icons draw in their own colors rather than
            // a single theme tint.
            findViewById<NavigationView>(R.id.navigation_view).itemIconTintList = null
        }

        findViewById<Button>(R.id.btnAddOperator).setOnClickListener {
            openAddUser()
        }

        findViewById<ImageView>(R.id.ivMagnify).setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java).apply {

            })
        }

    }

    /**
     * Before opening AddOperatorActivity, it swaps the cached user and file uploader for new,
     * empty instances. The drawer's "update profile" entry also goes through this method.
     */
    private fun openAddUser() {
        CacheUtils.getUser()
        CacheUtils.setUser(CaseUserMaster())
        CacheUtils.getFileUploader()
        CacheUtils.setFileUploader(FileUploader())
        startActivity(Intent(this, AddOperatorActivity::class.java).apply {

        })
    }


    /**
     * Every selected item closes the drawer afterwards. The listener returns false, so
     * NavigationView never marks the tapped item as checked. The download and support entries do
     * nothing.
     */
    private fun onSelectNavigationItem() {
        findViewById<NavigationView>(R.id.navigation_view)
            .setNavigationItemSelectedListener { menuItem ->

                when (menuItem.itemId) {
                    R.id.menu_profile -> {
                        startActivity(Intent(this, CaseProfileActivity::class.java).apply {

                        })
                    }
                    R.id.menu_update_profile -> {
                        openAddUser()
                    }

                    R.id.menu_add_invoice -> {
                        startActivity(Intent(this, AddInVoiceActivity::class.java).apply {

                        })
                    }

                    R.id.menu_cash_redemption -> {
                        startActivity(Intent(this, CaseRedemptionActivity::class.java).apply {

                        })
                    }
                    R.id.menu_redemption_history -> {
                        startActivity(
                            Intent(
                                this,
                                CaseRedemptionHistoryActivity::class.java
                            ).apply {

                            })
                    }
                    R.id.menu_transaction_history -> {
                        startActivity(
                            Intent(
                                this,
                                CaseTransactionHistoryActivity::class.java
                            ).apply {

                            })
                    }
                    R.id.menu_download -> {

                    }
                    R.id.menu_support -> {
                    }
                    // Logout deletes the three Paper keys this app uses and sets "is_logged_in" to
                    // false in a private preferences file. It then starts a login activity looked
                    // up by its fully qualified class name. If that class cannot be loaded, the
                    // stack trace is printed and the screen still finishes.
                    R.id.menu_logout -> {

                        Paper.book().delete("userMaster_case")
                        Paper.book().delete("dashboard")
                        Paper.book().delete("userMaster")
                        val sharedPreferences =
                            getSharedPreferences("sonalika", Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("is_logged_in", false)
                        editor.apply()
                        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                            .remove("sonalika").apply()
                        try {
                            val intent =
                                Intent(this, Class.forName("tfl.com.casesankalp.ui.login.LoginActivity"))
                            startActivity(intent)
                        } catch (ex: ClassNotFoundException) {
                            ex.printStackTrace()
                        }
                        finish()
                    }
                }
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()

                false
            }
    }

    /**
     * The label ends up in the "InvoiceType" extra, which is how the list screen learns which tile
     * opened it.
     */
    private fun openInVoiceActivity(invoiceType: String) {
        val intent = Intent(this, InvoiceListActivity::class.java)
        intent.putExtra("InvoiceType", invoiceType)
        startActivity(intent)
    }

    /**
     * The presenter calls this with the dashboard body. The body is cached under "dashboard"
     * first, a key that logout later deletes. The chart appears only for dealer accounts, and this
     * step needs loginMaster to be loaded already.
     */
    override fun setUI(body: CaseDashboard) {
        Paper.book().write("dashboard", body)

        findViewById<TextView>(R.id.tvRecInvoiceCount).text = body.invoiceCount.toString()
        findViewById<TextView>(R.id.tvInProcessInvoiceCount).text =
            body.inProcessInvoiceCount.toString()
        findViewById<TextView>(R.id.tvApprovedInvoiceCount).text =
            body.approvedInvoiceCount.toString()
        findViewById<TextView>(R.id.tvRejectedInvoiceCount).text =
            body.rejectedInvoiceCount.toString()

        findViewById<TextView>(R.id.tvPointsEarnedCount).text =
            body.pointsEarned.toString()
        findViewById<TextView>(R.id.tvPointsRedeemCount).text =
            body.pointsRedeem.toString()
        findViewById<TextView>(R.id.tvPointsBalanceCount).text =
            body.pointsBalance.toString()

        if (loginMaster!!.userType == CaseConstants.USER_TYPE_DLR) {
            findViewById<LinearLayout>(R.id.llDealer).visibility = View.VISIBLE
            setChart(body)
        }

        // The installed versionName and the server's version are compared as exact strings, so
        // "1.0" and "1.0.0" count as different. Any difference, in either direction, calls
        // redirectToPlayStore.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        if (version != body.version) {
            AppUtilsModules.redirectToPlayStore(this)
        }

    }

    /**
     * Builds a two-slice pie of active and inactive users from the dashboard counts. Each slice
     * label carries the raw count, while the slice value is a percentage.
     */
    private fun setChart(body: CaseDashboard) {
        val values = ArrayList<PieEntry>()

        val activeCount = body.active
        val inactiveCount = body.inActive
        val userCount = body.active + body.inActive

        val value1: Float = activeCount.toFloat()
        val value2: Float = inactiveCount.toFloat()
        // At least 1, so no users at all give two 0 slices rather than NaN.
        val total: Float = Math.max(userCount, 1).toFloat()
        val percent: Float = 100f

        val label1 = "Active $activeCount"
        val label2 = "Inactive $inactiveCount"

        // Each slice is its share of active + inactive scaled to 0..100. For example, 3 active and
        // 1 inactive give 75 and 25.
        val entry1 = PieEntry(value1 / total * percent, label1)
        val entry2 = PieEntry(value2 / total * percent, label2)

        values.add(entry1)
        values.add(entry2)

        // The data set label "test" never appears, because the legend is turned off further down.
        val pieDataSet = PieDataSet(values, "test")

        val data: PieData
        val MATERIAL_COLORS = intArrayOf(
            Color.rgb(112, 117, 181)
            , Color.rgb(80, 77, 147)
        )
        val colors = java.util.ArrayList<Int>()
        // Colors are applied in entry order, so the first color goes to the active slice and the
        // second to the inactive one.
        colors.add(MATERIAL_COLORS[0])
        colors.add(MATERIAL_COLORS[1])

        pieDataSet.colors = colors

        data = PieData(pieDataSet)

        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.WHITE)
        data.isHighlightEnabled = true

        val chart = findViewById<PieChart>(R.id.userChart)

        chart.data = data

        chart.setEntryLabelTextSize(10f)
        chart.dragDecelerationFrictionCoef = 0.9f
        // The entries already add up to 100 whenever any users exist, so percent mode leaves them
        // as they are. For example, 75 of a total of 100 still shows as 75%.
        chart.isUsePercentValues = true
        chart.isDrawHoleEnabled = true
        chart.setHoleColor(Color.WHITE)
        chart.setTransparentCircleColor(Color.WHITE)
        chart.setTransparentCircleAlpha(220)
        // The hole and the transparent circle both have radius 0, so the pie is drawn solid even
        // though the hole is enabled.
        chart.holeRadius = 0f
        chart.transparentCircleRadius = 0f
        chart.setDrawCenterText(true)
        chart.rotationAngle = 0f
        chart.isRotationEnabled = true
        chart.isHighlightPerTapEnabled = true

        chart.description.isEnabled = false
        // Slices grow in along the Y axis over 1400 ms with an ease-in-out curve.
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad)

        val l = chart.legend
        val eList = arrayListOf<String>()
        eList.add(getString(R.string.active_users))
        l.position = Legend.LegendPosition.BELOW_CHART_LEFT
        l.isWordWrapEnabled = true
        l.xEntrySpace = 5f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        l.isEnabled = false
        chart.setEntryLabelColor(Color.WHITE)
        // Passing null clears any highlighted slice left over from an earlier setChart call.
        chart.highlightValues(null)
        chart.setNoDataText("No Data")
        chart.invalidate()

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val selectEntry = e as PieEntry
                val label = selectEntry.label
                when {
                    // The match is case-sensitive, so "Inactive 2" does not contain "Active" and
                    // falls through to the next branch. "Active 3" opens the list with status "1",
                    // and "Inactive 2" opens it with "0".
                    label.contains("Active") -> {
                        openUserList("1")
                    }
                    label.contains("Inactive") -> {
                        openUserList("0")
                    }
                }
            }

            override fun onNothingSelected() {
                //Nothing select
            }

        })
    }


    /**
     * Opens the user list, with the status filter passed as the "STATUS" string extra: "1" for
     * active users, "0" for inactive.
     */
    private fun openUserList(status: String) {
        val intent = Intent(this, UserListingActivity::class.java)
        intent.putExtra("STATUS", status)
        startActivity(intent)
    }
}
