/*
 * Copies the URL of one history row to the system clipboard when the popup's copy button is
 * clicked, then confirms with a short toast and closes the suggestion popup. The row index is
 * fixed when the listener is built, so the click acts on whatever item sits at that index in
 * historyItems at click time.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import browser.fast.light.models.InputHistory;

import explore.web.browser.R;

public final class CopyLinkListener implements View.OnClickListener {
    public final InputUrlFragment fragment;
    public final int position;

    public CopyLinkListener(InputUrlFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InputHistory item = (InputHistory) fragment.historyItems.get(position);

        ClipboardManager clipboard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The URL string serves as both the clip label and, parsed, as its raw URI content.
        ClipData clip = ClipData.newRawUri(item.getUrl(), Uri.parse(item.getUrl()));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.context, fragment.getString(R.string.copy_link_success), Toast.LENGTH_SHORT).show();
        fragment.suggestionPopup.dismiss();
    }
}
