// Stand-in for Google Mobile Ads' interstitial implementation: when shown, it is dismissed at once through the content callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adclient.FullScreenCallbackAdapter;
import adclient.FullScreenContentDelegate;

import interstitial.InterstitialAd;

public final class InterstitialAdImpl extends InterstitialAd {
    public final FullScreenContentDelegate contentDelegate = new FullScreenContentDelegate();

    @Override
    public void show(Activity activity) {
        FullScreenCallbackAdapter callback = contentDelegate.callback;
        if (callback != null) {
            callback.onAdShowed();
            callback.onAdDismissed();
        }
    }
}
