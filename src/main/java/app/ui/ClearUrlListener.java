/*
 * Empties the URL edit field of the held InputUrlFragment on each click by setting its text to an
 * empty string.
 */
package app.ui;

import android.view.View;

public final class ClearUrlListener implements View.OnClickListener {
    public final InputUrlFragment fragment;

    public ClearUrlListener(InputUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.urlEdit.setText("");
    }
}
