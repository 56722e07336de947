package com.galtedex.trace;

import android.os.Looper;

import com.galtedex.backend.Backend;
import com.galtedex.trace.model.UserManager;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: started once, the app pointed at it through the host
 * properties, and put back to its seeded state with no one logged in before each test.
 */
public final class TestBackend {
    private static Backend backend;

    public static Backend fresh() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("trace.sso.host", backend.url());
            System.setProperty("trace.gate.host", backend.url());
        }
        backend.reset();
        UserManager.getInstance().onLogout();
        return backend;
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive there. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }
}
