/*
 * Clears all saved input history on tap. It deletes every InputHistory row through LitePal, then
 * empties the fragment's in-memory list, refreshes its adapter so the list shows nothing, and
 * hides the clear bar.
 */
package app.ui;

import android.view.View;

import browser.fast.light.models.InputHistory;

import org.litepal.LitePal;

public final class ClearHistoryClickListener implements View.OnClickListener {

    public final InputUrlFragment fragment;

    public ClearHistoryClickListener(InputUrlFragment inputUrlFragment) {
        this.fragment = inputUrlFragment;
    }

    @Override
    public void onClick(View view) {
        LitePal.deleteAll(InputHistory.class);
        InputUrlFragment inputUrlFragment = this.fragment;
        inputUrlFragment.historyItems.clear();
        inputUrlFragment.historyAdapter.notifyDataSetChanged();
        inputUrlFragment.clearLayout.setVisibility(View.GONE);
    }
}
