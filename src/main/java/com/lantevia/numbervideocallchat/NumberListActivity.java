/*
 * Shows the numbers for one category, fetched as a JSON array from the URL passed in the launching
 * intent, with banner and interstitial ads around the list according to string flags on
 * SplashActivity. onCreate starts the ad SDKs, shows the enabled banners and queues interstitials
 * through loadintad. It then sets up the toolbar and RecyclerView and calls GetList. GetList sends
 * one Volley request: on success it parses, shuffles and binds the rows, and on a network error it
 * closes the screen. onResume checks connectivity each time and shows a blocking dialog when
 * offline. One main-thread Handler carries every delayed ad step, and onDestroy clears it along
 * with the request queue.
 */
package com.lantevia.numbervideocallchat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.android.volley.VolleyError;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each ad flag is compared with equals("yes"), so any other value, including "Yes" or an empty
 * string, counts as off.
 */
public class NumberListActivity extends AppCompatActivity {
    private RecyclerView numberList;
    private ArrayList<NumberModel> numberArrayList;
    private NumberAdapter numberAdapter;
    private RequestQueue requestQueue;
    /**
     * Assigned nowhere in this class; the banner containers below are the views that get used.
     */
    TemplateView template ;
    View adContainer;
    LinearLayout ly,bannerAd;
    CardView loadingadcard;
    private AlertDialog alertDialoginternet;
    /**
     * Unity placement IDs; BannerID is used for the bottom banner and InterID for both loading and
     * showing the interstitial.
     */
    String BannerID = "Banner_Android";
    String InterID = "Interstitial_Android";
    Boolean TestMode = false;
    /**
     * Created during field initialization on the thread that builds the activity, so its delayed
     * runnables run on the UI thread and may touch views directly.
     */
    Handler handler = new Handler();
    /**
     * Set by the first loadintad(2) call so that the later type-2 calls from onCreate return at
     * once instead of queueing duplicate shows.
     */
    boolean networkinterqueued;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adContainer = findViewById(R.id.admobbannerad);
        Banner banner = findViewById(R.id.startAppBanner);
        ly = findViewById(R.id.bannerad);
        bannerAd = findViewById(R.id.banner_ad);
        loadingadcard = findViewById(R.id.loadinad);
//        unity initialize
        UnityAds.initialize(this, SplashActivity.gameid,TestMode);
        //                        applovin
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized
            }
        } );
