/*
 * Runs the choice from the delete confirmation dialog on the HistoryFragment reached through
 * owner.owner. On OK it removes database rows and list items, drops headers left without entries,
 * leaves selection mode and shows the empty layout when nothing remains.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import browser.fast.light.MainActivity;
import browser.fast.light.models.History;

import org.litepal.LitePal;

public final class HistoryDeleteListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ConfirmDeleteClickListener owner;

    public HistoryDeleteListener(ConfirmDeleteClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only mode 0, the OK button, does anything. Mode 1 leaves the list untouched.
        switch (mode) {
            case 0:

                HistoryFragment history = owner.owner;
                // With selectAll set, every History row is deleted in one call, not item by item.
                if (history.selectAll) {
                    LitePal.deleteAll(History.class);
                    history.items.clear();
                } else {
                    // Walks backwards so that removing an item never shifts one that is still to
                    // be visited.
                    for (int i = history.items.size() - 1; i >= 0; i--) {
                        History cur = (History) history.items.get(i);
                        if (cur.isChecked()) {
                            LitePal.delete(History.class, cur.getId());
                            history.items.remove(cur);
                        }
                    }
                    // Drop date headers that no longer have entries under them.
                    for (int i = history.items.size() - 1; i >= 0; i--) {
                        History cur = (History) history.items.get(i);
                        // Clears the check marks on the survivors so the next selection starts
                        // fresh.
                        cur.setChecked(false);
                        // The last item is removed if it is a header. An earlier header is removed
                        // when it is the only item or the next item is also a header. Example:
                        // header A, entry, header B, entry with only B's entry deleted; header B
                        // is now last and goes.
                        if (i == history.items.size() - 1 ?
                                cur.isItemTitle() : cur.isItemTitle() &&
                                (history.items.size() == 1 || i < history.items.size() - 1 && ((History) history.items.get(i + 1)).isItemTitle())) {
                            history.items.remove(cur);
                        }
                    }
                }
                // Selection mode ends whether or not anything was deleted.
                history.adapter.selectionMode = false;
                history.adapter.notifyDataSetChanged();
                ((MainActivity) history.context).bookmarkFragment.exitChooseMode();
                // The empty layout and the delete button swap once the list is empty.
                if (history.items.size() == 0) {
                    history.emptyLayout.setVisibility(View.VISIBLE);
                    history.deleteButton.setVisibility(View.GONE);
                }
                break;
        }
    }
}
