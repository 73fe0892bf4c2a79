/*
 * Handles long presses for three list adapters, chosen by mode: 0 for BookmarkAdapter, 1 for
 * DownloadAdapter and any other value for HistoryAdapter. The first two only call the adapter's
 * LongPressCallback when one is set. The history branch starts selection mode itself, through the
 * HistoryFragment held as the clickListener's target. Every branch returns true, so the long press
 * is consumed and no click follows.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import app.callback.ActionCallback;
import app.listener.LongPressCallback;
import app.model.SelectionChangedEvent;

import app.ui.BookmarkHistoryFragment;
import app.ui.HistoryFragment;

import explore.web.browser.R;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter owner;
    public final int mode;

    public ItemLongClickListener(RecyclerView.Adapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        BookmarkHistoryFragment bookmarkFragment;
        switch (mode) {
            case 0:
                BookmarkAdapter adapter = (BookmarkAdapter) owner;
                LongPressCallback listener = adapter.longClickListener;
                if (listener != null) {
                    listener.onLongPress();
                }
                return true;
            case 1:
                DownloadAdapter downloadAdapter = (DownloadAdapter) owner;
                LongPressCallback listener2 = downloadAdapter.listener;
                if (listener2 != null) {
                    listener2.onLongPress();
                }
                return true;
            default:
                HistoryAdapter adapter2 = (HistoryAdapter) owner;
                ActionCallback listener3 = adapter2.clickListener;
                // Nothing happens when clickListener is null or the fragment's adapter is already
                // in selection mode, so a repeated long press does not reset the selection.
                if (!(listener3 == null || ((HistoryFragment) listener3.target).adapter.selectionMode)) {
                    // A zero count is posted first; then selection mode is set and the list is
                    // rebound so the checkboxes appear.
                    EventBus.getDefault().post(new SelectionChangedEvent(0));
                    ((HistoryFragment) listener3.target).adapter.selectionMode = true;
                    ((HistoryFragment) listener3.target).adapter.notifyDataSetChanged();
                    // The parent fragment tagged history_bookmark, when present, is switched to
                    // choose mode as well.
                    bookmarkFragment = (BookmarkHistoryFragment) ((HistoryFragment) listener3.target).getParentFragmentManager().findFragmentByTag("history_bookmark");
                    if (bookmarkFragment != null) {
                        bookmarkFragment.setChooseMode(true);
                    }
                    ((HistoryFragment) listener3.target).deleteButton.setText(R.string.delete);
                    ((HistoryFragment) listener3.target).selectAll = false;
                }
                return true;
        }
    }
}