//        custome ad
        if (SplashActivity.custominterstatus.equals("yes")){
            // This custom ad is queued whether or not alladstatus is "yes"; its show check inside
            // loadintad also ignores alladstatus.
            loadintad(0);
        }

        // alladstatus gates every banner and every network interstitial, while
        // allnetworkinterstatus further gates the interstitial block.
        if (SplashActivity.alladstatus.equals("yes")){
//        admob banner ad
            if (SplashActivity.admobbannerstatus.equals("yes")){
                Admob.loadad(this, adContainer);
                adContainer.setVisibility(View.VISIBLE);
            }
//        startapp banner ad
            if (SplashActivity.startappbannerstatus.equals("yes")){
                banner.setVisibility(View.VISIBLE);
            }
//        applovin
            if (SplashActivity.applovinbannerstatus.equals("yes")){
                ly.setVisibility(View.VISIBLE);
                AdsHelper.createBannerAd(this,ly);
            }
//        unity
            if (SplashActivity.unitybannerstatus.equals("yes")){
                // The banner is created in code at 320 by 50, loaded, and added to the banner_ad
                // container, which is then made visible.
                BannerView bottomBanner = new BannerView(this, BannerID, new UnityBannerSize(320, 50));
                bottomBanner.load();
                bannerAd.addView(bottomBanner);
                bannerAd.setVisibility(View.VISIBLE);
            }
// interstital ads initialize
            if (SplashActivity.allnetworkinterstatus.equals("yes")){
//        admob interstital ad
                if (SplashActivity.admobinterstatus.equals("yes")){
                    // The AdMob interstitial is requested here, about 3 s before loadintad reads
                    // Admob.mInterstitialAd; if it has not loaded by then, the show is skipped.
                    Admob.loadinad(this);
                    // Several enabled networks each call loadintad(2), but only the first call
                    // queues anything; the delayed pass then shows every enabled network.
                    loadintad(2);
                }
//        startapp interstital ad
                if (SplashActivity.startappinterstatus.equals("yes")){
                    loadintad(2);
                }
//        unity
                if (SplashActivity.unityinterstatus.equals("yes")){
                    loadintad(2);
                }
//                custome inter single
                if (SplashActivity.singlecustominterstatus.equals("yes")){
                    loadintad(1);
                }
//        applovin
                if (SplashActivity.applovininterstatus.equals("yes")){
                    AdsHelper.loadintertitial(this);
                    loadintad(2);
                }
            }
        }

        Intent intent = getIntent();
        // The starting intent must carry extras; getExtras() returns null without them, and the
        // getString call then throws. The "category" value becomes the toolbar title and "url" is
        // the endpoint for GetList.
        String category_desc = intent.getExtras().getString("category");
        String apiEndPoint = intent.getExtras().getString("url");

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        // The title is cleared on the toolbar itself because the category text is shown in the
        // separate toolbar_title view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(category_desc);

        // getSupportActionBar is non-null here because setSupportActionBar was just called; the up
        // arrow is handled by onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        numberList = findViewById(R.id.number_list);

        numberList.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // The layout order is reversed, but GetList shuffles the rows before binding, so the
        // on-screen order carries no meaning.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        numberList.setLayoutManager(mLayoutManager);
        // The list is only appended to, and GetList runs once per activity, so rows do not pile
        // up.
        numberArrayList = new ArrayList<NumberModel>();
        requestQueue = Volley.newRequestQueue(this);
        
        GetList(apiEndPoint);
    }
    /**
     * Adds one GET request for a JSON array and wires the share button; the share button works
     * whatever happens to the request.
     */
    private void GetList(String apiEndPoint) {
        ProgressDialog dialog = new ProgressDialog(NumberListActivity.this);
        SpannableString message= new SpannableString("Loading...");
        message.setSpan(new RelativeSizeSpan(1.3f), 0,message.length(), 0);
        dialog.setMessage(message);
        // The dialog cannot be cancelled by the user, so each outcome must deal with it: a network
        // error and a parse error dismiss it here, and on success it is passed to NumberAdapter
        // instead.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, apiEndPoint, null,
                new com.android.volley.Response.Listener<JSONArray>(){
                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            // Each object needs all six string keys. A missing key throws
                            // JSONException and stops the loop: for a 3-item array whose second
                            // item lacks "country", item one is added, then the catch runs and no
                            // adapter is ever set.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject hit = response.getJSONObject(i);
                                String key = hit.getString("key");
                                String name = hit.getString("name");
                                String image = hit.getString("image");
                                String numberShow = hit.getString("numbershow");
                                String country = hit.getString("country");
                                String number = hit.getString("number");
                                numberArrayList.add(new NumberModel(key, name, image, numberShow,country,number));
                            }
                            // The rows are shuffled before the adapter is built, so each load
                            // shows the same numbers in a new order.
                            Collections.shuffle(numberArrayList);
                            numberAdapter = new NumberAdapter(NumberListActivity.this, numberArrayList, dialog);
                            numberList.setAdapter(numberAdapter);
                        }
                        catch (JSONException e) {
                            Toast.makeText(NumberListActivity.this, "Error Occurred, Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(NumberListActivity.this, "Error Occurred, Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        finish();
                    }
                });
        requestQueue.add(jsonArrayRequest);

        ImageButton shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final String appName = getString(R.string.app_name);
                // The shared text is the app name line followed by a store link built from this
                // package name, sent as plain text through ACTION_SEND.
                final String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();
                final String title = "Check out " + appName + " app!";
                final String text = title + "\n" + shareMessage;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Only builds the dialog and wires its buttons; it is shown later by checkinternet. Because it
     * is not cancelable, the user can leave it only through "close", which also finishes the
     * activity, or through a check that succeeds.
     */
    private void showinternetloadingdialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(NumberListActivity.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.nointernetdialog, null);
        Button close = dialogView.findViewById(R.id.closebtn);
        Button checkagain = dialogView.findViewById(R.id.checkagain);
        builder.setView(dialogView);
        builder.setCancelable(false);
        alertDialoginternet = builder.create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialoginternet.dismiss();
                finish();
            }
        });
        checkagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When still offline, the check shows another toast and calls show() on the dialog
                // that is already open.
                checkinternet();
            }
        });
    }

    /**
     * Needs alertDialoginternet to exist. onResume creates it first. The "Connected" toast appears
     * only when the dialog was showing, so a resume with a working connection shows nothing.
     */
    private void checkinternet() {
        if (CheckInternet.isInternetAvailable(NumberListActivity.this)){
            if (alertDialoginternet.isShowing()){
                alertDialoginternet.dismiss();
                Toast.makeText(NumberListActivity.this, "Connected", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(NumberListActivity.this, "No Internet Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            alertDialoginternet.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reuse the dialog so one left showing can still be dismissed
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
        // The filter accepts every request, so any list request still in flight is cancelled and
        // its listeners are not called after the activity is gone.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    /**
     * Shows an interstitial about 3 s after the call: 1 s before the loading card appears, then 2
     * s with it visible. Type 2 means network interstitials, 0 means the custom ad with "i"="1",
     * and 1 means the single custom ad with "i"="0". The status flags are read when the delay
     * ends, not when the call is made. Type 2 shows every enabled network, so it runs once.
     */
    private void loadintad(final int adType) {
        // Only type 2 is deduplicated; types 0 and 1 queue a new show on every call.
        if (adType == 2 && networkinterqueued) return;
        if (adType == 2) networkinterqueued = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1 s after the call; the card then stays visible for the inner 2 s delay.
                loadingadcard.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingadcard.setVisibility(View.GONE);
                        //        Startapp inter ad
                        if (SplashActivity.startappinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2 ){
                            StartAppAd.showAd(NumberListActivity.this);
                        }
//        unity inter ad
                        if (SplashActivity.unityinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2 ){
                            // Unity is loaded only now, at show time, so its ad appears after a
                            // load plus the extra second added by showad.
                            loadInterstital();
                        }
//        applovin
                        if (SplashActivity.applovininterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2 ){
                            AdsHelper.showIntertitial(NumberListActivity.this);
                        }
//        admob inter ad
                        if (SplashActivity.admobinterstatus.equals("yes") && SplashActivity.alladstatus.equals("yes") && SplashActivity.allnetworkinterstatus.equals("yes") && adType == 2 ){
                            if (Admob.mInterstitialAd != null) {
                                Admob.mInterstitialAd.show(NumberListActivity.this);
                            }
                        }
//                        custome ad
                        if (SplashActivity.custominterstatus.equals("yes") && adType == 0){
                            Intent intent = new Intent(NumberListActivity.this, CustomInterActivity.class);
                            intent.putExtra("i","1");
                            startActivity(intent);
                        }else if ( SplashActivity.allnetworkinterstatus.equals("yes") && SplashActivity.singlecustominterstatus.equals("yes") && adType == 1){
                            Intent intent = new Intent(NumberListActivity.this, CustomInterActivity.class);
                            intent.putExtra("i","0");
                            startActivity(intent);
                        }
                    }
                },2000);
            }
        },1000);
    }
    //      unity interstitial
    private void loadInterstital() {
        if (UnityAds.isInitialized()){
            UnityAds.load(InterID, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    // A successful load does not show the ad at once; showad adds another second
                    // first.
                    showad();
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

                }
            });
        }else {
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
            },1000);
        }
    }

    /**
     * Shows 1 s after the load has finished. Show failures are ignored.
     */
    private void showad(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All four show callbacks are empty, so completion, clicks and skips have no
                // effect on this screen.
                UnityAds.show(NumberListActivity.this, InterID, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(final String placementId, final UnityAds.UnityAdsShowError error, final String message) {

                    }

                    @Override
                    public void onUnityAdsShowStart(final String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowClick(final String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(final String placementId, final UnityAds.UnityAdsShowCompletionState state) {

                    }
                });
            }
        },1000);

    }
}
