// Stands in for Play services' ApiException: a failure carrying a Status.
package apierror;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public StatusException(Status status) {
        super(String.valueOf(status));
    }
}
