/*
 * Robolectric tests for redeeming points: the part-program hub's balances, redeeming to bank or
 * wallet, the redemption history, and redeeming points for parts through a cart. Each test logs in
 * as the same retailer and reaches its screen by tapping through hub buttons; fromRedemption
 * chains the redemption menu in front of a chosen option. The store starts with two redemption
 * records and a balance of 250, so indexes and sizes such as get(2) and size() of 3 count the
 * records a test adds. Balance and record count are read back after each request, so refusals are
 * shown to change neither.
 */
package tfl.com.casesankalp.ui.redemption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tfl.com.casesankalp.R;
import tfl.com.casesankalp.TestServer;
import tfl.com.casesankalp.ui.cart.CartActivity;
import tfl.com.casesankalp.ui.cart.orderPlaced.OrderPlacedFragment;
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity;

/** A14, A15, A16 and A23: the part-program hub, redeeming points for money or parts, the history. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionJobsTest {

    @Before
    public void prepare() {
        TestServer.prepare();
    }

    /**
     * Hub, then the redemption menu, then the given button: each tap returns the started Intent,
     * and start launches it.
     */
    private static Activity fromRedemption(int button) {
        Activity home = TestServer.start(TestServer.logIn("ret1", "pass"));
        return TestServer.start(TestServer.tap(TestServer.start(TestServer.tap(home, R.id.btnRedemption)), button));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a view in a row of a list, once the list has that row. */
    private static Intent tapInRow(Activity screen, int listId, int position, int viewId) {
        RecyclerView list = screen.findViewById(listId);
        // The list fills after a server call, so the wait holds until the adapter has more rows
        // than position.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // measure(0, 0) is UNSPECIFIED in both directions; the explicit 1000 by 5000 layout then
        // creates holders for the rows that fit.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        // Idling again lets the click's posted work run before the started Intent is read; if the
        // click starts nothing, null is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static List<JsonObject> redemptions() {
        return TestServer.get().store().list("redemptions");
    }

    @Test
    public void partProgramHubShowsThePoints() {
        Activity home = TestServer.start(TestServer.logIn("ret1", "pass"));
        Activity hub = TestServer.start(TestServer.tap(home, R.id.btnPartProgram));
        // The balance view shows "0" until the server answers, so the wait holds until it changes.
        TestServer.await(() -> !"0".equals(text(hub, R.id.tvPtsBalance)));
        assertEquals("250.0", text(hub, R.id.tvPtsBalance));
        assertEquals("350.0", text(hub, R.id.tvPtsAccumulated));
        // The three figures agree: 350 accumulated less 100 redeemed leaves the balance of 250.
        assertEquals("100.0", text(hub, R.id.tvPtsRedeemed));
    }

    @Test
    public void redeemPointsToBankOrWallet() {
        Activity redeem = fromRedemption(R.id.btnPaytm);
        assertEquals("250", text(redeem, R.id.tv_points));
        // "E-Wallet" opens the screen in wallet mode
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.ll_paytmLayout).getVisibility());
        EditText amount = redeem.findViewById(R.id.etRedemptionAmount);
        // Empty and 300 both get the enter-amount error, since 300 exceeds the 250 shown on the
        // screen; 50 passes that check but fails the multiples-of-100 rule.
        String[][] refused = {{"", redeem.getString(R.string.please_enter_amount)},
                {"300", redeem.getString(R.string.please_enter_amount)}, {"50", redeem.getString(R.string.please_enter_multiples_of_100)}};
        for (String[] c : refused) {
            amount.setText(c[0]);
            TestServer.tap(redeem, R.id.btnRedeemForm);
            assertEquals(c[1], String.valueOf(amount.getError()));
        }
        // All three refusals are on the screen, so the store still holds only its two seeded
        // records.
        assertEquals(2, redemptions().size());

        amount.setText("200");
        TestServer.tap(redeem, R.id.btnRedeemForm);
        // The field is cleared once the server answers, which is the signal the request finished.
        TestServer.await(() -> amount.getText().length() == 0);
        assertEquals("Redemption of 200 points requested successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("paytm", redemptions().get(2).get("type").getAsString());
        // 250 - 200 leaves 50 for user 10.
        assertEquals(50, TestServer.get().store().balance(10), 0);

        // The screen checks the balance it was opened with; the server refuses what is no longer there.
        TestServer.tap(redeem, R.id.rb_cash);
        amount.setText("100");
        TestServer.tap(redeem, R.id.btnRedeemForm);
        // The field is cleared on this refusal too, so the same wait works.
        TestServer.await(() -> amount.getText().length() == 0);
        assertEquals("Insufficient balance: 50 points available", ShadowToast.getTextOfLatestToast());
        // The refused request adds no record: the count stays at the 3 reached after the 200
        // redemption.
        assertEquals(3, redemptions().size());
    }

    @Test
    public void redemptionHistoryFromTheHub() {
        Activity home = TestServer.start(TestServer.logIn("ret1", "pass"));
        Activity hub = TestServer.start(TestServer.tap(home, R.id.btnPartProgram));
        Activity history = TestServer.start(TestServer.tap(hub, R.id.ll_redemptionHistory));
        RecyclerView list = history.findViewById(R.id.rl_cash_history);
        TestServer.await(() -> list.getAdapter() != null);
        // Without a layout no holder exists for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2024-05-10 12:00:00", ((TextView) row.findViewById(R.id.tv_added_on_date)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals(history.getString(R.string.approved), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void redeemPointsForParts() {
        Activity categories = fromRedemption(R.id.btnCnhParts);
        // Selecting the first category opens the parts screen, whose list holds two parts until it
        // is filtered.
        Activity parts = TestServer.start(tapInRow(categories, R.id.rcvCnhParts, 0, R.id.btnSelect));
        RecyclerView list = parts.findViewById(R.id.rcvCnhParts);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((SearchView) parts.findViewById(R.id.searchView)).setQuery("air", false);
        // "air" narrows the list to one part.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);

        tapInRow(parts, R.id.rcvCnhParts, 0, R.id.tvDecreaseQuantity);
        // Decreasing from the starting quantity of 1 is refused by toast, so the quantity stays 1
        // and the next tap raises it to 2.
        assertEquals(parts.getString(R.string.quantity_minimum_one), ShadowToast.getTextOfLatestToast());
        tapInRow(parts, R.id.rcvCnhParts, 0, R.id.tvIncreaseQuantity);
        // Redeem returns the cart Intent, which is kept so that it can start the cart twice.
        Intent cartIntent = tapInRow(parts, R.id.rcvCnhParts, 0, R.id.btnRedeem);
        // a row bound anew after the search shows the quantity that it orders
        ((SearchView) parts.findViewById(R.id.searchView)).setQuery("", false);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // After the adapter changes, the list is laid out again so that position 0's holder is
        // rebound before it is read.
        list.layout(0, 0, 1000, 5000);
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvQuantity)).getText().toString());
        FragmentActivity cart = TestServer.start(cartIntent);
        assertEquals("Air Filter Element", text(cart, R.id.tvPartName));
        // The total is 240 for the quantity of 2 chosen above.
        assertEquals("240", text(cart, R.id.tvTotalAmount));
        // turned, as on a rotation, the cart shows its one product again
        FragmentActivity turned = Robolectric.buildActivity(CartActivity.class, cartIntent).setup().recreate().get();
        // Only fragments in the container are counted, so recreating must not stack a second cart
        // fragment there.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count());
        assertEquals("240", text(turned, R.id.tvTotalAmount));

        TestServer.tap(cart, R.id.btnPlaceOrder);
        // The container switches to the order-placed fragment once the server accepts the order.
        TestServer.await(() -> cart.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderPlacedFragment);
        JsonObject order = redemptions().get(2);
        assertEquals("RP-1002", order.get("productCode").getAsString());
        assertEquals(2, order.get("quantity").getAsInt());
        // 250 - 240 leaves 10 points.
        assertEquals(10, TestServer.get().store().balance(10), 0);
        cart.onBackPressed();
        // Back from the order-placed page starts the home screen rather than returning to the
        // parts list.
        assertEquals(NewHomeActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        // The app has no balance check of its own: the server refuses the order.
        FragmentActivity cart2 = TestServer.start(cartIntent);
        TestServer.tap(cart2, R.id.btnPlaceOrder);
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Insufficient points"));
        assertTrue(cart2.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertEquals(3, redemptions().size());
    }
}
