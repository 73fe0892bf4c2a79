// Stands in for OkHttp's Callback, as the app answers it: the response's headers, on the main thread.
package call;

import http.ResponseHeaders;

public interface Callback {
    void startDownload(ResponseHeaders response);
}
