package app.ui2;

/**
 * Told when the splash interstitial is done with, shown or not, so the app can go on.
 */
public interface AdCallback {
    /**
     * ProgressHandler also calls this itself when no ad is loaded.
     */
    void next();
}
