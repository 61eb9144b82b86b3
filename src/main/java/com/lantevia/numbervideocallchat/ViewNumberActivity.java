/*
 * Shows one contact passed in through Intent extras: photo, name, country and a masked number. It
 * also offers a WhatsApp or WhatsApp Business chat, a report prompt, app sharing and a way back.
 * Ad behaviour follows the static status strings in SplashActivity: banners are set up per network
 * in onCreate, and interstitials are queued through loadintad. loadintad waits, flashes a loading
 * card, then reads the flags again to decide what to show. The Unity interstitial runs through
 * loadInterstital and showad, each adding a delay on the same handler, and onDestroy clears every
 * pending step. Each onResume reruns the connectivity check against a no-internet dialog that is
 * built once and kept.
 */
package com.lantevia.numbervideocallchat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.lantevia.numbervideocallchat.Util.Admob;
import com.lantevia.numbervideocallchat.Util.AdsHelper;
import com.lantevia.numbervideocallchat.Util.CheckInternet;
import com.google.android.ads.nativetemplates.TemplateView;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class ViewNumberActivity extends AppCompatActivity {

    /**
     * Rebuilt on each showreportdialog call; kept as a field so the dialog's own buttons can
     * dismiss it.
     */
    private AlertDialog reportdialog;

    View adContainer;
    LinearLayout ly;
    LinearLayout bannerAd;
    CardView loadingadcard;
    TemplateView template;
    private AlertDialog alertDialoginternet;
    private ImageView reportbtn;
    /**
     * One Handler for every delayed ad step. It is created with the activity on the main thread,
     * so its runnables touch views on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Set by the first loadintad(2) call and never reset, so the network interstitial run is
     * queued at most once per activity instance.
     */
    boolean networkinterqueued;

    /**
     * Unity placement ids, used for the bottom banner and for loadInterstital/showad.
     */
    String BannerID = "Banner_Android";
    String InterID = "Interstitial_Android";
    /**
     * Passed to UnityAds.initialize as its test-mode argument.
     */
    Boolean TestMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_number);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adContainer = findViewById(R.id.admobbannerad);
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        ly = findViewById(R.id.bannerad);

        bannerAd = findViewById(R.id.banner_ad);
        loadingadcard = findViewById(R.id.loadinad);

        // Initialization is asynchronous. loadInterstital checks UnityAds.isInitialized before
        // loading.
        UnityAds.initialize(this, SplashActivity.gameid, TestMode);

        // The init listener is empty. AdsHelper banner and interstitial calls below are made
        // without waiting for it.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

            }
        });

        // Not gated by alladstatus, so the custom interstitial is queued even when all other ads
        // are off. loadintad reads custominterstatus again when its timer fires.
        if (SplashActivity.custominterstatus.equals("yes")) {
            loadintad(0);
        }

        // Master switch for every banner and network interstitial below. Each banner is made
        // visible only when its own flag is "yes".
        if (SplashActivity.alladstatus.equals("yes")) {

            if (SplashActivity.admobbannerstatus.equals("yes")) {
                Admob.loadad(this, adContainer);
                adContainer.setVisibility(View.VISIBLE);
            }

            if (SplashActivity.startappbannerstatus.equals("yes")) {
                startAppBanner.setVisibility(View.VISIBLE);
            }

            if (SplashActivity.applovinbannerstatus.equals("yes")) {
                ly.setVisibility(View.VISIBLE);
                AdsHelper.createBannerAd(ViewNumberActivity.this, ly);
            }

            if (SplashActivity.unitybannerstatus.equals("yes")) {
                // Fixed 320x50 size; the view is added to the bannerAd container and shown.
                BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
                bottomBanner.load();
                bannerAd.addView(bottomBanner);
                bannerAd.setVisibility(View.VISIBLE);
            }

            // One loadintad(2) run does the show step for every enabled network, so only the first
            // of these calls schedules it.
            if (SplashActivity.allnetworkinterstatus.equals("yes")) {

                if (SplashActivity.admobinterstatus.equals("yes")) {
                    // Starts loading here; about 3 s later loadintad shows it only if
                    // Admob.mInterstitialAd is already set.
                    Admob.loadinad(this);
                    loadintad(2);
                }

                if (SplashActivity.startappinterstatus.equals("yes")) {
                    loadintad(2);
                }

                if (SplashActivity.unityinterstatus.equals("yes")) {
                    loadintad(2);
                }

                // loadintad(1) is not blocked by networkinterqueued, so it queues its own timer.
                // If custominterstatus is also "yes", two chains run: adType 0 opens
                // CustomInterActivity with "1" and adType 1 opens it with "0".
                if (SplashActivity.singlecustominterstatus.equals("yes")) {

                    loadintad(1);
                }

                if (SplashActivity.applovininterstatus.equals("yes")) {
                    AdsHelper.loadintertitial(ViewNumberActivity.this);
                    loadintad(2);
                }

            }

        }



        Intent intent = getIntent();
        // number is the raw value used in the chat link; numbershow is only for display.
        String name = intent.getExtras().getString("name");
        String ivnumbershow = intent.getExtras().getString("numbershow");
        String ivimage = intent.getExtras().getString("image");
        String ivcountry = intent.getExtras().getString("country");
        String ivnumber = intent.getExtras().getString("number");

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView toolbartitle = findViewById(R.id.toolbar_title);
        toolbartitle.setText("View Number");
        // The up arrow ends in onSupportNavigateUp, which calls onBackPressed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        CircleImageView ivimg = findViewById(R.id.view_number_image);
        // The placeholder drawable stays until the image at ivimage loads.
        Picasso.with(this).load(ivimage)
                .placeholder(R.drawable.numbericon)
                .into(ivimg);

        TextView ivname = findViewById(R.id.view_number_name);
        ivname.setText(name);

        TextView ivshow = findViewById(R.id.view_number_show);
        // Set in full here. The line below replaces it only when the string has at least four
        // characters: "98765 43210" becomes "98765 4****". Shorter strings stay in full.
        ivshow.setText(ivnumbershow);

        TextView ivcountrshow = findViewById(R.id.view_number_country);
        ivcountrshow.setText(ivcountry);

        // Mask the last four digits of the shown number
        if (ivnumbershow.length() >= 4)
            ivshow.setText(ivnumbershow.substring(0, ivnumbershow.length() - 4) + "****");


        // Opens the report confirmation each time it is tapped.
        reportbtn = findViewById(R.id.report);
        reportbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showreportdialog();
            }
        });

        CardView whatsappCard = findViewById(R.id.view_number_card);
        whatsappCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                whatsappIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + ivnumber));
                whatsappIntent.setPackage("com.whatsapp");

                Intent whatsappBIntent = new Intent(Intent.ACTION_VIEW);
                whatsappBIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + ivnumber));
                whatsappBIntent.setPackage("com.whatsapp.w4b");

                // resolveActivity with a package set checks that the specific app can handle the
                // send link. Both installed leads to the picker, one leads straight to it, and
                // neither gives a toast.
                if (whatsappIntent.resolveActivity(getPackageManager()) != null && whatsappBIntent.resolveActivity(getPackageManager()) != null) {
                    openAppPicker(ivnumber);
                } else if (whatsappIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(whatsappIntent);
                } else if (whatsappBIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(whatsappBIntent);
                } else {
                    Toast.makeText(ViewNumberActivity.this, "Install Whatsapp first to start chatting.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button viewmorebtn = findViewById(R.id.view_number_more_btn);
        viewmorebtn.setOnClickListener(v -> {
            // "View more" just returns to the previous screen.
            onBackPressed();
        });

        ImageButton sharebtn = findViewById(R.id.share_button);
        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String appname = getString(R.string.app_name);
                // Share text is the app name plus its store listing address built from this
                // package name. ACTION_SEND is started directly, without a chooser.
                String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();

                String shareSub = "Check out " + appname + " app!\n" + shareBody;
                Intent myIntent = new Intent();
                myIntent.setAction(android.content.Intent.ACTION_SEND);
                myIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareSub);
                myIntent.setType("text/plain");
                startActivity(myIntent);

            }
        });


    }

    /**
     * number is the raw number. The dialog cannot be cancelled, so only the two app cards or the
     * close image dismiss it.
     */
    private void openAppPicker(String number) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_pick_dialog);
        dialog.setTitle("Window");
        dialog.show();
        // Applied after show() so the dialog spans the screen width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        CardView whatsapp = dialog.findViewById(R.id.pick_whatsapp_card);
        CardView whatsappb = dialog.findViewById(R.id.pick_whatsapp_business_card);
        ImageView closeBtn = dialog.findViewById(R.id.pick_whatsapp_close_btn);

        whatsapp.setOnClickListener(v -> {

            dialog.dismiss();

            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
            whatsappIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + number));
            whatsappIntent.setPackage("com.whatsapp");

            startActivity(whatsappIntent);
        });

        whatsappb.setOnClickListener(v -> {
            dialog.dismiss();

            Intent whatsappBIntent = new Intent(Intent.ACTION_VIEW);
            whatsappBIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + number));
            whatsappBIntent.setPackage("com.whatsapp.w4b");

            startActivity(whatsappBIntent);
        });

        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * Builds the no-internet dialog into alertDialoginternet. checkinternet needs this to exist
     * first.
     */
    private void showinternetloadingdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.nointernetdialog, null);
        Button closeapp = view.findViewById(R.id.closebtn);
        Button checkagain = view.findViewById(R.id.checkagain);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialoginternet = builder.create();

        closeapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialoginternet.dismiss();
                finish();
            }
        });

        checkagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks without dismissing first. If still offline, the dialog stays up and the
                // toast repeats; once online, checkinternet dismisses it.
                checkinternet();
            }
        });
    }

    /**
     * A new dialog is built on each call. "Yes" shows a toast and starts CategoriesActivity
     * without finishing this screen; "No" only dismisses.
     */
    private void showreportdialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ViewNumberActivity.this);
        View view = getLayoutInflater().inflate(R.layout.reportdialog, null);
        Button nobtn = view.findViewById(R.id.nobtn);
        Button yesbtn = view.findViewById(R.id.yesbtn);
        builder.setView(view);
        builder.setCancelable(false);
        reportdialog = builder.create();
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportdialog.dismiss();
            }
        });
        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ViewNumberActivity.this, "User Number Reported and blocked for you.", Toast.LENGTH_SHORT).show();
                reportdialog.dismiss();
                startActivity(new Intent(ViewNumberActivity.this, CategoriesActivity.class));
            }
        });
        reportdialog.show();
    }

    private void checkinternet() {
        // When online, the dialog is dismissed and toasted only if it was showing, so a normal
        // resume shows nothing.
        if (CheckInternet.isInternetAvailable(ViewNumberActivity.this)) {
            if (alertDialoginternet.isShowing()) {
                alertDialoginternet.dismiss();
                Toast.makeText(ViewNumberActivity.this, "Connected", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ViewNumberActivity.this, "No Internet Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            alertDialoginternet.show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: checkinternet reads alertDialoginternet. The dialog is built once and
        // reused, so one left showing can still be dismissed.
        if (alertDialoginternet == null) {
            showinternetloadingdialog();
        }
        checkinternet();
    }

    /**
     * The loading card appears after 1000 ms and hides 2000 ms later, when the ads run, about 3 s
     * after the call. adType = 2 runs the network interstitials, once however often it is asked
     * for. adType = 0 and adType = 1 open CustomInterActivity with extra "1" and "0". The flags are
     * read again when the timer fires.
     */
    private void loadintad(int adType) {
        // With AdMob and Unity interstitials both on, the first loadintad(2) sets the flag and
        // posts the timer; the second returns here at once.
        if (adType == 2 && networkinterqueued) return;
        if (adType == 2) networkinterqueued = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread through the handler, so touching the view here is allowed.
                loadingadcard.setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingadcard.setVisibility(View.GONE);

                        // Each network branch rechecks its own flag and both master flags. Every
                        // enabled network is fired in this one run, in order StartApp, Unity,
                        // AppLovin, AdMob.
                        if (SplashActivity.startappinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes")) {
                            if (adType == 2) {
                                StartAppAd.showAd(ViewNumberActivity.this);
                            }
                        }

                        if (SplashActivity.unityinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes")) {
                            if (adType == 2) {
                                // Unity adds its own delays through loadInterstital and showad, so
                                // it shows after the others are triggered.
                                loadInterstital();
                            }

                        }

                        if (SplashActivity.applovininterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes")) {
                            if (adType == 2) {
                                AdsHelper.showIntertitial(ViewNumberActivity.this);
                            }

                        }

                        if (SplashActivity.admobinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes")) {
                            if (adType == 2) {
                                // Still null means the AdMob interstitial did not load within
                                // about 3 s. It is skipped with no retry.
                                if (Admob.mInterstitialAd != null)
                                    Admob.mInterstitialAd.show(ViewNumberActivity.this);
                            }
                        }

                        // An else-if: when custominterstatus is "yes" and adType is 0, the
                        // single-custom branch is skipped. For adType = 1 the first test fails, so
                        // the branch below runs.
                        if (SplashActivity.custominterstatus.equals("yes") && adType == 0) {
                            Intent intent = new Intent(ViewNumberActivity.this, CustomInterActivity.class);
                            intent.putExtra("i", "1");
                            startActivity(intent);
                        } else if (SplashActivity.allnetworkinterstatus.equals("yes")) {
                            if (SplashActivity.singlecustominterstatus.equals("yes")) {
                                if (adType == 1) {
                                    Intent intent = new Intent(ViewNumberActivity.this, CustomInterActivity.class);
                                    intent.putExtra("i", "0");
                                    startActivity(intent);
                                }
                            }
                        }

                    }
                }, 2000);

            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ad runs belong to this screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * If Unity is ready, load starts at once, otherwise after 1 s. Show follows 1 s after the load
     * has finished.
     */
    private void loadInterstital() {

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

            // Tried once more after 1 s without checking isInitialized again. The failure
            // callbacks are empty, so a failed load ends the Unity path.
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
     * Posted on the shared handler, so onDestroy also cancels a show still waiting out its 1 s.
     */
    private void showad() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All show callbacks are empty; nothing in this activity reacts to the ad
                // finishing or failing.
                UnityAds.show(ViewNumberActivity.this, InterID, new IUnityAdsShowListener() {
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
