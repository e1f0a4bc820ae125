/*
 * Robolectric tests that log a user in through the TestServer helpers, open the dashboard the
 * login leads to, and check what it shows and where it goes. dashboard() reaches a distributor's
 * HomeActivityBKP or an office user's DashBoardPanIndiaActivity. tapSlice() touches the pie chart
 * and returns the list intent the touch started, and openList() runs that list screen. The filter
 * screen's result is handed back to the dashboard with receiveResult. Several tests edit the stub
 * server's store between steps, so a later reload must show the changed counts. Main-looper work
 * is run with settle() or idle() before each check.
 */
package tfl.com.casesankalp.ui.homeScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tfl.com.casesankalp.TestServer.await;
import static tfl.com.casesankalp.TestServer.logIn;
import static tfl.com.casesankalp.TestServer.start;
import static tfl.com.casesankalp.TestServer.tap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import tfl.com.casesankalp.R;
import tfl.com.casesankalp.TestServer;
import tfl.com.casesankalp.ui.addUpi.AddCouponActivity;
import tfl.com.casesankalp.ui.cashRedemption.BankOrPaytmRedemptionActivity;
import tfl.com.casesankalp.ui.cashRedemptionHistory.CashRedemptionHistoryActivity;
import tfl.com.casesankalp.ui.couponHistory.CouponHistoryActivity;
import tfl.com.casesankalp.ui.feedbackStatus.FeedbackStatusActivity;
import tfl.com.casesankalp.ui.gallery.TermsAndConditionsActivity;
import tfl.com.casesankalp.ui.mechanics.MechanicsActivity;
import tfl.com.casesankalp.ui.newProfile.NewProfileActivity;
import tfl.com.casesankalp.ui.orderHistory.OrderHistoryActivity;
import tfl.com.casesankalp.ui.ordermanagment.OrderManagmentActivity;
import tfl.com.casesankalp.ui.profile.ProfileActivity;
import tfl.com.casesankalp.ui.shareFeedback.ShareFeedbackActivity;
import tfl.com.casesankalp.utils.AppUtils;

