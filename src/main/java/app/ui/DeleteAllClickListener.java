/*
 * Opens the confirmation dialog for deleting downloads, with one checkbox for also deleting the
 * files on storage. Its CheckListener writes that checkbox into fragment.selectAll, and two
 * DeleteClickListener2 instances handle the buttons: code 1 for cancel and code 0 for OK.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import explore.web.browser.R;

public final class DeleteAllClickListener implements View.OnClickListener {

    public final DownloadFragment fragment;

    public DeleteAllClickListener(DownloadFragment dl) {
        fragment = dl;
    }

    @Override
    public void onClick(View view) {

        // The checkbox always starts unchecked, and so does selectAll on the fragment.
        boolean[] dfSelect = {false};

        DownloadFragment f = fragment;
        f.selectAll = false;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(f.context);
        alertDialog.setTitle(f.getString(R.string.delete_confirm_msg));
        String[] items = {f.getString(R.string.delete_file_same_time)};
        CheckListener checkListener = new CheckListener(this);
        alertDialog.setMultiChoiceItems(items, dfSelect, checkListener);
        String cancelText = f.getString(R.string.cancel);
        DeleteClickListener2 cancelListener = new DeleteClickListener2(this, 1);
        alertDialog.setNegativeButton(cancelText, cancelListener);
        // OK gets code 0, which runs the deletion, while cancel's code 1 does nothing beyond
        // closing the dialog.
        alertDialog.setPositiveButton(f.getString(R.string.ok), new DeleteClickListener2(this, 0));
        alertDialog.create().show();

    }
}
