// Stands in for OkHttp's OkHttpClient.Builder: the settings of an http.Client.
package http;

public final class ClientConfig {
    public boolean retryOnFailure = true;
}
