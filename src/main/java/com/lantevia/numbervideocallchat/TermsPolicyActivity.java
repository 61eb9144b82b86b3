/*
 * Shows the bundled terms page and moves on to StartActivity only when both check boxes are
 * ticked. On any launch where the stored notice flag is not "accept_Notice", it first shows a
 * notice dialog that cannot be cancelled. The dialog's accept image saves that flag, so later
 * launches skip the notice. Each onResume checks connectivity and shows a blocking no-internet
 * dialog, which can close this screen or relaunch the app. Back exits the whole task only on a
 * second press within 2 s.
 */
package com.lantevia.numbervideocallchat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lantevia.numbervideocallchat.Util.CheckInternet;

public class TermsPolicyActivity extends AppCompatActivity {

    private CheckBox firstCheck;
    private CheckBox secondCheck;
    private AlertDialog dialog;
    /**
     * Time of the previous back press in ms. Starting at 0 makes the first press always fall
     * outside the 2 s window.
     */
    private long mLastBackPressTime = 0;

    /**
     * Shared by checkinternet and the dialog's own two buttons.
     */
    AlertDialog alertDialoginternet;
    AlertDialog alertDialogloading;
    @Override
    protected void onCreate(Bundle savedInstanceState)   {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_policy);
        // Keeps the display awake only while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        firstCheck = findViewById(R.id.first_check);
        secondCheck = findViewById(R.id.second_check);
        Button acceptButton = findViewById(R.id.accept_button);

        WebView termswebview = findViewById(R.id.termsweb);
        // Loaded from the APK's assets folder, so the terms page shows even when offline.
        String url = "file:///android_asset/termspolicy.html";
        termswebview.loadUrl(url);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either box is unticked, a toast is shown. StartActivity is started without
                // finishing this activity, so back from there returns here.
                if (firstCheck.isChecked() && secondCheck.isChecked()) {
                    Intent intent = new Intent(TermsPolicyActivity.this, StartActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(TermsPolicyActivity.this, "Tick on the check boxes to accept these terms & policies..", Toast.LENGTH_SHORT).show();
                }

            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The empty default means the key was never written. Any value other than exactly
        // "accept_Notice" shows the notice.
        String accept = sharedPreferences.getString("NoticeeDialog", "");

        if (!accept.equals("accept_Notice")) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.noticedailog);

            ImageView button = dialog.findViewById(R.id.accept);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The editor created above is captured here. apply() writes in the background,
                    // so the flag holds from the next launch on.
                    editor.putString("NoticeeDialog", "accept_Notice");
                    editor.apply();
                    dialog.dismiss();

                }
            });

            dialog.show();
            // Taking effect after show() still blocks back and outside touches, so only the accept
            // image closes the notice.
            dialog.setCancelable(false);
        }

    }

    @Override
    public void onBackPressed() {
        // The timestamp is updated on every press, including the exiting one. Presses at 10000 and
        // 11500 ms differ by 1500, which is under 2000, so the second press exits; a press at
        // 13000 ms only toasts again.
        if (System.currentTimeMillis() - mLastBackPressTime < 2000) {
            super.onBackPressed();
            // Finishes this activity and every activity below it in the same task, not just this
            // screen.
            finishAffinity();
        } else {
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
        mLastBackPressTime = System.currentTimeMillis();
    }


    private void checkinternet() {
        // When online, the dialog is dismissed and "Connected" is toasted only if it was showing,
        // so a normal resume stays silent.
        if (CheckInternet.isInternetAvailable(TermsPolicyActivity.this)) {
            if (alertDialoginternet.isShowing()) {
                alertDialoginternet.dismiss();
                Toast.makeText(TermsPolicyActivity.this, "Connected", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(TermsPolicyActivity.this, "No Internet Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            alertDialoginternet.show();
        }
    }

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
                // Finishes only this activity; the app's other activities remain.
                finish();
            }
        });

        checkagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialoginternet.dismiss();
                // Restarts the app's launcher activity with CLEAR_TOP; this activity is not
                // finished here.
                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mStartActivity);
            }
        });
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Order matters: this builds the dialog that checkinternet reads. It is built once and
        // reused, so one left showing can still be dismissed.
        if (alertDialoginternet == null) {
            showinternetloadingdialog();
        }
        checkinternet();
    }
}
