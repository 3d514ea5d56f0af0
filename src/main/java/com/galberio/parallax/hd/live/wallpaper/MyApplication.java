/*
 * An Application subclass that configures the ads runtime, creates the single AppOpenManager and
 * keeps app-wide settings in static fields that other code reads. It also provides static helpers:
 * an in-place RenderScript blur, DES decryption of Base64 text, and network checks used to gate
 * ads. showAppOpenAd shows the loaded app-open ad on request and reports back through
 * ReadyCallback when the ad closes, fails to show, or is not ready.
 */
package com.galberio.parallax.hd.live.wallpaper;

import adclient.AdsRuntime;

import ads.RequestSettings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import download.DownloadListener;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class MyApplication extends MultiDexApplication {



    /**
     * Null until onCreate runs; showAppOpenAd dereferences it.
     */
    public static AppOpenManager appOpenManager;


    /**
     * AppOpenManager.onStart checks this flag and skips both showing and loading while it is true.
     */
    public static boolean adsDisabled = false;
    public static ArrayList<DownloadListener> listeners = new ArrayList<>();
    public static String encodedValue = "4yuJTZ4YrH3jB8jv3DZgUeEOOT9VSXX818YVajKV3i8RWJmd1nQUGFywlONYIa+t";

    public static String packageName = "com.galberio.parallax.hd.live.wallpaper";
    public static int adFormat = 1;
    public static int layoutType = 1;
    public static String brandName = "Tiktok";
    public static boolean showAds = true;

    /**
     * Which catalogue list the theme screen loads: 1 is livewallaper.json, 2 is Hot.json, any
     * other value the category file "<typeArt>.json".
     */
    public static int listType = 1;
    public static String typeArt = "";
    /**
     * Sent as the "style" parameter of the category request.
     */
    public static int styleId = 1;


    @Override
    public void onCreate() {
        final ArrayList<String> testDeviceIds = new ArrayList<>();

        RequestSettings configuration = new RequestSettings(testDeviceIds);
        AdsRuntime runtime = AdsRuntime.getInstance();
        // The request settings are replaced while holding the runtime's lock.
        synchronized (runtime.lock) {
            runtime.requestSettings = configuration;
        }


        // The runtime is initialized twice: before super.onCreate with no listener, and again
        // afterwards with a NoOpCallback.
        AdsRuntime.getInstance().initialize(this, null);
        super.onCreate();

        AdsRuntime.getInstance().initialize(this, new NoOpCallback());

        // Created last, after the runtime is set up; its constructor registers itself for activity
        // and process lifecycle callbacks.
        appOpenManager = new AppOpenManager(MyApplication.this);

    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }


    /**
     * Blurs the bitmap in place and returns that same object. The bitmap must be usable as a
     * RenderScript allocation source, and blurRadius must be in ScriptIntrinsicBlur's accepted
     * range, above 0 and at most 25.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurRadius) {
        RenderScript rs = RenderScript.create(context);
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur script = null;
        try {
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output takes the input's type, so the blurred pixels can be copied straight back
            // into the source bitmap.
            output = Allocation.createTyped(rs, input.getType());
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(blurRadius);
            script.forEach(output);
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                // From API 23 on, every RenderScript context is released; before that, only this
                // one is destroyed.
                if (Build.VERSION.SDK_INT >= 23) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (script != null) {
                script.destroy();
            }
        }
        return bitmap;
    }

    /**
     * Base64-decodes the text, decrypts it with DES using a key built from a fixed string, and
     * builds the result with the platform default charset. On any of the listed crypto or encoding
     * errors it prints the stack trace and returns the input unchanged.
     */
    public static String decrypt(String string) {
        try {


            DESKeySpec desKeySpec = new DESKeySpec("YOUR_DES_KEY".getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            // Flag 0 is Base64.DEFAULT.
            byte[] encrypted = android.util.Base64.decode(string, 0);
            // Plain "DES" leaves the mode and padding to the provider's defaults.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextPwdBytes = cipher.doFinal(encrypted);
            return new String(plainTextPwdBytes);
        } catch (InvalidKeyException | UnsupportedEncodingException | InvalidKeySpecException |
                 NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException |
                 IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Returns true only for a validated active network on API 23 and later, or for a connected or
     * connecting one on earlier versions; with no active network it returns false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (networkCapabilities != null) {
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    result = true;
                }
            }
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.isConnectedOrConnecting()) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Ads may be shown only while the showAds switch is on and the network is up.
     */
    public static boolean shouldShowAds(Context context) {
        return showAds && isNetworkConnected(context);
    }

    /**
     * Called when the ad shown by showAppOpenAd closes or fails to show, and called at once when
     * no fresh ad is ready.
     */
    public interface ReadyCallback {
        void onAdClosed();
    }

    public void showAppOpenAd(Activity activity, ReadyCallback readyCallback) {
        // A request made while an ad is already showing returns without calling readyCallback.
        if (AppOpenManager.isShowingAd) {
            Log.d("LOG_TAG", "The app open ad is already showing.");
            return;
        }
        // With no fresh ad, the caller continues at once and a new load is started.
        if (!appOpenManager.isAdAvailable()) {
            readyCallback.onAdClosed();
            appOpenManager.loadAd();
            return;
        }

        AppOpenAdCallback fullScreenContentCallback =
                new AppOpenAdCallback(appOpenManager, readyCallback);
        appOpenManager.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Set before show so a call in between returns early. AppOpenAdCallback clears it in both
        // the dismissal and the failure-to-show callbacks.
        AppOpenManager.isShowingAd = true;
        // Shows on the given activity rather than on AppOpenManager.currentActivity.
        appOpenManager.appOpenAd.show(activity);
    }


}
