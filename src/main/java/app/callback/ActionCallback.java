package app.callback;

import android.os.Bundle;

import app.ui.BookmarkFragment;
import app.ui.BookmarkHistoryFragment;
import app.ui.EditBookmarkDialog;

import browser.fast.light.models.Bookmark;

import explore.web.browser.R;

/**
 * Callback of a list's rows; target is the fragment that owns the list. Action 1 edits a row and
 * action 2 opens it.
 */
public class ActionCallback {
    public final Object target;

    public ActionCallback(Object target) {
        this.target = target;
    }

    /**
     * Only a BookmarkFragment target reacts, and any other target ignores every action.
     */
    public void onItemAction(int action, int position) {
        if (!(target instanceof BookmarkFragment)) {
            return;
        }
        BookmarkFragment fragment = (BookmarkFragment) target;
        // position must be a valid index into the fragment's bookmarks list.
        Bookmark bookmark = (Bookmark) fragment.bookmarks.get(position);
        if (action == 1) {
            EditBookmarkDialog dialog = new EditBookmarkDialog();
            Bundle args = new Bundle();
            args.putString("dialog_title", fragment.getString(R.string.edit_bookmark));
            // The dialog reads the bookmark under "data" and its title under "dialog_title".
            args.putSerializable("data", bookmark);
            dialog.setArguments(args);
            dialog.show(fragment.getParentFragmentManager(), "edit_bookmark");
        } else if (fragment.adapter.selectionMode) {
            // In choose mode a tap on the row toggles it.
            bookmark.setChecked(!bookmark.isChecked());
            fragment.adapter.notifyDataSetChanged();
        } else {
            // Opening goes through the parent tagged "history_bookmark". When that fragment is not
            // found, the tap does nothing.
            BookmarkHistoryFragment host = (BookmarkHistoryFragment) fragment.getParentFragmentManager().findFragmentByTag("history_bookmark");
            if (host != null) {
                host.openBookmarkUrl(bookmark.getUrl());
            }
        }
    }
}
