/*
 * Robolectric tests of the categories and number lists that are loaded over HTTP from Served. Each
 * screen fetches its JSON list and fills a RecyclerView, a tapped row starts the next screen with
 * the row's fields as extras, and the share button sends a fixed store text. The error tests
 * change the served files and must restore them in finally because later tests read the same
 * files: a missing file must toast and finish the screen, and a record missing a field must toast
 * and leave the screen open with no adapter.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * The same toast text covers both a failed request and a record that fails to parse.
     */
    private static final String ERROR = "Error Occurred, Check Your Internet Connection.";

    @Before
    public void setUp() throws Exception {
        Served.start();
    }

    /** Waits until the list shows its rows with their images, then gives the rows' names. */
    private static Set<String> rows(Activity screen, int list, int name, int progress) throws Exception {
        RecyclerView recycler = screen.findViewById(list);
        // Waits for all three served rows and for the first row's progress bar to be gone; only
        // the first row's image is checked.
        Served.waitUntil(() -> recycler.getChildCount() == 3
                && recycler.getChildAt(0).findViewById(progress).getVisibility() == View.GONE);
        // The TreeSet makes the comparison independent of row order.
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(name)).getText().toString());
        }
        return names;
    }

    private static View row(Activity screen, int list, int name, String text) {
        RecyclerView recycler = screen.findViewById(list);
        // Precondition: the text must be on one of the laid-out rows, because the loop stops only
        // on a match.
        for (int i = 0; ; i++) {
            if (((TextView) recycler.getChildAt(i).findViewById(name)).getText().toString().equals(text)) {
                return recycler.getChildAt(i);
            }
        }
    }

    private static void assertSharesTheStoreLink(Activity screen) {
        screen.findViewById(R.id.share_button).performClick();
        // The share must be the next intent not yet drained, so callers must take earlier intents
        // first.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Check out Number Video Call Chat app!\nhttps://play.google.com/store/apps/details?id=com.lantevia.numbervideocallchat",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void categoriesShowTheServedListAndATapOpensItsNumbers() throws Exception {
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        assertEquals("Girls Number", ((TextView) categories.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Set.of("Bangladesh Girls", "India Girls", "Pakistan Girls"),
                rows(categories, R.id.category_list, R.id.row_country_name, R.id.row_country_progressBar));

        row(categories, R.id.category_list, R.id.row_country_name, "Pakistan Girls").performClick();
        Intent numbers = shadowOf(categories).getNextStartedActivity();
        assertEquals(NumberListActivity.class.getName(), numbers.getComponent().getClassName());
        assertEquals("Pakistan Girls", numbers.getStringExtra("category"));
        // The url extra must resolve against Served.URL, so the next list loads from the same
        // server.
        assertEquals(Served.URL + "Numbers/json/pakistan.json", numbers.getStringExtra("url"));
        assertSharesTheStoreLink(categories);
    }

    @Test
    public void numberListShowsTheServedNumbersAndATapOpensOne() throws Exception {
        // NumberListActivity takes its title from "category" and its source from "url"; both are
        // given directly here rather than through a categories tap.
        Intent intent = new Intent().putExtra("category", "India Girls").putExtra("url", Served.URL + "Numbers/json/india.json");
        NumberListActivity list = Robolectric.buildActivity(NumberListActivity.class, intent).setup().get();
        assertEquals("India Girls", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Set.of("Asha", "Neha", "Priya"), rows(list, R.id.number_list, R.id.row_user_name, R.id.row_user_progressBar));

        row(list, R.id.number_list, R.id.row_user_name, "Priya").performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewNumberActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("Priya", view.getStringExtra("name"));
        assertEquals("917000000011", view.getStringExtra("numbershow"));
        assertEquals("917000000011", view.getStringExtra("number"));
        assertEquals("India", view.getStringExtra("country"));
        assertEquals(Served.URL + "img/person2.png", view.getStringExtra("image"));
        assertSharesTheStoreLink(list);
    }

    @Test
    public void aServerErrorToastsAndClosesTheList() throws Exception {
        // Deleting the file under served.root makes the server fail that request.
        Files.delete(Paths.get(System.getProperty("served.root"), "Numbers/json/countries.json"));
        try {
            CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
            Served.waitUntil(categories::isFinishing);
        } finally {
            // Restoring in finally keeps the file for later tests even if the wait fails.
            Served.restore("Numbers/json/countries.json");
        }
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());

        // A path that never existed must also finish the number list.
        Intent intent = new Intent().putExtra("category", "x").putExtra("url", Served.URL + "Numbers/json/missing.json");
        NumberListActivity list = Robolectric.buildActivity(NumberListActivity.class, intent).setup().get();
        Served.waitUntil(list::isFinishing);
    }

    @Test
    public void aRecordMissingAFieldToastsAndLeavesTheListOpenAndEmpty() throws Exception {
        // A record with key, name and image but no url must fail the parse as a whole rather than
        // become a row without an address.
        Served.put("Numbers/json/countries.json", "[{\"key\":\"1\",\"name\":\"No url\",\"image\":\"i\"}]");
        try {
            CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
            Served.waitUntil(() -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(categories.isFinishing());
            // A null adapter shows that none was ever set, which is different from an empty list.
            assertEquals(null, ((RecyclerView) categories.findViewById(R.id.category_list)).getAdapter());
        } finally {
            Served.restore("Numbers/json/countries.json");
        }

        // The same check for the number list: a record without number must fail the whole parse.
        Served.put("bad.json", "[{\"key\":\"1\",\"name\":\"No number\",\"image\":\"i\",\"numbershow\":\"1\",\"country\":\"c\"}]");
        Intent intent = new Intent().putExtra("category", "x").putExtra("url", Served.URL + "bad.json");
        // Reset so the earlier categories toast cannot satisfy the wait below.
        ShadowToast.reset();
        NumberListActivity list = Robolectric.buildActivity(NumberListActivity.class, intent).setup().get();
        Served.waitUntil(() -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.isFinishing());
        assertTrue(((RecyclerView) list.findViewById(R.id.number_list)).getAdapter() == null);
    }
}
