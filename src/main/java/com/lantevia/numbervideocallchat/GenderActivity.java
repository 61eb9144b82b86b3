/*
 * Shows a gender picker whose two cards both open CategoriesActivity, and surrounds it with ads
 * and a connection check. onCreate starts the Unity and AppLovin SDKs, then reads the "yes"/other
 * string flags held on SplashActivity: a flag may load a network interstitial, queue a delayed ad
 * pass through loadintad, reveal a native ad view, or several of these. Every queued pass shares
 * one Handler and one loading card, and picks what to show from its adType and the flags as they
 * stand when its timer fires. onResume builds the no-internet dialog once and rechecks the
 * connection on each return, and onDestroy drops the handler's pending work.
 */
package com.lantevia.numbervideocallchat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class GenderActivity extends AppCompatActivity {
    String BannerID = "Banner_Android";
    /**
     * Unity placement id used by both UnityAds.load and UnityAds.show, so the ad that loads is the
     * one shown.
     */
    String InterID = "Interstitial_Android";
    /**
     * Passed to UnityAds.initialize as its test-mode switch; false requests live ads.
     */
    Boolean TestMode = false;
    TemplateView template;
    AlertDialog alertDialoginternet;
    View adContainer;
    CardView loadingadcard;
    private  android.app.AlertDialog dialog;
    private TextView textView;
    LinearLayout ly;

    Dialog alertDialogloadingad;
    /**
     * Created with the activity on the main thread, so every delayed Runnable posted here runs on
     * the UI thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Set by the first loadintad(2) and not cleared anywhere here, so later adType 2 calls on this
     * instance return at once.
     */
    boolean networkinterqueued;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        // Keeps the display awake while this screen is in front, including through the timed ad
        // waits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        template=findViewById(R.id.my_template);
        Mrec mrec=findViewById(R.id.startAppMrec);
        FrameLayout frameLayout=findViewById(R.id.native_ad_layout);
        loadingadcard=findViewById(R.id.loadinad);

        // loadInterstital later checks UnityAds.isInitialized to learn whether this start-up has
        // finished.
        UnityAds.initialize(this, SplashActivity.gameid, TestMode);

        // The mediation provider is set before initializeSdk; the init callback is empty, so
        // nothing here waits for AppLovin to be ready.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized
            }
        } );

        // Posted before any network pass, so on equal delays its timers fire first.
        if (SplashActivity.custominterstatus.equals("yes")) {
            loadintad(0);
        }

        // Each enabled network below makes its own loadintad(2) call; the first queues the one
        // pass that checks every network flag again when it fires.
        if (SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes")) {

            // AdMob loads here, about 3 s before the pass reads Admob.mInterstitialAd; if that is
            // still null then, the pass shows no AdMob ad.
            if (SplashActivity.admobinterstatus.equals("yes")) {
                Admob.loadinad(GenderActivity.this);
                loadintad(2);

            }

            if (SplashActivity.startappinterstatus.equals("yes")) {
                loadintad(2);

            }

            // Nothing is preloaded for Unity; the pass itself loads and then shows it through
            // loadInterstital.
            if (SplashActivity.unityinterstatus.equals("yes")) {
                loadintad(2);


            }
            // loadintad(1) has no queued-once guard, so it always adds its own pair of timers and
            // its own turn of the loading card.
            if (SplashActivity.singlecustominterstatus.equals("yes")) {
                loadintad(1);
            }

            if (SplashActivity.applovininterstatus.equals("yes")) {

                AdsHelper.loadintertitial(GenderActivity.this);
                loadintad(2);
            }
        }

        // Native slots depend only on alladstatus, not on allnetworkinterstatus; each enabled slot
        // is made visible at once, with a loader call where one exists.
        if (SplashActivity.alladstatus.equals("yes")) {


            if (SplashActivity.admobnativestatus.equals("yes")) {
                Admob.loadAdmobNativeAd(GenderActivity.this,template);
                template.setVisibility(View.VISIBLE);
            }
            if (SplashActivity.startappnativestatus.equals("yes")) {
                mrec.setVisibility(View.VISIBLE);
            }
            if (SplashActivity.applovinnativestatus.equals("yes")) {
                AdsHelper.createNativeAd(GenderActivity.this,frameLayout);
                frameLayout.setVisibility(View.VISIBLE);

            }
        }



        // Both cards start CategoriesActivity with no extras, so which card was tapped is not
        // carried forward.
        CardView male = findViewById(R.id.Male);
        CardView Female = findViewById(R.id.Female);

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GenderActivity.this,CategoriesActivity.class);
                startActivity(intent);

            }
        });

        Female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(GenderActivity.this,CategoriesActivity.class);
                startActivity(intent);

            }
        });



    }



    /**
     * Builds the dialog without showing it; checkinternet decides when it appears. Being
     * non-cancelable, it stays up until a button or a restored connection closes it.
     */
    private void showinternetloadingdialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.nointernetdialog, null);

        Button close = view.findViewById(R.id.closebtn);
        Button checknow = view.findViewById(R.id.checkagain);

        builder.setView(view);
        builder.setCancelable(false);
        alertDialoginternet = builder.create();


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing leaves the screen altogether by finishing the activity.
                alertDialoginternet.dismiss();
                finish();
            }
        });

        checknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On failure checkinternet shows the already visible dialog again and repeats the
                // toast, so the dialog stays up.
                checkinternet();

            }
        });

    }

    /**
     * Needs alertDialoginternet to be built already, which is why onResume calls
     * showinternetloadingdialog first.
     */
    private void checkinternet(){

        // With a connection it dismisses and toasts only when the dialog is up, so an ordinary
        // resume while online shows nothing.
        if(CheckInternet.isInternetAvailable(this)){

            if (alertDialoginternet.isShowing()) {

                alertDialoginternet.dismiss();

                Toast.makeText(this, "Connected", Toast.LENGTH_SHORT).show();

            }

        }else {

            Toast.makeText(this, "No Internet Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            alertDialoginternet.show();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Must come before checkinternet, which dereferences the dialog built here. It is built
        // once and reused, so one left showing can still be dismissed.
        if (alertDialoginternet == null) {
            showinternetloadingdialog();
        }
        checkinternet();

    }

    /**
     * adType picks the ad path: 0 opens the custom ad with extra "i" = "1", 1 opens the single
     * custom ad with "i" = "0", and 2 tries the network interstitials. The loading card appears
     * about 1 s after the call, and the ad is shown about 3 s after it.
     */
    private void loadintad(int adType){
        // One adType == 2 pass shows every enabled network, so it is queued once.
        if (adType == 2 && networkinterqueued) return;
        if (adType == 2) networkinterqueued = true;

        // If passes 0, 1 and 2 are all queued, each sets the same card visible and then gone at
        // almost the same moments, so it looks like a single 2 s display.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadingadcard.setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loadingadcard.setVisibility(View.GONE);

                        // Flags are read again here, when the timer fires, not when the pass was
                        // posted.
                        if (SplashActivity.startappinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2 ){

                            StartAppAd.showAd(GenderActivity.this);

                        }
                        if (SplashActivity.unityinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2){


                            // Unity only starts loading now, so its ad appears at least a further
                            // second later, after the load callback and showad's delay.
                            loadInterstital();


                        }
                        if (SplashActivity.applovininterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2){

                            AdsHelper.showIntertitial(GenderActivity.this);

                        }

                        if (SplashActivity.admobinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2){

                            // A null ad means this pass shows nothing from AdMob, with no retry.
                            if (Admob.mInterstitialAd != null) {
                                Admob.mInterstitialAd.show(GenderActivity.this);

                            }

                        }


                        // The single custom ad (adType == 1) is reached only when the adType == 0
                        // branch is not taken and network interstitials are enabled.
                        if(SplashActivity.custominterstatus.equals("yes") && adType==0){


                            Intent intent = new Intent(GenderActivity.this, CustomInterActivity.class);
                            intent.putExtra("i", "1");
                            startActivity(intent);

                        }else if(SplashActivity.allnetworkinterstatus.equals("yes")) {

                            if(SplashActivity.singlecustominterstatus.equals("yes") && adType==1) {

                                Intent intent = new Intent(GenderActivity.this, CustomInterActivity.class);
                                intent.putExtra("i", "0");
                                startActivity(intent);

                            }

                        }

                    }
                },2000);

            }
        },1000);


    }

    /**
     * When Unity is not initialized yet, both load and show wait one extra second. Show follows
     * the finished load by 1 s.
     */
    private void loadInterstital() {

        // onUnityAdsFailedToLoad is empty in both branches, so a failed load ends the Unity
        // attempt with no retry and no show.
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

            // One load attempt after 1 s, made without checking isInitialized again.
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
    /**
     * removeCallbacksAndMessages(null) clears every Runnable still pending on this handler,
     * including the nested card timers and the Unity load and show delays.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ad passes belong to this screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Waits 1 s after a successful load, then shows the Unity interstitial; every show callback is
     * empty, so the screen does not react to start, click, completion or failure.
     */
    private void showad () {


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                UnityAds.show(GenderActivity.this, InterID, new IUnityAdsShowListener() {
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
