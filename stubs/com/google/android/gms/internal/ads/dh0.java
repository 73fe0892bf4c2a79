// Stand-in for Google Mobile Ads' internal dh0 (com.google.android.gms.internal.ads): the state app.core.Pool reuses.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class dh0 {
    public boolean a;
    public final List b = new ArrayList();
    public final Map c = new HashMap();
    public final Map d = new HashMap();
    public final StringBuilder e = new StringBuilder();
    public Object f;
    public Object g;
    public Object h;
}
