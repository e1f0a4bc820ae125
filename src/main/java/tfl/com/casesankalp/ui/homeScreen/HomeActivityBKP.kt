/*
 * Home dashboard screen that shows a user's points, registration target against achievement bars
 * and an active-versus-inactive pie chart, and hosts the navigation drawer. initPresenter loads
 * the stored login details, wires the click and drawer handlers, attaches this view to the
 * presenter and requests the dashboard summary. The HomeView callbacks (setDashBoardUI, showCount,
 * showAppVersion) fill the screen. onResume re-runs the presenter's login and notification count
 * and rebuilds the layout by user type. A filter picked in FilterActivity comes back under request
 * code 560, reloads the dashboard for that user and keeps selectedUserId for mechanics lists
 * opened from the chart.
 */
package tfl.com.casesankalp.ui.homeScreen

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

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
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_dashboard.*

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.DashboardSummary
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.APIService
import tfl.com.casesankalp.ui.addUpi.AddCouponActivity
import tfl.com.casesankalp.ui.adduser.AddMechanicActivity
import tfl.com.casesankalp.ui.cashRedemption.BankOrPaytmRedemptionActivity
import tfl.com.casesankalp.ui.cashRedemptionHistory.CashRedemptionHistoryActivity
import tfl.com.casesankalp.ui.couponHistory.CouponHistoryActivity
import tfl.com.casesankalp.ui.feedbackStatus.FeedbackStatusActivity
import tfl.com.casesankalp.ui.gallery.TermsAndConditionsActivity
import tfl.com.casesankalp.ui.login.LoginActivity
import tfl.com.casesankalp.ui.mechanics.MechanicsActivity
import tfl.com.casesankalp.ui.newProfile.NewProfileActivity
import tfl.com.casesankalp.ui.orderHistory.OrderHistoryActivity
import tfl.com.casesankalp.ui.ordermanagment.OrderManagmentActivity
import tfl.com.casesankalp.ui.profile.ProfileActivity
import tfl.com.casesankalp.ui.shareFeedback.ShareFeedbackActivity
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

/**
 * Implements HomeView to receive presenter results, and View.OnTouchListener to follow horizontal
 * swipes on mainRl.
 */
class HomeActivityBKP : BaseActivity(), HomeView, View.OnTouchListener {


    /**
     * Shows the notification count as plain decimal text in the badge.
     */
    override fun showCount(count: Int) {
        tvNotification_count.text = count.toString()
    }

    /**
     * Filled once in initPresenter and not refreshed on resume. It is lateinit, so onResume and
     * the click handlers that read userType throw UninitializedPropertyAccessException if they run
     * before initPresenter.
     */
    private lateinit var loginMaster: LoginDetails

    /**
     * Filled by initDagger, so injection must happen before initPresenter calls attachView on it.
     */
    @Inject
    internal lateinit var presenter: HomePresenter

    /**
     * Stays null until a filter result arrives in onActivityResult. It is then forwarded as the
     * "selected_user_id" extra whenever a chart slice opens MechanicsActivity.
     */
    private var selectedUserId: String? = null

    override fun showError(serverErrorMsg: String) {
        super.showError(serverErrorMsg)
    }

    /**
     * The activity uses the dashboard layout; its synthetic view references (tv_*, roundChart,
     * nav_view and others) come from this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }


    /**
     * Order matters: loginMaster is set before any handler can read it, and attachView runs before
     * getDashBoardDetails so the result has a view to land on.
     */
    override fun initPresenter() {
        loginMaster = AppUtils.getLoginDetails()
        presenter.attachView(this)
        onClicks()
        setHomeButton()
        onSelectNavigationItem()
        presenter.getDashBoardDetails()
        // The banner shows only while the AppUtils flag says it has not been opened and the login
        // details carry at least one image. Logout resets the flag, so the banner can show again
        // after the next login.
        if (!AppUtils.getIsBannerOpen()) {
            val images = loginMaster.images
            if (!images.isNullOrEmpty())
                AppUtils.showBanner(this, images)
        }
    }

