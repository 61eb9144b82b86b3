/*
 * Shows a shuffled list of categories fetched as a JSON array from DATA_URL, with banner and
 * interstitial ads from several networks around it, each switched on by string flags read from
 * SplashActivity. onCreate initializes the ad SDKs, shows the enabled banners and queues
 * interstitials through loadintad. It then sets up the toolbar and list and calls GetList, which
 * fills categoryArrayList and hands it, with its progress dialog, to CategoryAdapter. loadintad,
 * loadInterstital and showad post their delayed steps to one Handler, so those steps run on the
 * main thread and are all dropped in onDestroy. onResume builds the no-connection dialog once and
 * then checks the connection on each resume.
 */
package com.lantevia.numbervideocallchat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class CategoriesActivity extends AppCompatActivity{

    /**
     * Holds the AdMob banner; it is made visible only after Admob.loadad has been given it.
     */
    View adContainer;
    /**
     * Card shown during the gap between the two timers in loadintad, just before an interstitial
     * opens.
     */
    CardView loadingadcard;

    LinearLayout bannerAd,ly;
    /**
     * Unity placement names: the banner name is used for the bottom BannerView, and the
     * interstitial name is used both to load and to show in loadInterstital and showad.
     */
    String BannerID = "Banner_Android";
    String InterID = "Interstitial_Android";
    // declaring variable for adview.
    TemplateView template;
    private AlertDialog alertDialoginternet;

    /**
     * Passed to UnityAds.initialize as its test-mode argument; false requests live ads.
     */
    Boolean TestMode = false;

    private RecyclerView categoryList;
    /**
     * Filled only by the GetList response and shared by reference with CategoryAdapter, so adding
     * to it after the adapter is set changes what the adapter reports.
     */
    private ArrayList<CategoryModel> categoryArrayList;
    private CategoryAdapter categoryAdapter;
    private RequestQueue requestQueue;
    /**
     * One Handler for every delayed ad step, so onDestroy can remove them all with a single call.
     */
    android.os.Handler handler = new android.os.Handler();
    /**
     * Set by the first loadintad(2) and never cleared, so each instance of this screen runs at
     * most one network interstitial pass.
     */
    boolean networkinterqueued;

    /**
     * The data host's address: the system property "data.url" when set, else the live host.
     */
    static final String DATA_URL = System.getProperty("data.url", "https://data.example/");

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_categories);

        adContainer = findViewById(R.id.admobbannerad);
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        ly = findViewById(R.id.bannerad);
        bannerAd = findViewById(R.id.banner_ad);
        loadingadcard = findViewById(R.id.loadinad);

        // Unity is initialized here, before any banner or interstitial load below; loadInterstital
        // checks isInitialized because this can still be pending when the pass fires.
        UnityAds.initialize(this,SplashActivity.gameid, TestMode);


        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized
            }
        } );


        // Depends only on custominterstatus, not on alladstatus, so the custom interstitial can
        // open even when every other ad is off.
        if(SplashActivity.custominterstatus.equals("yes")){
            loadintad(0);
        }

        if(SplashActivity.alladstatus.equals("yes")){
            if(SplashActivity.admobbannerstatus.equals("yes")){
                Admob.loadad(this,adContainer);
                adContainer.setVisibility(View.VISIBLE);
            }if(SplashActivity.startappbannerstatus.equals("yes")){
                startAppBanner.setVisibility(View.VISIBLE);
            }if(SplashActivity.applovinbannerstatus.equals("yes")){
                ly.setVisibility(View.VISIBLE);
                AdsHelper.createBannerAd(CategoriesActivity.this, ly);
            }
            if(SplashActivity.unitybannerstatus.equals("yes")){
                // A fixed 320 by 50 Unity banner is built, loaded and added to the bottom
                // container.
                BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
                bottomBanner.load();
                bannerAd.addView(bottomBanner);
                bannerAd.setVisibility(View.VISIBLE);
            }if(SplashActivity.allnetworkinterstatus.equals("yes")){

                // Each enabled network asks for loadintad(2); the first call schedules the one
                // pass that checks all networks when it fires.
                if(SplashActivity.admobinterstatus.equals("yes")){
                    Admob.loadinad(this);
                    loadintad(2);
                }

                if(SplashActivity.startappinterstatus.equals("yes")){
                    loadintad(2);
                }

                if(SplashActivity.unityinterstatus.equals("yes")){
                    loadintad(2);
                }

                // Not deduplicated like adType 2: each loadintad(1) call schedules its own delayed
                // pass.
                if(SplashActivity.singlecustominterstatus.equals("yes")){
                    loadintad(1);
                }

                if(SplashActivity.applovininterstatus.equals("yes")){
                    // The AppLovin interstitial is loaded now so it can be shown by the pass that
                    // loadintad(2) schedules about 3 s later.
                    AdsHelper.loadintertitial(this);
                    loadintad(2);
                }

            }
        }

        Toolbar toolbar = this.findViewById(R.id.main_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Girls Number");
        // setSupportActionBar was called just above, so the action bar exists; requireNonNull
        // throws if it does not.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        categoryList = findViewById(R.id.category_list);
        categoryList.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Reverse layout shows the rows in the opposite order to the adapter positions; since the
        // list is shuffled, the displayed order changes on each load anyway.
        lm.setReverseLayout(true);
        lm.setStackFromEnd(true);
        categoryList.setLayoutManager(lm);

        categoryArrayList = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);

        // Only after the layout manager and queue exist is it safe to start the fetch, because the
        // response handler uses both.
        GetList(DATA_URL + "Numbers/json/countries.json");
    }


    /**
     * Shows a blocking progress dialog, then queues a GET for a JSON array; each object must have
     * the keys key, name, image and url. The dialog is dismissed by CategoryAdapter when a row
     * binds, or here on failure.
     */
    private void GetList(String jsonUrl) {

        ProgressDialog loadingBar = new ProgressDialog(this);

        SpannableString message = new SpannableString("Loading...");
        // RelativeSizeSpan of 1.3 draws the whole message 30% larger than the default text size.
        message.setSpan(new RelativeSizeSpan(1.3f), 0, message.length(), 0);

        loadingBar.setMessage(message);
        loadingBar.show();
        loadingBar.setCanceledOnTouchOutside(false);
        // Not cancelable by touch or back, so the user waits until a row binds or an error closes
        // it.
        loadingBar.setCancelable(false);

        JsonArrayRequest jArrayRequest = new JsonArrayRequest(Request.Method.GET, jsonUrl, null, response -> {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject categoryObject = response.getJSONObject(i);
                    // getString throws JSONException when a key is missing, which ends the loop.
                    // Objects parsed before that stay in categoryArrayList, but the adapter is
                    // never set, so none are shown.
                    String number = categoryObject.getString("key");
                    String name = categoryObject.getString("name");
                    String image = categoryObject.getString("image");
                    String url = categoryObject.getString("url");

                    CategoryModel categoryModel = new CategoryModel(number, name, image, url);
                    categoryArrayList.add(categoryModel);

                }

                // Shuffling before the adapter is created gives a different row order on every
                // load.
                Collections.shuffle(categoryArrayList);
                // The dialog is handed to the adapter so that binding the first row can close it.
                categoryAdapter = new CategoryAdapter(CategoriesActivity.this, categoryArrayList, loadingBar);
                categoryList.setAdapter(categoryAdapter);

            } catch (JSONException e) {
                // A parse failure only toasts and closes the dialog; the screen stays open with an
                // empty list.
                Toast.makeText(CategoriesActivity.this, "Error Occurred, Check Your Internet Connection." , Toast.LENGTH_SHORT).show();
                loadingBar.dismiss();
            }
        }, error -> {
            Toast.makeText(CategoriesActivity.this, "Error Occurred, Check Your Internet Connection." , Toast.LENGTH_SHORT).show();
            loadingBar.dismiss();

            // A network or HTTP failure closes this screen, unlike the parse failure above.
            finish();
        });

        requestQueue.add(jArrayRequest);

        // The share listener is set inside GetList, so it is only active once GetList has run.
        ImageButton shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String app_name = getString(R.string.app_name);
                // The store link is built from this app's package name, so it follows the
                // installed package.
                String app_url = "https://play.google.com/store/apps/details?id=" + getPackageName();

                String body = "Check out " + app_name + " app!\n" + app_url;

                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);
                myIntent.putExtra(Intent.EXTRA_TEXT, body);
                myIntent.setType("text/plain");
                // Plain-text ACTION_SEND lets the system choose which app receives the message.
                startActivity(myIntent);
            }
        });
    }



    /**
     * Builds the no-connection dialog without showing it; checkinternet decides when it shows. It
     * cannot be cancelled, so the user must close the screen or check again.
     */
    private void showinternetloadingdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = this.getLayoutInflater().inflate(R.layout.nointernetdialog, null);
        Button closebtn = dialogView.findViewById(R.id.closebtn);
        Button checkagain = dialogView.findViewById(R.id.checkagain);
        builder.setView(dialogView);
        builder.setCancelable(false);
        alertDialoginternet = builder.create();
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialoginternet.dismiss();
                // Closing the dialog also finishes this screen, because the list cannot load
                // offline.
                finish();
            }
        });

        checkagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking again hides the dialog when the connection is back, or leaves it
                // showing with a toast.
                checkinternet();
            }
        });
    }

    /**
     * Relies on alertDialoginternet built by showinternetloadingdialog; called before that, this
     * throws NullPointerException. The "Connected" toast appears only when an open dialog is
     * closed, so a resume with a working connection shows nothing.
     */
    private void checkinternet(){
        if (CheckInternet.isInternetAvailable(this)) {
            if (alertDialoginternet.isShowing()) {
                alertDialoginternet.dismiss();
                Toast.makeText(this, "Connected", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No Internet Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            alertDialoginternet.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters here: the dialog must exist before checkinternet reads it. It is built
        // once and reused, so one left showing can still be dismissed.
        if (alertDialoginternet == null) {
            showinternetloadingdialog();
        }
        checkinternet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ad passes, the list request and its worker threads belong to this screen.
        handler.removeCallbacksAndMessages(null);
        // The predicate accepts every request, so any pending list fetch is cancelled and its
        // response handler will not run on the destroyed screen.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    /**
     * Shows an interstitial after a fixed delay. The loading card appears after 1000 ms and is
     * hidden 2000 ms later, so any ad opens about 3 s after the call. adType picks the kind: 0
     * opens the custom interstitial with extra "1", 1 opens it with extra "0", and 2 shows every
     * enabled network ad, so only the first call with 2 schedules a pass.
     */
    private void loadintad(int adType) {
        // Repeat calls with 2 return here; callers with 0 or 1 always schedule a new pass.
        if (adType == 2 && networkinterqueued) return;
        if (adType == 2) networkinterqueued = true;
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        // First timer: 1000 ms after the call the loading card appears.
                        loadingadcard.setVisibility(View.VISIBLE);
                        handler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        // Second timer: 2000 ms later the card hides and the
                                        // enabled ads below are shown, in one pass.
                                        loadingadcard.setVisibility(View.GONE);
                                        // A network ad is shown only when its own flag,
                                        // alladstatus and allnetworkinterstatus are all "yes" and
                                        // adType is 2. The flags are read when the timer fires, not
                                        // when loadintad was called.
                                        if(SplashActivity.startappinterstatus.equals("yes")){
                                            if(SplashActivity.alladstatus.equals("yes")){
                                                if(SplashActivity.allnetworkinterstatus.equals("yes")){
                                                    if (adType == 2) {
                                                        StartAppAd.showAd(CategoriesActivity.this);
                                                    }
                                                }
                                            }
                                        }
                                        if(SplashActivity.unityinterstatus.equals("yes")){
                                            if(SplashActivity.alladstatus.equals("yes")){
                                                if(SplashActivity.allnetworkinterstatus.equals("yes")){
                                                    if (adType == 2) {
                                                        // Unity loads here rather than earlier, so the ad is
                                                        // shown only after this load succeeds.
                                                        loadInterstital();
                                                    }
                                                }
                                            }
                                        }if(SplashActivity.applovininterstatus.equals("yes")) {
                                            if (SplashActivity.alladstatus.equals("yes")) {
                                                if (SplashActivity.allnetworkinterstatus.equals("yes")) {
                                                    if (adType == 2) {
                                                        AdsHelper.showIntertitial(CategoriesActivity.this);
                                                    }
                                                }
                                            }
                                        }
                                        if (SplashActivity.admobinterstatus.equals("yes")) {
                                            if (SplashActivity.alladstatus.equals("yes")) {
                                                if (SplashActivity.allnetworkinterstatus.equals("yes")) {
                                                    if (adType == 2) {
                                                        // The AdMob interstitial is shown only if
                                                        // Admob.loadinad has finished loading one by now;
                                                        // otherwise this pass skips it.
                                                        if (Admob.mInterstitialAd != null) {
                                                            Admob.mInterstitialAd.show(CategoriesActivity.this);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // This else runs whenever the first test fails. That
                                        // includes custominterstatus "yes" with adType of 1, so the
                                        // single custom interstitial still opens in that case.
                                        if(SplashActivity.custominterstatus.equals("yes") && adType == 0){
                                            // The extra "i" tells CustomInterActivity which kind
                                            // of custom interstitial opened it: "1" for the adType
                                            // 0 case here, "0" for adType 1 below.
                                            Intent intent = new Intent(CategoriesActivity.this, CustomInterActivity.class);
                                            intent.putExtra("i", "1");
                                            startActivity(intent);
                                        }else if(SplashActivity.allnetworkinterstatus.equals("yes")){
                                            if(SplashActivity.singlecustominterstatus.equals("yes")){
                                                if(adType == 1) {
                                                    Intent intent = new Intent(CategoriesActivity.this, CustomInterActivity.class);
                                                    intent.putExtra("i", "0");
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    }
                                }
                                , 2000);
                    }
                }
                , 1000);
    }

    /**
     * Unity needs its SDK initialized before load. If it is not yet initialized, the load runs
     * once after 1000 ms without checking again. Showing waits for the load result.
     */
    private void loadInterstital() {
        // When Unity is already initialized, the load starts at once and showad runs from the
        // loaded callback.
        if(UnityAds.isInitialized()){
            UnityAds.load(InterID, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    showad();
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                }
            });
        }else {
            // Otherwise the load is tried once 1000 ms later; if Unity is still not ready then,
            // that load simply reports failure.
            handler.postDelayed(
                    new Runnable() {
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
                    }
                    , 1000);
        }
    }

    /**
     * The show is tried 1000 ms after the load has finished.
     */
    private void showad() {
        // Posted on the shared Handler, so onDestroy cancels a show that has not yet run.
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        // The show callbacks are empty, so this screen does nothing when the ad
                        // starts, is clicked, completes or fails.
                        UnityAds.show(CategoriesActivity.this, InterID, new IUnityAdsShowListener() {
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

                }
                , 1000);
    }

    /**
     * Makes the toolbar's up arrow behave like the back button and reports the navigation as
     * handled.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
