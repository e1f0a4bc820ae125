/*
 * Robolectric tests of the case-construction screens for operators and dealers. Each test logs in
 * through the stub server, opens screens by tapping views and starting the intents they produce,
 * and then checks both the texts on screen and the records in the server's store. Replies arrive
 * off the main thread, so the helpers wait on the main looper, on queued AsyncTasks, or on
 * conditions passed to TestServer.await. The field home keeps the controller of the most recent
 * login's case home, which dashboard and inProcessDetails reuse, so home must be called before
 * either of them.
 */
package com.valbelix.caseconstruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.desmond.squarecamera.CameraActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valbelix.caseconstruction.home.HomeCaseActivity;
import com.valbelix.caseconstruction.invoiceList.InvoiceListActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import tfl.com.casesankalp.TestServer;

/** C1, C3–C15: the case-construction module of operators and dealers, reached from the login. */
@RunWith(RobolectricTestRunner.class)
public class CaseJobsTest {

    /**
     * Replaced on every home call; later helpers act on the screen of the most recent login.
     */
    private ActivityController<HomeCaseActivity> home;

    @Before
    public void prepare() {
        // Runs before each test; the counts asserted below, such as five received invoices for
        // opr1, are those the store holds when each test starts.
        TestServer.prepare();
    }

    /** Logs in and opens the case home that the hub hands an OPR or DLR user to. */
    private HomeCaseActivity home(String user, String password) {
        ShadowToast.reset(); // the login waits for a new screen or a toast: forget the earlier ones
        // Empties the application's queue of activities started by an earlier login, idling
        // between reads, so the next started activity read below belongs to this login.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
        // The login screen is started, and the intent it then starts, the case home, is read from
        // that screen.
        Intent caseHome = shadowOf(TestServer.<Activity>start(TestServer.logIn(user, password))).getNextStartedActivity();
        // setup runs create, start and resume, so the dashboard load begins at once.
        home = Robolectric.buildActivity(HomeCaseActivity.class, caseHome).setup();
        return dashboard();
    }

    /** Comes back to the home, whose onResume reloads the dashboard, and waits for it. */
    private HomeCaseActivity dashboard() {
        HomeCaseActivity screen = home.get();
        ((TextView) screen.findViewById(R.id.tvPointsEarnedCount)).setText("");
        // The points count was cleared above, so the wait ends only once this resume's reload has
        // refilled it, not on the old value. Pausing and then resuming runs onResume again.
        home.pause().resume();
        TestServer.await(() -> texts(screen, R.id.tvPointsEarnedCount).length() > 0);
        // Two seconds of looper time let posted work such as list layout and image setting run
        // before the caller reads views.
        frames();
        return screen;
    }

    private static void idle() {
        // Runs everything already queued on the main looper, such as reply handlers posted from
        // the server's threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void frames() {
        // Advances the looper's clock, so delayed posts due within two seconds run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The texts of the views (of an Activity or a View), joined by "|". */
    private static String texts(Object in, int... ids) {
        // Takes an Activity or a View as the root; an id that is not a TextView throws
        // ClassCastException.
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
            // The separator depends on the length so far, so an empty first text drops it: ""
            // followed by "700.0" gives "700.0", not "|700.0".
            out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
        }
        return out.toString();
    }

    private static int shown(Activity screen, int id) {
        // Returns the visibility constant, so callers compare it with View.VISIBLE or View.GONE.
        return screen.findViewById(id).getVisibility();
    }

    private static void fill(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Store store() {
        // The stub server's data. Edits below are made under synchronized (store()), and holding
        // that lock keeps the server's reply waiting, which the upload tests rely on.
        return TestServer.get().store();
    }

    private static String fields(JsonObject o, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            // A missing key is joined as the text null, so an invoice with no photo3 reads
            // "...|null".
            out.append(out.length() > 0 ? "|" : "").append(o.has(key) ? o.get(key).getAsString() : null);
        }
        return out.toString();
    }

    private static void click(Activity screen, int id) {
        // Idles first, so whatever the previous step queued runs before the tap.
        idle();
        screen.findViewById(id).performClick();
    }

