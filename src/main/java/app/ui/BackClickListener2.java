/*
 * Click handler that calls goBack on the BrowserFragment given at construction.
 */
package app.ui;

import android.view.View;

public final class BackClickListener2
        implements View.OnClickListener {

    public final BrowserFragment fragment;

    public BackClickListener2(BrowserFragment ver) {
        fragment = ver;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
