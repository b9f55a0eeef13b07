package com.fenrimex;

import android.os.Looper;

import com.fenrimex.stub.StubServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The stub backend for the tests, started once per JVM, and a wait that lets the main looper run. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("fenrimex.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper until done holds; OkHttp answers on its own threads and posts back. */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the app");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
