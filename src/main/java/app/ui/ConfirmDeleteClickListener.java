/*
 * Shows a confirmation dialog before history rows are deleted. Both buttons get a
 * HistoryDeleteListener tied back to this listener, so the delete step can reach the owning
 * HistoryFragment through owner.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import explore.web.browser.R;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
	public final HistoryFragment owner;

	public ConfirmDeleteClickListener(HistoryFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		HistoryFragment fragment = owner;
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
		builder.setTitle(fragment.getString(

				R.string.delete_confirm_title));

		builder.setMessage(fragment.getString(

				R.string.delete_confirm_msg));

		String string = fragment.getString(

						R.string.cancel);
		// Mode 1 goes to Cancel. HistoryDeleteListener acts only on mode 0, so Cancel just closes
		// the dialog.
		HistoryDeleteListener listener = new HistoryDeleteListener(this, 1);
		builder.setNegativeButton(string, listener);
		builder.setPositiveButton(fragment.getString(

				R.string.ok), new HistoryDeleteListener(this, 0));
		builder.create().show();
	}
}
