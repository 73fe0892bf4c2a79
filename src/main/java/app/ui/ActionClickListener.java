/*
 * Closes the URL input screen of the held InputUrlFragment whenever the view this listener is
 * attached to is clicked.
 */
package app.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final InputUrlFragment fragment;

    public ActionClickListener(InputUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.closeInputUrl();
    }
}
