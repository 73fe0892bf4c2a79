/*
 * Content callback for a loaded interstitial. clearAd drops the loader's ad. load starts a new ad
 * request, stamps the time and advances the loader's AdCallback.
 */
package app.ui2;

import adcontent.LoadTask;

import ads.AdRequest;

import app.listener.LongPressCallback;

import interstitial.InterstitialAd;

public final class InterstitialLoadTask extends LoadTask
{
    public final AdLoadListener owner;

    public InterstitialLoadTask(AdLoadListener owner)
    {

        this.owner = owner;
    }

    @Override
    public final void clearAd()
    {
        owner.manager.interstitialAd = null;
    }

    @Override
    public final void load()
    {
        SplashLoader manager = owner.manager;
        // The held ad is dropped before the new request, so SplashLoader.show finds no ready ad
        // until AdLoadListener stores the next one.
        manager.interstitialAd = null;

        final LongPressCallback longPressCallback = new LongPressCallback(17);

        AdRequest adRequest = new AdRequest(longPressCallback);
        String adUnitId = "YOUR_AD_UNIT_ID";

        InterstitialAd.load(manager.activity, adUnitId, adRequest, new AdLoadListener(manager));

        final SplashLoader loader = owner.manager;
        loader.getClass();
        // Whole seconds since the epoch; SplashLoader.show compares the current time against this
        // to space ads by intervalSeconds.
        loader.lastShownTime = System.currentTimeMillis() / 1000;
        AdCallback callback = loader.callback;
        if (callback != null)
        {
            callback.next();
        }

    }
}
