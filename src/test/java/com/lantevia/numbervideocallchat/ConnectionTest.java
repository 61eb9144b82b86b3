/*
 * Robolectric tests of the offline dialog shared by the screens: each test clears the shadow
 * ConnectivityManager's active network before it builds a screen, then checks the dialog, its
 * toast and its two buttons. Close must finish the screen, check again must close the dialog only
 * once a network is back, and on the terms screen check again restarts from SplashActivity
 * instead.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    private ConnectivityManager connectivity;

    @Before
    public void setUp() throws Exception {
        Served.start();
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void everyScreenShowsTheNoInternetDialogOfflineAndCloseFinishesItAfterAReturnToo() {
        // Ads are off so that ad work stays out of each screen's start while the offline path is
        // checked.
        SplashActivity.alladstatus = "no";
        for (Class<? extends Activity> screen : java.util.List.of(StartActivity.class, TermsPolicyActivity.class,
                CountriesActivity.class, GenderActivity.class, CategoriesActivity.class,
                NumberListActivity.class, ViewNumberActivity.class)) {
            // A null active network is what isInternetAvailable reads as offline; it is set on
            // each pass so that every screen starts offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            ActivityController<? extends Activity> controller = Served.build(screen).setup();
            Activity activity = controller.get();
            Dialog offline = ShadowDialog.getLatestDialog();
            assertTrue(screen.getSimpleName(), offline.isShowing() && offline.findViewById(R.id.closebtn) != null);
            assertEquals("No Internet Please Check Your Internet Connection.", ShadowToast.getTextOfLatestToast());

            // Pausing and resuming must reuse the same dialog rather than stack a second one,
            // which the identity check against getLatestDialog proves.
            controller.pause().resume();
            assertEquals(screen.getSimpleName(), offline, ShadowDialog.getLatestDialog());
            offline.findViewById(R.id.closebtn).performClick();
            assertFalse(offline.isShowing());
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void checkAgainClosesTheDialogOnceOnline() {
        // Keeps the shadow's default network so that restoring it later brings the device back
        // online.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CountriesActivity countries = Robolectric.buildActivity(CountriesActivity.class).setup().get();
        Dialog offline = ShadowDialog.getLatestDialog();
        offline.findViewById(R.id.checkagain).performClick();
        // Still offline, so the dialog stays open.
        assertTrue(offline.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        offline.findViewById(R.id.checkagain).performClick();
        assertFalse(offline.isShowing());
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        // Check again only closes the dialog; unlike close, it leaves the screen running.
        assertFalse(countries.isFinishing());
    }

    @Test
    public void checkAgainOnTheTermsScreenRelaunchesTheApp() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TermsPolicyActivity terms = Robolectric.buildActivity(TermsPolicyActivity.class).setup().get();
        Dialog offline = ShadowDialog.getLatestDialog();
        offline.findViewById(R.id.checkagain).performClick();
        Intent relaunch = shadowOf(terms).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        // Masking the flags proves that the relaunch carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
