/*
 * Redraws the browser fragment's shortcut list on tap by notifying its adapter, which rebinds the
 * rows from the adapter's current data.
 */
package app.ui;

import android.view.View;

public final class RefreshListClickListener implements View.OnClickListener {

    public final BrowserFragment fragment;

    public RefreshListClickListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        BrowserFragment browserFragment = this.fragment;
        browserFragment.shortcutAdapter.getClass();
        browserFragment.shortcutAdapter.notifyDataSetChanged();
    }
}
