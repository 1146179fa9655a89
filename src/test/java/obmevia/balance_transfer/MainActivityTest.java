/*
 * Drives MainActivity under Robolectric through home, the network chooser, the four share forms
 * and Zong's dialer screen. It checks which fragment sits in fragment_container and which Intent
 * each button starts. Every test begins from the activity that start() builds. The helpers click
 * and then idle the main looper, so fragment transactions finish before any assertion reads the
 * screen. The ad tests swap the stub ad constructors for Mockito mocks and fire the captured
 * listener callbacks by hand. The banner test plants a mock through reflection.
 */
package obmevia.balance_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Only prefixes of the bad-number and bad-amount toasts are kept, because the tests compare
     * with startsWith.
     */
    private static final String NUMBER_TOAST = "\u062c\u0633\u06a9\u0648";
    private static final String AMOUNT_TOAST = "\u0622\u067e";
    /**
     * The four networks that have a number-and-amount form, in chooser order. The fifth button,
     * Zong, has no form and is left out.
     */
    private static final int[] NETWORKS = {R.id.choseoption_btn1, R.id.choseoption_btn2,
            R.id.choseoption_btn3, R.id.choseoption_btn4};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, resume and visible, so HomeFragment is attached before a
        // test clicks anything.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Fragment commits are posted to the main looper. Without this idle, shown() would still
        // return the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Intent started() {
        // Each call consumes one started Intent and gives null when none is left. The validation
        // tests rely on that null, and homeOpensStorePages reads the Intents in click order.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Home, Start, a network button, both fields, submit: what the share screen started. */
    private Intent share(int network, String number, String amount) {
        click(R.id.startbtn);
        click(network);
        ((EditText) activity.findViewById(R.id.editText1)).setText(number);
        ((EditText) activity.findViewById(R.id.editText2)).setText(amount);
        click(R.id.submitbtn);
        // Pops every back-stack entry so home is on screen again. The next share() call, for
        // example inside a loop, can then find startbtn.
        activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return started();
    }

    private View banner() {
        LinearLayout container = activity.findViewById(R.id.banner_container);
        // Gives null unless exactly one child is present, so a doubled banner after recreate fails
        // the caller's instanceof check.
        return container.getChildCount() == 1 ? container.getChildAt(0) : null;
    }

    @Test
    public void startShowsHomeAndBanner() {
        assertTrue(shown() instanceof HomeFragment);
        assertTrue(banner() instanceof AdView);
        float density = activity.getResources().getDisplayMetrics().density;
        // The banner height is 250 dp converted with the screen density: at density 2.0 it must be
        // 500 px.
        assertEquals(Math.round(250 * density), banner().getHeight());
    }

    @Test
    public void startOpensChooserAndBackReturnsHome() {
        click(R.id.startbtn);
        assertTrue(shown() instanceof ChoseOptionFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void homeOpensStorePages() {
        click(R.id.rateUs);
        assertEquals(activity.getString(R.string.rate_us), started().getDataString());
        click(R.id.feedback);
        // Feedback is expected to open the same rate_us link as Rate Us.
        assertEquals(activity.getString(R.string.rate_us), started().getDataString());
        click(R.id.moreFreeApps);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.more_apps), intent.getDataString());
    }

    @Test
    public void chooserOpensEachNetworkWithItsTagAndCharges() {
        String[] tags = {"TELENOR", "JAZZ", "UFONE", "WARID", "ZONG"};
        // Charges exist only for the four form networks, so they are read only while i < 4. For
        // example, UFONE (index 2) must end with ": 4.77 PKR".
        String[] charges = {"3.99", "3.99", "4.77", "4.00"};
        int[] buttons = {R.id.choseoption_btn1, R.id.choseoption_btn2, R.id.choseoption_btn3,
                R.id.choseoption_btn4, R.id.choseoption_btn5};
        click(R.id.startbtn);
        for (int i = 0; i < tags.length; i++) {
            click(buttons[i]);
            Fragment fragment = shown();
            assertEquals(i < 4 ? BalanceShareFragment.class : ZongBalanceShareFragment.class,
                    fragment.getClass());
            assertEquals(tags[i], fragment.getArguments().getString("itsTag"));
            assertEquals(tags[i] + " BALANCE SHARE MENU",
                    ((TextView) activity.findViewById(R.id.menuText)).getText().toString());
            if (i < 4) {
                String line = ((TextView) activity.findViewById(R.id.chargesTextView)).getText().toString();
                // line is passed as the assertion message, so a failure prints the actual text.
                assertTrue(line, line.endsWith(": " + charges[i] + " PKR"));
            }
            // Back returns to the chooser, so the loop clicks the next button without pressing
            // Start again.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown() instanceof ChoseOptionFragment);
        }
    }

    @Test
    public void sharesDialEachNetworksCodeOrSendWaridSms() {
        // Telenor, Jazz and Ufone dial codes that wrap the number and amount. For example, Ufone
        // with 03451234567 and 50 gives *828*03451234567*50#. Warid instead sends an SMS to 2424
        // with the body "B number amount".
        String[] codes = {"tel:*1*1*03451234567*50%23", "tel:*100*03451234567*50%23",
                "tel:*828*03451234567*50%23"};
        for (int i = 0; i < 3; i++) {
            Intent intent = share(NETWORKS[i], "03451234567", "50");
            assertEquals(Intent.ACTION_DIAL, intent.getAction());
            assertEquals(codes[i], intent.getDataString());
        }
        Intent sms = share(R.id.choseoption_btn4, "03211234567", "20");
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto:2424", sms.getDataString());
        assertEquals("B 03211234567 20", sms.getStringExtra("sms_body"));
    }

    @Test
    public void ufoneAndWaridTrimTheNumber() {
        // The leading space must not reach the dial code or the SMS body. Only Ufone and Warid are
        // checked for this.
        assertEquals("tel:*828*03331234567*100%23",
                share(R.id.choseoption_btn3, " 03331234567", "100").getDataString());
        assertEquals("B 03211234567 20",
                share(R.id.choseoption_btn4, " 03211234567", "20").getStringExtra("sms_body"));
    }

    @Test
    public void shortNumberOrEmptyAmountShowsToastAndSendsNothing() {
        for (int network : NETWORKS) {
            // A 7-digit number must start nothing, so started() gives null, and the newest toast
            // must be the number warning.
            assertNull(share(network, "0345123", "50"));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(NUMBER_TOAST));
            assertNull(share(network, "03451234567", ""));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(AMOUNT_TOAST));
        }
    }

    @Test
    public void tenDigitsAndASpaceIsTooShort() {
        for (int network : NETWORKS) {
            // "0345123456 " is 11 characters but only 10 digits, while 11 digits pass. The
            // trailing space must therefore not count toward the length.
            assertNull(share(network, "0345123456 ", "50"));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(NUMBER_TOAST));
        }
    }

    @Test
    public void waridRejectsAnAmountOfSpaces() {
        // Three spaces count as an empty amount. Only Warid is checked for this.
        assertNull(share(R.id.choseoption_btn4, "03211234567", "   "));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(AMOUNT_TOAST));
    }

    @Test
    public void zongOpensItsOwnMenu() {
        click(R.id.startbtn);
        click(R.id.choseoption_btn5);
        // Zong has no fields, so submit dials straight away.
        click(R.id.submitbtn);
        Intent intent = started();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:*828%23", intent.getDataString());
    }

    @Test
    public void interstitialsShowOnlyWhenLoadedAndReloadAfterEachEvent() {
        // Constructors are mocked only inside this try. start() therefore builds a second activity
        // whose interstitials are the mocks; the one from @Before used the stubs.
        try (MockedConstruction<InterstitialAd> fb = mockConstruction(InterstitialAd.class);
             MockedConstruction<PublisherInterstitialAd> admob =
                     mockConstruction(PublisherInterstitialAd.class)) {
            start();
            InterstitialAd fbAd = fb.constructed().get(0);
            PublisherInterstitialAd admobAd = admob.constructed().get(0);
            ArgumentCaptor<InterstitialAdListener> fbListener =
                    ArgumentCaptor.forClass(InterstitialAdListener.class);
            ArgumentCaptor<AdListener> admobListener = ArgumentCaptor.forClass(AdListener.class);
            verify(fbAd).setAdListener(fbListener.capture());
            verify(admobAd).setAdListener(admobListener.capture());
            verify(fbAd).loadAd();
            // Each network loads one ad as the activity is created.
            verify(admobAd).loadAd(any(PublisherAdRequest.class));

            click(R.id.startbtn);
            // A mock's isAdLoaded() is false by default, so nothing is shown yet.
            verify(fbAd, never()).show();
            when(fbAd.isAdLoaded()).thenReturn(true);
            // With the Facebook ad reported as loaded, opening Zong's screen must show it.
            click(R.id.choseoption_btn5);
            verify(fbAd).show();

            // A Facebook error while it holds an ad loads nothing new; AdMob's shows when loaded.
            fbListener.getValue().onError(fbAd, new com.facebook.ads.AdError("no fill"));
            // Still one load, and AdMob is not shown: its mock isLoaded() is still false.
            verify(fbAd, times(1)).loadAd();
            verify(admobAd, never()).show();
            when(fbAd.isAdLoaded()).thenReturn(false);
            when(admobAd.isLoaded()).thenReturn(true);
            fbListener.getValue().onError(fbAd, new com.facebook.ads.AdError("no fill"));
            // With Facebook empty and AdMob loaded, the error reloads Facebook (two loads) and
            // shows AdMob.
            verify(fbAd, times(2)).loadAd();
            verify(admobAd).show();

            fbListener.getValue().onInterstitialDismissed(fbAd);
            fbListener.getValue().onAdClicked(fbAd);
            // A dismiss and a click each reload, which takes the count from two to four.
            verify(fbAd, times(4)).loadAd();

            admobListener.getValue().onAdClosed();
            // Closing while AdMob still reports loaded must not reload.
            verify(admobAd, times(1)).loadAd(any(PublisherAdRequest.class));
            when(admobAd.isLoaded()).thenReturn(false);
            admobListener.getValue().onAdClosed();
            admobListener.getValue().onAdFailedToLoad(3);
            // With AdMob empty, the close and the failure each reload, which takes the count from
            // one to three.
            verify(admobAd, times(3)).loadAd(any(PublisherAdRequest.class));
        }
    }

    @Test
    public void destroyReleasesBanner() throws Exception {
        // Reads the activity's adView field by reflection. The mock placed there records
        // destroy(), which the stub's empty body would not show.
        Field field = MainActivity.class.getDeclaredField("adView");
        field.setAccessible(true);
        AdView banner = mock(AdView.class);
        field.set(activity, banner);
        // The controller needs pause and stop before destroy to follow the lifecycle order.
        controller.pause().stop().destroy();
        verify(banner).destroy();
    }

    @Test
    public void rotationRestoresScreenAndSetsUpAdsAgain() {
        click(R.id.startbtn);
        try (MockedConstruction<InterstitialAd> fb = mockConstruction(InterstitialAd.class)) {
            // recreate() builds a new activity instance, so the old reference must be replaced
            // before any more lookups.
            controller.recreate();
            activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            // The restored back stack keeps the chooser on screen after rotation.
            assertTrue(shown() instanceof ChoseOptionFragment);
            assertTrue(banner() instanceof AdView);
            // get(0) is the first InterstitialAd built inside this try, which is the recreated
            // activity's, and it must have a listener again.
            verify(fb.constructed().get(0)).setAdListener(any(InterstitialAdListener.class));
            click(R.id.choseoption_btn1);
            assertTrue(shown() instanceof BalanceShareFragment);
        }
    }
}
