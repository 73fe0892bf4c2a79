/*
 * Handles the delete button of one shortcut tile and holds its position. On a click it gets the
 * Shortcut at that position from the BrowserFragment held as deleteCallback's target. It deletes
 * that shortcut's database row by id through LitePal, removes it from the MainActivity's shortcuts
 * list, and refreshes the fragment's shortcut adapter. A null entry at the position skips all
 * three steps.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ActionCallback;
import app.ui.BrowserFragment;

import browser.fast.light.MainActivity;
import browser.fast.light.models.Shortcut;

import org.litepal.LitePal;

public final class ShortcutDeleteListener implements View.OnClickListener {
  public final ShortcutAdapter adapter;
  public final int position;

  public ShortcutDeleteListener(ShortcutAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    ActionCallback callback = adapter.deleteCallback;
    Shortcut site = (Shortcut)((BrowserFragment) callback.target).shortcuts.get(position);
    if (site != null) {
      MainActivity activity = (MainActivity) ((BrowserFragment) callback.target).activity;
      LitePal.delete(Shortcut.class, site.getId());
      activity.shortcuts.remove(site);
      ((BrowserFragment) callback.target).shortcutAdapter.notifyDataSetChanged();
    }
  }
}
