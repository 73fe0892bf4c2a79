// Stands in for OkHttp's OkHttpClient: an okhttp3.OkHttpClient that makes the requests, and the dispatcher that runs them.
package http;

import okhttp3.OkHttpClient;

import util.Dispatcher;

public final class Client {
    public final Dispatcher dispatcher = new Dispatcher();
    public final OkHttpClient okHttp;

    public Client(ClientConfig config) {
        okHttp = new OkHttpClient.Builder().retryOnConnectionFailure(config.retryOnFailure).build();
    }
}
