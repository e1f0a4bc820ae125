package tfl.com.casesankalp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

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

    /** Grants what the screens ask for at start, as a user who allowed it once. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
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
