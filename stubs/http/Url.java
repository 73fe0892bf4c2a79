// Stands in for OkHttp's HttpUrl: a parsed okhttp3.HttpUrl and its host.
package http;

import okhttp3.HttpUrl;

public final class Url {
    public final HttpUrl url;
    public final String host;

    Url(HttpUrl url) {
        this.url = url;
        this.host = url.host();
    }
}
