// Stands in for OkHttp's Response as its callback reads it (header): the response's okhttp3.Headers.
package http;

import okhttp3.Headers;

public final class ResponseHeaders {
    private final Headers headers;

    public ResponseHeaders(Headers headers) {
        this.headers = headers;
    }

    public static String getHeader(ResponseHeaders response, String name) {
        return response.headers.get(name);
    }
}
