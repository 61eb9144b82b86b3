/*
 * Shows the installed version code on a full-screen splash. Four seconds after each resume it
 * starts six background fetches of remote settings and moves on to TermsPolicyActivity. Each fetch
 * builds its own Retrofit client on BACKEND_URL and enqueues one AirtableApi call. On a response
 * with a body, it walks the returned records, reads a name field and a value field from each, and
 * copies matching values into the public static String fields that other screens read. The fields
 * start as empty strings and keep their last values when a call fails or a name matches no key, so
 * readers must accept "" until responses arrive.
 */
package com.lantevia.numbervideocallchat;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lantevia.numbervideocallchat.Model.Record;
import com.lantevia.numbervideocallchat.Util.AirtableApi;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity {

    TextView version;
    /**
     * Created while the activity is built on the main thread, so it is bound to the main looper.
     * The delayed runnable therefore runs on the UI thread, where startActivity and finish may be
     * called.
     */
    Handler handler = new Handler();

    /**
     * The settings backend's address: the system property "backend.url" when set, else the live
     * backend.
     */
    static final String BACKEND_URL = System.getProperty("backend.url", "https://www.appbackend.example/");

    /**
     * Shared, process-wide settings. They are written only from the fetch callbacks below and live
     * beyond this activity. Each is "" until a matching record arrives, and a later response
     * overwrites it.
     */
    public static String alladstatus = "";
    public static String admobinterstatus = "";
    public static String admobbannerstatus = "";
    public static String admobinterid = "";
    public static String admobbannerid = "";
    public static String admobnativestatus = "";
    public static String admobnativeid = "";
    public static String applovinnativestatus = "";
    public static String applovinbannerstatus = "";
    public static String applovinbannerid = "";
    public static String applovinnativeid = "";
    public static String applovininterid = "";
    public static String applovininterstatus = "";
    public static String unitybannerstatus = "";
    public static String unityinterstatus = "";
    public static String unitybannerid = "";
    public static String unityinterid = "";
    public static String gameid = "";
    public static String startappinterstatus = "";
    public static String startappbannerstatus = "";
    public static String startappnativestatus = "";
    public static String singlecustominterstatus = "";



    /**
     * Fields without the "s" prefix are filled by getdatacustominter, the "s"-prefixed ones by
     * getdatasinglecustominter, and rateuslink and moreapplink by getdatamoreapp.
     */
    public static String custominterstatus="";
    public static String custominteradtext="";
    public static String custominteradimage="";
    public static String custominterlink="";
    public static String sbuttontext="";
    public static String buttontext="";
    public static String sweburl="";
    public static String weburl="";
    public static String scustominteradtext="";
    public static String scustominteradimage="";
    public static String scustominterlink="";
    public static String allnetworkinterstatus="";
    public static String rateuslink="";
    public static String moreapplink="";

    /**
     * Filled by getcardviewaddata from the records named "status", "ad1text", "ad1image",
     * "ad1link", "ad2text", "ad2image" and "ad2link".
     */
    public static String cardviewadstatus="";
    public static String ad1txt="";
    public static String ad1img="";
    public static String ad1link="";

    public static String ad2txt="";
    public static String ad2img="";
    public static String ad2link="";



    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Keeps the display on while the splash waits out its delay.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        version = findViewById(R.id.version);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Turns off the StartApp SDK's own splash ad, so only this screen is shown before the
        // hand-over.
        StartAppAd.disableSplash();

        PackageManager manager = this.getPackageManager();

        try {
            // Flags 0 asks for no extra package data; only the version code is read. The lookup is
            // for this app's own package, and if it ever throws, the label keeps the text from the
            // layout.
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            int versionCode = info.versionCode;
            // For a version code of 12 the label reads "Version: 12".
            version.setText("Version: "+versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the main looper 4000 ms after every onResume, unless the splash pauses first. The
        // fetches are only started here, and all of them are asynchronous. The next activity
        // therefore starts before any response has arrived.
        handler.postDelayed(() -> {
            // None of these calls waits on another, and each writes its own set of fields, so
            // their order here does not matter. Their callbacks can complete in any order,
            // possibly after this activity has finished.
            getdata();
            getdatamoreapp();
            getdatacustominter();
            getdatasinglecustominter();
            getdataId();
            getcardviewaddata();



            // finish removes the splash from the back stack, so Back from the next screen does not
            // return here. The fetch callbacks are anonymous classes inside static methods and
            // hold no reference to this activity, so they can complete after it is gone.
            startActivity(new Intent(SplashActivity.this, TermsPolicyActivity.class));
            finish();
        }, 4000);

    }

    @Override
    protected void onPause() {
        // Passing null clears every pending runnable on this handler. Without it, a splash paused
        // within the 4000 ms would still switch screens in the background, and each
        // pause-and-resume cycle would queue one more hand-over.
        super.onPause();
        // The hand-over is posted again by the next onResume.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches the custom interstitial settings. Each record's "Name" selects the target field, and
     * its "Data" supplies the value.
     */
    public static void getdatacustominter() {
        // Retrofit requires the base URL to end with "/". The default value does; a "backend.url"
        // property without the trailing slash would make build() throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BACKEND_URL).addConverterFactory( GsonConverterFactory.create() ).build();

        AirtableApi api = retrofit.create(AirtableApi.class);

        Call<Record> call = api.getAllCustomInterAd();

        // enqueue returns at once and runs the request on a background thread. On Android,
        // Retrofit delivers onResponse and onFailure on the main thread, so the static fields are
        // written from the UI thread.
        call.enqueue( new Callback<Record>() {
            @Override
            public void onResponse( Call<Record> call, Response<Record> response) {
                // An error status has no body; the current values stay in place.
                if (response.body() == null) return;

                for (Record.MyData data : response.body().data)
                {
                    Map<String, Object> fields = data.getFields();

                    // A missing field becomes "", which matches none of the keys below, so that
                    // record is only logged. A value that is not text is stored in its toString
                    // form.
                    String name = Objects.toString(fields.get("Name"), "");
                    String value = Objects.toString(fields.get("Data"), "");

                    // This test stands apart from the chain that follows. Because all the keys are
                    // distinct, any one record still sets at most one field.
                    if (name.equals("AllCustomInterStatus"))
                    {
                        custominterstatus = value;
                    }
                    // Keys are compared case-sensitively, exactly as written. A record named
                    // "AdText" sets custominteradtext, while one named "adtext" sets nothing.
                    if (name.equals("AdNetworksInterStatus"))
                    {
                        allnetworkinterstatus = value;
                    }
                    else  if (name.equals("AdText"))
                    {
                        custominteradtext = value;
                    }
                    else  if (name.equals("AdImage"))
                    {
                        custominteradimage = value;
                    }
                    else  if (name.equals("AdLink"))
                    {
                        custominterlink = value;
                    }
                    else  if (name.equals("weburl"))
                    {
                        weburl = value;
                    }
                    else  if (name.equals("buttontext"))
                    {
                        buttontext = value;
                    }


                    // The log message joins createdTime, name and value with no separators. A
                    // record named "AdText" with data "Hi" logs its created time directly followed
                    // by "AdTextHi".
                    Log.i( "Data " + data.getId(), data.getCreatedTime() + name  + value );

                }


            }

            @Override
            public void onFailure( Call<Record> call, Throwable t) {
                // Failures are ignored; the current values stay in place.
            }
        } );
    }
    /**
     * Fetches the two store links. It uses the same "Name"/"Data" layout as the other fetches, and
     * names other than "rateuslink" and "moreapplink" are only logged.
     */
    public static void getdatamoreapp() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BACKEND_URL).addConverterFactory( GsonConverterFactory.create() ).build();

        AirtableApi api = retrofit.create(AirtableApi.class);

        Call<Record> call = api.getMoreAppLinks();

        call.enqueue( new Callback<Record>() {
            @Override
            public void onResponse( Call<Record> call, Response<Record> response) {
                // An error status has no body; the current values stay in place.
                if (response.body() == null) return;

                for (Record.MyData data : response.body().data)
                {
                    Map<String, Object> fields = data.getFields();

                    String name = Objects.toString(fields.get("Name"), "");
                    String value = Objects.toString(fields.get("Data"), "");

                    // When several records share a name, the last one in the response wins,
                    // because each match overwrites the field.
                    if (name.equals("rateuslink"))
                    {
                        rateuslink = value;
                    }
                    else if (name.equals("moreapplink"))
                    {
                        moreapplink = value;
                    }


                    Log.i( "Data " + data.getId(), data.getCreatedTime() + name  + value );

                }


            }

            @Override
            public void onFailure( Call<Record> call, Throwable t) {
                // Failures are ignored; the current values stay in place.
            }
        } );
    }
    /**
     * Fetches the single custom interstitial ad. It matches the same key names as
     * getdatacustominter, but from a separate endpoint and into the "s"-prefixed fields, so the
     * two sets never overwrite each other.
     */
    public static void getdatasinglecustominter() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BACKEND_URL).addConverterFactory( GsonConverterFactory.create() ).build();

        AirtableApi api = retrofit.create(AirtableApi.class);

        Call<Record> call = api.getAllSignleCustomInterAd();

        call.enqueue( new Callback<Record>() {
            @Override
            public void onResponse( Call<Record> call, Response<Record> response) {
                // An error status has no body; the current values stay in place.
                if (response.body() == null) return;

                for (Record.MyData data : response.body().data)
                {
                    Map<String, Object> fields = data.getFields();

                    String name = Objects.toString(fields.get("Name"), "");
                    String value = Objects.toString(fields.get("Data"), "");
                    // A record named "weburl" here sets sweburl, not weburl.
                    if (name.equals("AdText"))
                    {
                        scustominteradtext = value;
                    }
                    else  if (name.equals("AdImage"))
                    {
                        scustominteradimage = value;
                    }
                    else  if (name.equals("AdLink"))
                    {
                        scustominterlink = value;
                    }
                    else  if (name.equals("weburl"))
                    {
                        sweburl = value;
                    }
                    else  if (name.equals("buttontext"))
                    {
                        sbuttontext = value;
                    }




                    Log.i( "Data " + data.getId(), data.getCreatedTime() + name  + value );

                }


            }

            @Override
            public void onFailure( Call<Record> call, Throwable t) {
                // Failures are ignored; the current values stay in place.
            }
        } );
    }
    /**
     * Fetches the on/off status of each ad type. This endpoint's records use "IDs" as the name
     * field and "Status" as the value field, not "Name" and "Data".
     */
    public static void getdata() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BACKEND_URL).addConverterFactory( GsonConverterFactory.create() ).build();

        AirtableApi api = retrofit.create(AirtableApi.class);

        Call<Record> call = api.getAdsControl();

        call.enqueue( new Callback<Record>() {
            @Override
            public void onResponse( Call<Record> call, Response<Record> response) {
                // An error status has no body; the current values stay in place.
                if (response.body() == null) return;

                for (Record.MyData data : response.body().data)
                {
                    Map<String, Object> fields = data.getFields();

                    // A record whose "IDs" field is missing gets the name "" and matches no key.
                    String name = Objects.toString(fields.get("IDs"), "");
                    String value = Objects.toString(fields.get("Status"), "");

                   // Example: a record with IDs "AdmobBanner" and Status "1" misses the first five
                   // tests and sets admobbannerstatus to "1".
                   if (name.equals("AllAdsStatus"))
                    {
                        alladstatus = value;
                    }
                   else if (name.equals("SingleCustomInter"))
                   {
                       singlecustominterstatus = value;
                   }
                    else if (name.equals("StartAppInter"))
                    {
                        startappinterstatus = value;
                    }
                    else if (name.equals("StartAppBanner"))
                    {
                        startappbannerstatus = value;
                    }
                    else if (name.equals("StartAppNative"))
                    {
                        startappnativestatus = value;
                    } else   if (name.equals("AdmobInter"))
                    {
                        admobinterstatus = value;
                    } else   if (name.equals("AdmobBanner"))
                    {
                        admobbannerstatus = value;
                    } else   if (name.equals("AdmobNative"))
                    {
                        admobnativestatus = value;
                    }
                    else   if (name.equals("ApplovinNative"))
                    {
                        applovinnativestatus = value;
                    }
                    else   if (name.equals("ApplovinBanner"))
                    {
                        applovinbannerstatus = value;
                    }
                    else   if (name.equals("ApplovinInter"))
                    {
                        applovininterstatus = value;
                    } else   if (name.equals("UnityBanner"))
                    {
                        unitybannerstatus = value;
                    } else   if (name.equals("UnityInter"))
                    {
                        unityinterstatus = value;
                    }

                    Log.i( "Data " + data.getId(), data.getCreatedTime() + name  + value );

                }


            }

            @Override
            public void onFailure( Call<Record> call, Throwable t) {
                // Failures are ignored; the current values stay in place.
            }
        } );
    }
    /**
     * Fetches the ad unit identifiers. The name comes from "Name" and the value from "ID".
     */
    public static void getdataId() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BACKEND_URL).addConverterFactory( GsonConverterFactory.create() ).build();

        AirtableApi api = retrofit.create(AirtableApi.class);

        Call<Record> call = api.getNetworkId();

        call.enqueue( new Callback<Record>() {
            @Override
            public void onResponse( Call<Record> call, Response<Record> response) {
                // An error status has no body; the current values stay in place.
                if (response.body() == null) return;



                for (Record.MyData data : response.body().data)
                {
                    Map<String, Object> fields = data.getFields();


                    String name = Objects.toString(fields.get("Name"), "");
                    String value = Objects.toString(fields.get("ID"), "");

                    if (name.equals("AdmobInterID"))
                    {
                        admobinterid = value;
                    }
                   else if (name.equals("AdmobBannerID"))
                    {
                        admobbannerid = value;
                    }else if (name.equals("AdmobNativeID"))
                    {
                        admobnativeid = value;
                    }
                  else  if (name.equals("ApplovinInterID"))
                    {
                        applovininterid = value;
                    }else if (name.equals("ApplovinBannerID"))
                    {
                        applovinbannerid = value;
                    }
                   else if (name.equals("ApplovinNativeID"))
                    {
                        applovinnativeid = value;
                    }
                    else   if (name.equals("UnityInteriD"))
                    {
                        // The key "UnityInteriD" is matched with exactly this casing, so the
                        // backend record must be spelled the same way for unityinterid to be set.
                        unityinterid = value;
                    } else   if (name.equals("UnityBannerID"))
                    {
                        unitybannerid = value;
                    } else   if (name.equals("GameID"))
                    {
                        // gameid is set only by a record named "GameID", and it stays "" until one
                        // arrives.
                        gameid = value;
                    }


                    Log.i( "Data " + data.getId(), data.getCreatedTime() + name  + value );

                }


            }

            @Override
            public void onFailure( Call<Record> call, Throwable t) {
                // Failures are ignored; the current values stay in place.
            }
        } );
    }

    /**
     * Card-view ad settings. Like the other fetches, it tolerates a missing "Name" or "Data" field.
     */
    public static void getcardviewaddata() {
        // Like the other fetches, this builds a fresh Retrofit instance and API proxy on every
        // call, so no client state is shared between the six requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BACKEND_URL).addConverterFactory( GsonConverterFactory.create() ).build();

        AirtableApi api = retrofit.create(AirtableApi.class);

        Call<Record> call = api.getCardViewAdData();

        call.enqueue( new Callback<Record>() {
            @Override
            public void onResponse( Call<Record> call, Response<Record> response) {
                // An error status has no body; the current values stay in place.
                if (response.body() == null) return;

                for (Record.MyData data : response.body().data)
                {
                    Map<String, Object> fields = data.getFields();

                    // These explicit null checks give the same result as the Objects.toString
                    // calls in the other fetches: a missing "Name" or "Data" yields "".
                    String name ="";
                    if (fields.get("Name") != null) {
                       name = fields.get("Name").toString();
                    }
                    String value ="";
                    if (fields.get("Data") != null) {
                        value = fields.get("Data").toString();
                    }


                    // The text and image keys form one chain, the link keys a second and "status"
                    // a third. Since no key appears in two chains, any one record sets at most one
                    // field.
                    if (name.equals("ad1text")) {
                        ad1txt = value;
                    } else if (name.equals("ad2text")) {
                        ad2txt = value;
                    } else if (name.equals("ad1image")) {
                        ad1img = value;
                    } else if (name.equals("ad2image")) {
                        ad2img = value;
                    }


                    if (name.equals("ad1link"))
                    {
                        ad1link = value;
                    }
                    else if (name.equals("ad2link"))
                    {
                        ad2link = value;
                    }

                    // For example, a record named "status" with data "1" sets cardviewadstatus to
                    // "1" and none of the ad fields.
                    if (name.equals("status"))
                    {
                        cardviewadstatus = value;
                    }



                    // Every record is logged, matched or not, so unrecognised names can be seen in
                    // the log.
                    Log.i( "Data " + data.getId(), data.getCreatedTime() + name  + value );

                }


            }

            @Override
            public void onFailure( Call<Record> call, Throwable t) {
                // Failures are ignored; the current values stay in place.
            }
        } );
    }

}