    /**
     * A null summary resets the three point counters to "0", shows the placeholder layout and
     * hides the chart. tv_geo_tag keeps whatever it showed before.
     */
    override fun setDashBoardUI(dashboardData: DashboardSummary?) {
        if (dashboardData == null) {

            tv_balance_points_new.text = "0"
            tv_trans_points.text = "0"
            tv_redeem_points.text = "0"
            ll_active_inactive.visibility = View.VISIBLE
            roundChart.visibility = View.GONE

        } else {
            val mechanicSummary = dashboardData.mechanicSummary
            // A non-null summary with a null mechanicSummary throws a NullPointerException here.
            tv_redeem_points.text = mechanicSummary!!.redeemedPoints.toString()
            tv_trans_points.text = mechanicSummary.transactionCount.toString()
            tv_balance_points_new.text = mechanicSummary.balancePoints.toString()
            tv_geo_tag.text = mechanicSummary.geoTaggedCount.toString()

            // The chart is drawn only when there is at least one user. This keeps loadPieChart
            // from dividing by a zero total, which would give NaN slices. For example, 3 active
            // and 1 inactive show the chart; 0 and 0 show the placeholder.
            if (mechanicSummary.activeUserCount + mechanicSummary.inActiveUserCount > 0) {
                ll_active_inactive.visibility = View.GONE
                roundChart.visibility = View.VISIBLE
                // Type 2 makes a tap on a slice open the mechanics list with type 5 (active) or 6
                // (inactive).
                loadPieChart(
                    2, roundChart, mechanicSummary.activeUserCount,
                    mechanicSummary.inActiveUserCount
                )
            } else {
                ll_active_inactive.visibility = View.VISIBLE
                roundChart.visibility = View.GONE
            }
        }

        // Runs for both branches; with a null summary loadButtons leaves the bars untouched.
        loadButtons(dashboardData)


    }




    /**
     * Sizes the target and achievement bars and writes their numbers. It does nothing when the
     * summary is null or when actual plus target is 0, so the bars keep their previous widths and
     * texts in those cases.
     */
    private fun loadButtons(dashboardData: DashboardSummary?) {
        if (dashboardData != null) {
            if (dashboardData.mechanicSummary!!
                    .registrationsActual + dashboardData.mechanicSummary!!
                    .registationsTarget != 0
            ) {

                val targetLayouytParams = bt_target.layoutParams
                // The target bar is WIDTH + target pixels wide, capped by switching to DEVICEWIDTH
                // - 250 once that sum passes 500. For example, if WIDTH were 100: a target of 300
                // gives 400; a target of 450 gives 550, so the bar becomes DEVICEWIDTH - 250.
                if (Constants.WIDTH + dashboardData.mechanicSummary!!
                        .registationsTarget > 500
                ) targetLayouytParams.width = Constants.DEVICEWIDTH - 250 else targetLayouytParams.width =
                    Constants.WIDTH + dashboardData.mechanicSummary!!.registationsTarget

                // Assigning layoutParams back is what makes the view apply the changed width and
                // re-layout.
                bt_target.layoutParams = targetLayouytParams
                tv_target_value.setText(
                    dashboardData.mechanicSummary!!.registationsTarget.toString()
                )


                val btAchievementLayoutParam = btAchievement.layoutParams
                // The achievement bar's branch is chosen by the target, not the actual. When WIDTH
                // + target passes 500 it is fixed at WIDTH + 50; otherwise it is WIDTH + actual.
                // With WIDTH 100, target 300 and actual 120, the bar is 220.
                if (Constants.WIDTH + dashboardData.mechanicSummary!!
                        .registationsTarget > 500
                ) btAchievementLayoutParam.width =
                    Constants.WIDTH + 50 else btAchievementLayoutParam.width =
                    Constants.WIDTH + dashboardData.mechanicSummary!!
                    .registrationsActual
                btAchievement.layoutParams = btAchievementLayoutParam




                tvAchievementValue.setText(
                    dashboardData.mechanicSummary!!.registrationsActual.toString()
                )
            }
        }
    }

