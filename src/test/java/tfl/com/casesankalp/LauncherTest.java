/*
 * Finds the app's launcher activity by resolving a MAIN/LAUNCHER intent limited to the app's
 * package, builds it with Robolectric, and checks its login views and the empty-user error.
 * TestServer.prepare runs before each test, so server data, permissions and the click gate start
 * fresh.
 */
package tfl.com.casesankalp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher that the manifest names starts through the app's own classes and shows the login form. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * StartApp shares this lookup; it loads the resolved activity's class by name, and asSubclass
     * throws ClassCastException if that class is not an Activity.
     */
    static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    @Before
    public void prepare() {
        TestServer.prepare();
    }

    @Test
    public void launcherShowsLoginFormAndChecksUserName() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CnhiApplication);
        Activity login = Robolectric.buildActivity(launcherClass()).setup().get();
        EditText user = login.findViewById(R.id.etUserName);
        assertNotNull(login.findViewById(R.id.etPassword));
        assertNotNull(login.findViewById(R.id.forgotPassword));
        assertNotNull(login.findViewById(R.id.tvRegistration));
        // The user name field is never filled, so this click hits the empty-name check.
        login.findViewById(R.id.btn_login).performClick();
        // String.valueOf turns a missing error into "null", so the assertion fails rather than
        // throwing.
        assertEquals(login.getString(R.string.error_user), String.valueOf(user.getError()));
    }
}
