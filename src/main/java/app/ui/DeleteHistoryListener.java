/*
 * Removes one history row from the LitePal database by its stored id and from the in-memory list,
 * then refreshes the adapter and closes the popup.
 */
package app.ui;

import android.view.View;

import browser.fast.light.models.InputHistory;

import org.litepal.LitePal;

public final class DeleteHistoryListener implements View.OnClickListener {
    public final InputUrlFragment fragment;
    public final int position;

    public DeleteHistoryListener(InputUrlFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The id must be read before the list entry is removed, since removal shifts every later
        // row down one index.
        LitePal.delete(InputHistory.class, ((InputHistory) fragment.historyItems.get(position)).getId());
        fragment.historyItems.remove(position);
        fragment.historyAdapter.notifyDataSetChanged();
        fragment.suggestionPopup.dismiss();
    }
}
