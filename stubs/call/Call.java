// Stands in for OkHttp's RealCall: one request on a client, enqueued once.
package call;

import androidx.appcompat.widget.x_2;

import http.Client;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Call {
    public final Client client;
    public final x_2 request;
    public final boolean forWebSocket;
    public final AtomicBoolean executed = new AtomicBoolean();
    // where the call was enqueued, shown when it fails
    public Object callStackTrace;

    public Call(Client client, x_2 request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }
}
