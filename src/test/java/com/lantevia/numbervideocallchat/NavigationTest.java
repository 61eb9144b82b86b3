/*
 * Robolectric checks of the two chooser screens: every country card, skip included, must start
 * GenderActivity, and both gender cards must start CategoriesActivity.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void setUp() throws Exception {
        Served.start();
    }

    /**
     * Clicks each card in turn and takes its intent at once, so each assertion sees only the
     * intent from its own click; a click that starts nothing fails with a NullPointerException.
     */
    private static void assertEachOpens(Activity screen, Class<?> next, int... cards) {
        for (int card : cards) {
            screen.findViewById(card).performClick();
            assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void everyCountryOpensTheGenderScreen() {
        assertEachOpens(Robolectric.buildActivity(CountriesActivity.class).setup().get(), GenderActivity.class,
                R.id.India, R.id.Pakistan, R.id.Bangladesh, R.id.Skip);
    }

    @Test
    public void bothGendersOpenTheCategories() {
        assertEachOpens(Robolectric.buildActivity(GenderActivity.class).setup().get(), CategoriesActivity.class,
                R.id.Male, R.id.Female);
    }
}
