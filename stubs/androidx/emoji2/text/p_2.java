// Stand-in for a library Runnable under an obfuscated name (p_2): kind 1, the only kind the app uses, writes the WebView cookie store to disk.
package androidx.emoji2.text;

import android.webkit.CookieManager;

public final class p_2 implements Runnable {
    public p_2(int kind) {
    }

    @Override
    public void run() {
        CookieManager.getInstance().flush();
    }
}
