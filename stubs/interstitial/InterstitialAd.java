// Stand-in for Google Mobile Ads' InterstitialAd: loads at once, with no network.
package interstitial;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAdImpl());
    }

    public abstract void show(Activity activity);
}
