/*
 * Opens the long-pressed image's URL in the same BrowserFragment, then dismisses the long-click
 * popup that offered this action.
 */
package app.ui;

import android.view.View;

public final class ViewImageListener implements View.OnClickListener {
    public final BrowserFragment fragment;
    public final String url;

    public ViewImageListener(BrowserFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        fragment.openUrl(url, false);
        fragment.longClickPopup.dismiss();
    }
}
