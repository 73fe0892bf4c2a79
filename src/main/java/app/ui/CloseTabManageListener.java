/*
 * Asks the host MainActivity to close the tab manager by passing a bundle with from and action
 * keys to handleAction; fragment.listener must be a MainActivity instance.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import browser.fast.light.MainActivity;

public final class CloseTabManageListener implements View.OnClickListener {

    public final TabManageFragment fragment;

    public CloseTabManageListener(TabManageFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();
        b.putString("from", "tab_manage_fragment");
        b.putString("action", "close_tab_manage_fragment");

        ((MainActivity) fragment.listener).handleAction(b);
    }
}
