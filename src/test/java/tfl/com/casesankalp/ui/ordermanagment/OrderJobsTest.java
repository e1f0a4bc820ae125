/*
 * Robolectric tests that drive the part-order, order-history, feedback and feedback-status screens
 * reached from the dashboard's navigation drawer, then check both what the screen shows and what
 * TestServer's store holds afterwards. Each test runs after prepare, opens its screen through
 * fromDrawer, and reads rows through row and text. Those two helpers are public static because
 * ReferralJobsTest imports them. Store lists are read after the screen finishes, so the assertions
 * depend on the submit having reached the server.
 */
package tfl.com.casesankalp.ui.ordermanagment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static tfl.com.casesankalp.TestServer.await;
import static tfl.com.casesankalp.TestServer.tap;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tfl.com.casesankalp.R;
import tfl.com.casesankalp.TestServer;
import tfl.com.casesankalp.ui.homeScreen.HomeActivityBKP;

/** A17 to A20: part orders, order history, sharing feedback and its status, from the dashboard drawer. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void prepare() {
        // Runs before every test so that each one starts from the same server data rather than
        // from what an earlier test stored.
        TestServer.prepare();
    }

    /** Logs in, opens the dashboard from the hub and starts the screen behind a drawer item. */
    static <T extends Activity> T fromDrawer(String user, int item) {
        // The chain goes from login to hub, then the dashboard button: logIn builds the login,
        // start launches it, and tap returns the Intent the dashboard button started.
        Intent dashboard = tap(TestServer.start(TestServer.logIn(user, "pass")), R.id.btnDashboard);
        HomeActivityBKP home = TestServer.start(dashboard);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The drawer item's action starts the target screen; the shadow hands back that Intent,
        // which start then launches and casts to the caller's type.
        return TestServer.start(shadowOf(home).getNextStartedActivity());
    }

    /** The row at a position of a list, laid out as the screen shows it. */
    public static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // A RecyclerView binds no view holders until it is measured and laid out. Width is fixed
        // at 480 and height is capped at 4000, so only rows that fit in that height get a holder;
        // a position beyond it returns null and this line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        // Casts blindly, so an id that is not a TextView (or is absent from parent) throws rather
        // than returning an empty string.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Returns the newest toast from any earlier step too, so a step that shows no toast leaves
        // the previous text in place.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void search(Activity screen, String partNo) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(partNo);
        // The search runs only on the icon tap; setting the text alone does not trigger it.
        tap(screen, R.id.iv_search);
    }

    @Test
    public void retailerOrdersPartsFromHisStockist() {
        Activity screen = fromDrawer("ret1", R.id.menu_order_managment);
        assertEquals("Amit Patil Stockist", text(screen.getWindow().getDecorView(), R.id.tv_stockiest_name));
        View part = screen.findViewById(R.id.ll_part);
        EditText qty = screen.findViewById(R.id.et_quantity);
        Spinner parts = screen.findViewById(R.id.sp_part);

        // Adding with nothing searched is refused by toast before any part is looked up.
        tap(screen, R.id.btn_Add);
        assertEquals(screen.getString(R.string.search_and_select), toast());
        search(screen, "842");
        // Three digits are refused on the screen with this message.
        assertEquals("Please enter 4 digits of part No", toast());
        search(screen, "9999");
        // An unknown four-digit number goes to the server, and the toast comes back later, hence
        // the wait.
        await(() -> screen.getString(R.string.no_parts).equals(toast()));

        // Seven additions are attempted so that the seventh hits the cap; the assertions after the
        // loop show six lines were kept.
        for (int line = 1; line <= 7; line++) {
            search(screen, "8422");
            // Each search of 8422 must bring the part row back before a line can be added.
            await(() -> part.getVisibility() == View.VISIBLE);
            if (line == 1) {
                // The first pass also checks that Add refuses both an empty and a zero quantity
                // with the same field error.
                assertEquals(2, parts.getCount());
                tap(screen, R.id.btn_Add);
                assertEquals(screen.getString(R.string.enter_qty), String.valueOf(qty.getError()));
                qty.setText("0");
                tap(screen, R.id.btn_Add);
                assertEquals(screen.getString(R.string.enter_qty), String.valueOf(qty.getError()));
            }
            parts.setSelection(line % 2);
            qty.setText(String.valueOf(line));
            tap(screen, R.id.btn_Add);
        }
        // The seventh Add is refused with the maximum-reached toast, leaving six lines on the
        // button label.
        assertEquals(screen.getString(R.string.maximum_coupons_reached), toast());
        assertEquals("Submit(6)", text(screen.getWindow().getDecorView(), R.id.submitOrder));
        assertEquals("84226659", text(row(screen, R.id.rl_part_list, 0), R.id.tv_part_no));

        // Delete the first line, then take the second (now first) back into the form for editing.
        row(screen, R.id.rl_part_list, 0).findViewById(R.id.iv_delete_order).performClick();
        assertEquals("Submit(5)", text(screen.getWindow().getDecorView(), R.id.submitOrder));
        row(screen, R.id.rl_part_list, 0).findViewById(R.id.iv_edit_order).performClick();
        assertEquals("Submit(4)", text(screen.getWindow().getDecorView(), R.id.submitOrder));
        assertEquals("84226658", ((EditText) screen.findViewById(R.id.et_search)).getText().toString());
        assertEquals("2", qty.getText().toString());

        // The count is taken first because the store may already hold orders; only the difference
        // is asserted.
        int before = TestServer.get().store().list("orders").size();
        tap(screen, R.id.submitOrder);
        // The screen finishes itself only once the server accepts the order.
        await(screen::isFinishing);
        assertEquals("Order placed successfully", toast());
        List<JsonObject> orders = TestServer.get().store().list("orders");
        assertEquals(before + 4, orders.size());
        JsonObject last = orders.get(orders.size() - 1);
        assertEquals("84226658", last.get("partNo").getAsString());
        assertEquals("6", last.get("qty").getAsString());
        assertEquals(6, last.get("orderToId").getAsLong());
        assertEquals(10, last.get("userId").getAsLong());
    }

    @Test
    public void orderHistoryListsTheServersOrders() {
        Activity screen = fromDrawer("ret1", R.id.menu_order_managment_history);
        RecyclerView list = screen.findViewById(R.id.rl_order_list);
        // The adapter is set only when the server's list arrives.
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View order = row(screen, R.id.rl_order_list, 0);
        assertEquals("84226658", text(order, R.id.tv_part_no));
        // The assertion pins the tv_upi_code view to "2" for the stored order.
        assertEquals("2", text(order, R.id.tv_upi_code));
        assertEquals("Pending", text(order, R.id.tv_status));
    }

    @Test
    public void feedbackWithACameraPhotoIsStored() {
        Activity screen = fromDrawer("ret1", R.id.menu_share_feedback);
        // Sharing before choosing a type is refused by toast.
        tap(screen, R.id.btnShareFeedback);
        assertEquals(screen.getString(R.string.select_feedback_type), toast());

        ((Spinner) screen.findViewById(R.id.spFeedbackType)).setSelection(2);
        ((EditText) screen.findViewById(R.id.etFeedback)).setText("Filter box was damaged");
        // The photo tile is tapped before choosePhoto supplies a photo to the screen.
        tap(screen, R.id.llFeedbackPhoto);
        TestServer.choosePhoto(screen, 1);

        tap(screen, R.id.btnShareFeedback);
        // The screen finishes only after the server stores the feedback.
        await(screen::isFinishing);
        assertEquals("Thank you, your feedback has been shared", toast());
        List<JsonObject> feedback = TestServer.get().store().list("feedback");
        JsonObject stored = feedback.get(feedback.size() - 1);
        // Spinner position 2 reaches the server as "Complaint".
        assertEquals("Complaint", stored.get("feedbacktype").getAsString());
        assertEquals("Filter box was damaged", stored.get("strFeedback").getAsString());
        // The photo name in the record must match a file in the store, showing that the photo
        // itself was uploaded.
        assertNotNull(TestServer.get().store().file(stored.get("strPhoto").getAsString()));
    }

    @Test
    public void feedbackStatusZoomsPhotosAndShowsTheRemarkOfClosedItems() {
        Activity screen = fromDrawer("ret1", R.id.menu_feedback_status);
        RecyclerView list = screen.findViewById(R.id.rcvFeedbackStatus);
        await(() -> list.getAdapter() != null);
        // The server holds two feedback items; row 1 is the closed one and row 0 has no photo, so
        // its photo label is hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        View closed = row(screen, R.id.rcvFeedbackStatus, 1);
        assertEquals("Product", text(closed, R.id.tvFeedBackType));
        assertEquals(View.GONE, row(screen, R.id.rcvFeedbackStatus, 0).findViewById(R.id.tvPhoto).getVisibility());

        closed.findViewById(R.id.tvViewPhoto).performClick();
        // Tapping "view photo" opens a dialog that holds the image view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ivOrderImage));

        // The closed item's status text carries a ClickableSpan; clicking the first span opens an
        // alert whose message is the closing remark.
        TextView status = closed.findViewById(R.id.tvStatus);
        ((Spanned) status.getText()).getSpans(0, status.length(), ClickableSpan.class)[0].onClick(status);
        assertEquals("Filter replaced under warranty", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }
}
