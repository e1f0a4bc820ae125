/*
 * Robolectric tests for the screens behind the logged-in hub's tiles: downloads, product videos,
 * brochures and images, vehicle referral, and the enquiry summary and status. hub logs in and open
 * taps a tile and starts its screen. loaded waits for a list's adapter, and opened checks that a
 * tap started a view Intent. Rows and texts are read through OrderJobsTest's row and text. The
 * referral tests control the shadow LocationManager before opening the screen, and one points the
 * API property at an unreachable address, restoring it in a finally block so later tests reach the
 * server again.
 */
package tfl.com.casesankalp.ui.vehicleReferral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static tfl.com.casesankalp.TestServer.await;
import static tfl.com.casesankalp.TestServer.tap;
import static tfl.com.casesankalp.ui.ordermanagment.OrderJobsTest.row;
import static tfl.com.casesankalp.ui.ordermanagment.OrderJobsTest.text;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import tfl.com.casesankalp.R;
import tfl.com.casesankalp.TestServer;

/** A24 to A27: downloads, product media, vehicle referral and the enquiry screens, from the hub's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ReferralJobsTest {

    @Before
    public void prepare() {
        TestServer.prepare();
    }

    private static Activity hub() {
        // Logging in lands on the hub, so the started screen is the hub itself.
        return TestServer.start(TestServer.logIn("ret1", "pass"));
    }

    private static <T extends Activity> T open(Activity hub, int tile) {
        return TestServer.start(tap(hub, tile));
    }

    private static RecyclerView loaded(Activity screen, int listId) {
        // Lists here are filled after a server call; the adapter stays null until then.
        RecyclerView list = screen.findViewById(listId);
        await(() -> list.getAdapter() != null);
        return list;
    }

    private static Intent opened(Activity screen) {
        // Files and videos open through ACTION_VIEW; the data string tells which item was opened.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void downloadsListTheLibraryByCategoryAndOpenFilesAndVideos() {
        Activity screen = open(hub(), R.id.btnDownloads);
        Spinner categories = screen.findViewById(R.id.spCatagory);
        RecyclerView files = loaded(screen, R.id.rcvdownload);
        // Four categories and four files arrive from the server.
        assertEquals(4, categories.getCount());
        assertEquals(4, files.getAdapter().getItemCount());

        categories.setSelection(3);
        // Category position 3 narrows the list to two files.
        await(() -> files.getAdapter().getItemCount() == 2);
        View file = row(screen, R.id.rcvdownload, 1);
        assertEquals("Schemes", text(file, R.id.view1));
        file.findViewById(R.id.view2).performClick();
        assertEquals(TestServer.get().tflMediaUrl() + "retailer_scheme.pdf", opened(screen).getDataString());
        // The file's name in the opened URL is one the store holds.
        assertNotNull(TestServer.get().store().file("retailer_scheme.pdf"));

        screen.findViewById(R.id.btnVideo1).performClick();
        // The video button opens a page on the video site's host rather than a server file.
        assertEquals("www.youtube.com", opened(screen).getData().getHost());
    }

    @Test
    public void productVideosBrochuresAndImagesComeFromTheServer() {
        Activity hub = hub();
        Activity videos = open(hub, R.id.btnVideos);
        assertEquals(2, loaded(videos, R.id.rcvMedia).getAdapter().getItemCount());
        // Tapping a video row opens its mp4 under the server's media URL.
        row(videos, R.id.rcvMedia, 1).performClick();
        assertEquals(TestServer.get().tflMediaUrl() + "videos/filter_change.mp4", opened(videos).getDataString());

        Activity brochures = open(hub, R.id.btnBrochures);
        loaded(brochures, R.id.rcvMedia);
        View brochure = row(brochures, R.id.rcvMedia, 0);
        assertEquals("Loader brochure", text(brochure, R.id.acTvDescription));
        brochure.findViewById(R.id.acTvOpenFile).performClick();
        assertEquals(TestServer.get().tflMediaUrl() + "brochures/loader_brochure.pdf", opened(brochures).getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here opens a PDF
        brochure.findViewById(R.id.acTvOpenFile).performClick();
        // With activity checking on, no app answers the PDF Intent, and the screen shows its error
        // toast instead of failing.
        assertEquals(brochures.getString(R.string.error_problem_occurred), ShadowToast.getTextOfLatestToast());
        // Checking is switched off again so that the image screen below can still be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        Activity images = open(hub, R.id.btnProductImages);
        ViewPager pager = images.findViewById(R.id.vpProductImages);
        await(() -> pager.getAdapter() != null);
        // Three product images arrive from the server.
        assertEquals(3, pager.getAdapter().getCount());
        // A ViewPager creates its page views only after measure and layout, so child 0 exists only
        // after these calls.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        // The description is shown behind the product-description prefix.
        assertEquals(images.getString(R.string.product_description_hyphen) + " Loader, front view", text(pager.getChildAt(0), R.id.tvDescription));
    }

    private static void pick(Activity screen, int field, int daysFromToday) {
        // Clicking the date field opens its DatePickerDialog, which is taken as the latest dialog.
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so an offset of 10 near a month's end lands
        // in the next month.
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, so the field holds the date before the
        // next submit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(Activity screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
    }

    private static void refusedWith(Activity screen, String message) {
        // Clicks submit and reads the latest toast without resetting, so each call expects a new
        // message.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vehicleReferralNeedsGpsChecksItsFieldsAndIsStored() {
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // The provider is off when the screen opens, so it shows the location-disabled alert.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity hub = hub();
        Activity screen = open(hub, R.id.btnVehicleReferral);
        assertEquals(screen.getString(R.string.location_is_disabled), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.58);
        fix.setLongitude(73.98);
        fix.setTime(System.currentTimeMillis());
        // The fix is fed only after GPS is enabled, and its latitude 18.58 is the one the stored
        // enquiry must carry.
        gps.simulateLocation(fix);

        Spinner model = screen.findViewById(R.id.spCaseProduct);
        Spinner dealer = screen.findViewById(R.id.spn_Dealer);
        Spinner tehsil = screen.findViewById(R.id.spn_Tehsil);
        Spinner village = screen.findViewById(R.id.spVillage);
        // The model and dealer lists load from the server; the wait holds until both have arrived.
        await(() -> model.getCount() == 4 && dealer.getCount() == 3);
        refusedWith(screen, screen.getString(R.string.enter_first_name));
        set(screen, R.id.etFirstName, "Ki");
        // Two letters are refused as a first name; the last name follows the same rule.
        refusedWith(screen, screen.getString(R.string.enter_valid_first_name));
        set(screen, R.id.etFirstName, "Kiran");
        refusedWith(screen, screen.getString(R.string.enter_last_name));
        set(screen, R.id.etLastName, "Ja");
        refusedWith(screen, screen.getString(R.string.enter_valid_last_name));
        set(screen, R.id.etLastName, "Jadhav");
        refusedWith(screen, screen.getString(R.string.enter_mobile_no));
        set(screen, R.id.etMobileNo, "0822000009");
        refusedWith(screen, screen.getString(R.string.enter_valid_mobile_no));
        set(screen, R.id.etMobileNo, "9822000009");
        refusedWith(screen, screen.getString(R.string.select_product_model));

        // The dealer brings its tehsils, the tehsil its villages (and the models are fetched again).
        SpinnerAdapter models = model.getAdapter();
        dealer.setSelection(1);
        // A dealer brings three tehsils and a new models adapter.
        await(() -> tehsil.getCount() == 3 && model.getAdapter() != models);
        tehsil.setSelection(1);
        await(() -> village.getCount() == 3);
        // Village position 2 is stored as villageId "2".
        village.setSelection(2);
        model.setSelection(2);
        refusedWith(screen, screen.getString(R.string.please_enter_quantity));
        set(screen, R.id.etQty, "1");
        refusedWith(screen, "Select expected date");
        pick(screen, R.id.et_purchasedate, 10);
        refusedWith(screen, "Select enquiry date");
        pick(screen, R.id.etEnqDate, -3);
        // Three days back is refused, and today is accepted.
        refusedWith(screen, "Enquiry date can't be greater than 2 days prior to today");
        pick(screen, R.id.etEnqDate, 0);

        screen.findViewById(R.id.btnSubmit).performClick();
        await(screen::isFinishing);
        assertEquals("Enquiry submitted successfully", ShadowToast.getTextOfLatestToast());
        List<JsonObject> enquiries = TestServer.get().store().list("enquiries");
        JsonObject stored = enquiries.get(enquiries.size() - 1);
        assertEquals(10, stored.get("userId").getAsLong());
        // Model position 2 is stored under this model name.
        assertEquals("Tractor T-55", stored.get("preferredModelName").getAsString());
        assertEquals("2", stored.get("villageId").getAsString());
        assertEquals("18.58", stored.get("latitude").getAsString());
        // The enquiry date is stored as dd/MM/yyyy in the default locale, the same as the picker
        // set for today.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()),
                stored.get("enquiryDate").getAsString());

        Activity status = open(hub, R.id.btnEnquiryStatus);
        loaded(status, R.id.rcvEnquiryStatus);
        // The new enquiry appears first on the status screen.
        assertEquals("Kiran Jadhav", text(row(status, R.id.rcvEnquiryStatus, 0), R.id.acTvName));
    }

    @Test
    public void enquirySummaryAndStatusShowTheUsersEnquiries() {
        Activity hub = hub();
        Activity summary = open(hub, R.id.btnEnquirySummary);
        View root = summary.getWindow().getDecorView();
        // ll5 becomes visible only once the counts have been filled in.
        await(() -> summary.findViewById(R.id.ll5).getVisibility() == View.VISIBLE);
        assertEquals("Total Enquiries", text(root, R.id.tvLabel1));
        assertEquals("3", text(root, R.id.tvCount1));
        assertEquals("Converted", text(root, R.id.tvLabel4));
        assertEquals("1", text(root, R.id.tvCount4));

        Activity status = open(hub, R.id.btnEnquiryStatus);
        // Three enquiries come back; row 2 is lost and shows its reason, while row 0 shows "N/A"
        // where no reason is given.
        assertEquals(3, loaded(status, R.id.rcvEnquiryStatus).getAdapter().getItemCount());
        View lost = row(status, R.id.rcvEnquiryStatus, 2);
        assertEquals("Lost", text(lost, R.id.acTvStatus));
        assertEquals("Customer bought another brand", text(lost, R.id.acTvErrorMessage));
        assertEquals("N/A", text(row(status, R.id.rcvEnquiryStatus, 0), R.id.acTvErrorMessage));
    }

    @Test
    public void aReferralSentBeforeTheModelsLoadAsksForAModel() {
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        // GPS is enabled with a fix so that the screen skips the location alert.
        gps.simulateLocation(fix);
        // The hub is started before the API property changes, so the login still reaches the test
        // server.
        Activity hub = hub();
        // From here the screen's lists cannot load, so the model spinner stays empty.
        System.setProperty("casesankalp.api.url", "http://127.0.0.1:1/api/"); // the lists never come
        try {
            Activity screen = open(hub, R.id.btnVehicleReferral);
            set(screen, R.id.etFirstName, "Kiran");
            set(screen, R.id.etLastName, "Jadhav");
            set(screen, R.id.etMobileNo, "9822000009");
            // The model check still refuses when no models were ever loaded.
            refusedWith(screen, screen.getString(R.string.select_product_model));
        } finally {
            // Restores the properties that point the app at the test server, even if an assertion
            // failed.
            TestServer.get().setSystemProperties();
        }
    }
}
