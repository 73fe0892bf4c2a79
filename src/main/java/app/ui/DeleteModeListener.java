/*
 * Leaves choose mode in the bookmark-history screen when its close-choose control is clicked,
 * which resets both tabs and the toolbar.
 */
package app.ui;

import android.view.View;

public final class DeleteModeListener implements View.OnClickListener {
    public final BookmarkHistoryFragment fragment;

    public DeleteModeListener(BookmarkHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.exitChooseMode();
    }
}
