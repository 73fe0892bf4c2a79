/*
 * On click, shows the BrowserFragment's popup with offsets of 15 dp and 70 dp, converted to pixels
 * using the fragment's context.
 */
package app.ui;

import android.view.View;

import display.DisplayUtils;

public final class ZoomInClickListener
        implements View.OnClickListener {

    public final BrowserFragment fragment;

    public ZoomInClickListener(BrowserFragment browserFragment) {
        fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        BrowserFragment browserFragment = fragment;
        BrowserFragment.showPopup(browserFragment, DisplayUtils.dpToPx(browserFragment.context, 15f), DisplayUtils.dpToPx(browserFragment.context, 70f));
    }
}
