/*
 * Submits the URL field on a button click, copying its current text into the fragment's url before
 * calling submitUrl, as EnterKeyListener does for the Enter key.
 */
package app.ui;

import android.view.View;

public final class SubmitUrlListener implements View.OnClickListener {
    public final InputUrlFragment fragment;

    public SubmitUrlListener(InputUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.url = fragment.urlEdit.getText().toString();
        InputUrlFragment.submitUrl(fragment);
    }
}
