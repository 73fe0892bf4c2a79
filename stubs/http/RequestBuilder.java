// Stands in for OkHttp's Request.Builder: URL and method of a request, built into an okhttp3.Request.
package http;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class RequestBuilder {
    public Url url;
    private String method = "GET";
    private RequestBody body;

    public void method(String method, RequestBody body) {
        this.method = method;
        this.body = body;
    }

    public Request build() {
        return new Request.Builder().url(url.url).method(method, body).build();
    }
}
