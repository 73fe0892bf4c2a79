package app.ui;

import android.view.View;

import com.google.android.gms.internal.ads.hm0;

import explore.web.browser.R;
import support.DialogParams;

/**
 * Shows the delete confirmation, with one checkbox for also deleting files from storage.
 */
public final class DeleteAllClickListener implements View.OnClickListener {

    public final DownloadFragment fragment;

    public DeleteAllClickListener(DownloadFragment dl) {
        fragment = dl;
    }

    @Override
    public void onClick(View view) {

        // The checkbox always starts unchecked, but selectAll on the fragment is not reset here,
        // so it keeps its value until the box is toggled.
        boolean[] dfSelect = {false};

        DownloadFragment f = fragment;
        hm0 alertDialog = new hm0(f.context);
        alertDialog.m(f.B(R.string.delete_confirm_msg));
        String[] items = {f.B(R.string.delete_file_same_time)};
        CheckListener checkListener = new CheckListener(this);
        DialogParams params = (DialogParams) alertDialog.c;
        params.items = items;
        params.multiChoiceListener = checkListener;
        params.checkedItems = dfSelect;
        params.multiChoice = true;
        String cancelText = f.B(R.string.cancel);
        DeleteClickListener2 cancelListener = new DeleteClickListener2(this, 1);
        DialogParams cancelParams = (DialogParams) alertDialog.c;
        cancelParams.negativeText = cancelText;
        cancelParams.negativeListener = cancelListener;
        // Confirm runs the deletion handler with which 0; cancel uses which 1, which does nothing.
        alertDialog.l(f.B(R.string.ok), new DeleteClickListener2(this, 0));
        alertDialog.a().show();

    }
}
