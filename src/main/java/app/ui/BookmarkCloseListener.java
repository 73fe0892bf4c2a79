/*
 * Turns a click on the bookmark/history back control into a close request, sending the hosting
 * activity a bundle marked as coming from the bookmark-history screen with the close_bookmark
 * action.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import browser.fast.light.MainActivity;

import app.common.BundleUtils;

public final class BookmarkCloseListener implements View.OnClickListener {
    public final BookmarkHistoryFragment fragment;

    public BookmarkCloseListener(BookmarkHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = BundleUtils.bundleOf("from", "bookmark_history_fragment", "action", "close_bookmark");
        ((MainActivity) fragment.listener).handleAction(args);
    }
}
