/*
 * Process-wide singleton that loads and shows an interstitial ad. init sets the activity and app
 * id and starts the first load. show displays a ready ad or passes control on through the
 * AdCallback. AdLoadListener fills interstitialAd when a load succeeds. InterstitialLoadTask
 * clears it, starts the next load and stamps lastShownTime. show displays an ad only when at least
 * intervalSeconds have passed since lastShownTime.
 */
package app.ui2;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import adclient.AppEventHub;

import ads.AdRequest;

import appcompat.BaseActivity;

import app.callback.PermissionCallback;
import app.listener.LongPressCallback;
import app.permission.PermissionRequest;

import interstitial.InterstitialAd;

public final class SplashLoader
{
    /**
     * Created lazily by getInstance; every static method here works on this one object.
     */
    public static SplashLoader instance;
    /**
     * Set to true by AdLoadListener on success and reset to false whenever init or show starts a
     * load.
     */
    public static Boolean adLoaded;
    /**
     * True on versions after Build.VERSION_CODES.Q (API 29).
     */
    public static boolean isAboveQ = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;

    public Activity activity;
    public String appId;
    public AdCallback callback;
    public InterstitialAd interstitialAd;
    public long lastShownTime;
    /**
     * Held as text and parsed with Integer.parseInt in show, so it must hold a valid int.
     */
    public String intervalSeconds;
    public boolean adReady;

    static
    {
        adLoaded = Boolean.FALSE;
    }

    public SplashLoader()
    {
        interstitialAd = null;
        callback = null;
        lastShownTime = 0;
        intervalSeconds = "30";
        adReady = false;
    }

    public static synchronized SplashLoader getInstance()
    {
        if (instance == null)
        {
            instance = new SplashLoader();
        }
       SplashLoader result = instance;
        return result;
    }

    public static void init(Activity activity)
    {

            SplashLoader instance1 = getInstance();
            instance1.getClass();
            instance1.intervalSeconds = "30";
            SplashLoader instance2 = getInstance();
            instance2.getClass();
            AppEventHub.getInstance().initialize(activity, null);
            instance2.activity = activity;
            instance2.appId = "YOUR_ADMOB_APP_ID";
            // Zero makes the first show see a very large elapsed time, so the interval check
            // passes.
            instance2.lastShownTime = 0;
            SplashLoader instance3 = getInstance();
            instance3.getClass();
            adLoaded = Boolean.FALSE;
            String appId = instance3.appId;

            // A null appId skips loading; with the value set just above, the first load starts
            // here.
            if (appId != null)
            {
                instance3.interstitialAd = null;
                LongPressCallback longPressCallback = new LongPressCallback(17);

                AdRequest adRequest = new AdRequest(longPressCallback);
                String adUnitId = "YOUR_AD_UNIT_ID";

                InterstitialAd.load(instance3.activity, adUnitId, adRequest, new AdLoadListener(instance3));

            }

    }

    /**
     * Asks for the camera; the callback is told whether it is granted.
     */
    public static void requestPermission(FragmentActivity activity, PermissionCallback callback)
    {
        new PermissionRequest(activity).permission(Manifest.permission.CAMERA).request(callback);
    }

    public static void show(BaseActivity activity, AdCallback callback)
    {

            SplashLoader instance = getInstance();
            instance.activity = activity;
            instance.callback = callback;
        SplashLoader instance1 = getInstance();
            // adReady is recomputed on each call and is true only when a loaded ad is already
            // held.
            instance1.adReady = false;
            String appId = instance1.appId;
            if (appId != null)
            {
                if (instance1.interstitialAd != null)
                {
                    instance1.adReady = true;
                }
                else
                {
                    // With no ad held, a new load starts; this call cannot show that ad, because
                    // adReady stays false.
                    adLoaded = Boolean.FALSE;
                    if (appId != null)
                    {
                        instance1.interstitialAd = null;
                        LongPressCallback longPressCallback = new LongPressCallback(17);


                        AdRequest adRequest = new AdRequest(longPressCallback);
                        String adUnitId = "YOUR_AD_UNIT_ID";

                        InterstitialAd.load(instance1.activity, adUnitId, adRequest, new AdLoadListener(instance1));

                    }
                }
            }
            // Elapsed whole seconds since the last stamp. For example, lastShownTime 1000 and a
            // current time of 1025 give 25, which is below 30, so the callback advances instead of
            // an ad being shown.
            if (System.currentTimeMillis() / 1000 - instance1.lastShownTime >= Integer.parseInt(instance1.intervalSeconds))
            {
                if (instance1.adReady)
                {
                   instance1.interstitialAd.show(instance1.activity);

                }
            }
            else
            {
                AdCallback callback1 = instance1.callback;
                if (callback1 != null)
                {
                    callback1.next();
                }
            }

    }
}
