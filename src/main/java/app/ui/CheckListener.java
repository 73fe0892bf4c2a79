/*
 * Copies the delete dialog's checkbox state into the DownloadFragment's selectAll flag; the dialog
 * has only one item, so the item index is not read.
 */
package app.ui;

import android.content.DialogInterface;

public final class CheckListener implements DialogInterface.OnMultiChoiceClickListener {

    public final DeleteAllClickListener owner;

    public CheckListener(DeleteAllClickListener f) {
        owner = f;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean checked) {
        owner.fragment.selectAll = checked;
    }
}
