// Stands in for OkHttp's RealCall: one request on a client, enqueued once.
package call;

import http.Client;
import http.Request;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Call {
    public final Client client;
    public final Request request;
    public final boolean forWebSocket;
    public final AtomicBoolean executed = new AtomicBoolean();
    // where the call was enqueued, shown when it fails
    public Object callStackTrace;

    public Call(Client client, Request request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }
}
