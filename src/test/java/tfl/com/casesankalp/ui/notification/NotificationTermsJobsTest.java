/*
 * Robolectric tests of the notification list and the terms screen. The first logs in, opens the
 * list from the home screen, checks that row text can be read against both the unread tint and
 * white using contrast(), and checks that tapping an unread row marks it read on the stub server.
 * The second follows the terms screen shown after login: proceeding is refused until the box is
 * ticked, a language pick is stored in Paper and applied to the locale, the agreement is saved to
 * shared preferences, and the drawer later opens the terms read only.
 */
package tfl.com.casesankalp.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tfl.com.casesankalp.TestServer.await;
import static tfl.com.casesankalp.TestServer.logIn;
import static tfl.com.casesankalp.TestServer.start;
import static tfl.com.casesankalp.TestServer.tap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import io.paperdb.Paper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tfl.com.casesankalp.R;
import tfl.com.casesankalp.TestServer;
import tfl.com.casesankalp.ui.gallery.TermsAndConditionsActivity;
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity;

/** A21 notifications and A22 terms and language. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTermsJobsTest {

    @Before
    public void prepare() {
        // Runs the shared server setup before every test.
        TestServer.prepare();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The contrast ratio of two colours, as WCAG reckons it (1 to 21). */
    private static double contrast(int a, int b) {
        // Color.luminance gives relative luminance from 0 to 1. Adding 0.05 and dividing the
        // lighter by the darker gives 1 for equal colours and 1.05 / 0.05 = 21 for white against
        // black.
        double la = Color.luminance(a) + 0.05, lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    @Test
    public void notificationsAreListedAndTappingAnUnreadOneMarksItRead() {
        Activity hub = start(logIn("ret1", "pass"));
        // ret1 has two unread notifications out of the three listed.
        await(() -> "2".equals(text(hub.getWindow().getDecorView(), R.id.tvNotification_count)));
        NotificationActivity screen = start(tap(hub, R.id.btnNotifications));
        RecyclerView list = screen.findViewById(R.id.rcvNotification);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A short idle lets the RecyclerView bind and lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View newest = list.getChildAt(0);
        assertEquals("Your redemption no. 1 has been paid", text(newest, R.id.notificationDesc));
        // the texts read on an unread row's tint as on a read row's white
        for (int id : new int[]{R.id.notificationDesc, R.id.notificationDate}) {
            int colour = ((TextView) newest.findViewById(id)).getCurrentTextColor();
            // Each text must reach a 3:1 ratio against both the primary-colour tint of an unread
            // row and white, so it stays legible whether the row is read or not.
            assertTrue(contrast(colour, screen.getColor(R.color.colorPrimary)) >= 3 && contrast(colour, Color.WHITE) >= 3);
        }
        // The tap shows the message in a toast and tells the server. The server's update is
        // polled, because the request is asynchronous.
        newest.performClick();
        assertEquals("Your redemption no. 1 has been paid", ShadowToast.getTextOfLatestToast());
        await(() -> "true".equals(TestServer.get().store().byId("notifications", 3).get("read").getAsString()));

        ShadowToast.reset();
        list.getChildAt(2).performClick(); // already read: nothing is sent or shown
        assertNull(ShadowToast.getLatestToast());

        // ret2 has no notifications, so the empty-list message is shown instead.
        NotificationActivity none = start(tap(start(logIn("ret2", "pass")), R.id.btnNotifications));
        await(() -> none.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void termsMustBeAgreedAfterLoginAndTheChosenLanguageIsKept() {
        // submitLogin returns what the login form itself starts: here the terms screen, in mode 1,
        // which asks for agreement.
        Intent toTerms = TestServer.submitLogin("ret1", "pass");
        assertEquals(1, toTerms.getIntExtra("mode", 0));
        TermsAndConditionsActivity terms = start(toTerms);
        assertEquals(View.VISIBLE, terms.findViewById(R.id.tv_terms_mechanics).getVisibility());
        // Proceeding without the tick starts nothing, so tap returns null and a toast asks for
        // agreement.
        assertNull(tap(terms, R.id.proceed));
        assertEquals("Please agree to Terms and Conditions", ShadowToast.getTextOfLatestToast());

        Spinner language = terms.findViewById(R.id.languageSelectionSpinner);
        // Spinner positions map to languages: position 1 stores "Hindi" in Paper and switches the
        // locale to "hi", and position 7 switches it to "kn". Each pick is idled so its listener
        // runs.
        language.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Hindi", Paper.book().read("selected_langauge"));
        assertEquals("hi", terms.getResources().getConfiguration().getLocales().get(0).getLanguage());
        language.setSelection(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("kn", terms.getResources().getConfiguration().getLocales().get(0).getLanguage());

        ((CheckBox) terms.findViewById(R.id.cb_terms)).setChecked(true);
        // Once the box is ticked, proceed opens NewHomeActivity and saves the agreement in the
        // "sonalika" preferences.
        Intent home = tap(terms, R.id.proceed);
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(terms.getSharedPreferences("sonalika", Context.MODE_PRIVATE).getBoolean("terms_agreed", false));

        // From the dashboard's drawer the terms are read only
        Activity bkp = start(tap(start(home), R.id.btnDashboard));
        ((NavigationView) bkp.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_gallery, 0);
        TermsAndConditionsActivity readOnly = start(shadowOf(bkp).getNextStartedActivity());
        // In read-only mode both the checkbox and the proceed button are hidden.
        assertEquals(View.GONE, readOnly.findViewById(R.id.cb_terms).getVisibility());
        assertEquals(View.GONE, readOnly.findViewById(R.id.proceed).getVisibility());
    }
}
