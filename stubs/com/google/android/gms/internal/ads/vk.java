// Stands in for a Mobile Ads SDK internal value holder that TaggedHolder.create() pairs (one made over null).
package com.google.android.gms.internal.ads;

public final class vk {
    public final Object a;

    public vk() {
        this(null);
    }

    public vk(Object a) {
        this.a = a;
    }
}
