// Stand-in for Google Mobile Ads' ad manager binder: holds the full-screen content callback.
package adclient;

import android.os.RemoteException;

public final class FullScreenContentDelegate {
    public FullScreenCallbackAdapter callback;

    public void setFullScreenContentCallback(FullScreenCallbackAdapter callback) throws RemoteException {
        this.callback = callback;
    }
}
