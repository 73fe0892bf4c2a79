package app.ui;

import android.view.View;

import com.google.android.gms.internal.ads.hm0;

import explore.web.browser.R;

import support.DialogParams;

public final class DeleteClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public DeleteClickListener(BookmarkFragment bookmarkFragment) {
        this.fragment = bookmarkFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BookmarkFragment bookmarkFragment = this.fragment;
        hm0 builder = new hm0(bookmarkFragment.context);
        builder.m(bookmarkFragment.B(R.string.delete_confirm_title));
        builder.h(bookmarkFragment.B(R.string.delete_confirm_msg));
        String cancelText = bookmarkFragment.B(R.string.cancel);
        // Type 1 makes the cancel button a no-op in ConfirmDeleteListener. Only type 0 deletes.
        ConfirmDeleteListener cancelListener = new ConfirmDeleteListener(this, 1);
        // The negative button is set directly on the builder's params instead of through a builder
        // method.
        DialogParams params = (DialogParams) builder.c;
        params.negativeButtonText = cancelText;
        params.negativeButtonListener = cancelListener;
        // The OK button carries type 0, which performs the deletion.
        builder.l(bookmarkFragment.B(R.string.ok), new ConfirmDeleteListener(this, 0));
        builder.a().show();
    }
}
