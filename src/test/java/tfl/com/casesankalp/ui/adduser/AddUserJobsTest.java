/*
 * Exercises the add-user wizard, the profile screens and the KYC screen under Robolectric. The
 * tests check the validation message each step shows and what the stub server's Store holds once a
 * form is accepted. Screens are reached through fromDashboard or through chains of
 * TestServer.start and tap, and input goes through the helpers set, next, submit, pickDate and
 * choosePhoto. GPS, the network and image loading are controlled through Robolectric shadows, and
 * awaitImage and awaitAddress poll until asynchronous loading has settled. The static network
 * field and the spinner-selection system property are shared state, so their set and restore calls
 * come in pairs.
 */
package tfl.com.casesankalp.ui.adduser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tfl.com.casesankalp.TestServer.await;
import static tfl.com.casesankalp.TestServer.choosePhoto;
import static tfl.com.casesankalp.TestServer.tap;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import io.paperdb.Paper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import tfl.com.casesankalp.R;
import tfl.com.casesankalp.TestServer;
import tfl.com.casesankalp.model.LoginDetails;
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity;
import tfl.com.casesankalp.ui.newProfile.NewProfileActivity;

/** A7 to A10: the add-user wizard, own profile and its re-submission, KYC and office profiles. */
@RunWith(RobolectricTestRunner.class)
public class AddUserJobsTest {

    /**
     * Holds the live NetworkInfo between offline(screen, true) and offline(screen, false); because
     * the field is static and shared, the true call must come first, or the restore would put back
     * null and leave the screen offline.
     */
    private static NetworkInfo network;

