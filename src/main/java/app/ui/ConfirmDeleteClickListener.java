package app.ui;

import android.view.View;

import com.google.android.gms.internal.ads.hm0;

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
		hm0 builder = new hm0(fragment.context);
		builder.m(fragment.B(

				R.string.delete_confirm_title));

		builder.h(fragment.B(

				R.string.delete_confirm_msg));

		String string = fragment.B(

						R.string.cancel);
		// The cancel button gets mode 1, which makes no changes.
		HistoryDeleteListener listener = new HistoryDeleteListener(this, 1);
		f.i_2 alert = (f.i_2) builder.c;
		alert.i = string;
		alert.j = listener;
		// OK gets mode 0, which performs the deletion.
		builder.l(fragment.B(

				R.string.ok), new HistoryDeleteListener(this, 0));
		builder.a().show();
	}
}
