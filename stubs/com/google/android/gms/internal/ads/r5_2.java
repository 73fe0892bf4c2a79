// Stands in for the Mobile Ads SDK's bundled Volley Response.ErrorListener.
package com.google.android.gms.internal.ads;

public interface r5_2 {
    void b(t5_2 error);
}
