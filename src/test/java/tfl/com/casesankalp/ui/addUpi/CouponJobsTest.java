/*
 * Drives the coupon screens through Robolectric against the stub server, checking both what the
 * screens show and what the server's Store records. Screens are reached by chaining
 * TestServer.start and TestServer.tap, where tap returns the Intent a tap launched and start turns
 * that Intent into a running Activity. Crediting happens off the main thread, so the tests poll
 * with TestServer.await, on a Store balance or on a list row through the row helper, before they
 * assert. Scanner and OCR replies are handed back with receiveResult, so no camera is involved.
 */
package tfl.com.casesankalp.ui.addUpi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.navigation.NavigationView;
import com.valbelix.barcode_reader.BarcodeReaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import tfl.com.casesankalp.R;
import tfl.com.casesankalp.TestServer;

/** A11, A12, A13 and A23's coupon tiles: adding coupon codes, looking one up, the coupon history. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Before
    public void prepare() {
        // Runs before every test, so the balances asserted below are counted from the same
        // starting state in each test.
        TestServer.prepare();
    }

    /** Logs in as ret1 and opens a tile of the part-program hub (A23). */
    static Activity fromPartProgram(int tile) {
        Activity home = TestServer.start(TestServer.logIn("ret1", "pass"));
        // Two hops: tapping btnPartProgram on the home screen yields the hub's Intent, which is
        // started; then the given tile is tapped on the hub, and whatever it launches is started
        // and returned.
        return TestServer.start(TestServer.tap(TestServer.start(TestServer.tap(home, R.id.btnPartProgram)), tile));
    }

    /** The text of a view in a row of a list, once the list has that row. */
    static String row(Activity screen, int listId, int position, int viewId) {
        RecyclerView list = screen.findViewById(listId);
        // The adapter is set and filled asynchronously, so the wait needs more than position
        // items; for example, position 1 needs at least 2 rows.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A RecyclerView only builds view holders once it is laid out, and without a layout
        // findViewHolderForAdapterPosition would return null; the 1000 by 5000 box leaves room for
        // the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    private static Store store() {
        return TestServer.get().store();
    }

    private static void type(Activity add, int field, String code, int button) {
        ((EditText) add.findViewById(field)).setText(code);
        TestServer.tap(add, button);
    }

    @Test
    public void typedScannedAndReadCodesAreCredited() {
        Activity add = fromPartProgram(R.id.ll_add_upi);
        String redeemed = add.getString(R.string.redeemed);
        type(add, R.id.etScanCode, "PRT100000005", R.id.btn_add_upi);
        assertEquals(redeemed + "50", row(add, R.id.rv_coupons, 0, R.id.tv_valid));
        assertEquals(300, store().balance(10), 0);

        // The barcode reader hands back what it read.
        Intent scan = TestServer.tap(add, R.id.bt_scan);
        assertEquals(BarcodeReaderActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(BarcodeReaderActivity.KEY_CAPTURED_BARCODE, new Barcode("PRT100000006")));
        // The scanned code is credited asynchronously, so the test waits for the Store balance to
        // go from 300 to 420 instead of reading the screen.
        TestServer.await(() -> store().balance(10) == 420);
        assertEquals("20", row(add, R.id.rv_coupons, 0, R.id.tv_bonus_points));

        // The unique code is read by the app's own OCR screen.
        TestServer.tap(add, R.id.rbScanText);
        Intent read = TestServer.tap(add, R.id.bt_scan);
        Activity ocr = TestServer.start(read);
        type(ocr, R.id.etOcrCode, "PRT100000007", R.id.btnOcrOk);
        // The OCR screen's own result code and Intent are passed back to the add screen as if it
        // had finished, so the code typed there takes the real return path.
        shadowOf(add).receiveResult(read, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        TestServer.await(() -> store().balance(10) == 440);
        assertEquals("10", String.valueOf(store().find("coupons", "couponCode", "PRT100000007").get("redeemedBy")));
    }

    @Test
    public void badCodesAreRefusedAndOfflineCodesAreSentTogether() {
        Activity add = fromPartProgram(R.id.ll_add_upi);
        EditText code = add.findViewById(R.id.etScanCode);
        // An empty code and an 8-character code each give a field error; the 11-character scanned
        // code is instead refused with a toast.
        type(add, R.id.etScanCode, "", R.id.btn_add_upi);
        assertEquals(add.getString(R.string.please_enter_upi), String.valueOf(code.getError()));
        type(add, R.id.etScanCode, "PRT10000", R.id.btn_add_upi);
        assertEquals(add.getString(R.string.please_enter_12_digit_upi_number), String.valueOf(code.getError()));
        shadowOf(add).receiveResult(TestServer.tap(add, R.id.bt_scan), Activity.RESULT_OK,
                new Intent().putExtra(BarcodeReaderActivity.KEY_CAPTURED_BARCODE, new Barcode("PRT10000000")));
        assertEquals("Invalid barcode, Barcode should be 12 digits", ShadowToast.getTextOfLatestToast());

        // Offline, up to five codes wait and then go out together.
        ConnectivityManager network = (ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With a null active network the screen sees no connection and queues typed codes instead
        // of sending them; the saved NetworkInfo brings the connection back afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        // Six codes are typed while offline, and the sixth is refused with the maximum-coupons
        // toast, so five stay queued, as the item count below confirms.
        for (String c : new String[]{"PRT100000001", "PRT999999999", "PRT100000005", "PRT100000007", "PRT100000008", "PRT100000006"}) {
            type(add, R.id.etScanCode, c, R.id.btn_add_upi);
        }
        assertEquals(add.getString(R.string.maximum_coupons), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        // Submitting sends the queued codes together; the first two rows report the refusals, and
        // the expected balance is written as a sum, 870 in all.
        TestServer.tap(add, R.id.btnSubmitUPI);
        assertEquals("Coupon already redeemed", row(add, R.id.rv_coupons, 0, R.id.tv_valid));
        assertEquals("Invalid coupon code", row(add, R.id.rv_coupons, 1, R.id.tv_valid));
        assertEquals(5, ((RecyclerView) add.findViewById(R.id.rv_coupons)).getAdapter().getItemCount());
        assertEquals(250 + 50 + 20 + 550, store().balance(10), 0);

        // Lube codes are ten characters long.
        TestServer.tap(add, R.id.rbLube);
        EditText qr = add.findViewById(R.id.etScanQRCode);
        type(add, R.id.etScanQRCode, "LUB00002", R.id.btn_add_upi_qr);
        assertEquals(add.getString(R.string.please_enter_10_digit_upi_number), String.valueOf(qr.getError()));
        type(add, R.id.etScanQRCode, "LUB0000002", R.id.btn_add_upi_qr);
        assertEquals(add.getString(R.string.redeemed) + "30", row(add, R.id.rv_coupons, 0, R.id.tv_valid));
    }

    @Test
    public void lookUpACouponCode() {
        Activity search = fromPartProgram(R.id.btn_searchCouponCode);
        type(search, R.id.et_couponCode, "PRT100000006", R.id.btn_searchCouponCode);
        TextView points = search.findViewById(R.id.tv_couponPoints);
        // The lookup answers asynchronously, so the test waits for the points text to fill; the
        // failed lookup below clears that text, which is what the second wait detects.
        TestServer.await(() -> points.getText().length() > 0);
        assertEquals("Points: 100", points.getText().toString());
        assertEquals("Part Number: 47131140", ((TextView) search.findViewById(R.id.tv_couponPartNumber)).getText().toString());
        assertEquals("MRP: 2400", ((TextView) search.findViewById(R.id.tv_couponMRP)).getText().toString());

        type(search, R.id.et_couponCode, "NOPE", R.id.btn_searchCouponCode);
        TestServer.await(() -> points.getText().length() == 0);
        assertEquals("Coupon code NOPE not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponHistoryFromTheDrawer() {
        Activity home = TestServer.start(TestServer.logIn("ret1", "pass"));
        Activity dashboard = TestServer.start(TestServer.tap(home, R.id.btnDashboard));
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_transaction_history, 0);
        Activity history = TestServer.start(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("LUB0000001", row(history, R.id.rl_couponList, 0, R.id.tv_upi_code));
        assertEquals("200.0", row(history, R.id.rl_couponList, 0, R.id.tv_Points));
        assertEquals("2024-05-05", row(history, R.id.rl_couponList, 0, R.id.tv_date));
        assertEquals(3, ((RecyclerView) history.findViewById(R.id.rl_couponList)).getAdapter().getItemCount());
    }
}
