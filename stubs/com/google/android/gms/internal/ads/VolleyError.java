// Stands in for the Mobile Ads SDK's bundled VolleyError.
package com.google.android.gms.internal.ads;

public class VolleyError extends Exception {
}
