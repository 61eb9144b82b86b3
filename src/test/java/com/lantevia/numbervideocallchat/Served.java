/*
 * Sets up and drives the shared environment for the app's Robolectric tests. The first start in a
 * JVM copies the stubs/data tree into a temporary directory, starts StubServer on it, and
 * publishes the copy's root and the two base URLs as system properties; served.root also marks
 * that this setup is done. Every test must call start before anything else, because start also
 * blanks SplashActivity's public static String settings and the cached interstitial, state that
 * would otherwise carry over between tests in the same JVM. Tests then use loadSettings or the
 * screen builders, with waitUntil and idle advancing the main looper so posted and delayed work
 * runs.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lantevia.numbervideocallchat.Util.Admob;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Test helper: serves a copy of stubs/data on 127.0.0.1:18321 (once per JVM) with the app's two
 * address settings pointed at it, lets a test replace a served file, and waits for the app's
 * asynchronous work while the main looper runs.
 */
final class Served {

    /**
     * Must name the same port that start passes to StubServer.start; the trailing slash lets
     * callers append relative paths such as settings/.
     */
    static final String URL = "http://127.0.0.1:18321/";

    /** Starts the server if needed and clears the app's settings. Call first in each test. */
    static void start() throws Exception {
        if (System.getProperty("served.root") == null) {
            Path root = Files.createTempDirectory("served");
            try (var files = Files.walk(Paths.get("stubs/data"))) {
                for (Path from : (Iterable<Path>) files::iterator) {
                    // Files.walk yields stubs/data itself first, whose relative path is empty and
                    // resolves to root, which createDirectories accepts as already present;
                    // directories come before their contents, so each copy finds its parent
                    // already made.
                    Path to = root.resolve(Paths.get("stubs/data").relativize(from).toString());
                    if (Files.isDirectory(from)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(from, to);
                    }
                }
            }
            StubServer.start(18321, root);
            // Set only after the server has started, so a failure in the copy or the start leaves
            // the guard unset and the next test tries again.
            System.setProperty("served.root", root.toString());
            System.setProperty("backend.url", URL + "settings/");
            System.setProperty("data.url", URL);
        }
        // getFields lists public fields only; each public static String becomes empty, which is
        // the not-loaded state that waitForSettings and the tests rely on.
        for (Field field : SplashActivity.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                field.set(null, "");
            }
        }
        Admob.mInterstitialAd = null;
    }

    /** Serves body at path until restore(path). */
    static void put(String path, String body) throws IOException {
        // Overwrites the file in the shared copy, so it stays changed for every later test in the
        // JVM until restore runs; the parent folder must already exist.
        Files.writeString(Paths.get(System.getProperty("served.root"), path), body);
    }

    static void restore(String path) throws IOException {
        Files.copy(Paths.get("stubs/data", path), Paths.get(System.getProperty("served.root"), path),
                StandardCopyOption.REPLACE_EXISTING);
    }

    /** Runs the main looper in short steps until the condition holds, for at most 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 20 ms while at least 10 ms of real time passes, so
            // delayed posts can fire sooner than the wall clock suggests, while background replies
            // still get real time to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Checks once more after the deadline, so a timeout fails as an assertion rather than
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the six settings fetches and waits for them. */
    static void loadSettings() throws InterruptedException {
        // The wait below covers fetches that complete after these calls return.
        SplashActivity.getdata();
        SplashActivity.getdataId();
        SplashActivity.getdatamoreapp();
        SplashActivity.getdatacustominter();
        SplashActivity.getdatasinglecustominter();
        SplashActivity.getcardviewaddata();
        waitForSettings();
    }

    /** Waits until the last record of each of the six served tables is in. */
    static void waitForSettings() throws InterruptedException {
        // Each of these six fields is filled from the last record of a different table, so all of
        // them being non-empty means every table has been read through; this holds only because
        // start blanked them.
        waitUntil(() -> !SplashActivity.unityinterstatus.isEmpty() && !SplashActivity.gameid.isEmpty()
                && !SplashActivity.moreapplink.isEmpty() && !SplashActivity.buttontext.isEmpty()
                && !SplashActivity.sbuttontext.isEmpty() && !SplashActivity.ad2link.isEmpty());
    }

    /** Builds and starts a screen with the extras that any screen of the app needs. */
    static Activity open(Class<? extends Activity> screen) {
        return build(screen).setup().get();
    }

    static ActivityController<? extends Activity> build(Class<? extends Activity> screen) {
        // The url extra points at the served india.json, so screens that load a list read it from
        // the local server.
        Intent extras = new Intent().putExtra("category", "c").putExtra("url", URL + "Numbers/json/india.json")
                .putExtra("name", "n").putExtra("numbershow", "1").putExtra("number", "1");
        return Robolectric.buildActivity(screen, extras);
    }

    /**
     * Advances only the looper's clock and runs the tasks due within it; unlike waitUntil it does
     * not sleep, so network replies may not have arrived yet.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
