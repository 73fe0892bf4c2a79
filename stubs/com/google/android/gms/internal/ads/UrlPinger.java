// Stands in for the Mobile Ads SDK's internal URL ping callback.
package com.google.android.gms.internal.ads;

public interface UrlPinger {
    boolean ping(String url);
}
