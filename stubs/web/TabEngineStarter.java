// Stand-in for AgentWeb's PreAgentWeb: readies the engine and loads its first URL.
package web;

public final class TabEngineStarter {
    public final TabEngine engine;
    private boolean ready;

    public TabEngineStarter(TabEngine engine) {
        this.engine = engine;
    }

    public TabEngineStarter ready() {
        if (!ready) {
            engine.ready();
            ready = true;
        }
        return this;
    }

    public TabEngine go(String url) {
        ready();
        engine.webCreator.webView.loadUrl(url);
        return engine;
    }
}
