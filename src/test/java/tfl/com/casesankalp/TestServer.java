package tfl.com.casesankalp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tfl.com.casesankalp.ui.login.LoginActivity;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The stand-in server that tests and the start command talk to, started once per test run. */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    /** Starts the stand-in on free loopback ports and points the app's base URLs at it. */
    public static synchronized StubServer get() {
        if (server == null) {
            // Robolectric runs on the host JVM: Retrofit hands callbacks to the main looper only on
            // Dalvik, as the app gets them on a device.
            System.setProperty("java.vm.name", "Dalvik");
            server = StubServer.start(0, 0);
            server.setSystemProperties();
        }
        return server;
    }

    /**
     * Logs in through the launcher screen's form and returns the home hub it leads to (RET and DIS
     * users agree to the terms on the way), or null when it starts no screen.
     */
    public static Intent logIn(String user, String password) {
        Intent next = submitLogin(user, password);
        if (next != null && next.getIntExtra("mode", 0) == 1) {
            Activity terms = start(next);
            ((android.widget.CheckBox) terms.findViewById(R.id.cb_terms)).setChecked(true);
            next = tap(terms, R.id.proceed);
        }
        return next;
    }

    /** Fills and sends the launcher screen's form (after any earlier login is left); returns the screen it starts, or null. */
    public static Intent submitLogin(String user, String password) {
        new tfl.com.casesankalp.utils.PrefUtil(RuntimeEnvironment.getApplication()).setIsLoggedIn(false);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        android.widget.Toast before = ShadowToast.getLatestToast();
        login.findViewById(R.id.btn_login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != before);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Starts the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view of the screen and returns the screen that the tap starts. */
    public static Intent tap(Activity screen, int viewId) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        screen.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Readies a test: the stand-in's data as seeded, the permissions granted, and ButterKnife's
     * click gate open (its re-enabling post dies with the previous test's looper).
     */
    public static void prepare() {
        get().reset();
        grantPermissions();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // The shared progress dialog of a test that failed midway belongs to a dead looper.
            java.lang.reflect.Field dialog = CnhiApplication.class.getDeclaredField("progressDialog");
            dialog.setAccessible(true);
            dialog.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Grants what the screens ask for at start, as a user who allowed it once. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Answers a screen's open gallery/camera choice with a photo: item 0 returns an image file as
     * the gallery does, item 1 takes a shot with the camera stand-in.
     */
    public static void choosePhoto(Activity host, int item) {
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        if (item == 1) {
            Activity camera = Robolectric.buildActivity(com.desmond.squarecamera.CameraActivity.class, asked).setup().get();
            ((android.view.ViewGroup) ((android.view.ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
            result = shadowOf(camera).getResultIntent();
        } else {
            java.io.File file = new java.io.File(host.getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            result.setData(android.net.Uri.fromFile(file));
        }
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK, result);
    }

    /** Runs the main looper until the condition holds, as Retrofit posts its callbacks there. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
