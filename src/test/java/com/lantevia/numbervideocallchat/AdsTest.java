/*
 * Robolectric tests of which ad networks each screen reaches under the settings served by Served.
 * setUp starts the server, loads the settings and switches on every SplashActivity status field
 * through reflection; single tests then switch some off or blank unit ids. Each check opens a
 * screen with a cleared log, advances the looper, then compares the sorted log lines of the four
 * ad tags and the custom-ad intents the screen started, so the order of ad calls does not matter.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Expected log lines of the interstitial pass, which every screen runs; StartApp logs only a
     * show line, never a load line.
     */
    private static final List<String> INTERSTITIALS = List.of(
            "AdMob: interstitial load admob-inter-unit", "AdMob: interstitial show admob-inter-unit",
            "AppLovin: interstitial load applovin-inter-unit", "AppLovin: interstitial show applovin-inter-unit",
            "StartApp: interstitial show",
            "Unity: interstitial load Interstitial_Android", "Unity: interstitial show Interstitial_Android");
    private static final List<String> BANNERS = List.of("AdMob: banner load admob-banner-unit",
            "AppLovin: banner load applovin-banner-unit", "Unity: banner load Banner_Android");
    /**
     * Screens that hold all four banner containers; GenderActivity and StartActivity are checked
     * separately.
     */
    private static final List<Class<? extends Activity>> BANNER_SCREENS = List.of(CountriesActivity.class,
            CategoriesActivity.class, NumberListActivity.class, ViewNumberActivity.class);

    @Before
    public void setUp() throws Exception {
        Served.start();
        Served.loadSettings();
        // getFields() returns only public fields, so only public ones ending in "status" are
        // switched on; passing null as the target works because they are static.
        for (Field field : SplashActivity.class.getFields()) {
            if (field.getName().endsWith("status")) {
                field.set(null, "yes");
            }
        }
    }

    private static Activity open(Class<? extends Activity> screen) {
        // Clearing first keeps log lines from an earlier screen out of adLogs().
        ShadowLog.clear();
        return Served.open(screen);
    }

    /** The ad stand-ins' log lines, sorted, after the screen's delayed ad passes have run. */
    private static List<String> adLogs() {
        // Six seconds of looper time let the delayed ad passes run before the log is read.
        Served.idle(6000);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (Set.of("AdMob", "AppLovin", "Unity", "StartApp").contains(item.tag)) {
                logs.add(item.tag + ": " + item.msg);
            }
        }
        // Sorting with a null comparator uses natural String order, the same order as the TreeSet
        // copies the tests compare against.
        logs.sort(null);
        return logs;
    }

    private static String shown(Activity screen, int container) {
        ViewGroup group = screen.findViewById(container);
        // The container must be visible even when it is empty; an empty one yields "" and
        // otherwise the first child's text.
        assertEquals(View.VISIBLE, group.getVisibility());
        return group.getChildCount() == 0 ? "" : ((TextView) group.getChildAt(0)).getText().toString();
    }

    private static List<String> customAdsOpened(Activity screen) {
        List<String> opened = new ArrayList<>();
        // Drains every started intent; each one must target CustomInterActivity, and its "i" extra
        // tells which custom ad opened.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertEquals(CustomInterActivity.class.getName(), next.getComponent().getClassName());
            opened.add(next.getStringExtra("i"));
        }
        opened.sort(null);
        return opened;
    }

    @Test
    public void everyScreenReachesEachSwitchedOnNetworkAndOpensBothCustomAds() {
        for (Class<? extends Activity> screenClass : BANNER_SCREENS) {
            Activity screen = open(screenClass);
            assertEquals("AdMob banner ad", shown(screen, R.id.admobbannerad));
            assertEquals("AppLovin banner ad", shown(screen, R.id.bannerad));
            assertEquals("Unity banner ad", shown(screen, R.id.banner_ad));
            assertEquals("StartApp banner ad", ((TextView) screen.findViewById(R.id.startAppBanner)).getText().toString());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.startAppBanner).getVisibility());
            // The TreeSet sorts and merges the interstitial and banner lines into the exact list
            // adLogs() must equal.
            Set<String> expected = new TreeSet<>(INTERSTITIALS);
            expected.addAll(BANNERS);
            assertEquals(screenClass.getSimpleName(), List.copyOf(expected), adLogs());
            assertEquals(screenClass.getSimpleName(), List.of("0", "1"), customAdsOpened(screen));
        }

        Activity gender = open(GenderActivity.class);
        assertEquals("AdMob native ad", ((TextView) gender.findViewById(R.id.my_template)).getText().toString());
        // The StartApp medium rectangle is only checked for visibility, not for text.
        assertEquals(View.VISIBLE, gender.findViewById(R.id.startAppMrec).getVisibility());
        assertEquals("AppLovin native ad", shown(gender, R.id.native_ad_layout));
        Set<String> expected = new TreeSet<>(INTERSTITIALS);
        expected.addAll(List.of("AdMob: native load admob-native-unit", "AppLovin: native load applovin-native-unit"));
        assertEquals(List.copyOf(expected), adLogs());
        assertEquals(List.of("0", "1"), customAdsOpened(gender));

        Activity start = open(StartActivity.class);
        // StartActivity has no banner or native containers, so only the interstitial lines are
        // expected.
        assertEquals(List.copyOf(new TreeSet<>(INTERSTITIALS)), adLogs());
        assertEquals(List.of("0", "1"), customAdsOpened(start));
    }

    @Test
    public void withAllAdsOffOnlyTheMainCustomAdRemains() {
        // With alladstatus off all four networks must stay silent, but the main custom ad ("1")
        // still opens.
        SplashActivity.alladstatus = "no";
        for (Class<? extends Activity> screenClass : List.of(CountriesActivity.class, GenderActivity.class,
                CategoriesActivity.class, NumberListActivity.class, ViewNumberActivity.class, StartActivity.class)) {
            Activity screen = open(screenClass);
            assertEquals(screenClass.getSimpleName(), List.of(), adLogs());
            assertEquals(screenClass.getSimpleName(), List.of("1"), customAdsOpened(screen));
        }
    }

    @Test
    public void aScreenLeftBeforeItsAdPassesShowsNoAd() {
        for (Class<? extends Activity> screenClass : List.of(CountriesActivity.class, GenderActivity.class,
                CategoriesActivity.class, NumberListActivity.class, ViewNumberActivity.class, StartActivity.class)) {
            ShadowLog.clear();
            ActivityController<? extends Activity> screen = Served.build(screenClass).setup();
            // Leaving the screen before the looper advances must cancel the pending pass: load
            // lines may still appear, but no show line and no custom-ad intent.
            screen.pause().stop().destroy();
            assertTrue(screenClass.getSimpleName(), adLogs().stream().noneMatch(log -> log.contains(" show")));
            assertEquals(screenClass.getSimpleName(), List.of(), customAdsOpened(screen.get()));
        }
    }

    @Test
    public void anEmptyUnitIdShowsNothingFromThatNetwork() {
        // Blanking one unit id per format must suppress only that format from that network.
        SplashActivity.admobbannerid = "";
        SplashActivity.admobinterid = "";
        SplashActivity.applovinnativeid = "";
        Activity countries = open(CountriesActivity.class);
        assertEquals("", shown(countries, R.id.admobbannerad));
        assertTrue(adLogs().stream().noneMatch(log -> log.startsWith("AdMob: interstitial show")));

        Activity gender = open(GenderActivity.class);
        // An empty native unit id leaves the AppLovin frame with no child at all.
        assertEquals(0, ((ViewGroup) gender.findViewById(R.id.native_ad_layout)).getChildCount());
    }
}
