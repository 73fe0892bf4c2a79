// Stands in for OkHttp's HttpUrl.Builder (parse, build): parses a URL, alone or against a base, with okhttp3.HttpUrl.
package http;

import okhttp3.HttpUrl;

public final class UrlBuilder {
    private HttpUrl url;

    public void parse(Url base, String input) {
        url = base == null ? HttpUrl.get(input) : base.url.resolve(input);
        if (url == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
    }

    public Url build() {
        return new Url(url);
    }
}