    /** Taps a view (leaving what it starts unread) and returns the toast that follows. */
    private static String toastAfter(Activity screen, int id) {
        // Reset first, so the wait ends on a toast caused by this tap and not on an older one.
        ShadowToast.reset();
        click(screen, id);
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void refuses(Activity screen, int buttonId, int message) {
        // Reads the latest toast without waiting or resetting, unlike toastAfter, so it suits
        // checks that toast at once, before any server call.
        TestServer.tap(screen, buttonId);
        assertEquals(str(message), ShadowToast.getTextOfLatestToast());
    }

    private static int rows(Activity screen, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(listId)).getAdapter();
        // -1 means no adapter has been set yet, which a wait on a row count treats as not ready; 0
        // means an empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static View row(Activity screen, int listId, int position) {
        // Lays out first: a holder exists only for a position the RecyclerView has bound, and
        // without one the lookup returns null and this line throws.
        frames();
        return ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the action bar's search box and types into it. */
    private static void search(Activity screen, String query) {
        frames();
        SearchView box = find(screen.getWindow().getDecorView(), SearchView.class);
        // Expands the box first, because a collapsed SearchView shows only its icon.
        box.setIconified(false);
        // With submit false, only onQueryTextChange fires, and the list screens filter on that.
        box.setQuery(query, false);
    }

    /** Waits until the AsyncTasks started so far have run, then runs their onPostExecute. */
    private static void tasksDone() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.execute uses the serial executor, so this runnable runs only after every task
        // queued before it. The idle that follows then delivers the onPostExecute calls those
        // tasks posted to the main looper.
        AsyncTask.execute(done::countDown);
        done.await();
        idle();
    }

