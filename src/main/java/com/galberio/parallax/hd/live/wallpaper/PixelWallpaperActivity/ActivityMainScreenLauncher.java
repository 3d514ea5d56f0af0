/*
 * Runs the full-screen home menu: a native ad block shown only when MyApplication.shouldShowAds
 * allows it, and five buttons that open the theme picker, the settings screen, a share dialog, a
 * more-apps dialog and a rating dialog. The theme and settings buttons go through
 * checkOrRequestPermissions. When a permission is missing, it starts a request and returns false,
 * so the user must tap again once access is granted. The share and more-apps dialogs are built in
 * the shared dialogBuilder field. Back asks for confirmation before closing the app's task through
 * finishAffinity.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galberio.parallax.hd.live.wallpaper.AppOpenManager;
import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.RateAppDialogFragment;

import java.util.ArrayList;

import ads.NativeAdHelper;

@SuppressLint("SetJavaScriptEnabled")
public class ActivityMainScreenLauncher extends AppCompatActivity {

    /**
     * The container NativeAdHelper fills; it is looked up in onCreate before loadInto needs it.
     */
    public FrameLayout nativeAdContainer;

    /**
     * Created with the activity, so it exists before onCreate calls loadInto.
     */
    public final NativeAdHelper adHelper = new NativeAdHelper(8);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN; both must be set before
        // setContentView.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.setContentView(R.layout.activity_main_screen_icon);
        this.nativeAdContainer = this.findViewById(R.id.nativeAds);
        // Any exception here, such as a missing view, is swallowed, so the menu still opens
        // without the ad block.
        try {
            CardView adCard = this.findViewById(R.id.NativeAdsLarge);
            if (MyApplication.shouldShowAds(ActivityMainScreenLauncher.this.getApplicationContext()))
                adHelper.loadInto(this,nativeAdContainer);
            else {
                // Collapses the card by setting its layout height to 0; this takes effect because
                // the first layout pass hasn't run yet in onCreate.
                adCard.getLayoutParams().height = 0;
            }

        } catch (Exception ignored) {

        }

        // One try wraps all five button setups, so if a lookup fails, the buttons after it get no
        // listener and the trace is printed.
        try {
            View adsButton = this.findViewById(R.id.FourDPixelLiveWallpaper);
            adsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A false result means a request was just started; no result callback is
                    // handled in this class, so the theme screen opens only on a later tap once
                    // access is granted.
                    boolean isPermissionAskSuccess = checkOrRequestPermissions(ActivityMainScreenLauncher.this);
                    if (isPermissionAskSuccess) {
                        Intent intent = new Intent(ActivityMainScreenLauncher.this, ActivitySelectThemeDesign.class);
                        ActivityMainScreenLauncher.this.startActivity(intent);
                        // This launcher is finished after starting the theme screen, while the
                        // settings button leaves it on the back stack.
                        ActivityMainScreenLauncher.this.finish();
                    }
                }
            });
            View setupAppButton = this.findViewById(R.id.SettingsLiveWallpaper);
            setupAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    boolean isPermissionAskSuccess = checkOrRequestPermissions(ActivityMainScreenLauncher.this);
                    if (isPermissionAskSuccess) {
                        Intent intent = new Intent(ActivityMainScreenLauncher.this, ActivityPhotoLivePixelSettings.class);
                        ActivityMainScreenLauncher.this.startActivity(intent);
                    }
                }
            });
            View shareThisAppsButton = this.findViewById(R.id.SharethisAppsLive);
            shareThisAppsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        // The builder is kept in the dialogBuilder field shared with the more-apps
                        // button, and is replaced on every click, so each dialog starts fresh.
                        dialogBuilder = new AlertDialog.Builder(ActivityMainScreenLauncher.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                        dialogBuilder.setMessage("Share Application to Friend & Family");

                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
                            @Override
                            @SuppressLint("InlinedApi")
                            public final void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent sendIntent = new Intent("android.intent.action.SEND");
                                    // The text is "Get free : ", the app name, then a store link
                                    // ending in this package name; for example, package
                                    // com.example.app ends the link in details?id=com.example.app.
                                    StringBuilder shareText = (new StringBuilder()).append("Get free : ");
                                    String appName = ActivityMainScreenLauncher.this.getString(R.string.app_name);
                                    shareText = shareText.append(appName).append(" at here : https://play.google.com/store/apps/details?id=");
                                    String packageName = ActivityMainScreenLauncher.this.getPackageName();
                                    Intent intent = sendIntent.putExtra("android.intent.extra.TEXT", shareText.append(packageName).toString());
                                    intent.setType("text/plain");
                                    // The intent is started without a chooser; if nothing handles
                                    // text/plain, the exception is swallowed and the tap does
                                    // nothing.
                                    ActivityMainScreenLauncher.this.startActivity(intent);
                                } catch (Exception ignored) {
                                }

                            }
                        });
                        // setCancelable(true) also lets Back or an outside tap close the dialog
                        // without either button.
                        dialogBuilder.setNegativeButton("Cancel", new ShareCancelListener());
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                    } catch (Exception ignored) {
                    }
                }
            });

            View moreThisAppsButton = this.findViewById(R.id.MoreThisAppsLive);
            moreThisAppsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        dialogBuilder = new AlertDialog.Builder(ActivityMainScreenLauncher.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                        dialogBuilder.setMessage("View Our More Apps in Google Play");
                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setPositiveButton("Google Play", new DialogInterface.OnClickListener() {
                            @Override
                            @SuppressLint("InlinedApi")
                            public final void onClick(DialogInterface dialog, int which) {
                                AppOpenManager openManager = MyApplication.appOpenManager;
                                Uri storeUri = Uri.parse("market://search?q=pub:Sample+Studio");
                                Intent intent = new Intent("android.intent.action.VIEW", storeUri);
                                try {
                                    ActivityMainScreenLauncher.this.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(ActivityMainScreenLauncher.this, "You don't have Google Play installed OR Internet connection",1).show();
                                }
                            }
                        });
                        dialogBuilder.setNegativeButton("Cancel", new MoreAppsCancelListener());
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                    } catch (Exception ignored) {
                    }
                }
            });
            View rateThisAppButton = this.findViewById(R.id.RateThisAppsLive);
            rateThisAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        // The rating fragment is shown through the support FragmentManager with an
                        // empty tag; errors in building or showing it are swallowed.
                        DialogFragment ratingDialog = new RateAppDialogFragment(ActivityMainScreenLauncher.this);
                        FragmentManager getSupportFragmentManager = ActivityMainScreenLauncher.this.getSupportFragmentManager();
                        ratingDialog.show(getSupportFragmentManager, "");
                    } catch (Exception ignored) {

                    }
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Checks the permissions the running API level needs and requests all missing ones together
     * with request code 123. It returns true only when nothing was requested, meaning everything
     * is granted or the API level is below 23. For example, on API 30 with read granted and write
     * denied, only WRITE_EXTERNAL_STORAGE is requested and the result is false.
     */
    public static boolean checkOrRequestPermissions(final ActivityMainScreenLauncher cls) {
        boolean func = true;
        if (Build.VERSION.SDK_INT >= 33) {
            int mediaPermission = ContextCompat.checkSelfPermission(cls, "android.permission.READ_MEDIA_IMAGES");
            ArrayList reqPermissionStrList = new ArrayList();
            boolean needPermission = mediaPermission != 0;
            if (needPermission) {
                String mediaPermissionName = "android.permission.READ_MEDIA_IMAGES";
                reqPermissionStrList.add(mediaPermissionName);
            }
            // The list holds at most one entry on this path, so it is non-empty exactly when the
            // media permission is missing.
            if (!reqPermissionStrList.isEmpty()) {
                String[] permissionArray = new String[reqPermissionStrList.size()];
                String[] permissionStr = (String[]) reqPermissionStrList.toArray(permissionArray);
                // The request is answered asynchronously, so the caller can't wait for it and must
                // treat false as not yet granted.
                ActivityCompat.requestPermissions(cls, permissionStr, 123);
                func = false;
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            int readPermission = ContextCompat.checkSelfPermission(cls, "android.permission.READ_EXTERNAL_STORAGE");
            int writePermission = ContextCompat.checkSelfPermission(cls, "android.permission.WRITE_EXTERNAL_STORAGE");
            ArrayList reqPermString = new ArrayList();
            // needExternalPermission first means read is missing and is then overwritten to mean
            // write is missing, so each missing permission is added exactly once.
            boolean needExternalPermission = readPermission != 0;
            if (needExternalPermission) {
                String readPermissionName = "android.permission.READ_EXTERNAL_STORAGE";
                reqPermString.add(readPermissionName);
            }
            if (writePermission != 0) {
                needExternalPermission = true;
            }
            else {
                needExternalPermission = false;
            }
            if (needExternalPermission) {
                String writePermissionName = "android.permission.WRITE_EXTERNAL_STORAGE";
                reqPermString.add(writePermissionName);
            }
            // With both permissions missing, the array has two entries and one request covers
            // them.
            if (!reqPermString.isEmpty()) {
                String[] permissionArray = new String[reqPermString.size()];
                String[] permissionStr = (String[]) reqPermString.toArray(permissionArray);
                ActivityCompat.requestPermissions(cls, permissionStr, 123);
                func = false;
            }
        }

        return func;
    }

    /**
     * Shared by the share and more-apps clicks, each of which overwrites it before building, so no
     * dialog reuses another's buttons.
     */
    public AlertDialog.Builder dialogBuilder;

    @Override
    @SuppressLint("InlinedApi")
    public final void onBackPressed() {
        // super.onBackPressed is never called, so Back only shows this confirmation and never
        // finishes the activity directly.
        try {
            AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
            exitBuilder.setMessage("Are you sure want to exit this application?");
            boolean cancelable = true;
            exitBuilder.setCancelable(cancelable);
            exitBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                @SuppressLint("InlinedApi")
                public final void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes this activity and the ones below it in the task that
                    // share its affinity.
                    ActivityMainScreenLauncher.this.finishAffinity();
                }
            });
            exitBuilder.setNegativeButton("No", new ExitCancelListener());
            AlertDialog alertDialog = exitBuilder.create();
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }
}
