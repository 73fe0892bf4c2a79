/*
 * Handles a WebView download request in one of two ways. When the response gave no
 * Content-Disposition value, it issues its own GET for the URL on a retrying HTTP client and
 * queues it on the client's dispatcher with a TaggedHolder callback. Otherwise it takes a file
 * name from that header, falls back to a name guessed from the URL, and shows a download
 * confirmation dialog.
 */
package app.ui;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import app.core.TaggedHolder;

import call.AsyncCall;
import call.Call;

import http.Client;
import http.ClientConfig;
import http.Request;
import http.RequestBuilder;
import http.UrlBuilder;

import platform.Platform;

import util.Dispatcher;

public final class DownloadStartListener implements DownloadListener {

    public final BrowserFragment fragment;

    public DownloadStartListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mime, long contentLength) {
        if (TextUtils.isEmpty(contentDisposition)) {
            ClientConfig config = new ClientConfig();
            config.retryOnFailure = true;
            Client client = new Client(config);
            RequestBuilder requestBuilder = new RequestBuilder();
            // WebSocket schemes are requested over their HTTP equivalents
            String requestUrl;
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                requestUrl = "http:".concat(url.substring(3));
            } else if (!url.regionMatches(true, 0, "wss:", 0, 4)) {
                requestUrl = url;
            } else {
                requestUrl = "https:".concat(url.substring(4));
            }
            UrlBuilder urlBuilder = new UrlBuilder();
            urlBuilder.parse(null, requestUrl);
            requestBuilder.url = urlBuilder.build();
            requestBuilder.method("GET", null);
            Request request = new Request(requestBuilder);
            Call call = new Call(client, request, false);
            TaggedHolder callback = new TaggedHolder(this, url, 11);
            // A Call may be enqueued only once; this flips its executed flag, and a second attempt
            // throws.
            if (!call.executed.compareAndSet(false, true)) {
                throw new IllegalStateException("Already Executed");
            }
            call.callStackTrace = Platform.instance.captureCallStackTrace();
            Dispatcher dispatcher = call.client.dispatcher;
            AsyncCall asyncCall = new AsyncCall(call, callback);
            // Queue the call, sharing the per-host counter of a call already running for the same host
            synchronized (dispatcher) {
                dispatcher.readyAsyncCalls.add(asyncCall);
                if (!call.forWebSocket) {
                    AsyncCall existing = dispatcher.findExistingCallWithHost(call.request.url.host);
                    if (existing != null) {
                        asyncCall.callsPerHost = existing.callsPerHost;
                    }
                }
            }
            dispatcher.promoteAndExecute();
            // Returning here keeps the header parsing below for requests that do carry a
            // Content-Disposition value.
            return;
        }
        // Each ';'-separated part containing filename= is cut after its first '=' and stripped of
        // quotes, and a later match overwrites an earlier one: "attachment; filename=\"a.pdf\""
        // yields "a.pdf".
        String[] split = contentDisposition.split(";");
        String fileName = "";
        for (int i = 0; i < split.length; i++) {
            if (split[i].indexOf("filename=") != -1) {
                fileName = split[i].substring(split[i].indexOf("=") + 1).replace("\"", "");
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = BrowserFragment.guessFileName(url);
        }
        DownloadConfirmDialogFragment dialog = DownloadConfirmDialogFragment.newInstance(contentLength, fileName, url, mime);
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state was
        // saved, where commit would throw.
        fragment.getFragmentManager().beginTransaction().add(dialog, "dl_confirm").commitAllowingStateLoss();
    }
}
