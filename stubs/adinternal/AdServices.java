// Stands in for the Mobile Ads SDK's internal service registry: the shared ad utilities.
package adinternal;

import adutil.AdUtils;

public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public final AdUtils utils = new AdUtils();
}
