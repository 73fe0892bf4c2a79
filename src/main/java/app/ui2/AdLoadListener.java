/*
 * Receives the outcome of an interstitial ad load for a SplashLoader. A failure clears the
 * loader's ad. A success stores the ad, sets the static adLoaded flag and wraps an
 * InterstitialLoadTask as the ad's full-screen content callback, so the ad's later content events
 * go to that task.
 */
package app.ui2;

import android.os.RemoteException;

import adclient.FullScreenCallbackAdapter;
import adclient.FullScreenContentDelegate;

import adcontent.LoadTask;

import ads.LoadAdError;

import adutil.AdLog;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;

public final class AdLoadListener extends AdLoadCallback
{
    public final SplashLoader manager;

    public AdLoadListener(SplashLoader manager)
    {

        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        manager.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj)
    {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        SplashLoader instance = manager;
        instance.interstitialAd = interstitialAd;
        SplashLoader.adLoaded = Boolean.TRUE;
        InterstitialLoadTask task = new InterstitialLoadTask(this);
        // The cast to the implementation class exposes its content delegate; with no delegate, the
        // ad stays stored without a callback.
        InterstitialAdImpl adImpl = (InterstitialAdImpl) instance.interstitialAd;

            try
            {

                LoadTask contentCallback = task;
               FullScreenContentDelegate delegate = adImpl.contentDelegate;
               if (delegate != null)
                    {
                        delegate.setFullScreenContentCallback(new FullScreenCallbackAdapter(contentCallback));
                        return;
                    }
                    return;

            }
            catch (RemoteException e)
            {
                // If the delegate call fails remotely, the error is logged and the ad stays stored
                // without a content callback.
                AdLog.e("#007 Could not call remote method.", e);
                return;
            }
    }
}
