/*
 * Checks SplashActivity's timed hand-over: the screen shows a version line, starts the terms
 * screen after four seconds of looper time, finishes, and starts the six settings fetches by
 * itself. The second test pauses and stops the screen before the deadline and expects the
 * hand-over to wait for the screen's return and then happen only once.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        Served.start();
    }

    @Test
    public void splashShowsVersionAndHandsOverToTermsAfterFourSecondsWithSettingsFetched() throws Exception {
        // Built from the package's launch intent, as a launcher would start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lantevia.numbervideocallchat");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("Version: 12", ((TextView) splash.findViewById(R.id.version)).getText().toString());

        // At 3900 ms nothing may have started yet; the further 100 ms below reaches the 4000 ms
        // mark.
        Served.idle(3900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        Served.idle(100);
        assertEquals(TermsPolicyActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash started these fetches itself, since this test never calls loadSettings.
        Served.waitForSettings();
        assertEquals("yes", SplashActivity.alladstatus);
    }

    @Test
    public void leavingTheSplashHoldsTheHandOverUntilItsReturnAndRunsItOnce() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Served.idle(2000);
        // Left at 2000 ms; the next 4000 ms pass the original deadline while the screen is
        // stopped.
        controller.pause().stop();
        Served.idle(4000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.restart().resume();
        // 4000 ms after the return is enough for the hand-over; the null check that follows shows
        // no second start was queued, because getNextStartedActivity removes each intent it
        // returns.
        Served.idle(4000);
        assertEquals(TermsPolicyActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        Served.waitForSettings();
    }
}
