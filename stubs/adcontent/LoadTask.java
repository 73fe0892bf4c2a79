// Stand-in for Google Mobile Ads' FullScreenContentCallback: clearAd when the ad shows, load when it is dismissed.
package adcontent;

public abstract class LoadTask {
    public abstract void clearAd();

    public abstract void load();
}
