/*
 * Robolectric tests of CustomInterActivity against the settings served by Served: an "i" extra of
 * "1" shows the main custom ad and any other value shows the single one. The tests read the texts,
 * click each link view to capture the data of the intent it starts, and advance the looper to time
 * the close button, which must stay hidden behind a timer for eight seconds.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomInterTest {

    @Before
    public void setUp() throws Exception {
        Served.start();
        Served.loadSettings();
    }

    private static CustomInterActivity open(String i) {
        return Robolectric.buildActivity(CustomInterActivity.class, new Intent().putExtra("i", i)).setup().get();
    }

    /**
     * Clicks the view and returns the data URI of the intent it started; if nothing was started
     * this fails with a NullPointerException.
     */
    private static String opened(CustomInterActivity ad, int id) {
        ad.findViewById(id).performClick();
        return shadowOf(ad).getNextStartedActivity().getDataString();
    }

    @Test
    public void mainAdShowsItsFieldsOpensItsLinksAndOffersCloseOnlyAfterEightSeconds() throws Exception {
        CustomInterActivity ad = open("1");
        assertEquals("Meet new friends in Chat Rooms", ((TextView) ad.findViewById(R.id.adtext)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.continuebtn)).getText().toString());
        assertEquals("https://www.example.com/chat-rooms", opened(ad, R.id.continuebtn));
        assertEquals("https://www.example.com/chat-rooms", opened(ad, R.id.adimg));
        assertEquals("https://www.example.com/", opened(ad, R.id.web));
        assertEquals("https://www.example.com/", opened(ad, R.id.adbygoogle));
        // Waits until the progress image is gone before the clock checks below.
        Served.waitUntil(() -> ad.findViewById(R.id.progressbarimg).getVisibility() == View.GONE);

        // After seven seconds of looper time the timer still shows and close is hidden; one more
        // second swaps them.
        Served.idle(7000);
        assertEquals(View.GONE, ad.findViewById(R.id.closead).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.timer).getVisibility());
        Served.idle(1000);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.closead).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.timer).getVisibility());
        ad.findViewById(R.id.closead).performClick();
        assertEquals(true, ad.isFinishing());
    }

    @Test
    public void withNoAppForTheLinksEachOneToastsInsteadOfCrashing() {
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // each link click must take the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String i : new String[] {"1", "0"}) {
            CustomInterActivity ad = open(i);
            for (int id : new int[] {R.id.continuebtn, R.id.adimg, R.id.web, R.id.adbygoogle}) {
                // Reset before each click so the toast read below belongs to that click.
                ShadowToast.reset();
                ad.findViewById(id).performClick();
                assertEquals("No app found to open this link.", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void anyOtherChoiceShowsTheSingleAdsFields() {
        CustomInterActivity ad = open("0");
        assertEquals("Try Voice Chat", ((TextView) ad.findViewById(R.id.adtext)).getText().toString());
        assertEquals("Open", ((TextView) ad.findViewById(R.id.continuebtn)).getText().toString());
        assertEquals("https://www.example.com/voice-chat", opened(ad, R.id.continuebtn));
        // The single ad's web link differs from its main link, so each view is checked on its own.
        assertEquals("https://www.example.com/voice", opened(ad, R.id.web));
    }
}
