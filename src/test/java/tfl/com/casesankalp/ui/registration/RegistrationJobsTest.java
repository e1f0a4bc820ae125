/*
 * Robolectric tests for the registration form opened from the login screen's registration dialog,
 * for the influencer and mechanic types. open picks the type in the dialog, checks the type extra
 * passed to the form and waits for the state list. submit, set and pick then fill the form one
 * field at a time, reading the toast each submit produces. The influencer test walks the form's
 * checks in the order the form applies them, each submit stopping at the first empty or invalid
 * field. The mechanic test checks that a mobile number already in the store is refused before a
 * new one is accepted.
 */
package tfl.com.casesankalp.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tfl.com.casesankalp.TestServer.await;
import static tfl.com.casesankalp.TestServer.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tfl.com.casesankalp.R;
import tfl.com.casesankalp.TestServer;
import tfl.com.casesankalp.ui.login.LoginActivity;

/** A3: registering as mechanic, influencer or operator from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    @Before
    public void prepare() {
        TestServer.prepare();
    }

    /** Opens the registration form for the type picked in the login screen's dialog. */
    private static RegistrationActivity open(int typeId, String type) {
        // The login screen is built directly because registration starts there, not from a
        // logged-in hub.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tvRegistration);
        // The dialog's type entry starts the form; the Intent is read from the login's shadow.
        ShadowDialog.getLatestDialog().findViewById(typeId).performClick();
        Intent form = shadowOf(login).getNextStartedActivity();
        assertEquals(type, form.getStringExtra("User_type"));
        RegistrationActivity screen = TestServer.start(form);
        Spinner state = screen.findViewById(R.id.state_spinner);
        // The state spinner is filled from the server after the form opens, so the wait holds
        // until it has its 3 entries.
        await(() -> state.getCount() == 3);
        return screen;
    }

    private static String submit(RegistrationActivity screen) {
        // Resetting first means a submit that shows no toast returns null rather than an earlier
        // message.
        ShadowToast.reset();
        tap(screen, R.id.btnSubmit);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Picks an item of a spinner and waits for the list that it loads into the next one. */
    private static void pick(Activity screen, int spinnerId, int position, int nextId, int nextCount) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        // Selecting an item loads the next spinner from the server; waiting on its count keeps the
        // next step from seeing an empty list.
        await(() -> ((Spinner) screen.findViewById(nextId)).getCount() == nextCount);
    }

    @Test
    public void influencerIsCheckedFieldByFieldThenRegisteredWithTheChequePhoto() {
        RegistrationActivity screen = open(R.id.tvInfluencer, "Influencer");
        // Influencers get the role row; the mechanic test checks that it is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llRole).getVisibility());
        assertEquals(screen.getString(R.string.enter_name), submit(screen));
        set(screen, R.id.etName, "Sunil More");
        assertEquals(screen.getString(R.string.enter_mobile_no), submit(screen));
        set(screen, R.id.etMobileNo, "0822011111");
        // A ten-digit number starting with 0 is refused as invalid; the same number starting with
        // 9 passes.
        assertEquals(screen.getString(R.string.enter_valid_mobile_no), submit(screen));
        set(screen, R.id.etMobileNo, "9822011111");
        assertEquals(screen.getString(R.string.select_state), submit(screen));
        pick(screen, R.id.state_spinner, 1, R.id.city_spinner, 3);
        assertEquals(screen.getString(R.string.select_city), submit(screen));
        pick(screen, R.id.city_spinner, 1, R.id.spTehsil, 3);
        assertEquals(screen.getString(R.string.please_Select_tehsil), submit(screen));
        ((Spinner) screen.findViewById(R.id.spTehsil)).setSelection(2);
        assertEquals(screen.getString(R.string.enter_pincode), submit(screen));
        set(screen, R.id.etPinCode, "41220");
        // Five digits are refused as a pin code; six are accepted.
        assertEquals(screen.getString(R.string.enter_valid_pincode), submit(screen));
        set(screen, R.id.etPinCode, "412108");
        assertEquals(screen.getString(R.string.select_role), submit(screen));
        ((Spinner) screen.findViewById(R.id.spRole)).setSelection(2);
        set(screen, R.id.etBankName, "Union Bank");
        tap(screen, R.id.llUploadCheque);
        // The cheque photo is optional for the form's checks but is supplied so the stored record
        // names a file.
        TestServer.choosePhoto(screen, 1);

        submit(screen);
        await(screen::isFinishing);
        assertEquals("Registration successful. We will contact you after verification", ShadowToast.getTextOfLatestToast());
        List<JsonObject> all = TestServer.get().store().list("registrations");
        JsonObject stored = all.get(all.size() - 1);
        assertEquals("9822011111", stored.get("strMobileNo1").getAsString());
        // Role spinner position 2 is stored as "Electrician".
        assertEquals("Electrician", stored.get("role").getAsString());
        assertEquals("Influencer", stored.get("selectedUserScreenType").getAsString());
        // State position 1 is stored as id 1.
        assertEquals(1, stored.get("stateId").getAsLong());
        assertEquals("Mulshi", stored.get("strCityName").getAsString());
        assertEquals("Union Bank", stored.get("bankName").getAsString());
        assertNotNull(TestServer.get().store().file(stored.get("strAccountPhoto").getAsString()));
        // After a successful registration the cached cheque held by the uploader is cleared.
        assertNull(com.valbelix.caseconstruction.utils.CacheUtils.INSTANCE.getFileUploader().getRegistrationCheque());
    }

    @Test
    public void mechanicHasNoRoleRowAndATakenMobileIsRefused() {
        RegistrationActivity screen = open(R.id.tvMech, "Mechanic");
        // Mechanics have no role row.
        assertEquals(View.GONE, screen.findViewById(R.id.llRole).getVisibility());
        set(screen, R.id.etName, "Rahul Jagtap");
        set(screen, R.id.etMobileNo, "9800000010");
        pick(screen, R.id.state_spinner, 1, R.id.city_spinner, 3);
        pick(screen, R.id.city_spinner, 1, R.id.spTehsil, 3);
        ((Spinner) screen.findViewById(R.id.spTehsil)).setSelection(1);
        set(screen, R.id.etPinCode, "412207");
        tap(screen, R.id.btnSubmit);
        // The rejection comes from the server, so the test waits for any toast instead of using
        // submit, which would read it at once.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Mobile number 9800000010 is already registered", ShadowToast.getTextOfLatestToast());
        // The refused registration leaves the form open for correction.
        assertFalse(screen.isFinishing());

        set(screen, R.id.etMobileNo, "9822022222");
        submit(screen);
        await(screen::isFinishing);
        List<JsonObject> all = TestServer.get().store().list("registrations");
        JsonObject stored = all.get(all.size() - 1);
        // Without a role row the record's role is the type itself, and with no cheque photo the
        // record has no photo key.
        assertEquals("Mechanic", stored.get("role").getAsString());
        assertFalse(stored.has("strAccountPhoto"));
    }
}
