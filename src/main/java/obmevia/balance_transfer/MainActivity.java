/*
 * Hosts every screen in R.id.fragment_container and owns the ads: a Facebook banner in
 * R.id.banner_container, plus one Facebook and one AdMob interstitial. The fragment manager and
 * both interstitials sit in static fields, so fragments reach them through static helpers without
 * a reference to the activity; these helpers work only after onCreate has assigned the fields. The
 * Facebook listener reloads after a dismissal or a click; on an error it requests again and shows
 * the AdMob interstitial if that one is ready. The AdMob listener reloads after a failed load or a
 * close.
 */
package obmevia.balance_transfer;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class MainActivity extends AppCompatActivity {

    /**
     * Reassigned on each onCreate, so it refers to the current activity's support manager;
     * HomeFragment navigates through it.
     */
    public static FragmentManager fragmentManager;
    private AdView adView;

    /**
     * Both interstitials are static, so the static show and load helpers can reach them; each
     * onCreate replaces them.
     */
    private static InterstitialAd fbinterstitialAd;
    private static PublisherInterstitialAd mPublisherInterstitialAd;

    private com.google.android.gms.ads.AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Assigned before the first transaction and before any fragment click can reach it.
        fragmentManager = getSupportFragmentManager();

        // On restore the system re-creates the fragments itself, so HomeFragment is added only on a
        // fresh start. The ad setup below runs on every creation.
        if (findViewById(R.id.fragment_container) != null && savedInstanceState == null) {

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            HomeFragment homeFragment = new HomeFragment();
            // add, not replace, because the container is empty on a fresh start. Without a back
            // stack entry, Back from the home screen leaves the activity.
            fragmentTransaction.add(R.id.fragment_container, homeFragment, null);

            fragmentTransaction.commit();


        }

        //Fb Showing Banner ad
        AudienceNetworkAds.initialize(this);

        // The banner is a 250-high rectangle whose placement id comes from a string resource.
        adView = new AdView(this, getString(R.string.FbMedium_Rectangle), AdSize.RECTANGLE_HEIGHT_250);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //Fb Showing Interstitial ad
        fbinterstitialAd = new InterstitialAd(this, getString(R.string.FbInterstitial_id));

        fbinterstitialAd.loadAd();

        fbinterstitialAd.setAdListener(new InterstitialAdListener() {
            private static final String TAG="tag";
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Ad dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");

                // Requests a new ad right after dismissal so that a later showfbinterstitialAd
                // call can find one loaded.
                fbinterstitialAd.loadAd();


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);


                // Asks Facebook for another ad, then shows the AdMob interstitial only if it is
                // already loaded; otherwise nothing is shown for this failure.
                loadFbInterstitialAd();
                showAdmobInterstitialAd();


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
                fbinterstitialAd.loadAd();

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }

        });


        //Load Admob Interstitial Ad
        mPublisherInterstitialAd = new PublisherInterstitialAd(this);
        mPublisherInterstitialAd.setAdUnitId(getString(R.string.admobInterstitial_id));
        mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());

        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed AdMob load triggers another request through loadAdmobInterstitialAd.
                loadAdmobInterstitialAd();

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // A closed AdMob ad has been used, so a fresh request follows.
                loadAdmobInterstitialAd();
            }
        });


    }

    /**
     * Fragments call this before navigating. It shows the ad only when one is loaded and otherwise
     * returns at once, so the caller's navigation goes ahead either way.
     */
    public static void showfbinterstitialAd() {

        if (fbinterstitialAd.isAdLoaded())
            fbinterstitialAd.show();

    }


    /**
     * The guard skips the request while an ad is already loaded.
     */
    public static void loadFbInterstitialAd() {

        if (!fbinterstitialAd.isAdLoaded())

            fbinterstitialAd.loadAd();

    }

    @Override
    protected void onDestroy() {
        // The banner and the Facebook interstitial are released before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        fbinterstitialAd.destroy();
        super.onDestroy();
    }

    public static void loadAdmobInterstitialAd() {

        if (!mPublisherInterstitialAd.isLoaded())
            mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());

    }

    /**
     * Only the Facebook error path calls this. It shows only a loaded ad and then calls
     * loadAdmobInterstitialAd.
     */
    public static void showAdmobInterstitialAd() {

        if (mPublisherInterstitialAd.isLoaded() ) {
            mPublisherInterstitialAd.show();
            loadAdmobInterstitialAd();
        }

    }


}
