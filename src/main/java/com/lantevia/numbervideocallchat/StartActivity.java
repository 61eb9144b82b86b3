/*
 * Start screen that fills its promo cards and buttons from values SplashActivity holds in static
 * fields, and that starts the ad SDKs. onCreate takes one of two paths. If SplashActivity's ad
 * settings are still empty, it asks SplashActivity to fetch them again, fills the screen through
 * setData and offers a restart after 2 s. Otherwise it fills the screen itself. Both paths queue
 * delayed ad passes through loadintad, which work on one shared Handler. onResume checks
 * connectivity each time the screen returns, and the back key asks before the activity finishes.
 */
package com.lantevia.numbervideocallchat;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lantevia.numbervideocallchat.Util.Admob;
import com.lantevia.numbervideocallchat.Util.AdsHelper;
import com.lantevia.numbervideocallchat.Util.CheckInternet;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Holds no data of its own beyond view references and copied link strings; every ad decision reads
 * SplashActivity's static status strings, where the value "yes" turns a feature on.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * The two promo cards and the loading cards. loadingadcard is shown for 2 s before each ad
     * pass runs.
     */
    CardView ad1btn,ad2btn,loadingdatacard,loadingadcard;
    RelativeLayout startappbtn,startappbtn2,rateusbtn,moreappbtn;
    TextView ad1text,ad2text;
    ImageView ad1img,ad2img;
    ProgressBar progressBar1,progressBar2,progressBar;
    /**
     * The exit dialog is rebuilt on each back press. The internet dialog is built once in onResume
     * and reused after that.
     */
    AlertDialog alertDialogexit,alertDialoginternet;
    Dialog restartappdialog;
    /**
     * Unity placement id, passed to both UnityAds.load and UnityAds.show.
     */
    String InterID = "Interstitial_Android";
    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    Boolean TestMode = false;
    /**
     * Targets for the promo and menu buttons. The promo links stay "" unless the matching promo
     * text is non-empty.
     */
    String ad1link="";
    String ad2link="";
    String moreapplink="";
    String rateuslink="";
    String status="";
    LinearLayout ad1ly;
    /**
     * Built with the no-argument constructor on the main thread, so all posted runnables run on
     * the UI thread. onDestroy clears every runnable the class posts here.
     */
    Handler handler = new Handler();
    /**
     * Starts false and is set by the first type 2 loadintad call. Nothing in this class resets it,
     * so at most one network pass is queued per activity instance.
     */
    boolean networkinterqueued;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);



        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        progressBar = findViewById(R.id.progressbar);


        ad1btn = findViewById(R.id.ad1btn);
        ad2btn = findViewById(R.id.ad2btn);
        loadingdatacard = findViewById(R.id.loadindata);
        loadingadcard = findViewById(R.id.loadinad);
        startappbtn = findViewById(R.id.startappbtn);
        startappbtn2 = findViewById(R.id.startapp2btn);
        rateusbtn = findViewById(R.id.rateusbtn);
        moreappbtn = findViewById(R.id.moreappbtn);



        ad1img = findViewById(R.id.ad1img);
        ad2img = findViewById(R.id.ad2img);



        ad1text = findViewById(R.id.ad1text);
        ad2text = findViewById(R.id.ad2text);



        progressBar1 = findViewById(R.id.ad1progress);
        progressBar2 = findViewById(R.id.ad2progress);


        ad1ly = findViewById(R.id.ad1ly);


        // The menu links are copied once here, so later changes to SplashActivity's fields are not
        // picked up by the click handlers.
        moreapplink = SplashActivity.moreapplink;
        rateuslink = SplashActivity.rateuslink;


        // Unity is started here with SplashActivity.gameid. loadInterstital checks isInitialized
        // later and waits 1 s if it is still false.
        UnityAds.initialize(this, SplashActivity.gameid, TestMode);
        // The mediation provider is set before initializeSdk. The completion callback does
        // nothing, so no code here waits for AppLovin to be ready.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

            }
        } );




        // An empty alladstatus is taken to mean that SplashActivity's settings were never filled.
        // This branch re-requests them, shows the loading card and lets setData build the screen.
        if (SplashActivity.alladstatus.equals(""))
        {
            loadingdatacard.setVisibility(View.VISIBLE);


                // These six calls are made one after another on the UI thread. setData then reads
                // SplashActivity's fields straight away, so it sees whatever they hold at that
                // moment.
                SplashActivity.getdata();
                SplashActivity.getdatamoreapp();
                SplashActivity.getdatacustominter();
                SplashActivity.getdatasinglecustominter();
                SplashActivity.getdataId();
                SplashActivity.getcardviewaddata();

            setData();




            // The restart dialog is scheduled on every pass through this branch, whatever the
            // fetches return. It appears 2000 ms later unless onDestroy has cleared the handler
            // first.
            handler.postDelayed(() ->
            {
                showrestartappdialog();
            },2000);

        }
        else
        {
            // INVISIBLE, not GONE, so the promo row keeps its space in the layout when it is
            // turned off.
            if (SplashActivity.cardviewadstatus.equals("yes"))
            {
                ad1ly.setVisibility(View.VISIBLE);
            }
            else
            {
                ad1ly.setVisibility(View.INVISIBLE);
            }


            // Empty promo text hides the card. ad1link then stays "" even though the click
            // listener below is still attached.
            if (SplashActivity.ad1txt.equals("")) {
                ad1btn.setVisibility(View.INVISIBLE);
            } else {
                ad1text.setText(SplashActivity.ad1txt);
                // Both Glide callbacks return false, so Glide still does its normal handling of
                // the result. The spinner is hidden either way, and the image is made visible only
                // when loading succeeds.
                Glide.with(this).load(SplashActivity.ad1img).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar1.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar1.setVisibility(View.GONE);
                        ad1img.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(ad1img);
                ad1link = SplashActivity.ad1link;
            }


            if (SplashActivity.ad2txt.equals("")) {
                ad2btn.setVisibility(View.INVISIBLE);
            } else {
                ad2text.setText(SplashActivity.ad2txt);
                Glide.with(this).load(SplashActivity.ad2img).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar2.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar2.setVisibility(View.GONE);
                        ad2img.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(ad2img);
                ad2link = SplashActivity.ad2link;
            }

            // Type 0 pass: about 3 s from now, CustomInterActivity opens with extra "i" = "1".
            if (SplashActivity.custominterstatus.equals("yes")) {
                loadintad(0);
            }


            // The network ads need both the global switch and the network-interstitial switch.
            // Example: if AdMob and Unity are both "yes", Admob.loadinad starts, AdMob's
            // loadintad(2) queues the pass, and Unity's loadintad(2) returns at once. The single
            // pass then shows both.
            if (SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes")) {

                if (SplashActivity.admobinterstatus.equals("yes")) {
                    // The AdMob load starts now so that Admob.mInterstitialAd has about 3 s to
                    // fill before the pass checks it.
                    Admob.loadinad(this);
                    loadintad(2);
                }

                if (SplashActivity.startappinterstatus.equals("yes")) {
                    loadintad(2);
                }


                if (SplashActivity.unityinterstatus.equals("yes")) {
                    loadintad(2);
                }

                // Type 1 pass: CustomInterActivity opens with extra "i" = "0", but only if
                // allnetworkinterstatus is also "yes" when the pass runs.
                if (SplashActivity.singlecustominterstatus.equals("yes")) {
                    loadintad(1);
                }

                if (SplashActivity.applovininterstatus.equals("yes")) {
                    // The AppLovin interstitial is loaded now and shown by
                    // AdsHelper.showIntertitial in the type 2 pass.
                    AdsHelper.loadintertitial( this);
                    loadintad(2);
                }

            }

            if (!SplashActivity.alladstatus.equals(""))
            {
                // Every link handler catches ActivityNotFoundException and shows a toast, so a
                // device with no app for the URI does not crash.
                rateusbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final String appPackageName = getApplicationContext().getPackageName();
                            // The store link is built from this app's own package name rather than
                            // from rateuslink.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            Toast.makeText(StartActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                moreappbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(moreapplink)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            Toast.makeText(StartActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });



                // The main call-to-action button: it opens CountriesActivity and leaves this
                // screen on the back stack.
                startappbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(StartActivity.this, CountriesActivity.class));
                    }
                });




                ad1btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(ad1link)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            Toast.makeText(StartActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                ad2btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(ad2link)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            Toast.makeText(StartActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }


    }

    /**
     * Fills the screen after the re-fetch path in onCreate and hides the data-loading card first.
     * It repeats the card logic of onCreate's other branch, but with two differences: every
     * network status queues a type 1 pass here, and singlecustominterstatus is not checked. A type
     * 1 pass only opens the single custom interstitial, so in this path the network SDKs are
     * loaded but not shown.
     */
    private void setData() {
        loadingdatacard.setVisibility(View.GONE);


        if (SplashActivity.cardviewadstatus.equals("yes"))
        {
            ad1ly.setVisibility(View.VISIBLE);
        }
        else
        {
            ad1ly.setVisibility(View.INVISIBLE);
        }


        if (SplashActivity.ad1txt.equals(""))
        {
            ad1btn.setVisibility(View.INVISIBLE);
        }
        else
        {
            ad1text.setText(SplashActivity.ad1txt);


            Glide.with(this).load(SplashActivity.ad1img).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar1.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar1.setVisibility(View.GONE);
                    ad1img.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(ad1img);
            ad1link = SplashActivity.ad1link;
        }

        if (SplashActivity.ad2txt.equals(""))
        {
            ad2btn.setVisibility(View.INVISIBLE);
        }
        else
        {
            ad2text.setText(SplashActivity.ad2txt);


            Glide.with(this).load(SplashActivity.ad2img).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar2.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar2.setVisibility(View.GONE);
                    ad2img.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(ad2img);
            ad2link = SplashActivity.ad2link;
        }





        if (SplashActivity.custominterstatus.equals("yes"))
        {
            loadintad(0);
        }


        if (SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes"))
        {

            if (SplashActivity.admobinterstatus.equals("yes"))
            {
                // Each of these four blocks queues its own type 1 pass, because only type 2 is
                // deduplicated. Example: with all four "yes", four separate timer pairs run and
                // may each open CustomInterActivity.
                Admob.loadinad(this);
                loadintad(1);
            }

            if (SplashActivity.startappinterstatus.equals("yes"))
            {
                loadintad(1);
            }


            if (SplashActivity.unityinterstatus.equals("yes"))
            {
                loadintad(1);
            }

            if (SplashActivity.applovininterstatus.equals("yes"))
            {
                AdsHelper.loadintertitial( this);
                loadintad(1);
            }

        }

        // alladstatus is read again after the re-fetch, so the buttons get listeners only if it
        // has become non-empty by the time setData runs.
        if (!SplashActivity.alladstatus.equals("")) {
            rateusbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final String appPackageName = getApplicationContext().getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(StartActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            moreappbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(moreapplink)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(StartActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }
                }
            });



            startappbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(StartActivity.this, CountriesActivity.class));
                }
            });




            ad1btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(ad1link)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(StartActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            ad2btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(ad2link)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(StartActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

    }


    /**
     * Builds a new non-cancelable dialog each time, so touching outside or pressing back cannot
     * close it. Only the two buttons decide: yes dismisses it and finishes the activity, no just
     * dismisses it.
     */
    private void showexitdialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.exitdialog, null);
        Button yesbtn = view.findViewById(R.id.yesbtn);
        Button nobtn = view.findViewById(R.id.nobtn);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialogexit = alertDialog.create();

        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogexit.dismiss();
                finish();
            }
        });

        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogexit.dismiss();
            }
        });

        alertDialogexit.show();
    }

    /**
     * Needs alertDialoginternet to exist already, which onResume ensures. When connected, it
     * dismisses the dialog and toasts only if the dialog was showing, so a normal resume stays
     * silent. When offline, it toasts and shows the dialog again on every call, including each tap
     * of "check again".
     */
    private void checkinternet() {

        if (CheckInternet.isInternetAvailable(this)) //returns true if internet available
        {
            if (alertDialoginternet.isShowing()) {
                alertDialoginternet.dismiss();
                Toast.makeText(StartActivity.this, "Connected", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(StartActivity.this, "No Internet Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            alertDialoginternet.show();


        }
    }


    /**
     * Only builds and wires the dialog, and does not show it. The dialog cannot be cancelled, so
     * the user must either close the activity or check again.
     */
    private void showinternetloadingdialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.nointernetdialog, null);
        Button closebtn = view.findViewById(R.id.closebtn);
        Button checkagain = view.findViewById(R.id.checkagain);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialoginternet = alertDialog.create();

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialoginternet.dismiss();
                // Finishing the activity is the only way out of the offline dialog apart from
                // getting connected.
                finish();
            }
        });

        checkagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-runs the same check, which either dismisses the dialog or keeps it up with
                // another toast.
                checkinternet();
            }
        });


    }



    @Override
    protected void onResume() {
        super.onResume();
        // Must run before checkinternet, which uses alertDialoginternet. The dialog is built once
        // and reused, so one left showing can still be dismissed; the check is repeated each time
        // the activity returns to the front.
        if (alertDialoginternet == null) {
            showinternetloadingdialog();
        }
        checkinternet();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ad passes and the restart dialog belong to this screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        showexitdialog();
    }




    /**
     * Shown 2 s after the re-fetch path starts. Tapping restart sends the app's own launch intent
     * with FLAG_ACTIVITY_CLEAR_TOP. This activity does not finish itself here.
     */
    private void showrestartappdialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.restartappdialog, null);
        Button restartapp = view.findViewById(R.id.restartapp);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        restartappdialog = alertDialog.create();

        restartapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartappdialog.dismiss();


                // The launch intent is looked up by the app's own package name, so the app
                // restarts at its launcher activity.
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });



        restartappdialog.show();
    }


    /**
     * Runs one ad step on a fixed timer: the loading card appears after 1000 ms and is hidden 2000
     * ms later, about 3 s after the call, and only then is anything shown. adType 0 opens the
     * custom interstitial with extra "1", 1 opens it with extra "0", and 2 shows every enabled
     * network interstitial. Each call schedules its own timer pair, so several calls give several
     * independent passes; only the first type 2 call schedules one, as that pass shows them all.
     */
    private void loadintad(int adType) {
        // Type 2 calls after the first return here. One pass already covers every enabled network,
        // so a second would show the same ads twice.
        if (adType == 2 && networkinterqueued) return;
        if (adType == 2) networkinterqueued = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Timeline per call: the card appears at t = 1000 ms, and at t = 3000 ms it is
                // hidden and the ads below run.
                loadingadcard.setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingadcard.setVisibility(View.GONE);

                        // Each status is read again when the pass runs, not when it was queued, so
                        // a switch that changed in the meantime takes effect. The network shows
                        // are started in this order: StartApp, Unity, AppLovin, AdMob.
                        if (SplashActivity.startappinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2) {
                            StartAppAd.showAd(StartActivity.this);
                        }


                            if (SplashActivity.unityinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2) {
                                // Unity is loaded only now. With the load and show delays the ad
                                // appears no earlier than t ≈ 4000 ms, after the other networks
                                // have been asked to show.
                                loadInterstital();
                            }

                        if (SplashActivity.applovininterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2) {
                            AdsHelper.showIntertitial( StartActivity.this);
                        }

                            if (SplashActivity.admobinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2) {
                                // AdMob is skipped silently if its ad has not finished loading in
                                // the roughly 3 s since Admob.loadinad.
                                if (Admob.mInterstitialAd != null) {
                                    Admob.mInterstitialAd.show(StartActivity.this);
                                }
                            }

                        // adType is fixed per call, so at most one of these two branches can
                        // match. Type 1 also needs allnetworkinterstatus, while type 0 needs only
                        // custominterstatus.
                        if (SplashActivity.custominterstatus.equals("yes") && adType == 0) {
                            Intent intent = new Intent(StartActivity.this, CustomInterActivity.class);
                            intent.putExtra("i", "1");
                            startActivity(intent);
                        } else if (SplashActivity.allnetworkinterstatus.equals("yes") && SplashActivity.singlecustominterstatus.equals("yes") && adType == 1) {
                            Intent intent = new Intent(StartActivity.this, CustomInterActivity.class);
                            intent.putExtra("i", "0");
                            startActivity(intent);
                        }


                    }
                }, 2000);

            }
        }, 1000);
    }





    /**
     * Shows the Unity interstitial 1 s after it has loaded. If the SDK is not initialized, load
     * waits 1 s first. Load failures are ignored.
     */
    private void loadInterstital() {

        // If the SDK is not ready, the else branch waits 1 s once and then tries to load without
        // checking again.
        if (UnityAds.isInitialized()) {

            UnityAds.load(InterID, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    // Showing is chained to a successful load, so a failed load (the empty
                    // callback) means no Unity ad appears in this pass.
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

    /**
     * Waits 1000 ms after the load callback, then shows the placement from InterID. All four show
     * callbacks are empty, so nothing in this class reacts to a failure, a click or the ad
     * closing.
     */
    private void showad() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UnityAds.show(StartActivity.this, InterID, new IUnityAdsShowListener() {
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
