/*
 * Submits the typed URL when Enter is pressed in the URL field. On the key-down event only, it
 * copies the field text into the fragment's url and calls submitUrl, so the matching key-up does
 * not submit again.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    public final InputUrlFragment fragment;

    public EnterKeyListener(InputUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if ((keyEvent != null) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                fragment.url = fragment.urlEdit.getText().toString();
                InputUrlFragment.submitUrl(fragment);
            }
        }

        // Returning false leaves every key event unconsumed, so the field's default handling still
        // runs.
        return false;
    }
}
