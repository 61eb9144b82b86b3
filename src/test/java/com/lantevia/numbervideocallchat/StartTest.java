/*
 * Checks StartActivity, the home screen. With settings loaded, it shows the two card ads and its
 * five buttons open their targets; the card switch and an empty text hide parts of the cards; back
 * asks before exiting. Without settings, it fetches them again and after two seconds offers a
 * restart that relaunches the splash. Each test loads or overrides SplashActivity's static
 * settings before it builds the screen.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Served.start();
    }

    /**
     * Returns the class name for an intent that names a component, otherwise its data URI;
     * getNextStartedActivity removes what it returns, so each call sees only its own click's
     * intent, and a click that starts nothing gives null and a NullPointerException here.
     */
    private static String opened(StartActivity start, int button) {
        start.findViewById(button).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void homeWithSettingsShowsTheCardAdsAndItsButtonsOpenTheirTargets() throws Exception {
        Served.loadSettings();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // loadindata being gone shows the screen treated the settings as loaded.
        assertEquals(View.GONE, start.findViewById(R.id.loadindata).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.ad1ly).getVisibility());
        assertEquals("Chat Rooms", ((TextView) start.findViewById(R.id.ad1text)).getText().toString());
        assertEquals("Voice Chat", ((TextView) start.findViewById(R.id.ad2text)).getText().toString());
        // The card images finish after setup, so the test waits for both to show.
        Served.waitUntil(() -> start.findViewById(R.id.ad1img).getVisibility() == View.VISIBLE
                && start.findViewById(R.id.ad2progress).getVisibility() == View.GONE);

        assertEquals("https://www.example.com/ad1", opened(start, R.id.ad1btn));
        assertEquals("https://www.example.com/ad2", opened(start, R.id.ad2btn));
        // The rate button is expected to open the app's store page built from its package name,
        // not the served rateuslink.
        assertEquals("https://play.google.com/store/apps/details?id=com.lantevia.numbervideocallchat", opened(start, R.id.rateusbtn));
        assertEquals("https://www.example.com/more-apps", opened(start, R.id.moreappbtn));
        assertEquals(CountriesActivity.class.getName(), opened(start, R.id.startappbtn));
    }

    @Test
    public void cardAdsHideByTheirSwitchAndEmptyTexts() throws Exception {
        Served.loadSettings();
        // Changed after loading, so only these two settings differ from the served ones.
        SplashActivity.cardviewadstatus = "no";
        SplashActivity.ad2txt = "";
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The switch makes the card layout invisible while the first button stays visible; the
        // empty ad2txt alone hides the second button.
        assertEquals(View.INVISIBLE, start.findViewById(R.id.ad1ly).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.ad1btn).getVisibility());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.ad2btn).getVisibility());
    }

    @Test
    public void backAsksBeforeExiting() {
        // The other settings are empty from start; only the ad switch is set.
        SplashActivity.alladstatus = "no";
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // No only closes the dialog, so a fresh back press is needed before yes can be tapped.
        exit.findViewById(R.id.nobtn).performClick();
        assertFalse(exit.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void homeWithoutSettingsFetchesThemAgainAndOffersARestartAfterTwoSeconds() throws Exception {
        // There is no loadSettings call here, so the screen starts with the empty values that
        // start left.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // The restart dialog is due at 2000 ms; at 1900 ms the latest dialog, if any, must not be
        // it, which the test checks by looking for its restartapp view.
        Served.idle(1900);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.restartapp) != null);
        Served.idle(100);
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        restart.findViewById(R.id.restartapp).performClick();
        Intent relaunch = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The settings arrive without loadSettings, so the home screen fetched them again by
        // itself.
        Served.waitForSettings();
        assertEquals("yes", SplashActivity.alladstatus);
    }
}
