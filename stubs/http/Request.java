// Stands in for OkHttp's Request: the request's URL and the okhttp3.Request built from a http.RequestBuilder.
package http;

public final class Request {
    public final Url url;
    public final okhttp3.Request okHttpRequest;

    public Request(RequestBuilder builder) {
        url = builder.url;
        okHttpRequest = builder.build();
    }
}
