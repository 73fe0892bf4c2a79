package app.ui;

import android.os.Bundle;

import app.callback.ActionCallback;

import browser.fast.light.MainActivity;

/**
 * Whole-row click of the tab cards and history rows; a tab card's click shows that tab. History rows
 * are opened by ListCallback (kind 10), so only the target is read there.
 */
public final class RowClickCallback extends ActionCallback {
    public RowClickCallback(Object target) {
        super(target);
    }

    @Override
    public void onItemAction(int action, int position) {
        // Only tab cards act, and action is not read. For history rows this does nothing, since
        // ListCallback kind 10 handles their click.
        if (target instanceof TabManageFragment) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "tab_manage_fragment");
            bundle.putString("action", "change_show_browser_fragment");
            bundle.putInt("tab_position", position);
            ((MainActivity) ((TabManageFragment) target).listener).handleAction(bundle);
        }
    }
}
