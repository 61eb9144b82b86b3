/*
 * Full-screen house ad, started by CountriesActivity with a string extra "i". The value "1"
 * selects SplashActivity's main image, text, button label and links, and any other value selects
 * the s-prefixed set. Glide loads the image over a placeholder and hides the progress bar whether
 * the load succeeds or fails. An 8 s countdown shows the remaining seconds and then swaps the
 * timer text for the close button, which finishes the screen. The button, the image, the web icon
 * and the ad label each open a link through ACTION_VIEW, with a toast when no app can handle it.
 */
package com.lantevia.numbervideocallchat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;

public class CustomInterActivity extends AppCompatActivity {
    ImageView adimage,close, web;
    TextView adtext, timertext, addbyapp;
    ProgressBar progressBar;
    Button buttontext;

    Timer timer;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_inter);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adtext = findViewById(R.id.adtext);
        timertext = findViewById(R.id.timer);
        adimage = findViewById(R.id.adimg);
        close=findViewById(R.id.closead);
        web=findViewById(R.id.web);
        addbyapp = findViewById(R.id.adbygoogle);
        buttontext = findViewById(R.id.continuebtn);
        progressBar = findViewById(R.id.progressbarimg);

        // Callers must supply this extra, since val is compared with equals directly. It is read
        // once and captured by every listener below.
        String val = getIntent().getStringExtra("i");

        // The action button and the ad image open the custom interstitial link, while the web icon
        // and the ad label open the web URL.
        buttontext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (val.equals("1")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.custominterlink)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(CustomInterActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.scustominterlink)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(CustomInterActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        if (val.equals("1")) {
            // The listeners return false, so Glide still places the loaded or failed result into
            // adimage. adimage is made visible only in onResourceReady.
            Glide.with(this).load(SplashActivity.custominteradimage).placeholder(R.drawable.customadimg).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    adimage.setVisibility(View.VISIBLE);

                    return false;
                }
            }).into(adimage);
        } else {
            Glide.with(this).load(SplashActivity.scustominteradimage).placeholder(R.drawable.customadimg).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    adimage.setVisibility(View.VISIBLE);

                    return false;
                }
            }).into(adimage);
        }


        if (val.equals("1")) {
            // The button label comes from the same content set as the image and links.
            buttontext.setText(SplashActivity.buttontext);
        } else {
            buttontext.setText(SplashActivity.sbuttontext);
        }

        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (val.equals("1")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.weburl)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(CustomInterActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.sweburl)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(CustomInterActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        addbyapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (val.equals("1")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.weburl)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(CustomInterActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.sweburl)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(CustomInterActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        if (val.equals("1")) {
            adtext.setText(SplashActivity.custominteradtext);
        } else {
            adtext.setText(SplashActivity.scustominteradtext);
        }


        timer = new Timer();
        // The timer runs 8000 ms and ticks every 1000 ms. For example, millisUntilFinished 6400
        // gives 6400 / 1000 = 6, and the % 60 changes nothing below 60 s.
        countDownTimer = new CountDownTimer(8000, 1000) {

            public void onTick(long millisUntilFinished) {
                // A "0" pattern prints the whole number with no decimal part.
                NumberFormat f = new DecimalFormat("0");
                long sec = (millisUntilFinished / 1000) % 60;
                timertext.setText(f.format(sec));
            }

            public void onFinish() {
                // onFinish sets "0" itself, because the last tick can show 1 or be skipped. The
                // text is then hidden and the close button shown.
                timertext.setText("0");
                timertext.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            }
        }.start();

        // Close only becomes visible in onFinish, so before 8 s pass, back is the only way out.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        adimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (val.equals("1")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.custominterlink)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(CustomInterActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.scustominterlink)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(CustomInterActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer thread and the countdown go with the screen.
        timer.cancel();
        countDownTimer.cancel();
    }

    /**
     * Back keeps the default behaviour and finishes the screen at any time, even while the
     * countdown is still running.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
