/*
 * Passes long-press and drag events from the app's lists to the fragment held as target, with kind
 * choosing what happens. A bookmark long press (14) posts a zero-count selection event, puts the
 * adapter into choose mode and tells the host fragment found under the "history_bookmark" tag. A
 * download long press (15) does the same on the download fragment. A tab drag (16) keeps the
 * activity's tab list in the same order as the adapter's cards and finds the current tab's index
 * again afterwards.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SelectionChangedEvent;
import app.ui.BookmarkFragment;
import app.ui.BrowserFragment;
import app.ui.BookmarkHistoryFragment;
import app.ui.DownloadFragment;
import app.ui.TabManageFragment;

import browser.fast.light.MainActivity;

import explore.web.browser.R;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * Long press and drag callback of the lists. Kind 14: a bookmark row's long press starts choose
 * mode; 15: the same for downloads; 16: dragging a tab card reorders the activity's tabs; 17: no
 * target, the ad request's glue.
 */
public final class LongPressCallback {
    /**
     * Kinds outside 14 to 16 make every method here do nothing.
     */
    public final int kind;
    public final Object target;

    public LongPressCallback(int kind) {
        this(kind, null);
    }

    public LongPressCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onLongPress() {
        switch (kind) {
            case 14:
                BookmarkFragment bookmarks = (BookmarkFragment) target;
                // A second long press while already choosing is ignored, so checked rows and the
                // count are kept.
                if (bookmarks.adapter.selectionMode) {
                    return;
                }
                // The count is zero because no row is checked when choose mode starts.
                EventBus.getDefault().post(new SelectionChangedEvent(0));
                bookmarks.adapter.selectionMode = true;
                bookmarks.adapter.notifyDataSetChanged();
                BookmarkHistoryFragment host = (BookmarkHistoryFragment) bookmarks.getParentFragmentManager().findFragmentByTag("history_bookmark");
                if (host != null) {
                    host.setChooseMode(true);
                }
                bookmarks.deleteButton.setText(R.string.delete);
                bookmarks.editMode = false;
                return;
            case 15:
                DownloadFragment downloads = (DownloadFragment) target;
                // With no adapter the list has not been built yet, so there is nothing to switch
                // into choose mode.
                if (downloads.selectMode || downloads.adapter == null) {
                    return;
                }
                downloads.adapter.selectionMode = true;
                downloads.adapter.notifyDataSetChanged();
                downloads.normalMode = false;
                downloads.setSelectMode(true);
                downloads.updateSelectedCount(0);
                return;
            default:
        }
    }

    public final void onItemDragStart(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Kind 16: the adapter has already moved its card; the activity's tab list follows, and the
     * current tab index follows the current tab.
     */
    public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        if (kind != 16) {
            return;
        }
        MainActivity activity = (MainActivity) ((TabManageFragment) this.target).context;
        if (activity == null) {
            return;
        }
        BrowserFragment current = activity.getCurrentTab();
        // The sublist from the lower to the higher index is rotated one step toward the target,
        // e.g. from 1 to 3 turns [A, B, C] at indices 1..3 into [B, C, A], so the dragged tab
        // lands at 3 and the two between move up one; from 3 to 1 rotates the other way.
        Collections.rotate(activity.tabs.subList(Math.min(from, to), Math.max(from, to) + 1), from < to ? -1 : 1);
        // The current tab was taken before the rotation, so its index is looked up again after the
        // order changed.
        activity.currentTabIndex = activity.tabs.indexOf(current);
    }

    public final void onItemDragEnd(RecyclerView.ViewHolder holder, int position) {
    }
}