/** A4 dashboards, A5 the office filter, A6 my mechanics/retailers. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    @Before
    public void prepare() {
        // Runs the shared server setup before every test; logIn, await and the store used below
        // all depend on it.
        TestServer.prepare();
    }

    private static <T extends Activity> T dashboard(String user) {
        // Logs in with password "pass", starts the home screen, taps its dashboard button and
        // starts whatever that tap asked for. The generic return lets each caller name the
        // dashboard class it expects; a wrong class fails with ClassCastException at the caller's
        // assignment.
        return start(tap(start(logIn(user, "pass")), R.id.btnDashboard));
    }

    private static String text(View v, int id) {
        // The cast means an id that names a view other than a TextView throws ClassCastException,
        // and an id absent from the view throws NullPointerException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches from the decor view, the root of the activity's whole window, not just its
        // content layout.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void settle() {
        // Moves the main looper's clock forward 1.5 s, so delayed main-thread work due in that
        // time runs before the next check, not only work already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Taps the pie at the given angle (degrees clockwise from three o'clock) and returns what it opens. */
    private static Intent tapSlice(Activity screen, double degrees) {
        // Settling first gives the chart time to lay out, so its width and height are not still
        // zero.
        settle();
        PieChart chart = screen.findViewById(R.id.roundChart);
        // A quarter of the shorter side from the centre keeps the touch well inside a circle that
        // spans that side.
        float r = Math.min(chart.getWidth(), chart.getHeight()) / 4f;
        float x = chart.getWidth() / 2f + (float) (r * Math.cos(Math.toRadians(degrees)));
        // Screen y grows downward, so a positive sine moves the touch down: 90 degrees is straight
        // below the centre and 270 straight above. For a 1000 x 800 chart, r is 200 and 90 degrees
        // gives (500, 600).
        float y = chart.getHeight() / 2f + (float) (r * Math.sin(Math.toRadians(degrees)));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, reads as a tap rather than a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives null if the tap started no activity.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the list as a quick network would: its answer arrives before the menu is built. */
    private static MechanicsActivity openList(Intent intent) {
        ActivityController<MechanicsActivity> list = Robolectric.buildActivity(MechanicsActivity.class, intent).create();
        // Only create has run at this point. The wait ends once the count label begins with
        // "Count", which shows the list's answer has been applied.
        await(() -> text(list.get(), R.id.tvCount).startsWith("Count"));
        // The rest of the lifecycle runs only now, so the options menu is built after the data is
        // in.
        list.start().resume().visible();
        settle();
        return list.get();
    }

    private static List<AlertDialog> dialogsSaying(String message) {
        List<AlertDialog> out = new ArrayList<>();
        // Compares the whole message as a string. A dialog whose message is null becomes "null"
        // and only matches that exact text.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) out.add((AlertDialog) d);
        return out;
    }

    private static Drawable bannerImage() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(R.id.iv_rotator) != null) return ((ImageView) d.findViewById(R.id.iv_rotator)).getDrawable();
        return null;
    }

    /**
     * Picks an item as a user would: the screen hears of it once, at the next layout. (Robolectric's
     * shadow would also call the listener at once, so a screen that loads the next list on a pick
     * would ask twice, and the late second answer could replace an adapter after the next pick.)
     */
    private static void select(Spinner spinner, int position) {
        // The property is set only around this one call and cleared in finally, so other spinners
        // keep the shadow's default behaviour, even if setSelection throws.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            spinner.setSelection(position);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // The layout pass that settle lets run is when, with real selection, the listener hears of
        // the pick.
        settle();
    }

    private static SearchView searchView(View v) {
        // Depth-first search that returns the first SearchView it meets, or null. This finds the
        // action bar's search box without knowing its id.
        if (v instanceof SearchView) return (SearchView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SearchView s = searchView(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        return null;
    }

    @Test
    public void distributorDashboardShowsSummaryCountAndOpensUsersFromTheChart() {
        // AppUtils.INSTANCE is a shared singleton, so the flag is reset before the dashboard
        // starts and is not left over from an earlier test.
        AppUtils.INSTANCE.setBannerOpen(false);
        HomeActivityBKP bkp = dashboard("dis1");
        // Both values arrive from the server after the screen starts, so they are polled rather
        // than read at once.
        await(() -> "4".equals(text(bkp, R.id.tv_trans_points)) && "1".equals(text(bkp, R.id.tvNotification_count)));
        settle();
        // the banner shows the stand-in's 64 px image in place of the 48 px placeholder
        await(() -> bannerImage() instanceof BitmapDrawable && ((BitmapDrawable) bannerImage()).getBitmap().getWidth() != 48);
        assertEquals("Deepak Shinde", text(bkp, R.id.tv_UserName));
        assertEquals("100", text(bkp, R.id.tv_points_balance));
        assertEquals("2", text(bkp, R.id.tv_geo_tag));
        assertEquals("10", text(bkp, R.id.tv_target_value));
        assertEquals("3", text(bkp, R.id.tvAchievementValue));
        // 2 active and 1 inactive mechanics: the active slice spans 0-240 degrees
        Intent active = tapSlice(bkp, 90), inactive = tapSlice(bkp, 300);
        assertEquals(MechanicsActivity.class.getName(), active.getComponent().getClassName());
        // The list type tells the screens apart: 5 for active, 6 for inactive. The distributor's
        // own dashboard passes no selected user id.
        assertEquals(5, active.getIntExtra("type", 0));
        assertNull(active.getStringExtra("selected_user_id"));
        assertEquals(6, inactive.getIntExtra("type", 0));

        // A distributor's drawer hides order management and shows add coupon, and the add-user
        // icon is visible.
        Menu menu = ((NavigationView) bkp.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.menu_order_managment).isVisible());
        assertTrue(menu.findItem(R.id.menu_add_coupon).isVisible());
        assertEquals(View.VISIBLE, bkp.findViewById(R.id.ivAddUser).getVisibility());
    }

    @Test
    public void drawerAndTilesOpenTheirScreensAndAnOldAppIsSentToTheStore() {
        // Raises the app version the server reports, so the installed build counts as out of date
        // on every screen that checks it.
        TestServer.get().store().root().getAsJsonObject("settings").addProperty("appVersion", "2.0");
        Activity hub = start(logIn("ret1", "pass"));
        String update = hub.getString(R.string.update);
        // The hub shows its own update dialog first, so once the dashboard starts there are two,
        // and index 1 is the dashboard's.
        await(() -> dialogsSaying(update).size() == 1); // the hub's
        HomeActivityBKP bkp = start(tap(hub, R.id.btnDashboard));
        await(() -> dialogsSaying(update).size() == 2);
        AlertDialog dialog = dialogsSaying(update).get(1);
        // Not cancelable, so back cannot dismiss it and the user must take the button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + bkp.getPackageName(), shadowOf(bkp).getNextStartedActivity().getDataString());

        // items and screens are parallel arrays: entry i of one pairs with entry i of the other. A
        // new drawer item needs its screen at the same index.
        int[] items = {R.id.menu_redemption, R.id.menu_transaction_history, R.id.menu_redemption_history,
                R.id.menu_feedback_status, R.id.menu_share_feedback, R.id.menu_profile, R.id.menu_add_coupon,
                R.id.menu_gallery, R.id.menu_order_managment, R.id.menu_order_managment_history};
        Class<?>[] screens = {BankOrPaytmRedemptionActivity.class, CouponHistoryActivity.class,
                CashRedemptionHistoryActivity.class, FeedbackStatusActivity.class, ShareFeedbackActivity.class,
                ProfileActivity.class, AddCouponActivity.class, TermsAndConditionsActivity.class,
                OrderManagmentActivity.class, OrderHistoryActivity.class};
        Menu menu = ((NavigationView) bkp.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < items.length; i++) {
            assertTrue(menu.findItem(items[i]).isVisible());
            // Fires the item as if the user picked it. Each pick starts one activity, which is
            // taken off the queue at once, so the next pick reads its own.
            menu.performIdentifierAction(items[i], 0);
            Intent opened = shadowOf(bkp).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // From the drawer the terms open in mode 0. After a login, the form sends mode 1, as
            // the notification tests show.
            if (items[i] == R.id.menu_gallery) assertEquals(0, opened.getIntExtra("mode", -1));
        }
        // Tiles and tileScreens are also paired by index. tap returns the intent each tile
        // started.
        int[] tiles = {R.id.ll_cashRedemption, R.id.ll_redemptionHistory, R.id.ll_cash_redemption_history, R.id.ll_add_upi};
        Class<?>[] tileScreens = {BankOrPaytmRedemptionActivity.class, CashRedemptionHistoryActivity.class,
                CouponHistoryActivity.class, AddCouponActivity.class};
        for (int i = 0; i < tiles.length; i++)
            assertEquals(tileScreens[i].getName(), tap(bkp, tiles[i]).getComponent().getClassName());
    }

    @Test
    public void headOfficeFiltersItsDashboardByZoneRpmAndStockist() {
        // ho1 is a head-office user, whose dashboard is DashBoardPanIndiaActivity.
        DashBoardPanIndiaActivity board = dashboard("ho1");
        await(() -> "1".equals(text(board, R.id.tv_geo_tag)) && "1".equals(text(board, R.id.tvNotification_count)));
        assertEquals(board.getString(R.string.retailer_dashboard), text(board, R.id.tv_screen_title_dash));
        // For head office the add-user button, add coupon and redemption are hidden, and the
        // gallery is shown. Profile opens NewProfileActivity, not the ProfileActivity a retailer's
        // drawer opens.
        assertEquals(View.GONE, board.findViewById(R.id.addUser).getVisibility());
        Menu menu = ((NavigationView) board.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.menu_add_coupon).isVisible());
        assertFalse(menu.findItem(R.id.menu_redemption).isVisible());
        assertTrue(menu.findItem(R.id.menu_gallery).isVisible());
        menu.performIdentifierAction(R.id.menu_profile, 0);
        assertEquals(NewProfileActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        // 1 active and 1 inactive retailer: the active slice is the lower half
        assertEquals(3, tapSlice(board, 90).getIntExtra("type", 0));
        assertEquals(4, tapSlice(board, 270).getIntExtra("type", 0));

        // The tap's intent is kept so the filter's result can be delivered back against it.
        Intent toFilter = tap(board, R.id.advanceSearch);
        FilterActivity filter = start(toFilter);
        Spinner zone = filter.findViewById(R.id.zoneSpinner), rpm = filter.findViewById(R.id.rpmSpinner),
                stock = filter.findViewById(R.id.spinner_stock);
        // Each spinner fills only after the one before it is picked: zone, then rpm, then
        // stockist.
        await(() -> zone.getCount() == 3);
        tap(filter, R.id.bt_search); // nothing chosen yet: the screen stays
        assertFalse(filter.isFinishing());
        select(zone, 1);
        await(() -> rpm.getCount() == 3);
        select(rpm, 2);
        await(() -> stock.getCount() == 2);
        select(stock, 1);
        tap(filter, R.id.bt_search);
        // With all three picks made, search finishes the filter with a result naming the
        // stockist's type and id.
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("STOCKIEST", result.getStringExtra("selected_user_type"));
        assertEquals("7", result.getStringExtra("selected_user_id"));
        // The stockist apm2 has no retailers
        shadowOf(board).receiveResult(toFilter, Activity.RESULT_OK, result);
        await(() -> "0".equals(text(board, R.id.tv_geo_tag)));
    }

    @Test
    public void areaOfficerPicksAStockistAndListsItsRetailers() {
        DashBoardPanIndiaActivity apm = dashboard("apm1");
        // apm1's dashboard hides advance search, so only ao1 below opens the filter.
        assertEquals(View.GONE, apm.findViewById(R.id.advanceSearch).getVisibility());

        DashBoardPanIndiaActivity board = dashboard("ao1");
        await(() -> "1".equals(text(board, R.id.tv_trans_points)));
        Intent toFilter = tap(board, R.id.advanceSearch);
        FilterActivity filter = start(toFilter);
        Spinner stock = filter.findViewById(R.id.spinner_stock);
        // An area officer's filter hides the zone row and offers only the stockist spinner.
        assertEquals(View.GONE, filter.findViewById(R.id.rl_zone).getVisibility());
        await(() -> stock.getCount() == 2);
        select(stock, 1);
        tap(filter, R.id.bt_search);
        // dis2 (below apm1) now has a coupon transaction: both its retailers are active
        TestServer.get().store().byId("transactions", 2).addProperty("userId", 9);
        shadowOf(board).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        await(() -> "2".equals(text(board, R.id.tv_trans_points)));
        Intent toList = tapSlice(board, 90);
        // The stockist picked in the filter, id 6, travels on into the list intent.
        assertEquals("6", toList.getStringExtra("selected_user_id"));
        MechanicsActivity list = openList(toList);
        await(() -> "Count  : 2".equals(text(list, R.id.tvCount)));
    }

    @Test
    public void myMechanicsAreSearchedRefreshedAndContacted() {
        HomeActivityBKP bkp = dashboard("dis1");
        // Waits until the chart is visible, which is when its slices can be tapped.
        await(() -> bkp.findViewById(R.id.roundChart).getVisibility() == View.VISIBLE);
        MechanicsActivity list = openList(tapSlice(bkp, 90));
        await(() -> "Count  : 2".equals(text(list, R.id.tvCount)));
        assertEquals(list.getString(R.string.active_mechanice), String.valueOf(list.getSupportActionBar().getTitle()));
        // Adding a mechanic is hidden on this list.
        assertFalse(((Toolbar) list.findViewById(R.id.action_bar)).getMenu().findItem(R.id.action_add_mechanic).isVisible());
        // Lets the RecyclerView lay out its rows so getChildAt(0) is not null.
        settle();
        RecyclerView rows = list.findViewById(R.id.rl_userList);
        View first = rows.getChildAt(0);
        assertEquals("Ramesh Pawar", text(first, R.id.tvName));

        first.findViewById(R.id.tvMobileNum).performClick();
        // Tapping the number places a call directly, with ACTION_CALL, to a tel: URI.
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9800000010", call.getDataString());
        first.findViewById(R.id.img_location).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getDataString().contains("q=loc:18.5801,73.9822"));
        first.findViewById(R.id.iv_whatsapp).performClick();
        // With no WhatsApp package present, the tap only shows a toast. Once the package is
        // installed into the shadow package manager, the same tap sends ACTION_SEND aimed at it.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.whatsapp";
        shadowOf(list.getPackageManager()).installPackage(chat);
        first.findViewById(R.id.iv_whatsapp).performClick();
        Intent send = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());

        SearchView search = searchView(list.getWindow().getDecorView());
        // false means the query is typed, not submitted; the list filters as text changes, and
        // clearing it brings back both rows.
        search.setQuery("sawant", false);
        await(() -> rows.getAdapter().getItemCount() == 1);
        search.setQuery("", false);
        await(() -> rows.getAdapter().getItemCount() == 2);

        // ret2 now has a coupon transaction, so the refreshed list holds three active mechanics
        Store store = TestServer.get().store();
        store.byId("transactions", 2).addProperty("userId", 11);
        // The refresh item reloads from the server, so the store change above shows as a third
        // active mechanic.
        shadowOf(list).clickMenuItem(R.id.action_refresh);
        await(() -> "Count  : 3".equals(text(list, R.id.tvCount)));
    }

    @Test
    public void aMechanicWithoutStateOrMobileIsListedAndSearched() {
        // Holds the store's monitor while removing the fields, so code that locks the same store
        // does not see the user half edited.
        synchronized (TestServer.get().store()) {
            TestServer.get().store().user(11).remove("stateName");
            TestServer.get().store().user(11).remove("mobileNo1");
        }
        HomeActivityBKP bkp = dashboard("dis1");
        await(() -> bkp.findViewById(R.id.roundChart).getVisibility() == View.VISIBLE);
        // 300 degrees lands in the inactive slice, which holds the one mechanic edited above.
        MechanicsActivity list = openList(tapSlice(bkp, 300));
        RecyclerView rows = list.findViewById(R.id.rl_userList);
        await(() -> rows.getChildCount() == 1);
        // The missing state is shown as "NA" rather than leaving the row empty.
        assertEquals("NA", text(rows.getChildAt(0), R.id.tv_address));
        searchView(list.getWindow().getDecorView()).setQuery("9800", false);
        // With the mobile number gone, a digit query matches no row, and filtering must not fail
        // on the absent field.
        await(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void closingTheBannerStopsItsTimer() {
        AppUtils.INSTANCE.setBannerOpen(false);
        dashboard("dis1");
        // Waits for the banner dialog, whose timer is then running.
        await(() -> bannerImage() != null);
        // The count is taken before closing the banner, because other Timer threads may already
        // exist; the test checks for exactly one fewer.
        long timers = timerThreads();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(R.id.btnCancel) != null) d.findViewById(R.id.btnCancel).performClick();
        await(() -> timerThreads() == timers - 1);
    }

    private static long timerThreads() {
        // Counts every live thread in the JVM whose name starts with "Timer-", the default name
        // java.util.Timer gives its thread.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void anOfficeWithoutRetailersGetsAChartWithoutNaN() {
        // apm2 has no retailers, so each slice's share would come from dividing zero by zero if
        // the screen did not guard against it.
        DashBoardPanIndiaActivity board = dashboard("apm2");
        PieChart chart = board.findViewById(R.id.roundChart);
        // Chart data is set asynchronously, so it is polled before the entries are read.
        await(() -> chart.getData() != null);
        for (PieEntry slice : chart.getData().getDataSet().getEntries()) assertFalse(Float.isNaN(slice.getY()));
    }
}