    /**
     * Builds a two-slice pie of active and inactive users, and routes slice taps to openMechanics
     * by the given type. Callers must pass a positive total; this file calls it only after
     * checking that.
     */
    private fun loadPieChart(
        type: Int,
        mChart: PieChart,
        activeUserCount: Int,
        inActiveUserCount: Int
    ) {


        val activeUsersCount = activeUserCount.toFloat()
        val inActiveUsersCount = inActiveUserCount.toFloat()
        val totalUserCount = (activeUserCount + inActiveUserCount).toFloat()


        // Slice values are percentages of the total. For example, 3 active and 1 inactive give 75
        // and 25.
        val activeUsersPersentage = (activeUsersCount / totalUserCount) * 100
        val inactiveUsersPersentage = (inActiveUsersCount / totalUserCount) * 100
        // The counts are baked into the slice labels ("Active 3", "Inactive 1"), and the tap
        // handler below tells the slices apart by these labels.
        val activeUsers = "Active $activeUserCount"
        val inActiveUsers = "Inactive $inActiveUserCount"


        val pieEntries = ArrayList<PieEntry>(2)
        val pieEntryActiveUsers = PieEntry(activeUsersPersentage, activeUsers)
        val pieEntryInActiveUsers = PieEntry(inactiveUsersPersentage, inActiveUsers)
        pieEntries.add(pieEntryActiveUsers)
        pieEntries.add(pieEntryInActiveUsers)

        // The data set label is not shown, because the legend is disabled further down.
        val pieDataSet = PieDataSet(pieEntries, "test")


        // Colors are applied in entry order, so the active slice is green and the inactive slice
        // is red.
        val mColors = intArrayOf(Color.rgb(0, 153, 76), Color.rgb(255, 0, 0))

        val colorsInt = ArrayList<Int>()
        colorsInt.add(mColors[0])
        colorsInt.add(mColors[1])

        pieDataSet.colors = colorsInt

        // instantiate pie data object now
        var data = PieData(pieDataSet)
        // Values are displayed with a percent sign. Because setUsePercentValues also makes the
        // chart recompute shares from the values, and the values already sum to 100, the shown
        // numbers equal the computed percentages.
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.WHITE)
        data.isHighlightEnabled = true


        mChart.setData(data)

        mChart.entryLabelTextSize = 10f
        mChart.dragDecelerationFrictionCoef = 0.9f
        mChart.setUsePercentValues(true)

        mChart.setDrawHoleEnabled(true)
        mChart.setHoleColor(Color.WHITE)

        mChart.setTransparentCircleColor(Color.WHITE)
        mChart.setTransparentCircleAlpha(220)

        // Zero radii draw a solid pie with no centre hole or transparent ring.
        mChart.setHoleRadius(0f)
        mChart.setTransparentCircleRadius(0f)

        mChart.setDrawCenterText(true)

        mChart.setRotationAngle(0f)
        // enable rotation of the chart by touch
        mChart.isRotationEnabled = true
        mChart.isHighlightPerTapEnabled = true


        val d = mChart.description
        d.isEnabled = false

        // The slices grow vertically over 1400 ms with an ease-in-out curve.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)


        val l = mChart.legend
        val labelList = ArrayList<String>(2)
        labelList.add(getString(R.string.active_users))
        l.position = Legend.LegendPosition.BELOW_CHART_LEFT
        l.isWordWrapEnabled = true
        l.xEntrySpace = 5f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        l.isEnabled = false

        // entry label styling
        mChart.setEntryLabelColor(Color.WHITE)
        // Clears any slice left highlighted from an earlier load.
        mChart.highlightValues(null)

        // An empty no-data text means the chart area stays blank before data arrives.
        mChart.setNoDataText("")


        mChart.invalidate()

