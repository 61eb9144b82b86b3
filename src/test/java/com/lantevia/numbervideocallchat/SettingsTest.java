/*
 * Checks how SplashActivity's six settings fetches map served table records into its public static
 * fields. The first test reads the unchanged tables. The other two tests each swap one table for a
 * crafted three-record body with put, start a single fetch, wait on the field set by the last
 * record, and restore the table in a finally block so later tests in the JVM see the original
 * data.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Served.start();
    }

    @Test
    public void eachFetchFillsItsSettingsFromTheServedRecords() throws Exception {
        // Fills the fields from all six served tables; the expected values below are those of the
        // served records.
        Served.loadSettings();
        // getdata: "IDs"/"Status"
        assertEquals("yes", SplashActivity.alladstatus);
        assertEquals("yes", SplashActivity.admobinterstatus);
        assertEquals("no", SplashActivity.unityinterstatus);
        // getdataId: "Name"/"ID", names matched exactly
        assertEquals("admob-banner-unit", SplashActivity.admobbannerid);
        assertEquals("unity-inter-unit", SplashActivity.unityinterid);
        assertEquals("1234567", SplashActivity.gameid);
        // getdatamoreapp
        assertEquals("https://www.example.com/rate", SplashActivity.rateuslink);
        assertEquals("https://www.example.com/more-apps", SplashActivity.moreapplink);
        // getdatacustominter: AllCustomInterStatus stands apart from the chain that follows it
        assertEquals("no", SplashActivity.custominterstatus);
        assertEquals("yes", SplashActivity.allnetworkinterstatus);
        assertEquals("Meet new friends in Chat Rooms", SplashActivity.custominteradtext);
        assertEquals("Install", SplashActivity.buttontext);
        // getdatasinglecustominter: the same names into the s-prefixed fields
        assertEquals("Try Voice Chat", SplashActivity.scustominteradtext);
        assertEquals("https://www.example.com/voice", SplashActivity.sweburl);
        // getcardviewaddata
        assertEquals("yes", SplashActivity.cardviewadstatus);
        assertEquals("Chat Rooms", SplashActivity.ad1txt);
        assertEquals(Served.URL + "img/ad2.png", SplashActivity.ad2img);
    }

    @Test
    public void cardViewFetchSkipsARecordWithoutNameAndStoresEmptyForOneWithoutData() throws Exception {
        // r1 has Data but no Name, r2 has a Name but no Data, and r3 has both; the asserts expect
        // r1 to be skipped, r2 to give an empty ad1txt and r3 to set ad2link.
        Served.put("settings/CardViewAdData", "{\"records\":["
                + "{\"id\":\"r1\",\"createdTime\":\"t\",\"fields\":{\"Data\":\"orphan\"}},"
                + "{\"id\":\"r2\",\"createdTime\":\"t\",\"fields\":{\"Name\":\"ad1text\"}},"
                + "{\"id\":\"r3\",\"createdTime\":\"t\",\"fields\":{\"Name\":\"ad2link\",\"Data\":\"https://www.example.com/x\"}}]}");
        // A sentinel: ending as an empty string proves the fetch wrote the record without Data
        // instead of leaving the field alone.
        SplashActivity.ad1txt = "old";
        try {
            SplashActivity.getcardviewaddata();
            // ad2link comes from the last record, so once it is set, the earlier records, read in
            // order, have been handled.
            Served.waitUntil(() -> SplashActivity.ad2link.length() > 0);
        } finally {
            // Restored even if the wait fails, because otherwise the changed file in the shared
            // copy would reach later tests.
            Served.restore("settings/CardViewAdData");
        }
        assertEquals("", SplashActivity.ad1txt);
        assertEquals("https://www.example.com/x", SplashActivity.ad2link);
        // No record names cardviewadstatus, so it keeps the empty value that start gave it.
        assertEquals("", SplashActivity.cardviewadstatus);
    }

    @Test
    public void theOtherFetchesReadPastARecordWithAnEmptyCell() throws Exception {
        // Here the record with no Name sits between the other two, and the record without Data
        // comes first.
        Served.put("settings/MoreAppLinks", "{\"records\":["
                + "{\"id\":\"r1\",\"createdTime\":\"t\",\"fields\":{\"Name\":\"rateuslink\"}},"
                + "{\"id\":\"r2\",\"createdTime\":\"t\",\"fields\":{\"Data\":\"orphan\"}},"
                + "{\"id\":\"r3\",\"createdTime\":\"t\",\"fields\":{\"Name\":\"moreapplink\",\"Data\":\"https://www.example.com/m\"}}]}");
        SplashActivity.rateuslink = "old";
        try {
            SplashActivity.getdatamoreapp();
            Served.waitUntil(() -> SplashActivity.moreapplink.length() > 0);
        } finally {
            Served.restore("settings/MoreAppLinks");
        }
        // moreapplink being set shows the fetch read past the Name-less r2; rateuslink, from a
        // record with no Data, becomes empty.
        assertEquals("", SplashActivity.rateuslink);
    }
}
