/*
 * Asks the hosting activity to open URL input. A tap sends a bundle marked from browser_fragment
 * with action input_url to MainActivity.handleAction, so the fragment's context must be that
 * activity.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import browser.fast.light.MainActivity;

public final class InputUrlClickListener implements View.OnClickListener {

    public final BrowserFragment fragment;

    public InputUrlClickListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        Log.i("Debug", "i need send msg to activity");
        Bundle bundle = new Bundle();
        bundle.putString("from", "browser_fragment");
        bundle.putString("action", "input_url");
        ((MainActivity) this.fragment.context).handleAction(bundle);
    }
}
