// Stands in for OkHttp's Request (x_2 in the obfuscated build): the request's URL (b) and the okhttp3.Request built from a http.RequestBuilder.
package androidx.appcompat.widget;

import http.RequestBuilder;
import http.Url;

import okhttp3.Request;

public final class x_2 {
    public final Url b;
    public final Request request;

    public x_2(RequestBuilder builder) {
        b = builder.url;
        request = builder.build();
    }
}
