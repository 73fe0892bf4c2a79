// Stands in for the Mobile Ads SDK's bundled Volley Response.ErrorListener.
package com.google.android.gms.internal.ads;

public interface ErrorListener {
    void onErrorResponse(VolleyError error);
}
