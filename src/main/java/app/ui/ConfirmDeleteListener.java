/*
 * Handles the buttons of the bookmark delete dialog. Type 0 deletes bookmarks: all of them when
 * the fragment is in edit mode, otherwise only the checked ones, followed by removal of group
 * titles left with no items. It then leaves selection mode and shows the empty placeholder if
 * nothing remains. Any other type falls to the default branch and does nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import app.ui.adapter.BookmarkAdapter;

import browser.fast.light.MainActivity;
import browser.fast.light.models.Bookmark;

import org.litepal.LitePal;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    /**
     * 0 for the confirm button and 1 for cancel; only 0 has an effect.
     */
    public final int type;

    public final DeleteClickListener listener;

    public ConfirmDeleteListener(DeleteClickListener deleteClickListener, int type) {
        this.type = type;
        this.listener = deleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int size;
        int size2;
        switch (this.type) {
            case 0:
                BookmarkFragment bookmarkFragment2 = this.listener.fragment;
                if (bookmarkFragment2.editMode) {
                    LitePal.deleteAll(Bookmark.class);
                    bookmarkFragment2.bookmarks.clear();
                } else {
                    // Walks backwards so removing an item does not shift the indexes still to be
                    // visited.
                    for (size2 = bookmarkFragment2.bookmarks.size() - 1; size2 >= 0; size2--) {
                        Bookmark bookmark = (Bookmark) bookmarkFragment2.bookmarks.get(size2);
                        if (bookmark.isChecked()) {
                            LitePal.delete(Bookmark.class, bookmark.getId());
                            bookmarkFragment2.bookmarks.remove(bookmark);
                        }
                    }
                    // drop group titles that no longer have any items below them
                    for (size = bookmarkFragment2.bookmarks.size() - 1; size >= 0; size--) {
                        Bookmark bookmark2 = (Bookmark) bookmarkFragment2.bookmarks.get(size);
                        // Clears the check mark on every remaining item so the next selection
                        // starts empty.
                        bookmark2.setChecked(false);
                        // A title that is left as the last item, or is followed directly by
                        // another title, has no items under it. For example, [T1, a, T2, b] with b
                        // checked becomes [T1, a, T2]. At index 2, T2 is last and a title, so it
                        // is removed, leaving [T1, a].
                        if (size == bookmarkFragment2.bookmarks.size() - 1) {
                            if (bookmark2.isItemTitle()) {
                                bookmarkFragment2.bookmarks.remove(bookmark2);
                            }
                        } else if (bookmark2.isItemTitle() && ((Bookmark) bookmarkFragment2.bookmarks.get(size + 1)).isItemTitle()) {
                            bookmarkFragment2.bookmarks.remove(bookmark2);
                        }
                    }
                }
                BookmarkAdapter bookmarkAdapter = bookmarkFragment2.adapter;
                bookmarkAdapter.selectionMode = false;
                bookmarkAdapter.notifyDataSetChanged();
                ((MainActivity) bookmarkFragment2.context).bookmarkFragment.exitChooseMode();
                // The placeholder is shown and the delete button hidden only when no bookmarks
                // remain.
                if (bookmarkFragment2.bookmarks.size() == 0) {
                    bookmarkFragment2.noItemLayout.setVisibility(View.VISIBLE);
                    bookmarkFragment2.deleteButton.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
