/*
 * Shows a confirmation dialog before bookmarks are deleted. The positive button carries a
 * ConfirmDeleteListener of type 0, which performs the deletion. The negative button carries one of
 * type 1, which does nothing beyond the dialog's own dismissal.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import explore.web.browser.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public DeleteClickListener(BookmarkFragment bookmarkFragment) {
        this.fragment = bookmarkFragment;
    }

    @Override
    public void onClick(View view) {
        BookmarkFragment bookmarkFragment = this.fragment;
        // The fragment's context is used as the dialog context, so it must be set when the tap
        // arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(bookmarkFragment.context);
        builder.setTitle(bookmarkFragment.getString(R.string.delete_confirm_title));
        builder.setMessage(bookmarkFragment.getString(R.string.delete_confirm_msg));
        String cancelText = bookmarkFragment.getString(R.string.cancel);
        ConfirmDeleteListener cancelListener = new ConfirmDeleteListener(this, 1);
        builder.setNegativeButton(cancelText, cancelListener);
        builder.setPositiveButton(bookmarkFragment.getString(R.string.ok), new ConfirmDeleteListener(this, 0));
        builder.create().show();
    }
}
