// Stand-in for Google Mobile Ads' full-screen callback bridge: passes show and dismiss to the app's callback.
package adclient;

import adcontent.LoadTask;

public final class FullScreenCallbackAdapter {
    public final LoadTask callback;

    public FullScreenCallbackAdapter(LoadTask callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        callback.clearAd();
    }

    public void onAdDismissed() {
        callback.load();
    }
}
