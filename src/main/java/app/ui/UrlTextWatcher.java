package app.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the URL box of the input screen; the typed text becomes the URL to submit and the
 * clear button shows only while there is text.
 */
public final class UrlTextWatcher implements TextWatcher {
    public final InputUrlFragment fragment;

    public UrlTextWatcher(InputUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, deletions too, replaces fragment.url, so a submit sends what the box shows.
        fragment.url = s.toString();
        // Text of spaces alone is not empty, so it still shows the clear button.
        fragment.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
