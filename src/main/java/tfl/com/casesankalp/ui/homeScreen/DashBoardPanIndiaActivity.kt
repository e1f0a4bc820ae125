/*
 * Shows a dashboard of point counters, target and achievement bars and an active/inactive pie
 * chart, filled in when the presenter calls back through the view methods such as setDashBoardUI,
 * showCount and showError. initPresenter must set loginMaster before onResume runs, since setUI
 * and the user-type checks read that lateinit field. The user type decides which drawer items,
 * buttons and profile screen appear. A filter screen started with request code 560 returns a user
 * type and id; these ask the presenter for a filtered summary, and the id is kept so that tapping
 * a pie slice opens the mechanics list for that user.
 */
package tfl.com.casesankalp.ui.homeScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout

import butterknife.OnClick

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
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
import tfl.com.casesankalp.server.APIService
import tfl.com.casesankalp.ui.adduser.AddMechanicActivity
import tfl.com.casesankalp.ui.gallery.TermsAndConditionsActivity
import tfl.com.casesankalp.ui.login.LoginActivity
import tfl.com.casesankalp.ui.mechanics.MechanicsActivity
import tfl.com.casesankalp.ui.newProfile.NewProfileActivity
import tfl.com.casesankalp.ui.profile.ProfileActivity
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

class DashBoardPanIndiaActivity : BaseActivity(), HomeView, View.OnTouchListener {

    /**
     * Horizontal touch positions in pixels, taken at ACTION_DOWN and ACTION_UP on mainRl; a swipe
     * counts only when they differ by more than minDistance.
     */
    private var x1: Float = 0f
    private var x2: Float = 0f
    private var minDistance = 150
    /**
     * Stays null until the filter screen returns a result, so chart taps before any filtering open
     * the mechanics list with a null user id.
     */
    private var selectedUserId: String? = null


    // Injected by Dagger
    @Inject
    internal lateinit var presenter: HomePresenter
    private lateinit var loginMaster: LoginDetails

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView comes before the two presenter requests so that their callbacks already have a
     * view to update; loginMaster is read first because onResume and the drawer listener depend on
     * it.
     */
    override fun initPresenter() {
        loginMaster = AppUtils.getLoginDetails()
        presenter.attachView(this)
        presenter.getNotificationCount()
        setHomeButton()
        onSelectNavigationItem()
        presenter.getDashBoardDetails()
    }

    /**
     * Runs on every resume, so these visibility settings are applied again after any other screen
     * returns. The gallery item is hidden first and shown again only for HO, RO, AO or APM; this
     * check is case-sensitive, unlike the equals(ignoreCase) checks in onResume.
     */
    private fun setUI() {
        val userMaster = loginMaster.userMaster
        tv_UserName.text = loginMaster.userName
        tv_MobileNumber.text = loginMaster.mobileNo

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
        tv_screen_title_dash.text = getString(R.string.retailer_dashboard)
        // May be null when userMaster is missing, in which case the drawer header name is set to
        // null.
        val userName = userMaster?.name
        val profilePhoto = loginMaster.photo
        val userType = loginMaster.userType
        if (userType == "HO" || userType == "RO" || userType == "AO" || userType == "APM") {
            nav_view.menu.findItem(R.id.menu_gallery).isVisible = true
        }

        val headerView = nav_view.getHeaderView(0)
        headerView.findViewById<TextView>(R.id.tv_UserName_header).text = userName
        headerView.findViewById<TextView>(R.id.tv_mobile_number).text = loginMaster.mobileNo
        val ivProfileheader = headerView.findViewById<CircleImageView>(R.id.ivProfileheader)
        // Images load only when a photo name is present; otherwise both image views keep what they
        // already show. The toolbar image is loaded even though it is hidden above.
        if (!profilePhoto.isNullOrEmpty()) {
            Picasso.Builder(getContext()).build().load(APIService.PROFILE_IMAGE + profilePhoto).into(findViewById<CircleImageView>(R.id.ivProfile))
            Picasso.Builder(getContext()).build().load(APIService.PROFILE_IMAGE + profilePhoto).into(ivProfileheader)
        }

    }