    @Before
    public void prepare() {
        TestServer.prepare();
        // The test that turns on real spinner selection clears it only at its end, so clearing it
        // here also stops a failure partway through from carrying the setting into the next test.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Logs in, opens the dashboard from the hub, then taps a view (or with a menu id, a drawer item). */
    static <T extends Activity> T fromDashboard(String user, int id, boolean drawer) {
        Activity board = TestServer.start(tap(TestServer.start(TestServer.logIn(user, "pass")), R.id.btnDashboard));
        // Each getNextStartedActivity call consumes one queued Intent, so the empty loop drains
        // the queue; otherwise the drawer lookup below would return a launch the dashboard made on
        // its own.
        while (shadowOf(board).getNextStartedActivity() != null) {
            // drops the office filter that the dashboard opens by itself
        }
        if (drawer) {
            ((NavigationView) board.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        }
        // A drawer item leaves its Intent in the started-activity queue, while tap returns its
        // Intent directly; in both cases that Intent is started and returned.
        return TestServer.start(drawer ? shadowOf(board).getNextStartedActivity() : tap(board, id));
    }

    static Store store() {
        return TestServer.get().store();
    }

    static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    static String error(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getError());
    }

    static String title(Activity screen) {
        return String.valueOf(((AppCompatActivity) screen).getSupportActionBar().getTitle());
    }

    /** Taps a button and returns the toast it shows. */
    static String submit(Activity screen, int buttonId) {
        // Clearing first means the returned text comes from this tap alone, not from a toast left
        // by an earlier step.
        ShadowToast.reset();
        tap(screen, buttonId);
        return ShadowToast.getTextOfLatestToast();
    }

    static String next(Activity screen) {
        return submit(screen, R.id.btn_next);
    }

    static void pickDate(Activity screen, int buttonId, int year, int month, int day) {
        tap(screen, buttonId);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months here count from zero, so pickDate(screen, id, 1990, 3, 12) sets 12 April, and the
        // server later stores 1990-4-12.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the date listener posted, such as a rejection
        // toast, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void gps(Activity screen, boolean on) {
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched together, so the screen sees location as fully on or fully
        // off; the last known fix at latitude 18.5 is set even when location is off, and a test
        // later finds 18.5 saved with the new user.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5);
        fix.setLongitude(73.75);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static void offline(Activity screen, boolean off) {
        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline saves the current NetworkInfo and then replaces it with null; coming back
        // online puts the saved value back unchanged.
        network = off ? manager.getActiveNetworkInfo() : network;
        shadowOf(manager).setActiveNetworkInfo(off ? null : network);
    }

    /** Waits for Picasso to show a picture; its dispatcher hands results over on a 200 ms timer. */
    static void awaitImage(Activity screen, int id) {
        await(() -> {
            // Each poll moves the main-looper clock 250 ms, longer than one dispatcher delay, so
            // every poll lets a pending image delivery run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((ImageView) screen.findViewById(id)).getDrawable() != null;
        });
    }

    /**
     * Waits until the address step has stopped loading: its cascade of masters has reached the
     * villages and post offices, and no list has been replaced for a second (editing asks again).
     */
    static void awaitAddress(Activity wizard) {
        int[] lists = {R.id.sp_state, R.id.sp_district, R.id.sp_tehsil, R.id.sp_village, R.id.actv_pincode, R.id.sp_post_office};
        List<Object> seen = new ArrayList<>();
        // The start time and the adapters last seen live in an array and a list because the lambda
        // can only capture effectively final locals.
        long[] since = {0};
        await(() -> {
            // The post-office spinner is absent until the address step is shown, and the village
            // and post-office lists are the last ones in the cascade to fill, so while either is
            // empty, loading is still under way.
            if (wizard.findViewById(R.id.sp_post_office) == null
                    || ((Spinner) wizard.findViewById(R.id.sp_post_office)).getCount() == 0
                    || ((Spinner) wizard.findViewById(R.id.sp_village)).getCount() == 0) {
                return false;
            }
            List<Object> adapters = new ArrayList<>();
            for (int list : lists) {
                adapters.add(((Spinner) wizard.findViewById(list)).getAdapter());
            }
            // A replaced adapter in any of the six lists makes the new list differ from seen,
            // which restarts the quiet period; the wait ends only after the same adapters have
            // stayed for 1000 ms of wall time.
            if (!adapters.equals(seen)) {
                seen.clear();
                seen.addAll(adapters);
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] >= 1000;
        });
    }

    @Test
    public void distributorAddsAMechanicStepByStep() {
        Activity wizard = fromDashboard("dis1", R.id.ivAddUser, false);
        assertEquals(wizard.getString(R.string.mechanic_registartion), title(wizard));
        assertEquals(View.GONE, wizard.findViewById(R.id.ll_stockiest).getVisibility());
        // Each next call reports only the first failing check, so the test fixes one field at a
        // time: the name, then whether a mobile number is present, the date of birth, the mobile
        // format, and finally the email.
        next(wizard);
        assertEquals(wizard.getString(R.string.please_enter_name), error(wizard, R.id.et_person_name));
        set(wizard, R.id.et_person_name, "Vijay Kale");
        next(wizard);
        assertEquals(wizard.getString(R.string.please_enter_mobile_number), error(wizard, R.id.et_mobileNo1));
        set(wizard, R.id.et_mobileNo1, "0822033333");
        assertEquals(wizard.getString(R.string.please_enter_dob), next(wizard));
        Calendar today = Calendar.getInstance();
        // 1 January of the current year is refused as a date of birth, and today is refused as an
        // anniversary, each with its own toast.
        pickDate(wizard, R.id.btn_DOB1, today.get(Calendar.YEAR), 0, 1);
        assertEquals(wizard.getString(R.string.dob_error), ShadowToast.getTextOfLatestToast());
        pickDate(wizard, R.id.btn_anniversary, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals(wizard.getString(R.string.ani_erro), ShadowToast.getTextOfLatestToast());
        pickDate(wizard, R.id.btn_DOB1, 1990, 3, 12);
        next(wizard);
        // 0822033333 passes the presence check but fails the format check, which is reached only
        // once a date of birth has been set.
        assertEquals(wizard.getString(R.string.error_phone_valid), error(wizard, R.id.et_mobileNo1));
        set(wizard, R.id.et_mobileNo1, "9822033333");
        set(wizard, R.id.et_emailId, "vijay@");
        next(wizard);
        assertEquals(wizard.getString(R.string.error_email_valid), error(wizard, R.id.et_emailId));
        set(wizard, R.id.et_emailId, "vijay@example.com");
        next(wizard);

        awaitAddress(wizard);
        gps(wizard, false);
        // With location off, next opens an alert instead of checking the address; only once
        // location is on does the empty address field get its error.
        next(wizard);
        assertEquals(wizard.getString(R.string.location_is_disabled), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        gps(wizard, true);
        next(wizard);
        assertEquals(wizard.getString(R.string.please_enter_address), error(wizard, R.id.et_address1));
        set(wizard, R.id.et_address1, "Shop 4, Kesnand Road");
        next(wizard);

        assertEquals(wizard.getString(R.string.please_enter_firmName), next(wizard));
        set(wizard, R.id.et_firm_name, "Kale Auto Works");
        next(wizard);

        assertEquals(wizard.getString(R.string.please_capture_person_photo), next(wizard));
        tap(wizard, R.id.btn_scn_person_photo);
        choosePhoto(wizard, 1);
        awaitImage(wizard, R.id.ivPerosonPhotograph);
        assertEquals(wizard.getString(R.string.please_capture_bank_photo), next(wizard));
        tap(wizard, R.id.btn_scn_account);
        choosePhoto(wizard, 0);
        awaitImage(wizard, R.id.ivAccountBook);
        set(wizard, R.id.et_acc_no, "50011122233");
        next(wizard);
        // On success the wizard finishes and opens the home screen; the new user is then found in
        // the Store by the mobile number entered.
        await(wizard::isFinishing);
        assertEquals("Mechanic added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(NewHomeActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());

        JsonObject added = store().userByName("9822033333");
        assertEquals("RET", added.get("userType").getAsString());
        assertEquals(8, added.get("intParentId").getAsLong());
        assertEquals("1990-4-12", added.get("dob").getAsString());
        assertEquals("Wagholi S.O", added.get("rPoName").getAsString());
        assertEquals(18.5, added.get("latitude").getAsDouble(), 0.001);
        assertEquals("Kale Auto Works", added.get("companyName").getAsString());
        // Both pictures are stored as files on the server and are looked up by the names saved in
        // the user's record.
        assertNotNull(store().file(added.get("photo").getAsString()));
        assertNotNull(store().file(added.get("accountPhoto").getAsString()));
    }

    @Test
    public void retailerOpensAnEmptyFormFromTheDashboardAddIcon() {
        Activity wizard = fromDashboard("ret1", R.id.addUser, false);
        assertEquals("", text(wizard, R.id.et_person_name));
        assertTrue(wizard.findViewById(R.id.et_mobileNo1).isEnabled());
    }

    @Test
    public void zoneOfficerPicksTheStockistOfANewRetailerAndFindsItAgainOnTheWayBack() {
        Activity wizard = fromDashboard("ro1", R.id.addUser, false);
        assertEquals(wizard.getString(R.string.retailer_registration), title(wizard));
        Spinner area = wizard.findViewById(R.id.spinner_rpm);
        // The area spinner fills asynchronously with three entries; picking the third loads a
        // stockist list of two, and the second stockist is chosen.
        await(() -> area.getCount() == 3);
        set(wizard, R.id.et_person_name, "Ganesh Traders");
        set(wizard, R.id.et_mobileNo1, "9822044444");
        pickDate(wizard, R.id.btn_DOB1, 1985, 0, 5);
        assertEquals(wizard.getString(R.string.select_stockiest), next(wizard));
        area.setSelection(2);
        await(() -> ((Spinner) wizard.findViewById(R.id.spinner_stockiest)).getCount() == 2);
        ((Spinner) wizard.findViewById(R.id.spinner_stockiest)).setSelection(1);
        next(wizard);
        awaitAddress(wizard);
        // Going back from the address step must restore both the area pick and the stockist pick;
        // the stockist selection is awaited because it comes back asynchronously.
        tap(wizard, R.id.btn_back);
        await(() -> ((Spinner) wizard.findViewById(R.id.spinner_stockiest)).getSelectedItemPosition() == 1);
        assertEquals(2, ((Spinner) wizard.findViewById(R.id.spinner_rpm)).getSelectedItemPosition());
        next(wizard);

        awaitAddress(wizard);
        gps(wizard, true);
        set(wizard, R.id.et_address1, "Market Yard");
        next(wizard);
        set(wizard, R.id.et_firm_name, "Ganesh Spares");
        next(wizard);
        // While offline, the photo step reports the network error before it checks for missing
        // photos.
        offline(wizard, true);
        assertEquals(wizard.getString(R.string.error_network), next(wizard));
        offline(wizard, false);
        for (int button : new int[]{R.id.btn_scn_person_photo, R.id.btn_scn_account}) {
            tap(wizard, button);
            choosePhoto(wizard, 1);
        }
        awaitImage(wizard, R.id.ivAccountBook);
        awaitImage(wizard, R.id.ivPerosonPhotograph);
        next(wizard);
        await(wizard::isFinishing);
        assertEquals("Retailer added successfully", ShadowToast.getTextOfLatestToast());
        JsonObject added = store().userByName("9822044444");
        assertEquals("DIS", added.get("userType").getAsString());
        assertEquals(7, added.get("intParentId").getAsLong());
    }

    @Test
    public void aRecreatedWizardHoldsOneStep() {
        Activity board = TestServer.start(tap(TestServer.start(TestServer.logIn("ret1", "pass")), R.id.btnDashboard));
        AppCompatActivity wizard = Robolectric.buildActivity(AddMechanicActivity.class, tap(board, R.id.ivAddUser)).setup().recreate().get();
        // Recreating the activity must not stack a second step fragment in the container, so
        // exactly one fragment carries the container's id.
        assertEquals(1, wizard.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count());
    }

    @Test
    public void retailerProfileShowsItsOwnFirm() {
        assertEquals("Pawar Garage", text(fromDashboard("ret1", R.id.menu_profile, true), R.id.et_firm_name));
    }

    @Test
    public void distributorResubmitsOwnDetailsFromTheProfile() {
        // The Store record is edited while holding the Store's monitor, as the other direct Store
        // edit in this file also is.
        synchronized (store()) {
            store().user(8).addProperty("totalLubSale", "40");
            store().user(8).addProperty("itlPartSale", "15");
            store().user(8).addProperty("cityId", "112");
            store().user(8).addProperty("villageId", "1121");
        }
        // a pick is heard once, at the next layout, as on a device (Robolectric would also call at once)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Activity profile = fromDashboard("dis1", R.id.menu_profile, true);
        assertEquals("Shinde Auto Parts", text(profile, R.id.et_firm_name));
        assertEquals("Pune", text(profile, R.id.et_district));
        Activity wizard = TestServer.start(tap(profile, R.id.btn_upload_profile));
        assertEquals("Deepak Shinde", text(wizard, R.id.et_person_name));
        // When a user edits their own details, the first mobile number is locked, unlike on the
        // new-user form, where it is enabled.
        assertFalse(wizard.findViewById(R.id.et_mobileNo1).isEnabled());
        set(wizard, R.id.et_mobileNo2, "9800000108");
        next(wizard);
        awaitAddress(wizard);
        gps(wizard, true);
        // the saved tehsil and village are chosen, not the first of each list
        assertTrue(String.valueOf(((Spinner) wizard.findViewById(R.id.sp_tehsil)).getSelectedItem()).contains("Mulshi"));
        assertTrue(String.valueOf(((Spinner) wizard.findViewById(R.id.sp_village)).getSelectedItem()).contains("Paud"));
        // back at the first step, the edit is still there
        tap(wizard, R.id.btn_back);
        assertEquals("9800000108", text(wizard, R.id.et_mobileNo2));
        next(wizard);
        awaitAddress(wizard);
        assertEquals("Shop 3, Station Road", text(wizard, R.id.et_address1));
        next(wizard);
        assertEquals("40", text(wizard, R.id.et_total_lub_sale_monthley));
        assertEquals(wizard.getString(R.string.please_enter_firmName_stock_4), next(wizard));
        set(wizard, R.id.et_firm_name, "Shinde Spares");
        next(wizard);
        assertEquals("30012345678", text(wizard, R.id.et_acc_no));
        // a camera that hands back a bitmap, not a file, still shows its shot
        tap(wizard, R.id.btn_scn_Pan);
        // Item 1 of the photo-source dialog starts an activity for a result, and the reply carries
        // a Bitmap under data, which tests the case where no file comes back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shot);
        awaitImage(wizard, R.id.ivPan);
        awaitImage(wizard, R.id.ivPerosonPhotograph);
        next(wizard);
        await(wizard::isFinishing);
        assertEquals("Details updated successfully", ShadowToast.getTextOfLatestToast());
        JsonObject me = store().user(8);
        assertEquals("9800000108", me.get("mobileNo2").getAsString());
        assertEquals("Shinde Spares", me.get("companyName").getAsString());
        // itlPartSale was set directly in the Store above and is still 15 after the resubmission,
        // so the wizard carries that value through.
        assertEquals("15", me.get("itlPartSale").getAsString());
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void kycKeepsWhatTheServerHasAndSavesTheRest() {
        Activity kyc = TestServer.start(tap(TestServer.start(TestServer.logIn("ret1", "pass")), R.id.btnUpdateKyc));
        // For this user the bank, account, IFSC and PAN fields and their photo buttons are
        // disabled, while the Aadhaar photo button stays enabled.
        for (int locked : new int[]{R.id.et_bank_name, R.id.et_account_number, R.id.et_ifsc_code, R.id.btn_scn_account, R.id.et_pan_no, R.id.btn_scn_Pan}) {
            assertFalse(kyc.findViewById(locked).isEnabled());
        }
        assertTrue(kyc.findViewById(R.id.btn_scn_aadhar).isEnabled());
        awaitImage(kyc, R.id.ivAccountBook);
        awaitImage(kyc, R.id.ivPan);
        set(kyc, R.id.et_adhar_no, "345634563456");
        tap(kyc, R.id.btn_scn_aadhar);
        choosePhoto(kyc, 1);
        tap(kyc, R.id.btn_scn_person_photo);
        choosePhoto(kyc, 0);
        tap(kyc, R.id.btn_scn_garage);
        choosePhoto(kyc, 1);
        tap(kyc, R.id.btn_submit);
        await(kyc::isFinishing);
        assertEquals("Details updated successfully", ShadowToast.getTextOfLatestToast());
        JsonObject me = store().user(10);
        assertEquals("345634563456", me.get("adhaarNo").getAsString());
        // The account photo keeps its existing name on the server, so the locked bank photo is not
        // uploaded again, while each of the three photos picked here is stored as a file.
        assertEquals("CHECK_BOOK_seed_10.jpg", me.get("accountPhoto").getAsString());
        for (String photo : new String[]{"adhaarPhoto", "photo", "shopPhoto"}) {
            assertNotNull(store().file(me.get(photo).getAsString()));
        }
    }

    @Test
    public void kycWithoutBankDetailsAsksForEachInTurn() {
        Activity kyc = TestServer.start(tap(TestServer.start(TestServer.logIn("ret2", "pass")), R.id.btnUpdateKyc));
        offline(kyc, true);
        // Each submit reports only the first gap, and the checks run in a fixed order: the
        // network, bank name, account number, IFSC, bank photo, Aadhaar number, Aadhaar photo and
        // finally the person photo.
        assertEquals(kyc.getString(R.string.error_network), submit(kyc, R.id.btn_submit));
        offline(kyc, false);
        assertEquals(kyc.getString(R.string.enter_bank_name), submit(kyc, R.id.btn_submit));
        set(kyc, R.id.et_bank_name, "Bank of India");
        assertEquals(kyc.getString(R.string.enter_account_no), submit(kyc, R.id.btn_submit));
        set(kyc, R.id.et_account_number, "60012345678");
        assertEquals(kyc.getString(R.string.enter_ifsc_code), submit(kyc, R.id.btn_submit));
        set(kyc, R.id.et_ifsc_code, "BKID0000601");
        assertEquals(kyc.getString(R.string.please_capture_bank_photo), submit(kyc, R.id.btn_submit));
        tap(kyc, R.id.btn_scn_account);
        choosePhoto(kyc, 1);
        assertEquals(kyc.getString(R.string.please_enter_aadhar_no), submit(kyc, R.id.btn_submit));
        set(kyc, R.id.et_adhar_no, "456745674567");
        assertEquals(kyc.getString(R.string.please_capture_aadhar_card_photo), submit(kyc, R.id.btn_submit));
        tap(kyc, R.id.btn_scn_aadhar);
        choosePhoto(kyc, 1);
        assertEquals(kyc.getString(R.string.please_capture_person_photo), submit(kyc, R.id.btn_submit));
        // The form never passed every check, so nothing was saved, and the server still has no
        // bank name for this user.
        assertNull(store().user(11).get("bankName"));
    }

    @Test
    public void officeUserChangesNameAndPhotoThenAnUnchangedFormIsRefused() {
        Activity profile = fromDashboard("ro1", R.id.menu_profile, true);
        assertTrue(profile.findViewById(R.id.et_address).isEnabled());
        offline(profile, true);
        // The network is checked before the fields; after that, a name of a single space is
        // refused as empty, and an 8-digit mobile number is refused as invalid.
        assertEquals(profile.getString(R.string.error_network), submit(profile, R.id.btnUpdateProfile));
        offline(profile, false);
        set(profile, R.id.et_name, " ");
        assertEquals(profile.getString(R.string.enter_name), submit(profile, R.id.btnUpdateProfile));
        set(profile, R.id.et_name, "Ravi Deshmukh");
        set(profile, R.id.et_mobileNo, "");
        assertEquals(profile.getString(R.string.enter_mobile_no), submit(profile, R.id.btnUpdateProfile));
        set(profile, R.id.et_mobileNo, "98000002");
        assertEquals(profile.getString(R.string.enter_valid_mobile_no), submit(profile, R.id.btnUpdateProfile));
        set(profile, R.id.et_mobileNo, "9800000002");
        tap(profile, R.id.llUploadProfilePhoto);
        choosePhoto(profile, 1);
        tap(profile, R.id.btnUpdateProfile);
        await(profile::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        JsonObject me = store().user(2);
        assertEquals("Ravi Deshmukh", me.get("name").getAsString());
        assertNotNull(store().file(me.get("photo").getAsString()));
        // A successful update is also written to the Paper book under userMaster, so the stored
        // login carries the new photo name and the new user name.
        LoginDetails stored = Paper.book().read("userMaster");
        assertEquals(me.get("photo").getAsString(), stored.getPhoto());
        assertEquals("Ravi Deshmukh", stored.getUserMaster().getName());

        Activity again = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        // A new profile screen with nothing changed is refused with the please-change-info toast
        // instead of being sent.
        assertEquals(profile.getString(R.string.please_change_info), submit(again, R.id.btnUpdateProfile));

        // the stored login of a user with a photo reads back, at the next login and on the dashboard
        assertNotNull(TestServer.start(tap(TestServer.start(TestServer.logIn("ro1", "pass")), R.id.btnDashboard)));
        assertEquals("Ravi Deshmukh", ((LoginDetails) Paper.book().read("userMaster")).getUserMaster().getName());
    }

    @Test
    public void officeUserWithoutAnAddressKeepsItAndHearsOfAFailedPhotoUpload() {
        synchronized (store()) {
            store().user(2).remove("address1");
        }
        Activity profile = fromDashboard("ro1", R.id.menu_profile, true);
        // With no address on the server the field shows N/A, and the last assertion checks that
        // this text is not saved back.
        assertEquals("N/A", text(profile, R.id.et_address));
        set(profile, R.id.et_name, "Ravi Deshmukh");
        tap(profile, R.id.llUploadProfilePhoto);
        choosePhoto(profile, 1);
        // The API URL is switched for this tap only; the finally block restores the test server's
        // properties even if the wait fails, so the retry below reaches the server again.
        System.setProperty("casesankalp.api.url", "http://127.0.0.1:1/api/"); // the upload cannot reach the server
        try {
            ShadowToast.reset();
            tap(profile, R.id.btnUpdateProfile);
            await(() -> ShadowToast.getLatestToast() != null);
        } finally {
            TestServer.get().setSystemProperties();
        }
        assertEquals(profile.getString(R.string.file_upload_issue), ShadowToast.getTextOfLatestToast());
        // After the failure, the last dialog shown has been closed again, and tapping the same
        // button then succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(profile, R.id.btnUpdateProfile);
        await(profile::isFinishing);
        assertFalse(String.valueOf(store().user(2).get("address1")).contains("N/A"));
    }
}
