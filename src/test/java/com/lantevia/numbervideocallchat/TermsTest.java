/*
 * Checks TermsPolicyActivity: it loads the terms page from the app's assets and opens
 * StartActivity only when both boxes are ticked. It shows a notice dialog until its accept image
 * is tapped, and it remembers that tap in shared preferences. It exits on back only for a second
 * press within two seconds.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Before
    public void setUp() throws Exception {
        Served.start();
    }

    @Test
    public void acceptOpensStartOnlyWithBothBoxesTicked() {
        TermsPolicyActivity terms = Robolectric.buildActivity(TermsPolicyActivity.class).setup().get();
        // The terms come from a bundled asset, not from the served data.
        assertEquals("file:///android_asset/termspolicy.html",
                shadowOf((WebView) terms.findViewById(R.id.termsweb)).getLastLoadedUrl());

        ((CheckBox) terms.findViewById(R.id.first_check)).setChecked(true);
        // With only the first box ticked, the press shows a toast and starts nothing.
        terms.findViewById(R.id.accept_button).performClick();
        assertEquals("Tick on the check boxes to accept these terms & policies..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(terms).getNextStartedActivity());

        ((CheckBox) terms.findViewById(R.id.second_check)).setChecked(true);
        terms.findViewById(R.id.accept_button).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeShowsUntilItsAcceptImageIsTappedAndThenNeverAgain() {
        Robolectric.buildActivity(TermsPolicyActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Back does not dismiss the notice; only its accept image does.
        notice.onBackPressed();
        assertTrue(notice.isShowing());

        notice.findViewById(R.id.accept).performClick();
        assertFalse(notice.isShowing());
        // Acceptance is stored as accept_Notice under NoticeeDialog in MyPrefs, with the names
        // spelled as the app uses them.
        assertEquals("accept_Notice", RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("NoticeeDialog", ""));

        Robolectric.buildActivity(TermsPolicyActivity.class).setup();
        // The second screen shows no new dialog, so the latest dialog is still the first screen's
        // notice.
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        TermsPolicyActivity terms = Robolectric.buildActivity(TermsPolicyActivity.class).setup().get();
        terms.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms of real time puts the next press outside the two seconds, so it counts as a
        // first press again and only shows the toast; the press right after it closes the screen.
        Thread.sleep(2100);
        terms.onBackPressed();
        assertFalse(terms.isFinishing());

        terms.onBackPressed();
        assertTrue(terms.isFinishing());
    }
}
