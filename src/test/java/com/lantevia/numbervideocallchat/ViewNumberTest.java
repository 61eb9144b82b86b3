/*
 * Checks ViewNumberActivity, the detail screen for one listed number: its texts and masking, the
 * chat card that chooses among installed chat packages, the report question, and the share and
 * more buttons. Each screen is built by open with a fixed entry. install registers a fake activity
 * in the package manager so that the screen's lookups find a package as installed; packages build
 * up within a test, which the chat test uses to go from none to one to two.
 */
package com.lantevia.numbervideocallchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewNumberTest {

    /**
     * The chat address the card is expected to open, with the number extra as its phone value.
     */
    private static final String CHAT = "https://api.whatsapp.com/send?phone=917000000010";

    @Before
    public void setUp() throws Exception {
        Served.start();
    }

    /**
     * numbershow is the string shown on screen, separate from number, which goes into the chat
     * address.
     */
    private static ViewNumberActivity open(String numbershow) {
        Intent intent = new Intent().putExtra("name", "Asha").putExtra("numbershow", numbershow)
                .putExtra("image", Served.URL + "img/person1.png").putExtra("country", "India")
                .putExtra("number", "917000000010");
        return Robolectric.buildActivity(ViewNumberActivity.class, intent).setup().get();
    }

    private static String text(ViewNumberActivity view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The fake activity accepts VIEW intents for https data in the default category, which an
     * intent for the chat address matches.
     */
    private static void install(String pkg) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName chat = new ComponentName(pkg, pkg + ".Chat");
        packages.addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(chat, filter);
    }

    @Test
    public void showsTheEntryWithAllButTheLastFourDigitsOfTheNumber() {
        ViewNumberActivity view = open("917000000010");
        assertEquals("Asha", text(view, R.id.view_number_name));
        assertEquals("India", text(view, R.id.view_number_country));
        // The twelve-character number keeps its first eight characters and masks the last four, so
        // 917000000010 shows as 91700000****.
        assertEquals("91700000****", text(view, R.id.view_number_show));
        assertEquals("View Number", text(view, R.id.toolbar_title));
        // A three-character string, shorter than four, is shown unmasked.
        assertEquals("123", text(open("123"), R.id.view_number_show));
    }

    @Test
    public void whatsappCardToastsWithoutWhatsappOpensTheOneInstalledAndOffersAPickerForBoth() throws Exception {
        ViewNumberActivity view = open("917000000010");
        view.findViewById(R.id.view_number_card).performClick();
        // With neither package installed, the card only shows a toast.
        assertEquals("Install Whatsapp first to start chatting.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(view).getNextStartedActivity());

        install("com.whatsapp.w4b");
        view.findViewById(R.id.view_number_card).performClick();
        Intent business = shadowOf(view).getNextStartedActivity();
        // With only the w4b package present, the card opens the chat directly, with the intent
        // bound to that package.
        assertEquals("com.whatsapp.w4b", business.getPackage());
        assertEquals(CHAT, business.getDataString());

        install("com.whatsapp");
        view.findViewById(R.id.view_number_card).performClick();
        // With both packages installed, nothing starts until a package is picked in the dialog.
        assertNull(shadowOf(view).getNextStartedActivity());
        Dialog picker = ShadowDialog.getLatestDialog();
        // This card picks the other package and closes the picker.
        picker.findViewById(R.id.pick_whatsapp_card).performClick();
        assertFalse(picker.isShowing());
        Intent whatsapp = shadowOf(view).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(CHAT, whatsapp.getDataString());
    }

    @Test
    public void reportNoClosesTheQuestionAndYesToastsAndOpensTheCategories() {
        ViewNumberActivity view = open("917000000010");
        view.findViewById(R.id.report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // No closes the question without starting anything.
        report.findViewById(R.id.nobtn).performClick();
        assertFalse(report.isShowing());
        assertNull(shadowOf(view).getNextStartedActivity());

        view.findViewById(R.id.report).performClick();
        // Yes shows a toast and then opens CategoriesActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        assertEquals("User Number Reported and blocked for you.", ShadowToast.getTextOfLatestToast());
        assertEquals(CategoriesActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreGoesBackAndShareSendsTheStoreLink() {
        ViewNumberActivity view = open("917000000010");
        view.findViewById(R.id.share_button).performClick();
        // Only the end of the shared text is checked: it must finish with the app's store link.
        assertTrue(shadowOf(view).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.lantevia.numbervideocallchat"));
        view.findViewById(R.id.view_number_more_btn).performClick();
        // More finishes the screen, going back.
        assertTrue(view.isFinishing());
    }
}