    /**
     * The notification count is requested on each resume, so the badge is refreshed after
     * returning from another screen.
     */
    override fun onResume() {
        presenter.getNotificationCount()
        super.onResume()
        setUI()

        mainRl.setOnTouchListener(this)

        val userType = loginMaster.userType
        // For "APM", advance search is hidden and addUser is left as it was; every other type
        // shows both. "HO" then hides addUser again, leaving only advance search visible.
        if ("APM".equals(userType, true)) {
            advanceSearch.visibility = View.GONE
        } else {
            addUser.visibility = View.VISIBLE
            advanceSearch.visibility = View.VISIBLE
        }

        if ("HO".equals(userType, true)) {
            addUser.visibility = View.GONE
        }
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }
    override fun showAppVersion(verion: String?) {
    }
    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * supportActionBar is force-unwrapped, so this throws if toolbar1 could not be set as the
     * action bar.
     */
    private fun setHomeButton() {
        setSupportActionBar(toolbar1)
        val actionBar = supportActionBar
        actionBar!!.setHomeAsUpIndicator(R.drawable.nav_logo)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    @OnClick(R.id.advanceSearch)
    fun gotoFilterScreen() {
        // APM users get no filter screen. Code 560 is the one onActivityResult checks for the
        // filter result.
        val isAPM = "APM".equals(loginMaster.userType, true)
        if (!isAPM) {
            val intent = Intent(this, FilterActivity::class.java)
            intent.putExtra("SCREEN", "Board")
            startActivityForResult(intent, 560)
        }
    }

    @OnClick(R.id.addUser)
    fun addUser() {
        // Clears the editing flag and the stored user master, and sets the global
        // Constants.ADDINGTYPE, before AddMechanicActivity is opened with the retailer user type.
        val prefUtil = PrefUtil(this)

        prefUtil.setIsEditing(false)
        AppUtils.setUserMaster(null)
        AppUtils.setIsRetailerAdding(false)
        val intent = Intent(this, AddMechanicActivity::class.java)
        intent.putExtra("userType", getString(R.string.retailer))
        Constants.ADDINGTYPE = getString(R.string.retailer)
        startActivity(intent)

    }

    /**
     * A non-null summary must carry a non-null retailerSummary, or the force-unwrap throws. A null
     * summary sets the counters to "0", shows ll_active_inactive in place of the chart, and skips
     * the bars in loadButtons.
     */
    override fun setDashBoardUI(dashboardData: DashboardSummary?) {
        if (dashboardData != null) {
            val retailerSummary = dashboardData.retailerSummary
            tv_balance_points_new.text = retailerSummary!!.balancePoints.toString()
            tv_trans_points.text = retailerSummary.transactionCount.toString()
            tv_redeem_points.text = retailerSummary.redeemedPoints.toString()
            tv_geo_tag.text = retailerSummary.geoTaggedCount.toString()
            ll_active_inactive.visibility = View.GONE
            roundChart.visibility = View.VISIBLE
            // Type 1 makes chart taps open mechanics list types 3 and 4.
            loadPieChart(1, roundChart, retailerSummary.activeUserCount, retailerSummary.inActiveUserCount)
        } else {
            tv_balance_points_new.text = "0"
            tv_trans_points.text = "0"
            tv_redeem_points.text = "0"
            ll_active_inactive.visibility = View.VISIBLE
            roundChart.visibility = View.GONE
        }

        loadButtons(dashboardData)
    }

    override fun setBanner(bannerList: ArrayList<String>) {
    }


    override fun showCount(count: Int) {
        tvNotification_count.text = count.toString()
    }

    /**
     * Skips resizing when target plus actual is 0. Both branches depend on the target alone. With
     * WIDTH 200, target 100 and actual 60, the sum 300 is at most 500, so the target bar gets 300
     * and the achievement bar 260. With target 350, the sum 550 exceeds 500, so the target bar
     * gets DEVICEWIDTH − 250 and the achievement bar 250.
     */
    private fun loadButtons(dashboardData: DashboardSummary?) {
        if (dashboardData != null) {
            if (dashboardData.retailerSummary!!.registrationsActual + dashboardData.retailerSummary!!.registationsTarget != 0) {
                val lp1 = bt_target.getLayoutParams()
                if (Constants.WIDTH + dashboardData.retailerSummary!!.registationsTarget > 500) {
                    lp1.width = Constants.DEVICEWIDTH - 250
                } else {
                    lp1.width = Constants.WIDTH + dashboardData.retailerSummary!!.registationsTarget
                }
                bt_target.layoutParams = lp1
                tv_target_value.text = dashboardData.retailerSummary!!.registationsTarget.toString()


                val lp2 = btAchievement.getLayoutParams()
                if (Constants.WIDTH + dashboardData.retailerSummary!!.registationsTarget > 500) {
                    lp2.width = Constants.WIDTH + 50
                } else {
                    lp2.width = Constants.WIDTH + dashboardData.retailerSummary!!.registrationsActual
                }
                btAchievement.layoutParams = lp2
                tvAchievementValue.text = dashboardData.retailerSummary!!.registrationsActual.toString()
            }
        }
    }

    /**
     * Runs the default back handling, then moves the whole task to the background instead of
     * returning to an earlier screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        moveTaskToBack(true)
    }

    /**
     * Any item closes the drawer. Returning false means the tapped item is not shown as selected.
     */
    private fun onSelectNavigationItem() {
        nav_view.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {

                    R.id.menu_profile -> {
                        val userType = loginMaster.userType
                        if (userType == "HO" || userType == "RO" || userType == "AO" || userType == "APM") {
                            val intent = Intent(this@DashBoardPanIndiaActivity, NewProfileActivity::class.java)
                            // A negative request code means no result comes back to
                            // onActivityResult, so this behaves like startActivity. The same holds
                            // for every -1 launch here.
                            startActivityForResult(intent, -1)
                        } else {
                            val intent = Intent(this@DashBoardPanIndiaActivity, ProfileActivity::class.java)
                            startActivityForResult(intent, -1)
                        }
                    }

                    // Clears the logged-in flag before opening LoginActivity and ending this
                    // screen.
                    R.id.menu_logout -> {
                        finishView()
                        PrefUtil(this@DashBoardPanIndiaActivity).setIsLoggedIn(false)
                        val intent = Intent(this@DashBoardPanIndiaActivity, LoginActivity::class.java)
                        startActivityForResult(intent, -1)
                        finish()
                    }
                    R.id.menu_gallery -> {
                        val intent = Intent(this@DashBoardPanIndiaActivity, TermsAndConditionsActivity::class.java)
                        intent.putExtra("mode", 0)
                        startActivityForResult(intent, -1)
                    }
                }
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
                return false
            }
        })
    }


    /**
     * Handles the toolbar home icon set in setHomeButton. Clearing the tint list lets the drawer
     * icons draw in their own colours.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START)
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START, false)
            nav_view.itemIconTintList = null
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Turns the two counts into percentages of their total. For 3 active and 1 inactive, the total
     * is 4 and the slices are 75 and 25.
     */
    private fun loadPieChart(type: Int, mChart: PieChart, activeUserCount: Int, inActiveUserCount: Int) {
        // At least 1, so no users at all give two 0 slices rather than NaN.
        val totalCount = Math.max(activeUserCount + inActiveUserCount, 1).toFloat()

        // The counts are part of the labels, and the tap listener tells slices apart by these
        // label texts.
        val type1 = "Active $activeUserCount"
        val type2 = "Inactive $inActiveUserCount"

        val yValues = ArrayList<PieEntry>(2)
        yValues.add(PieEntry(activeUserCount / totalCount * 100, type1))
        yValues.add(PieEntry(inActiveUserCount / totalCount * 100, type2))

        // The data set label is never shown, because the legend is turned off below.
        val dataSet = PieDataSet(yValues, "test")
        val colors = intArrayOf(Color.rgb(0, 153, 76), Color.rgb(255, 0, 0))

        val colorsList = ArrayList<Int>()

        colorsList.add(colors[0])
        colorsList.add(colors[1])
        dataSet.setColors(colorsList)

        val data = PieData(dataSet)
        // The entries already sum to 100, or to 0 when there are no users, so setUsePercentValues
        // gives back the same percentages: 75 and 25 stay 75 and 25.
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.WHITE)
        data.setHighlightEnabled(true)
        mChart.setData(data)

        mChart.setEntryLabelTextSize(10f)
        mChart.dragDecelerationFrictionCoef = 0.9f
        mChart.setUsePercentValues(true)
        mChart.setDrawHoleEnabled(true)
        mChart.setHoleColor(Color.WHITE)
        mChart.setTransparentCircleColor(Color.WHITE)
        mChart.setTransparentCircleAlpha(220)
        // With both radii at 0, the enabled hole and transparent circle take no space, so the
        // chart draws as a solid pie.
        mChart.holeRadius = 0f
        mChart.transparentCircleRadius = 0f
        mChart.setDrawCenterText(true)
        mChart.rotationAngle = 0f
        mChart.isRotationEnabled = true
        mChart.isHighlightPerTapEnabled = true
        val description = mChart.getDescription()
        description.setEnabled(false)
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)
        val keys = ArrayList<String>(2)
        keys.add(getString(R.string.active_users))
        val legend = mChart.getLegend()
        legend.setWordWrapEnabled(true)
        legend.xEntrySpace = 5f
        legend.yEntrySpace = 0f
        legend.yOffset = 0f
        // the legend is hidden
        legend.setEnabled(false)
        mChart.setEntryLabelColor(Color.WHITE)
        // Clears any earlier highlight, so a reload does not keep an old slice selected.
        mChart.highlightValues(null)
        mChart.setNoDataText("No Data")
        mChart.invalidate()

        // The checks are case-sensitive. "Inactive 1" does not contain "Active", so only the
        // active slice matches the first branch. Type 2 maps to mechanics types 5 and 6, but this
        // activity only passes type 1.
        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry, highlight: Highlight) {
                val label = (entry as PieEntry).getLabel()
                when (type) {
                    1 -> if (label.contains("Active")) {
                        openMechanics(3, selectedUserId)

                    } else if (label.contains("Inactive")) {
                        openMechanics(4, selectedUserId)
                    }
                    2 -> if (label.contains("Active")) {
                        openMechanics(5, selectedUserId)
                    } else if (label.contains("Inactive")) {
                        openMechanics(6, selectedUserId)
                    }
                }
            }

            override fun onNothingSelected() {

            }
        })
    }

    /**
     * Without a network connection it shows an error toast and opens nothing.
     */
    private fun openMechanics(mechanicType: Int, selectedUserId: String?) {
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
        } else {
            val intent = Intent(this, MechanicsActivity::class.java)
            intent.putExtra("type", mechanicType)
            intent.putExtra("selected_user_id", selectedUserId)
            startActivity(intent)
        }
    }


    /**
     * Only an OK result from the filter screen (560) counts. Both extras are force-unwrapped, so
     * that result must carry a user type and a user id. The id is kept in selectedUserId for later
     * chart taps.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 560 && resultCode == Activity.RESULT_OK) {
            val userType = data!!.getStringExtra("selected_user_type")
            selectedUserId = data.getStringExtra("selected_user_id")
            presenter.getDashBoardDetailsByFilter(userType!!, selectedUserId!!)
        }
    }

    /**
     * Always returns true, so mainRl consumes every touch it gets. Example: down at x 100 and up
     * at x 300 gives deltaX 200, which exceeds 150 and moves right, so NewHomeActivity opens. A
     * leftward swipe of the same length does nothing.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        if (v === findViewById<View>(R.id.mainRl)) {
            when (event.action) {

                MotionEvent.ACTION_DOWN -> x1 = event.x
                MotionEvent.ACTION_UP -> {
                    x2 = event.x
                    val deltaX = x2 - x1
                    // swipe to the right opens the home screen
                    if (Math.abs(deltaX) > minDistance && x2 > x1) {
                        val intent = Intent(this, NewHomeActivity::class.java)
                        startActivityForResult(intent, -1)
                    }
                }
            }
        }
        return true

    }


}
