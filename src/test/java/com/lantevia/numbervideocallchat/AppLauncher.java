/*
 * Runs the app end to end inside Robolectric instead of testing it: it serves local stub files,
 * points the two address system properties at them, then walks from the launcher activity through
 * each activity that the current one starts. Every screen it visits, and any dialog still showing,
 * is printed as its visible non-empty texts in view-tree order. The walk ends when a screen starts
 * nothing within five seconds of looper time.
 */
package com.lantevia.numbervideocallchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The app's start on this machine (not a test: run it with `mvn test -Dtest=AppLauncher`). Serves
 * stubs/data on 127.0.0.1:18321, points the app's two address settings at it, then does the
 * phone's part in Robolectric: starts the activity of the launcher intent, lets the main looper run
 * and starts each activity that the showing one asks for, printing every screen and its text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer.start(18321, Paths.get("stubs/data"));
        // Set before the first activity is built so the app talks to the local server from its
        // first request; the trailing slash lets relative paths such as the table names resolve
        // under each base.
        System.setProperty("backend.url", "http://127.0.0.1:18321/settings/");
        System.setProperty("data.url", "http://127.0.0.1:18321/");

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            StringBuilder text = new StringBuilder("Screen: " + activity.getClass().getSimpleName());
            collect(activity.getWindow().getDecorView(), text);
            // getLatestDialog may return a dialog from an earlier screen, so only one that is
            // still showing is printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                text.append("\n  Dialog:");
                collect(dialog.getWindow().getDecorView(), text);
            }
            System.out.println(text);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Takes the next intent recorded on the application; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view stops the descent, so nothing under a GONE or INVISIBLE parent is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
