// Stand-in for Google Mobile Ads' AdLoadCallback: told of a load's result.
package interstitial;

import ads.LoadAdError;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
