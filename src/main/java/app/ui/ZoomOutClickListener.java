/*
 * On click, calls BrowserFragment.showPopup with 15 dp and 70 dp, each converted to pixels through
 * DisplayUtils for the fragment's context.
 */
package app.ui;

import android.view.View;

import display.DisplayUtils;

public final class ZoomOutClickListener
        implements View.OnClickListener {

    public final BrowserFragment fragment;

    public ZoomOutClickListener(BrowserFragment browserFragment) {
        fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        BrowserFragment browserFragment = fragment;
        BrowserFragment.showPopup(browserFragment, DisplayUtils.dpToPx(browserFragment.context, 15f), DisplayUtils.dpToPx(browserFragment.context, 70f));
    }
}
