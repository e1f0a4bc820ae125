/*
 * Robolectric tests of signing in and out. logIn submits a user name and password and returns the
 * intent the login screen started, or null when it refused. Tests check where each user type lands
 * and what is stored (the PrefUtil logged-in flag and the Paper "userMaster" record), device token
 * registration, forgot password, and log out from both the dashboard drawer and the case home
 * drawer. A push message is followed from delivery, through the messaging service, to the intent
 * its notification would open, and that target depends only on the stored logged-in flag.
 */
package tfl.com.casesankalp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tfl.com.casesankalp.TestServer.logIn;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import io.paperdb.Paper;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.valbelix.caseconstruction.home.HomeCaseActivity;

import tfl.com.casesankalp.R;
import tfl.com.casesankalp.TestServer;
import tfl.com.casesankalp.model.FileUploader;
import tfl.com.casesankalp.model.LoginDetails;
import tfl.com.casesankalp.ui.homeScreen.DashBoardPanIndiaActivity;
import tfl.com.casesankalp.ui.homeScreen.HomeActivityBKP;
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity;
import tfl.com.casesankalp.ui.pushNotification.MyFirebaseMessagingService;
import tfl.com.casesankalp.utils.PrefUtil;

/** A1, A2, A28, A29 and C2: the login for each user type, forgot password, push and log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void startServer() {
        // Runs the shared server setup before every test.
        TestServer.prepare();
    }

    private static Intent tapDashboard(Intent home) {
        // Starts the given home intent and returns the intent its dashboard button starts.
        return TestServer.tap(TestServer.start(home), R.id.btnDashboard);
    }

    @Test
    public void retailerLogsInIsStoredAndRegistersTheDeviceToken() throws Exception {
        Intent home = logIn("ret1", "pass");
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(new PrefUtil(app).getIsLoggedIn());
        // The login writes the whole LoginDetails record into Paper under "userMaster", password
        // included.
        LoginDetails stored = Paper.book().read("userMaster");
        assertEquals("RET", stored.getUserType());
        assertEquals("pass", stored.getPassword());
        // with its banners and a pending upload, it can still be written as a serializable extra
        assertFalse(stored.getImages().isEmpty());
        stored.getUserMaster().setFileUploader(new FileUploader());
        // writeObject throws NotSerializableException if anything reachable from the record cannot
        // be serialized, which fails the test; the bytes are discarded.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(stored);
        // The token is sent to the server asynchronously, so the store is polled until the user's
        // record has it.
        TestServer.await(() -> TestServer.get().store().userByName("ret1").has("token"));
        assertEquals(HomeActivityBKP.class.getName(), tapDashboard(home).getComponent().getClassName());

        // A later start skips the form and opens the home at once.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(NewHomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void officeAndCaseUsersAreRoutedToTheirHomes() {
        Activity officeHome = TestServer.start(logIn("ho1", "pass"));
        // A head-office user's home leads to DashBoardPanIndiaActivity rather than
        // HomeActivityBKP.
        assertEquals(DashBoardPanIndiaActivity.class.getName(), TestServer.tap(officeHome, R.id.btnDashboard).getComponent().getClassName());
        // the KYC form can send only a retailer's or a distributor's details
        assertEquals(View.GONE, officeHome.findViewById(R.id.btnUpdateKyc).getVisibility());

        // For a dealer the home screen starts HomeCaseActivity at once, handing the login record
        // over as a JSON string extra that Gson turns back into LoginDetails.
        Intent caseHome = shadowOf(TestServer.<Activity>start(logIn("dlr1", "pass"))).getNextStartedActivity();
        assertEquals(HomeCaseActivity.class.getName(), caseHome.getComponent().getClassName());
        LoginDetails handed = new Gson().fromJson(caseHome.getStringExtra("userMaster"), LoginDetails.class);
        assertEquals("DLR", handed.getUserType());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        // A wrong password yields no next screen, an invalid-credentials toast, and no logged-in
        // flag.
        assertNull(logIn("ret1", "wrong"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_invalid_credentials), ShadowToast.getTextOfLatestToast());
        assertFalse(new PrefUtil(RuntimeEnvironment.getApplication()).getIsLoggedIn());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.etPassword);
        ((EditText) login.findViewById(R.id.etUserName)).setText("ret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.error_password), String.valueOf(password.getError()));
    }

    @Test
    public void forgotPasswordAnswersForKnownUsersOnly() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.etUserName);
        // With no user name, forgot password only flags the user name field.
        login.findViewById(R.id.forgotPassword).performClick();
        assertEquals(login.getString(R.string.error_user), String.valueOf(user.getError()));
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame

        user.setText("ret1");
        login.findViewById(R.id.forgotPassword).performClick();
        // For a known user the server's answer is shown in a dialog.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);

        user.setText("nobody");
        login.findViewById(R.id.forgotPassword).performClick();
        // For an unknown name the failure is reported as the generic problem toast.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.error_problem_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromTheDrawerAndFromTheCaseHome() {
        Intent dashboard = tapDashboard(logIn("ret1", "pass"));
        Activity bkp = Robolectric.buildActivity(HomeActivityBKP.class, dashboard).setup().get();
        NavigationView drawer = bkp.findViewById(R.id.nav_view);
        // Logging out from the dashboard's drawer returns to LoginActivity and clears the
        // logged-in flag.
        drawer.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(bkp).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new PrefUtil(bkp).getIsLoggedIn());

        Intent caseHome = shadowOf(TestServer.<Activity>start(logIn("opr1", "pass"))).getNextStartedActivity();
        // The case home has its own drawer, under a different id, and logging out from it must do
        // the same.
        Activity home = Robolectric.buildActivity(HomeCaseActivity.class, caseHome).setup().get();
        NavigationView caseDrawer = home.findViewById(R.id.navigation_view);
        caseDrawer.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new PrefUtil(home).getIsLoggedIn());
    }

    @Test
    public void pushMessageOpensHomeWhenLoggedInAndLoginWhenNot() {
        Context app = RuntimeEnvironment.getApplication();
        // With no stored login, the notification opens LoginActivity; after only the flag is set,
        // the same push opens NewHomeActivity.
        assertEquals(LoginActivity.class.getName(), pushAndOpen(app).getComponent().getClassName());
        new PrefUtil(app).setIsLoggedIn(true);
        assertEquals(NewHomeActivity.class.getName(), pushAndOpen(app).getComponent().getClassName());
    }

    private static Intent pushAndOpen(Context app) {
        // Builds a message with a notification title and body, as a message from the Firebase
        // service would carry.
        Bundle bundle = new Bundle();
        bundle.putString(RemoteMessage.NOTIFICATION_TITLE, "Points");
        bundle.putString(RemoteMessage.NOTIFICATION_BODY, "100 points credited");
        FirebaseMessaging.getInstance().deliver(app, new RemoteMessage(bundle));
        // Delivery starts the messaging service through an intent; reading it off the queue means
        // each call sees only its own.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        // The service is created and started by hand with that intent, and idling lets it post its
        // notification.
        Robolectric.buildService(MyFirebaseMessagingService.class, started).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted with id 0 is checked for the message body, and the intent saved
        // in its PendingIntent is returned.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("100 points credited", String.valueOf(shadowOf(shown).getContentText()));
        return shadowOf(shown.contentIntent).getSavedIntent();
    }
}
