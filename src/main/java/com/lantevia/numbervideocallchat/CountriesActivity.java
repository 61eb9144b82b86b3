/*
 * Country picker screen that also drives ad display. On create it initialises the Unity and
 * AppLovin SDKs, shows each banner whose SplashActivity flag reads "yes", and schedules
 * interstitials through loadintad, while every country card opens GenderActivity. loadintad waits,
 * shows a loading card, then either shows the network interstitials or starts CustomInterActivity,
 * depending on its mode. The Unity interstitial goes through loadInterstital and showad, each
 * adding its own delay. onResume builds the no-internet dialog once and re-checks connectivity on
 * every resume, and all delayed work shares one Handler that onDestroy clears.
 */
package com.lantevia.numbervideocallchat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.lantevia.numbervideocallchat.Util.Admob;
import com.lantevia.numbervideocallchat.Util.AdsHelper;
import com.lantevia.numbervideocallchat.Util.CheckInternet;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class CountriesActivity extends AppCompatActivity {
    View adContainer;
    private AlertDialog alertDialoginternet;
    LinearLayout ly, bannerAd;
    TemplateView template;
    /**
     * Unity placement ids: BannerID names the bottom banner built in onCreate, and InterID is used
     * for both the load and the show of the interstitial.
     */
    String BannerID = "Banner_Android";
    String InterID = "Interstitial_Android";
    /**
     * Passed to UnityAds.initialize as its test-mode argument.
     */
    Boolean TestMode = false;
    CardView loadingadcard;
    /**
     * Every delayed step on this screen is posted to this one handler, so a single
     * removeCallbacksAndMessages call in onDestroy drops them all.
     */
    Handler handler = new Handler();
    /**
     * Set by the first mode-2 loadintad call and never reset, so one activity instance schedules
     * at most one network-interstitial run.
     */
    boolean networkinterqueued;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adContainer = findViewById(R.id.admobbannerad);
        final Banner banner = findViewById(R.id.startAppBanner);
        ly = findViewById(R.id.bannerad);
        bannerAd = findViewById(R.id.banner_ad);
        loadingadcard=findViewById(R.id.loadinad);

        // Unity starts initialising here, but loadInterstital still checks isInitialized, because
        // initialisation may not have finished when the run fires about 3 s later.
        UnityAds.initialize(this, SplashActivity.gameid, TestMode);

        // The mediation provider is set before initializeSdk; the init listener is empty, so
        // nothing waits for AppLovin to finish.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {

            }
        });

        // The main custom interstitial (mode 0) depends only on custominterstatus, so it is
        // scheduled even when alladstatus is not "yes".
        if (SplashActivity.custominterstatus.equals("yes")) {
        loadintad(0);
        }

        // Master switch: banners and network interstitials are set up only inside this block.
        if (SplashActivity.alladstatus.equals("yes")) {

            if (SplashActivity.admobbannerstatus.equals("yes")) {
                // The AdMob banner is loaded into adContainer before that container is made
                // visible.
                Admob.loadad(this, adContainer);
                adContainer.setVisibility(View.VISIBLE);
            }
            if (SplashActivity.startappbannerstatus.equals("yes"))
            {
                // For StartApp, only the layout's banner view is made visible; this code makes no
                // load call for it.
                banner.setVisibility(View.VISIBLE);
            }

            if (SplashActivity.applovinbannerstatus.equals("yes")) {
                ly.setVisibility(View.VISIBLE);
                AdsHelper.createBannerAd(CountriesActivity.this, ly);
            }

            if (SplashActivity.unitybannerstatus.equals("yes")) {
                // A 320x50 Unity banner is built in code, loaded, and then added to the bannerAd
                // layout.
                BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
                bottomBanner.load();
                bannerAd.addView(bottomBanner);
                bannerAd.setVisibility(View.VISIBLE);
            }

            // Each enabled network calls loadintad on its own, but only the first mode-2 call
            // schedules a run, and that run checks all network flags.
            if (SplashActivity.allnetworkinterstatus.equals("yes")) {

                if (SplashActivity.admobinterstatus.equals("yes")) {
                    // Preloading here gives Admob.mInterstitialAd time to be filled before the run
                    // fires; if it is still null then, the run skips AdMob.
                    Admob.loadinad(this);
                    loadintad(2);
                }
                if (SplashActivity.startappinterstatus.equals("yes")) {
                    loadintad(2);
                }
                if (SplashActivity.unityinterstatus.equals("yes")) {
                    loadintad(2);
                }
                if (SplashActivity.singlecustominterstatus.equals("yes")) {
                    // Mode 1 is not deduplicated, so each call schedules its own delayed run.
                    loadintad(1);
                }

                if (SplashActivity.applovininterstatus.equals("yes")) {
                    // The AppLovin interstitial is loaded now and shown later by
                    // AdsHelper.showIntertitial inside the mode-2 run.
                    AdsHelper.loadintertitial(CountriesActivity.this);
                    loadintad(2);
                }

            }
        }

        // All four cards start the same GenderActivity and put no extras in the intent.
        CardView India = findViewById(R.id.India);
        CardView Pakistan = findViewById(R.id.Pakistan);
        CardView Bangladesh = findViewById(R.id.Bangladesh);
        CardView Skip = findViewById(R.id.Skip);

        India.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CountriesActivity.this, GenderActivity.class);
                startActivity(intent);
            }
        });

        Pakistan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CountriesActivity.this, GenderActivity.class);
                startActivity(intent);
            }
        });

        Bangladesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CountriesActivity.this, GenderActivity.class);
                startActivity(intent);
            }
        });

         Skip.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(CountriesActivity.this, GenderActivity.class);
                 startActivity(intent);
             }
         });

    }

    /**
     * Builds the dialog but does not show it; checkinternet decides when to show it. Because it is
     * not cancelable, the dialog can only be left through its two buttons.
     */
    private void showinternetloadingdialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(CountriesActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.nointernetdialog, null);

        Button closebtn = dialogView.findViewById(R.id.closebtn);
        Button checkagain = dialogView.findViewById(R.id.checkagain);

        builder.setView(dialogView);
        builder.setCancelable(false);
        alertDialoginternet = builder.create();

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing gives up on this screen: the dialog is dismissed and the activity
                // finishes.
                alertDialoginternet.dismiss();
                finish();
            }
        });

        checkagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkinternet();
            }
        });


    }

    /**
     * Needs alertDialoginternet to be built first, so it must run after showinternetloadingdialog.
     * "Connected" is shown only when the dialog was open at the time.
     */
    private void checkinternet() {
        if (CheckInternet.isInternetAvailable(this)) {
            if (alertDialoginternet.isShowing()) {
                alertDialoginternet.dismiss();
                Toast.makeText(this, "Connected", Toast.LENGTH_SHORT).show();
            }

        } else {


            // When offline, the toast appears on every check, including each Check Again press,
            // and the dialog is shown.
            Toast.makeText(this, "No Internet Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            alertDialoginternet.show();


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is built on the first resume, before checkinternet uses it, and then reused
        // so one left showing can still be dismissed.
        if (alertDialoginternet == null) {
            showinternetloadingdialog();
        }
        checkinternet();
    }

    /**
     * adType selects what is shown. 0 is the main custom interstitial (extra "1"), 1 is the single
     * custom interstitial (extra "0"), and 2 is the network interstitials. The loading card
     * appears after 1000 ms, and the ads run 2000 ms later, about 3 s after the call.
     */
    private void loadintad(int adType) {
        // One mode-2 run shows every enabled network, so it is scheduled once.
        if (adType == 2 && networkinterqueued) return;
        if (adType == 2) networkinterqueued = true;

        // The flags are read again when the inner runnable runs, not when loadintad is called. A
        // flag changed within those 3 s changes what is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 1000 ms the loading card appears; the inner post hides it at 3000 ms, just
                // before any ad starts.
                loadingadcard.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loadingadcard.setVisibility(View.GONE);


                        // In mode 2, all enabled networks fire one after another in the same run:
                        // StartApp, then the asynchronous Unity load, then AppLovin, then AdMob.
                        if (SplashActivity.startappinterstatus.equals("yes") && (SplashActivity.alladstatus.equals("yes")) && SplashActivity.allnetworkinterstatus.equals("yes") && (adType == 2)) {
                            StartAppAd.showAd(CountriesActivity.this);
                        }

                        if (SplashActivity.unityinterstatus.equals("yes") && (SplashActivity.alladstatus.equals("yes")) && SplashActivity.allnetworkinterstatus.equals("yes") && (adType == 2)) {
                            loadInterstital();
                        }

                        if (SplashActivity.applovininterstatus.equals("yes") && (SplashActivity.alladstatus.equals("yes")) && SplashActivity.allnetworkinterstatus.equals("yes") && (adType == 2)) {
                            AdsHelper.showIntertitial(CountriesActivity.this);

                        }

                        if (SplashActivity.admobinterstatus.equals("yes") && (SplashActivity.alladstatus.equals("yes")) && SplashActivity.allnetworkinterstatus.equals("yes") && (adType == 2) && Admob.mInterstitialAd != null) {
                            Admob.mInterstitialAd.show(CountriesActivity.this);
                        }

                        // The "i" extra tells CustomInterActivity which content set to use. Mode 2
                        // matches neither branch, so it never opens that screen.
                        if (SplashActivity.custominterstatus.equals("yes") && (adType == 0)) {
                            Intent intent = new Intent(CountriesActivity.this, CustomInterActivity.class);
                            intent.putExtra("i", "1");
                            startActivity(intent);

                        } else {
                            // Unlike mode 0, mode 1 also requires allnetworkinterstatus to be
                            // "yes".
                            if (SplashActivity.allnetworkinterstatus.equals("yes") && SplashActivity.singlecustominterstatus.equals("yes") && (adType == 1)) {
                                Intent intent = new Intent(CountriesActivity.this, CustomInterActivity.class);
                                intent.putExtra("i", "0");
                                startActivity(intent);
                            }
                        }

                    }
                }, 2000);
            }
        }, 1000);


    }


    /**
     * If Unity is ready, the load starts at once; otherwise it starts after 1000 ms. In both cases
     * showad fires once the load has finished.
     */
    private void loadInterstital() {
        // A failed load is ignored and nothing is shown. If Unity is still not initialised after
        // the 1000 ms wait, load is called anyway, with no further retry.
        if (UnityAds.isInitialized()) {
            UnityAds.load(InterID, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    showad();
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

                }
            });

        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(InterID, new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            showad();
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

                        }
                    });
                }

            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ad runs belong to this screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the interstitial 1000 ms after it has loaded, so in mode 2 the Unity ad appears about
     * 4 s plus the load time after loadintad. The show callbacks are empty, so no outcome is acted
     * on.
     */
    private void showad() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UnityAds.show(CountriesActivity.this, InterID, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

                    }
                });
            }
        }, 1000);
    }

}
