/*
 * Asks MainActivity to open URL input, sending a bundle that names the browser fragment as the
 * source and input_url as the action, along with the page's current url.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import browser.fast.light.MainActivity;

import app.common.BundleUtils;

public final class OpenInputUrlListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public OpenInputUrlListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle data = BundleUtils.bundleOf("from", "browser_fragment", "action", "input_url");
        data.putString("url", fragment.url);
        ((MainActivity) fragment.activity).handleAction(data);
    }
}
