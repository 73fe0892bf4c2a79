// Stand-in for AgentWeb's PreAgentWeb (obfuscated s1_2): readies the engine (c) and loads its first URL (a).
package com.google.android.gms.internal.ads;

import web.TabEngine;

public final class s1_2 {
    public final TabEngine engine;
    private boolean ready;

    public s1_2(TabEngine engine) {
        this.engine = engine;
    }

    public s1_2 c() {
        if (!ready) {
            engine.ready();
            ready = true;
        }
        return this;
    }

    public TabEngine a(String url) {
        c();
        engine.urlLoader.loadUrl(url);
        return engine;
    }
}
