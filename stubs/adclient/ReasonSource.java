// Stands in for the Mobile Ads SDK's mute-reason binder (IMuteThisAdReason): the reason's description.
package adclient;

import android.os.RemoteException;

public interface ReasonSource {
    String getDescription() throws RemoteException;
}