        // The listener captures type, so each load replaces the previous listener together with
        // its routing.
        mChart.setOnChartValueSelectedListener(object :

            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // The cast holds because every entry in this data set is a PieEntry.
                val label = (e as PieEntry).label


                // String.contains is case-sensitive, so "Inactive 4" does not match "Active" and
                // falls through to the second branch. Type 1 maps to mechanics types 3 and 4; type
                // 2 maps to 5 and 6.
                when (type) {

                    1 -> when {
                        label.contains("Active") -> openMechanics(3, selectedUserId)
                        label.contains("Inactive") -> openMechanics(4, selectedUserId)
                    }

                    2 -> when {
                        label.contains("Active") -> openMechanics(5, selectedUserId)
                        label.contains("Inactive") -> openMechanics(6, selectedUserId)
                    }


                }
            }

            override fun onNothingSelected() {}
        })
    }

    /**
     * Rebuilds the header, points and menu from freshly read login details; the local loginMaster
     * shadows the field. A null userType makes every equals check below false, so such a user gets
     * the non-retailer layout.
     */
    private fun setUI() {
        val loginMaster = AppUtils.getLoginDetails()
        // The add-user icon is only ever made visible here, never hidden, so once shown it stays
        // visible.
        if (loginMaster.userType == "DIS") {
            ivAddUser.visibility = View.VISIBLE
        }
        val userName = loginMaster.userMaster?.name
        val profilePhoto = loginMaster.photo

        ll_points.visibility = View.VISIBLE
        tv_UserName.text = userName
        tv_MobileNumber.text = loginMaster.mobileNo

        val openingBalance = loginMaster.balancePoints
        val redeemedPoints = loginMaster.redeemedPoints
        val totalPoints = loginMaster.totalPoints

        // Points arrive as strings; null or empty becomes "0", and any other value is shown as-is.
        if (openingBalance.isNullOrEmpty()) tv_points_balance.text = "0"
        else tv_points_balance.text = loginMaster.balancePoints
        if (redeemedPoints.isNullOrEmpty()) tv_points_redeemed.text = "0"
        else tv_points_redeemed.text = loginMaster.redeemedPoints
        if (totalPoints.isNullOrEmpty()) tv_pointd_accumulated.text = "0"
        else tv_pointd_accumulated.text = loginMaster.totalPoints


        // The drawer header is the first header view of nav_view; it mirrors the name, number and
        // photo.
        val header = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        val tvName = header.findViewById<TextView>(R.id.tv_UserName_header)
        tvName.text = userName
        val tvMobileNo = header.findViewById<TextView>(R.id.tv_mobile_number)
        tvMobileNo.text = loginMaster.mobileNo
        val ivProfileHeader = header.findViewById<CircleImageView>(R.id.ivProfileheader)

        // Without a photo name, both image views keep their previous drawables. Otherwise both
        // load the same URL, built as the PROFILE_IMAGE prefix plus the photo name.
        if (!profilePhoto.isNullOrEmpty()) {
            Picasso.Builder(this).build()
                .load(APIService.PROFILE_IMAGE + profilePhoto).into(ivProfile)
            Picasso.Builder(this).build()
                .load(APIService.PROFILE_IMAGE + profilePhoto).into(ivProfileHeader)
        }

        val userType: String? = loginMaster.userType


        // RET and DIS users see the dashboard and points. Every other type gets the add-user
        // layout, the alternate toolbar, no profile image, and five drawer items hidden.
        when {
            userType.equals("RET") || userType.equals("DIS") -> {
                ll_dashboard.visibility = View.VISIBLE
                ll_points.visibility = View.VISIBLE
                ll_add_user.visibility = View.GONE
            }
            else -> {
                ll_points.visibility = View.GONE
                ll_dashboard.visibility = View.GONE
                ll_add_user.visibility = View.VISIBLE
                lldefaultToolbar.visibility = View.GONE
                rlnewToolbar.visibility = View.VISIBLE
                nav_view.menu.findItem(R.id.menu_add_coupon).isVisible = false
                nav_view.menu.findItem(R.id.menu_redemption).isVisible = false
                nav_view.menu.findItem(R.id.menu_redemption_history).isVisible = false
                nav_view.menu.findItem(R.id.menu_transaction_history).isVisible = false
                nav_view.menu.findItem(R.id.menu_gallery).isVisible = false
                ivProfile.visibility = View.GONE
            }
        }



        // DIS users additionally lose both order management entries; RET users keep them.
        if(userType.equals("DIS"))
        {
            nav_view.menu.findItem(R.id.menu_order_managment).isVisible = false
            nav_view.menu.findItem(R.id.menu_order_managment_history).isVisible = false

        }

        // This runs after the branch above has hidden the gallery for non-retailers, so these four
        // types get it back.
        if (userType.equals("HO") || userType.equals("RO") || userType.equals("AO") || userType.equals("APM"))
            nav_view.menu.findItem(R.id.menu_gallery).isVisible = true
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    /**
     * Shows the string resource as a short toast; the String overload instead defers to
     * BaseActivity.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context  = this

    /**
     * With no network, shows an error and starts nothing. Otherwise it passes the list type and
     * the filter's user id, which may be null, to MechanicsActivity.
     */
    private fun openMechanics(type: Int, selectedUserId: String?) {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            showError(R.string.error_network)
            return
        }
        val intent = Intent(this, MechanicsActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("selected_user_id", selectedUserId)
        startActivity(intent)
    }

    /**
     * Only the toolbar's home button is handled here; returning true consumes it, and every other
     * item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                drawerLayout.openDrawer(Gravity.START)
                drawerLayout.closeDrawer(Gravity.START, false)
                // A null tint list lets the drawer icons show their own colors.
                nav_view.itemIconTintList = null
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles drawer item taps. History and order screens check the network first and show an
     * error instead of opening without it. Every tap closes the drawers, and returning false
     * leaves the tapped item unmarked as selected.
     */
    private fun onSelectNavigationItem() {
        nav_view.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_redemption -> {
                    val intent = Intent(this, BankOrPaytmRedemptionActivity::class.java)
                    startActivity(intent)
                }
                R.id.menu_transaction_history -> {
                    if (!AppUtils.isNetworkAvailable(getContext())) showError(R.string.error_network)
                    else {
                        val intent = Intent(this, CouponHistoryActivity::class.java)
                        startActivity(intent)
                    }
                }

                R.id.menu_redemption_history -> {
                    if (!AppUtils.isNetworkAvailable(getContext())) showError(R.string.error_network)
                    else {
                        val intent = Intent(this, CashRedemptionHistoryActivity::class.java)
                        startActivity(intent)
                    }
                }
                R.id.menu_feedback_status -> {
                    val intent = Intent(this, FeedbackStatusActivity::class.java)
                    startActivity(intent)
                }
                R.id.menu_share_feedback -> {
                    val intent = Intent(this, ShareFeedbackActivity::class.java)
                    startActivity(intent)
                }
                // Logout clears the banner flag, the logged-in flag and the "sonalika" preference.
                // It finishes after starting LoginActivity, so Back cannot return to this screen.
                R.id.menu_logout -> {
                    AppUtils.setBannerOpen(false)
                    PrefUtil(this).setIsLoggedIn(false)
                    PreferenceManager.getDefaultSharedPreferences(this.applicationContext)
                        .edit().remove("sonalika").apply()

                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
                // HO, RO, AO and APM users get NewProfileActivity; every other type, including
                // null, gets ProfileActivity.
                R.id.menu_profile -> {

                    val userType = loginMaster.userType

                    if (userType == "HO" ||
                        userType == "RO" ||
                        userType == "AO" ||
                        userType == "APM"
                    )
                        startActivity(Intent(this, NewProfileActivity::class.java))

                    else
                    startActivity(Intent(this, ProfileActivity::class.java))
                }
                R.id.menu_add_coupon -> startActivity(Intent(this, AddCouponActivity::class.java))
                R.id.menu_gallery -> {
                    val intent = Intent(this, TermsAndConditionsActivity::class.java)
                    // Opens TermsAndConditionsActivity with mode 0.
                    intent.putExtra("mode", 0)
                    startActivity(intent)
                }

                R.id.menu_order_managment -> {
                    if (!AppUtils.isNetworkAvailable(getContext())) showError(R.string.error_network)
                    else {
                        val intent = Intent(this, OrderManagmentActivity::class.java)
                        startActivity(intent)
                    }

                }

                R.id.menu_order_managment_history -> {
                    if (!AppUtils.isNetworkAvailable(getContext())) showError(R.string.error_network)
                    else {
                        val intent = Intent(this, OrderHistoryActivity::class.java)
                        startActivity(intent)
                    }

                }
            }

            drawerLayout.closeDrawers()
            false
        }
    }

    /**
     * Runs on every return to the screen, so login, the notification count and the layout are
     * refreshed each time. It reads userType from loginMaster, the field set in initPresenter.
     */
    override fun onResume() {

        presenter.login()
        presenter.getNotificationCount()
        setUI()

        // Re-registering replaces the previous listener, so mainRl keeps a single one.
        mainRl.setOnTouchListener(this)
        val userType = loginMaster.userType


        // The comparisons ignore case. APM hides advanced search. Every other type shows add-user
        // and advanced search, and HO then hides add-user again, so for HO the order of these two
        // blocks decides the result.
        if ("APM".equals(userType, ignoreCase = true)) {
            advanceSearch.visibility = View.GONE
        } else {
            addUser.visibility = View.VISIBLE
            advanceSearch.visibility = View.VISIBLE
        }

        if ("HO".equals(userType, ignoreCase = true)) {
            addUser.visibility = View.GONE
        }

        super.onResume()
    }

    /**
     * Any mismatch between the given version and the installed versionName shows the update
     * dialog. That includes a null version while a versionName exists, because Kotlin's nullable
     * equals is false there.
     */
    override fun showAppVersion(version: String?) {
        val appVersion = packageManager.getPackageInfo(packageName, 0).versionName

        if (!version.equals(appVersion)) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getContext().getString(R.string.update))
            builder.setPositiveButton("OK") { dialog, id ->
                try {
                    // Tries the store app's market URI first. If no activity can handle it, it
                    // falls back to the web store page with the same package name.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
            val dialog = builder.create()
            dialog.show()
            // The dialog cannot be dismissed with Back or an outside tap; only the OK button
            // closes it.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * The toolbar must become the action bar first; otherwise supportActionBar would be null and
     * the !! calls would throw.
     */
    private fun setHomeButton() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.nav_logo)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Clears the editing state and, as the ivAddUser path does, sets retailer-adding on with a
     * fresh UserMaster. Constants.ADDINGTYPE is global state read elsewhere.
     */
    private fun addUser() {
        // Editing is turned off and an empty UserMaster is stored before launch, so
        // AddMechanicActivity starts on a blank record.
        PrefUtil(this).setIsEditing(false)
        AppUtils.setUserMaster(UserMaster())
        AppUtils.setIsRetailerAdding(true)
        val intent = Intent(this, AddMechanicActivity::class.java)
        intent.putExtra("userType", getString(R.string.mechanics))
        Constants.ADDINGTYPE = getString(R.string.mechanics)
        startActivity(intent)
    }

    /**
     * x1 and x2 hold the x positions of the last ACTION_DOWN and ACTION_UP. They start at 0 until
     * the first touch.
     */
    private var x1: Float = 0f
    private var x2: Float = 0f
    /**
     * Minimum horizontal travel, in pixels, for a touch to count as a swipe.
     */
    private var minDistance = 150


    // Tracks horizontal swipes on the main layout; no action is taken on a swipe
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

        // Only mainRl is checked. A swipe needs more than 150 px of horizontal travel between down
        // and up; for example, 40 to 250 is 210 px, a rightward swipe.
        if (view == mainRl) {
            when (motionEvent.action) {

               MotionEvent.ACTION_DOWN -> x1 = motionEvent.x
                MotionEvent.ACTION_UP -> {
                    x2 = motionEvent.x

                    if (Math.abs(x2 - x1) > minDistance) {
                        if (x2 > x1) {
                        } else {
                        }
                    }
                }
            }
        }

        // Returning true consumes every touch passed to this listener, so mainRl's own touch
        // handling does not receive these events.
        return true
    }

    private fun onClicks() {
        // For any type other than APM, opens the filter screen under request code 560, which
        // onActivityResult matches. For APM a tap does nothing.
        advanceSearch.setOnClickListener {


            if (loginMaster.userType != "APM") {


                val intent = Intent(this, FilterActivity::class.java)
                intent.putExtra("SCREEN", "Mechanic DashBoard")
                startActivityForResult(intent, 560)
            }
        }
        addUser.setOnClickListener { addUser() }
        // Like addUser(), but it also turns the spinner preference off and does not set
        // Constants.ADDINGTYPE.
        ivAddUser.setOnClickListener {
            val intent = Intent(this, AddMechanicActivity::class.java)
            PrefUtil(this).setIsEditing(false)
            PrefUtil(this).setIsSpinner(false)
            AppUtils.setIsRetailerAdding(true)
            AppUtils.setUserMaster(UserMaster())
            intent.putExtra("userType", getString(R.string.mechanics))
            startActivity(intent)
        }
        ll_cashRedemption.setOnClickListener {
            val intent = Intent(this, BankOrPaytmRedemptionActivity::class.java)
            startActivity(intent)
        }
        ll_redemptionHistory.setOnClickListener {
            val intent = Intent(this, CashRedemptionHistoryActivity::class.java)
            startActivity(intent)
        }
        ll_cash_redemption_history.setOnClickListener {
            val intent = Intent(this, CouponHistoryActivity::class.java)
            startActivity(intent)
        }
        ll_add_upi.setOnClickListener { startActivity(Intent(this, AddCouponActivity::class.java)) }
    }

    /**
     * After the default back handling, moves the whole task to the background instead of only
     * leaving this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()


        moveTaskToBack(true)

    }

    /**
     * Only a successful filter result is handled. A missing data intent, user type or user id
     * throws a NullPointerException through the !! operators. The id is stored before the filtered
     * reload, so later chart taps pass it on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 560 && resultCode == Activity.RESULT_OK) {
            val userType = data!!.getStringExtra("selected_user_type")
            val userId = data.getStringExtra("selected_user_id")
            selectedUserId = userId
            presenter.getDashBoardDetailsByFilter(userType!!, userId!!)
        }
    }

    override fun setBanner(bannerList: ArrayList<String>) {
    }

    /**
     * Shows layout_banner with the mechanic background. Because cancel is disabled, only the close
     * view dismisses it.
     */
    private fun showMechanicBanner() {

        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater


        val dialogView = inflater.inflate(R.layout.layout_banner, null)
        dialogBuilder.setView(dialogView)

        val alertDialog = dialogBuilder.create()


        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)

        val closeButton = dialogView.findViewById<ImageView>(R.id.tvClose)
        val llBannerBody = dialogView.findViewById<LinearLayout>(R.id.llBannerBody)


        llBannerBody.background = getDrawable(R.drawable.dd_mechanic)

        closeButton.setOnClickListener { alertDialog.cancel() }
        alertDialog.show()

    }

    /**
     * Same dialog as the mechanic banner; only the background drawable differs.
     */
    private fun showRetailerBanner() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater


        val dialogView = inflater.inflate(R.layout.layout_banner, null)
        dialogBuilder.setView(dialogView)

        val alertDialog = dialogBuilder.create()


        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)

        val closeButton = dialogView.findViewById<ImageView>(R.id.tvClose)
        val llBannerBody = dialogView.findViewById<LinearLayout>(R.id.llBannerBody)


        llBannerBody.background = getDrawable(R.drawable.dd_retailer)

        closeButton.setOnClickListener { alertDialog.cancel() }
        alertDialog.show()

    }
}