    /** Deletes the compressed photos, as if they were gone from the phone before the upload. */
    private static void losePhotos(Activity screen) {
        // If the folder does not exist, listFiles returns null and the loop throws.
        for (File photo : new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Case Sankalp").listFiles()) {
            photo.delete();
        }
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first search, root included, for the first view of the type; returns null if none
        // is found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a photo row and chooses the gallery (0) or the camera (1): the request it starts. */
    private static IntentForResult photoRequest(Activity screen, int rowId, int choice) {
        TestServer.tap(screen, rowId);
        // Item 0 is the gallery and item 1 the camera in the chooser the row opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        // Robolectric records a start for result in both queues; taking the plain record off keeps
        // later getNextStartedActivity calls from seeing this request.
        shadowOf(screen).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Picks a real JPEG in the gallery. */
    private static void pickPhoto(Activity screen, int rowId) throws Exception {
        IntentForResult pick = photoRequest(screen, rowId, 0);
        // The gallery choice must point at the media store's collection of external images.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        File photo = new File(screen.getCacheDir(), "gallery" + System.nanoTime() + ".jpg");
        // An 800 by 600 image written as a real JPEG, so the screen's decoding and compression
        // have real data to work on.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Returns RESULT_OK with the file's URI, as a gallery app would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Takes the camera's shot. */
    private static void shootPhoto(Activity screen, int rowId) {
        IntentForResult shoot = photoRequest(screen, rowId, 1);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shoot.intent).setup().get();
        // Presses the first Button found in the camera's view tree, depth first, and hands back
        // whatever result the camera set.
        find(camera.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(screen).receiveResult(shoot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static void pickDate(Activity screen, int id) {
        // The positive button accepts the date the picker opened with.
        TestServer.tap(screen, id);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dashboardShowsCountsPointsAndProfileByUserType() {
        HomeCaseActivity opr = home("opr1", "pass");
        // The order is received, in process, approved and rejected counts, then points earned,
        // redeemed and balance, where 1200.0 - 200.0 = 1000.0, followed by name and number.
        assertEquals("5|2|2|1|1200.0|200.0|1000.0|Omkar Bhosale|9800000014", texts(opr, R.id.tvRecInvoiceCount,
                R.id.tvInProcessInvoiceCount, R.id.tvApprovedInvoiceCount, R.id.tvRejectedInvoiceCount, R.id.tvPointsEarnedCount,
                R.id.tvPointsRedeemCount, R.id.tvPointsBalanceCount, R.id.tvUserName, R.id.tvMobileNumber));
        ImageView photo = opr.findViewById(R.id.ivUserImage);
        TestServer.await(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64); // the seeded photo
        // An operator sees the operator block and not the dealer's.
        assertEquals(View.GONE, shown(opr, R.id.llDealer));
        assertEquals(View.VISIBLE, shown(opr, R.id.ll_operator));
        assertNull(shadowOf(opr).getNextStartedActivity());

        HomeCaseActivity dlr = home("dlr1", "pass");
        assertEquals("5|Dev Joshi", texts(dlr, R.id.tvRecInvoiceCount, R.id.tvUserName));
        assertEquals(View.VISIBLE, shown(dlr, R.id.llDealer));
        assertEquals(View.VISIBLE, shown(dlr, R.id.ivMagnify));
        assertEquals(View.GONE, shown(dlr, R.id.ll_operator));
        Menu drawer = ((NavigationView) dlr.findViewById(R.id.navigation_view)).getMenu();
        // A dealer's drawer hides profile update, invoice adding and cash redemption.
        for (int item : new int[]{R.id.menu_update_profile, R.id.menu_add_invoice, R.id.menu_cash_redemption}) {
            assertFalse(drawer.findItem(item).isVisible());
        }
        PieChart chart = dlr.findViewById(R.id.userChart);
        // The second pie entry is labelled with the inactive operator count.
        assertEquals("Inactive 1", chart.getData().getDataSet().getEntries().get(1).getLabel());

        // A server version other than the app's sends the user to the store.
        synchronized (store()) {
            store().root().getAsJsonObject("settings").addProperty("appVersion", "2.0");
        }
        // Reloading runs the version check again, and the mismatch opens the store page.
        dashboard();
        assertEquals("market://details?id=tfl.com.casesankalp", shadowOf(dlr).getNextStartedActivity().getDataString());
    }

    @Test
    public void invoicesByStatusAndTheirSearch() {
        HomeCaseActivity opr = home("opr1", "pass");
        AppCompatActivity received = TestServer.start(TestServer.tap(opr, R.id.llReceivedInvoice));
        assertEquals("Received Invoice", received.getSupportActionBar().getTitle());
        // Lowercase queries still match: the five rows narrow to two for the first word and three
        // for the second.
        TestServer.await(() -> rows(received, R.id.rcvInvoiceList) == 5);
        search(received, "ganesh");
        TestServer.await(() -> rows(received, R.id.rcvInvoiceList) == 2);
        search(received, "infra");
        TestServer.await(() -> rows(received, R.id.rcvInvoiceList) == 3);
        // INV-1002 takes the row where INV-1003 showed its remarks.
        assertEquals(View.GONE, row(received, R.id.rcvInvoiceList, 1).findViewById(R.id.llRejectRemarks).getVisibility());
        search(received, "1002");
        TestServer.await(() -> rows(received, R.id.rcvInvoiceList) == 1);
        View only = row(received, R.id.rcvInvoiceList, 0);
        assertEquals("INV-1002", texts(only, R.id.tv_no));
        only.performClick(); // an operator's rows open nothing
        assertNull(shadowOf(received).getNextStartedActivity());

        Activity rejected = TestServer.start(TestServer.tap(opr, R.id.llRejectedInvoice));
        TestServer.await(() -> rows(rejected, R.id.rcvInvoiceList) == 1);
        View remarks = row(rejected, R.id.rcvInvoiceList, 0).findViewById(R.id.llRejectRemarks);
        assertEquals(View.VISIBLE, remarks.getVisibility());
        assertEquals("Invoice photo is not readable", texts(remarks, R.id.tv_reject_remarks));
        Activity inProcess = TestServer.start(TestServer.tap(opr, R.id.llInProcessInvoice));
        TestServer.await(() -> rows(inProcess, R.id.rcvInvoiceList) == 2);
        Activity approved = TestServer.start(TestServer.tap(opr, R.id.llApprovedInvoice));
        TestServer.await(() -> rows(approved, R.id.rcvInvoiceList) == 2);

        // opr2 has no approved invoices, so the empty-list text shows.
        Activity none = TestServer.start(TestServer.tap(home("opr2", "pass"), R.id.llApprovedInvoice));
        TestServer.await(() -> shown(none, R.id.tvNoData) == View.VISIBLE);
        // The in-process list, empty at first, shows an invoice added meanwhile when the screen comes back.
        ActivityController<InvoiceListActivity> later =
                Robolectric.buildActivity(InvoiceListActivity.class, TestServer.tap(home.get(), R.id.llInProcessInvoice)).setup();
        TestServer.await(() -> shown(later.get(), R.id.tvNoData) == View.VISIBLE);
        synchronized (store()) {
            // Added under the store lock, as an in-process invoice for user 15.
            store().root().getAsJsonArray("invoices").add(new JsonParser().parse(
                    "{\"id\":6,\"userId\":15,\"status\":\"IP\",\"invoiceNumber\":\"INV-1006\",\"invoiceDate\":\"2024-05-20\"}"));
        }
        // Pausing and resuming reloads the list, and the empty text must then give way to the
        // list.
        later.pause().resume();
        TestServer.await(() -> rows(later.get(), R.id.rcvInvoiceList) == 1);
        assertEquals(View.VISIBLE, shown(later.get(), R.id.rcvInvoiceList));
    }

    /** Opens the dealer's in-process list and taps each row: the intents of the detail screens. */
    private Intent[] inProcessDetails() {
        // Uses the home of the most recent login, so a dealer's home must be open.
        Activity list = TestServer.start(TestServer.tap(home.get(), R.id.llInProcessInvoice));
        TestServer.await(() -> rows(list, R.id.rcvInvoiceList) == 2);
        Intent[] details = new Intent[2];
        for (int i = 0; i < 2; i++) {
            View invoice = row(list, R.id.rcvInvoiceList, i);
            // A dealer's rows show the view link, whereas an operator's rows open nothing.
            assertEquals(View.VISIBLE, invoice.findViewById(R.id.tv_view).getVisibility());
            invoice.performClick();
            // Each intent is collected rather than started, so callers can open the details in any
            // order or more than once.
            details[i] = shadowOf(list).getNextStartedActivity();
        }
        return details;
    }

    @Test
    public void dealerApprovesOrRejectsAnInProcessInvoice() {
        home("dlr1", "pass");
        Intent[] details = inProcessDetails();
        Activity detail = TestServer.start(details[0]);
        assertEquals("INV-1005", texts(detail, R.id.tv_no));
        assertEquals(View.VISIBLE, shown(detail, R.id.inprocess_btn));
        // Rejecting with no remarks is refused before anything is sent.
        refuses(detail, R.id.bt_rejected, R.string.enter_remarks);
        fill(detail, R.id.et_remarks_name, "Amount does not match");
        assertEquals("Invoice INV-1005 rejected", toastAfter(detail, R.id.bt_rejected));
        assertTrue(detail.isFinishing());
        // The store records status R together with the typed remarks.
        assertEquals("R|Amount does not match", fields(store().byId("invoices", 5), "status", "remarks"));

        assertEquals("Invoice INV-1004 approved", toastAfter(TestServer.start(details[1]), R.id.bt_approved));
        assertEquals("A", fields(store().byId("invoices", 4), "status"));
        // The same invoice a second time: the server refuses and the screen stays.
        Activity again = TestServer.start(details[1]);
        assertEquals("Invoice INV-1004 has already been processed", toastAfter(again, R.id.bt_approved));
        assertFalse(again.isFinishing());

        // Rejecting one invoice and approving one moves the counts from 2, 2, 1 to 0, 3, 2.
        assertEquals("0|3|2", texts(dashboard(), R.id.tvInProcessInvoiceCount, R.id.tvApprovedInvoiceCount, R.id.tvRejectedInvoiceCount));
    }

    @Test
    public void invoiceImageOpensZoomed() {
        home("dlr1", "pass");
        // The second in-process row is INV-1004, and its image name travels under the extra
        // "image".
        Intent zoom = TestServer.tap(TestServer.start(inProcessDetails()[1]), R.id.img_profile_details_invoice);
        assertEquals("CASE_IMAGES_seed_4.jpg", zoom.getStringExtra("image"));
        ImageView image = TestServer.start(zoom).findViewById(R.id.ivInvoiceZoom);
        // Each poll first runs two seconds of looper time, so a posted image can be set before the
        // check.
        TestServer.await(() -> {
            frames();
            return image.getDrawable() != null;
        });
    }

    /** Fills the invoice form and adds a gallery photo. */
    private static void invoice(Activity add, String company, String vehicle, String number, String amount) throws Exception {
        fill(add, R.id.etCompanyName, company);
        fill(add, R.id.etVehicleNumber, vehicle);
        fill(add, R.id.etInvoiceNumber, number);
        fill(add, R.id.etInvoiceAmount, amount);
        pickDate(add, R.id.iv_invoice_date);
        pickPhoto(add, R.id.llUploadInvoice);
    }

    @Test
    public void operatorAddsAnInvoiceWithPhotos() throws Exception {
        Activity add = TestServer.start(TestServer.tap(home("opr1", "pass"), R.id.tv_add_invoice));
        // The second photo comes from the camera, and the third slot is left empty.
        invoice(add, "Sai Constructions", "MH12XY9999", "INV-2001", "350");
        shootPhoto(add, R.id.llUploadInvoice2);
        assertEquals("Invoice added successfully", toastAfter(add, R.id.btnSubmit));
        assertTrue(add.isFinishing());
        JsonObject invoice = store().find("invoices", "invoiceNumber", "INV-2001");
        // The points equal the amount, 350.0, and the stored date is the one shown on screen.
        // photo3 was never set.
        assertEquals("14|IP|Parts|350.0|" + texts(add, R.id.tvInvoiceDate) + "|null",
                fields(invoice, "userId", "status", "partLube", "points", "invoiceDate", "photo3"));
        assertNotNull(store().file(fields(invoice, "photo")));
        assertNotNull(store().file(fields(invoice, "photo2")));
        // The received count rises from 5 to 6.
        assertEquals("6", texts(dashboard(), R.id.tvRecInvoiceCount));
    }

    @Test
    public void invoiceIsSentOnceItsPhotosUploadedAndUnderTheDialog() throws Exception {
        Activity add = TestServer.start(TestServer.tap(home("opr1", "pass"), R.id.tv_add_invoice));
        // An amount of "." is refused as invalid.
        invoice(add, "Sai Constructions", "MH12XY9999", "INV-2001", ".");
        refuses(add, R.id.btnSubmit, R.string.enter_invoice_amount);
        fill(add, R.id.etInvoiceAmount, "350");
        // With the photos deleted, the upload reports an issue and no invoice is stored.
        losePhotos(add);
        assertEquals(str(R.string.file_upload_issue), toastAfter(add, R.id.btnSubmit));
        assertNull(store().find("invoices", "invoiceNumber", "INV-2001"));

        // A new photo is picked so the retry has a file to upload.
        pickPhoto(add, R.id.llUploadInvoice);
        int uploads = store().list("uploads").size();
        click(add, R.id.btnSubmit);
        // Polls the store until the upload lands, which shows the upload is sent before the
        // invoice.
        while (store().list("uploads").size() == uploads) {
            Thread.sleep(10);
        }
        synchronized (store()) { // the reply to the invoice waits
            tasksDone();
            // While the invoice reply is held back, the wait dialog must still be showing.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        TestServer.await(add::isFinishing);
    }

    @Test
    public void invoiceChecksRunInOrderAndTheServerRefusesADuplicate() throws Exception {
        Activity add = TestServer.start(TestServer.tap(home("opr1", "pass"), R.id.tv_add_invoice));
        // Each row pairs the message expected next with the field that clears it, and the rows
        // follow the order in which the form checks.
        int[][] checks = {{R.string.enter_company_name, R.id.etCompanyName}, {R.string.enter_vehicleNumber, R.id.etVehicleNumber},
                {R.string.enter_invoice_number, R.id.etInvoiceNumber}, {R.string.select_invoice_date, R.id.iv_invoice_date},
                {R.string.enter_invoice_amount, R.id.etInvoiceAmount}, {R.string.capture_invoice_photo, R.id.llUploadInvoice}};
        // Null at the date step, which is picked instead. The sixth check, the photo, has no entry
        // because it is picked too.
        String[] values = {"Shree Infra Projects", "MH12AB1234", "INV-1001", null, "500"};
        for (int i = 0; i < checks.length; i++) {
            refuses(add, R.id.btnSubmit, checks[i][0]);
            if (i == 3) {
                pickDate(add, checks[i][1]);
            } else if (i == 5) {
                pickPhoto(add, checks[i][1]);
            } else {
                fill(add, checks[i][1], values[i]);
            }
        }
        // INV-1001 is already in the store, so the server refuses it and the form stays open.
        assertEquals("Invoice INV-1001 has already been added", toastAfter(add, R.id.btnSubmit));
        assertFalse(add.isFinishing());
    }

    @Test
    public void transactionHistoryListsInvoicesAndSearchesByNumber() {
        Activity history = TestServer.start(TestServer.tap(home("opr1", "pass"), R.id.tv_th));
        TestServer.await(() -> rows(history, R.id.rcvTransHistory) == 5);
        // The first row shows number, points and date.
        assertEquals("INV-1005|250.0|2024-05-19", texts(row(history, R.id.rcvTransHistory, 0), R.id.tvCoupon, R.id.tvPoints, R.id.tvDate));
        search(history, "1003");
        TestServer.await(() -> rows(history, R.id.rcvTransHistory) == 1);
    }

    @Test
    public void redemptionHistoryListsOrdersAndSearchesByStatus() {
        Activity history = TestServer.start(TestServer.tap(home("opr1", "pass"), R.id.tv_rh));
        TestServer.await(() -> rows(history, R.id.rcvRedemptionHistory) == 1);
        // The status code is shown as a word, and the search matches that word: "completed" finds
        // nothing and "pend" finds the order.
        assertEquals("2|200.0|2024-05-12|Bank|Pending", texts(row(history, R.id.rcvRedemptionHistory, 0), R.id.tvRedID,
                R.id.tvValue, R.id.tvDate, R.id.tvRedType, R.id.tvStatus));
        search(history, "completed");
        TestServer.await(() -> rows(history, R.id.rcvRedemptionHistory) == 0);
        search(history, "pend");
        TestServer.await(() -> rows(history, R.id.rcvRedemptionHistory) == 1);
    }

    @Test
    public void redeemPointsAsCashOrWalletWithTheAmountChecks() {
        Activity redeem = TestServer.start(TestServer.tap(home("opr1", "pass"), R.id.tv_cash_r));
        // Opens with the balance of 1000.0.
        assertEquals("1000.0", texts(redeem, R.id.tv_points));
        assertTrue(texts(redeem, R.id.et_bank_name).endsWith("Union Bank"));
        EditText amount = redeem.findViewById(R.id.etRedemptionAmount);
        // An empty amount and an amount over the balance share one message; 50 is refused as not a
        // multiple of 100.
        String[][] refused = {{"", str(R.string.please_enter_amount)}, {"1500", str(R.string.please_enter_amount)},
                {"50", str(R.string.please_enter_multiples_of_100)}};
        for (String[] r : refused) {
            amount.setText(r[0]);
            // The error is cleared first so each assertion reads the error set by this tap.
            amount.setError(null);
            TestServer.tap(redeem, R.id.btnRedemption);
            assertEquals(r[1], String.valueOf(amount.getError()));
        }
        amount.setText("300");
        assertEquals("Redemption of 300 points requested successfully", toastAfter(redeem, R.id.btnRedemption));
        // After success the field is cleared and the balance falls 1000.0 - 300 = 700.0. The empty
        // text is joined by hand because texts would drop a leading empty value.
        assertEquals("|700.0", amount.getText() + "|" + texts(redeem, R.id.tv_points));
        assertEquals(700.0, store().balance(14), 0);

        // The wallet option shows its own block, prefilled with the user's number.
        TestServer.tap(redeem, R.id.rb_paytm);
        assertEquals(View.VISIBLE, shown(redeem, R.id.ll_paytmLayout));
        assertEquals("9800000014", texts(redeem, R.id.et_paytm_mobilenumber));
        amount.setText("200");
        toastAfter(redeem, R.id.btnRedemption);
        // The newest stored redemption records the wallet payment mode.
        assertEquals("Paytm", fields(store().list("redemptions").get(store().list("redemptions").size() - 1), "paymentMode"));
        // The balance fell meanwhile (a redemption elsewhere): the server refuses what the screen allowed.
        synchronized (store()) {
            // A 400-point redemption added behind the screen: 700 - 200 - 400 leaves 100.
            store().root().getAsJsonArray("redemptions").add(new JsonParser().parse("{\"userId\":14,\"finalPoint\":400}"));
        }
        amount.setText("300");
        assertEquals("Insufficient balance: 100 points available", toastAfter(redeem, R.id.btnRedemption));
        // A refused amount stays in the field.
        assertEquals("300", amount.getText().toString());
    }

    @Test
    public void ownProfileFromTheDrawer() {
        HomeCaseActivity opr = home("opr1", "pass");
        TestServer.tap(opr, R.id.ivMenu);
        DrawerLayout drawer = opr.findViewById(R.id.drawer_layout);
        View decor = opr.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Up to 50 rounds of drawing and advancing 20 ms, about one second of sliding.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            decor.draw(canvas); // Robolectric draws no frames; the drawer slides in as they are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) opr.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_profile, 0);
        // The drawer's profile item starts the profile screen.
        Activity profile = TestServer.start(shadowOf(opr).getNextStartedActivity());
        assertEquals("Omkar Bhosale|9800000014|Survey 45, Chakan|Khed|Khed|Maharashtra|410501|1988-09-01|40011122233|UBIN0540011",
                texts(profile, R.id.et_name, R.id.et_mobileNo, R.id.etAddress1, R.id.etAddres2, R.id.etCity, R.id.etState,
                        R.id.etPincode, R.id.etDob, R.id.etAccountNo, R.id.etIFSCcode));
        // An operator's profile hides the anniversary field.
        assertEquals(View.GONE, shown(profile, R.id.etDoAnniversary));
    }

    @Test
    public void operatorUpdatesProfileThenBankDetails() {
        AppCompatActivity edit = TestServer.start(TestServer.tap(home("opr1", "pass"), R.id.btnAddOperator));
        assertEquals("Update Profile", edit.getSupportActionBar().getTitle());
        assertEquals("Bhosale Earthmovers|CASE_IMAGES_seed_14.jpg|Maharashtra|Pune",
                texts(edit, R.id.et_opr_company_name, R.id.tvProfileImage, R.id.etState, R.id.etDistrict));
        // The profile photo cannot be changed during an update.
        assertFalse(edit.findViewById(R.id.llProfilePicture).isEnabled());
        fill(edit, R.id.etName, "Omkar S Bhosale");
        fill(edit, R.id.etMaildId, "omkar@example.com");
        Activity bank = TestServer.start(TestServer.tap(edit, R.id.btnNext));
        assertEquals("1988-09-01", texts(bank, R.id.tv_dob));
        // The date of birth is fixed as well.
        assertFalse(bank.findViewById(R.id.llDob).isEnabled());
        fill(bank, R.id.etBankName, "State Bank");
        shootPhoto(bank, R.id.llBankAccountPhoto);
        assertEquals("Profile updated successfully", toastAfter(bank, R.id.btnSubmit));
        // Success returns to the case home.
        assertEquals(HomeCaseActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
        JsonObject me = store().user(14);
        // The user name stays as the login, opr1.
        assertEquals("Omkar S Bhosale|omkar@example.com|State Bank|opr1", fields(me, "name", "mailId", "bankName", "userName"));
        assertNotNull(store().file(fields(me, "accountPhoto")));
        HomeCaseActivity again = dashboard();
        // The home shows the new name after reloading.
        TestServer.await(() -> texts(again, R.id.tvUserName).equals("Omkar S Bhosale"));
    }

    @Test
    public void bankDetailsAreSentOnceThePhotosUploadedAndUnderTheDialog() throws Exception {
        HomeCaseActivity opr = home("opr1", "pass");
        Activity bank = TestServer.start(TestServer.tap(TestServer.start(TestServer.tap(opr, R.id.btnAddOperator)), R.id.btnNext));
        shootPhoto(bank, R.id.llBankAccountPhoto);
        // Deleting the bank photo makes the upload fail, so the update is not sent and no screen
        // opens.
        losePhotos(bank);
        assertEquals(str(R.string.file_upload_issue), toastAfter(bank, R.id.btnSubmit));
        assertNull(shadowOf(bank).getNextStartedActivity());

        Activity again = TestServer.start(TestServer.tap(TestServer.start(TestServer.tap(opr, R.id.btnAddOperator)), R.id.btnNext));
        // Runs the tasks already queued by opening the screens, so the tasks awaited after the
        // submit are the submit's own.
        tasksDone();
        synchronized (store()) { // the reply to the update waits
            click(again, R.id.btnSubmit);
            tasksDone();
            // While the update reply is held back, the wait dialog must still be showing.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        TestServer.await(() -> shadowOf(again).peekNextStartedActivity() != null);
    }

    @Test
    public void dealerSearchesThenAddsAnOperatorWhoCanLogIn() throws Exception {
        Activity search = TestServer.start(TestServer.tap(home("dlr1", "pass"), R.id.ivMagnify));
        // The search refuses an empty or short number, reports one that is already registered, and
        // offers adding only for a new number.
        assertEquals("Enter Mobile No.", toastAfter(search, R.id.btnSearchOperator));
        fill(search, R.id.etMobileNo, "12345");
        assertEquals("Enter Valid Mobile No.", toastAfter(search, R.id.btnSearchOperator));
        fill(search, R.id.etMobileNo, "9800000015");
        assertEquals("User already registered with mobile number 9800000015", toastAfter(search, R.id.btnSearchOperator));
        assertEquals(View.GONE, shown(search, R.id.btnAddOperator));
        fill(search, R.id.etMobileNo, "9876543210");
        toastAfter(search, R.id.btnSearchOperator);
        assertEquals(View.VISIBLE, shown(search, R.id.btnAddOperator));

        Activity add = TestServer.start(TestServer.tap(search, R.id.btnAddOperator));
        Spinner district = add.findViewById(R.id.spDistrict);
        // The district spinner first shows the first state's districts; selecting state 1 reloads
        // them.
        for (String shows : new String[]{"Pune", "Ahmedabad"}) { // the first state's districts, then Gujarat's
            TestServer.await(() -> {
                frames();
                return String.valueOf(district.getSelectedItem()).contains(shows);
            });
            ((Spinner) add.findViewById(R.id.spState)).setSelection(1);
        }
        // Each step holds the expected refusal, the field to fill (0 for the photo) and the value.
        // A 0 refusal means the field is optional, and a bad value typed there is refused in the
        // next step, as "123" is with enter_valid_paytm_mobile.
        Object[][] steps = {{R.string.enter_operator_name, R.id.et_opr_company_name, "Patel Earthmovers"},
                {R.string.enter_name, R.id.etName, "Ravi Patel"}, {R.string.enter_mobile_no, R.id.etMobileNo, "98765"},
                {R.string.enter_valid_mobile_no, R.id.etMobileNo, "9876543210"}, {0, R.id.et_paytm_mobilenumber, "123"},
                {R.string.enter_valid_paytm_mobile, R.id.et_paytm_mobilenumber, "9876500000"}, {0, R.id.etMaildId, "ravi@"},
                {R.string.enter_valid_mail, R.id.etMaildId, "ravi@example.com"}, {R.string.capture_profile_image, 0, null},
                {R.string.enter_address1, R.id.etAddress1, "Naroda GIDC"}, {R.string.enter_city_name, R.id.etCity, "Naroda"}};
        for (Object[] step : steps) {
            if ((int) step[0] != 0) {
                refuses(add, R.id.btnNext, (int) step[0]);
            }
            if ((int) step[1] != 0) {
                fill(add, (int) step[1], (String) step[2]);
            } else {
                pickPhoto(add, R.id.llProfilePicture);
            }
        }
        click(add, R.id.btnNext); // the number is checked again, then step 2 opens
        TestServer.await(() -> shadowOf(add).peekNextStartedActivity() != null);

        Activity bank = TestServer.start(shadowOf(add).getNextStartedActivity());
        // A pincode beginning with 0 is refused.
        fill(bank, R.id.etPincode, "0123");
        refuses(bank, R.id.btnSubmit, R.string.enter_valid_pincode);
        fill(bank, R.id.etPincode, "382330");
        // The next refusal asks for the date, which picking on llDob clears.
        refuses(bank, R.id.btnSubmit, R.string.select_doa);
        pickDate(bank, R.id.llDob);
        fill(bank, R.id.etBankName, "Bank of Baroda");
        assertTrue(toastAfter(bank, R.id.btnSubmit).startsWith("Operator added successfully"));
        assertEquals(HomeCaseActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
        // The mobile number becomes the user name, and the login below uses it as the password
        // too.
        JsonObject added = store().userByName("9876543210");
        // Stored as OPR, with the state and district chosen on the spinners.
        assertEquals("OPR|13|Ravi Patel|Patel Earthmovers|Gujarat|Ahmedabad|Naroda|382330|Bank of Baroda", fields(added, "userType",
                "intParentId", "name", "companyName", "stateName", "districtName", "cityName", "pincode", "bankName"));
        assertNotNull(store().file(fields(added, "photo")));

        HomeCaseActivity newcomer = home("9876543210", "9876543210");
        assertEquals("Ravi Patel", texts(newcomer, R.id.tvUserName));
        assertEquals(View.VISIBLE, shown(newcomer, R.id.ll_operator));
    }

    /** Taps the lower (active) or upper (inactive) half of the dealer's even pie. */
    private static Intent tapSlice(HomeCaseActivity dealer, boolean active) {
        PieChart chart = dealer.findViewById(R.id.userChart);
        // A quarter of the height below or above the centre. With two equal slices split on the
        // horizontal, this falls inside the lower or upper slice; a height of 400 gives y = 300 or
        // 100.
        float x = chart.getWidth() / 2f;
        float y = chart.getHeight() / 2f + (active ? 1 : -1) * chart.getHeight() / 4f;
        // A down and an up 50 ms later at one point, which the chart reads as a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(dealer).getNextStartedActivity();
    }

    @Test
    public void dealerListsOperatorsFromThePieCallsMessagesOrInvoicesOne() throws Exception {
        HomeCaseActivity dlr = home("dlr1", "pass");
        AppCompatActivity active = TestServer.start(tapSlice(dlr, true));
        assertEquals(str(R.string.active_operator), active.getSupportActionBar().getTitle());
        TestServer.await(() -> rows(active, R.id.rcvUserList) == 1);
        View operator = row(active, R.id.rcvUserList, 0);
        assertEquals("Name : Omkar Bhosale|Earned Points : 1200|Address : Survey 45, Chakan, Khed",
                texts(operator, R.id.tvUserName, R.id.tvEarnedPoints, R.id.tvAddress));
        operator.findViewById(R.id.ivPhone).performClick();
        Intent call = shadowOf(active).getNextStartedActivity();
        // The phone icon places a call to the operator's number.
        assertEquals(Intent.ACTION_CALL + " tel:9800000014", call.getAction() + " " + call.getDataString());
        operator.findViewById(R.id.ivWhatsapp).performClick();
        assertEquals("https://wa.me/919800000014", shadowOf(active).getNextStartedActivity().getDataString());
        search(active, "kadam");
        // Search matches names and numbers: an unrelated name finds nothing, and a partial number
        // finds the operator.
        TestServer.await(() -> rows(active, R.id.rcvUserList) == 0);
        search(active, "800000014");
        TestServer.await(() -> rows(active, R.id.rcvUserList) == 1);

        AppCompatActivity inactive = TestServer.start(tapSlice(dlr, false));
        assertEquals(str(R.string.in_active_operator), inactive.getSupportActionBar().getTitle());
        TestServer.await(() -> rows(inactive, R.id.rcvUserList) == 1);
        // Tapping an inactive operator opens invoice adding for that operator.
        row(inactive, R.id.rcvUserList, 0).findViewById(R.id.llUserDetails).performClick();
        Activity add = TestServer.start(shadowOf(inactive).getNextStartedActivity());
        invoice(add, "Kadam Infra", "MH14ZZ0001", "INV-3001", "120");
        assertEquals("Invoice added successfully", toastAfter(add, R.id.btnSubmit));
        // The invoice is saved under that operator's user id and name.
        assertEquals("15|Om Kadam", fields(store().find("invoices", "invoiceNumber", "INV-3001"), "userId", "strName"));

        // Both are active now: a search puts Om Kadam, who has no photo, in Omkar's row.
        AppCompatActivity both = TestServer.start(tapSlice(dlr, true));
        TestServer.await(() -> rows(both, R.id.rcvUserList) == 2);
        ImageView photo = row(both, R.id.rcvUserList, 0).findViewById(R.id.ivProfileImage);
        // Waits for the first row's photo before the search reuses the row.
        TestServer.await(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64);
        Drawable omkars = photo.getDrawable();
        search(both, "kadam");
        TestServer.await(() -> rows(both, R.id.rcvUserList) == 1);
        // The recycled row must not keep the previous operator's photo.
        assertNotSame(omkars, ((ImageView) row(both, R.id.rcvUserList, 0).findViewById(R.id.ivProfileImage)).getDrawable());
    }
}
