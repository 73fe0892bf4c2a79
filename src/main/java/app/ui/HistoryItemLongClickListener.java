/*
 * Serves two long-press behaviours chosen by mode. Mode 0 treats the owner as a BrowserFragment,
 * reveals the delete button on the visible shortcut tiles and turns off clicks on the grid. Any
 * other mode treats the owner as an InputUrlFragment and opens a small popup near the pressed
 * history row, whose delete and copy-link buttons get DeleteHistoryListener and CopyLinkListener
 * bound to that row's position.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.base.LongClickOwner;

import display.DisplayUtils;

import explore.web.browser.R;

public final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Decides which cast and branch onItemLongClick takes, so the mode must match the owner's real
     * type or the cast throws ClassCastException.
     */
    public final int mode;
    public final LongClickOwner owner;

    public HistoryItemLongClickListener(LongClickOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        switch (mode) {
            case 0:
                Log.i("Long click", "ok");

                // Stops one short of shortcuts.size(), so the last site, the add tile, never shows
                // a delete button; getChildAt covers only the visible children, from the first
                // visible position.
                for (int i = 0; i < Math.min(((BrowserFragment) owner).shortcuts.size() - 1 - adapterView.getFirstVisiblePosition(), adapterView.getChildCount()); i++) {
                    View v = adapterView.getChildAt(i);
                    v.findViewById(R.id.delete_site)
                            .setVisibility(View.VISIBLE);
                }
                adapterView.setClickable(false);
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            default:
                int location[] = new int[2];
                itemView.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];
                // Positions come from getLocationInWindow and are compared against the full
                // display height in pixels.
                int screenHeight = ((InputUrlFragment) owner).getResources().getDisplayMetrics().heightPixels;
                int popupHeight = DisplayUtils.dpToPx(((InputUrlFragment) owner).context, 110);
                int offset = DisplayUtils.dpToPx(((InputUrlFragment) owner).context, 50);

                // When the popup would reach past the screen bottom it is moved above the item.
                if (y + popupHeight + offset > screenHeight) {
                    // With popupHeight 330 and offset 150 on a 1920px screen, an item at y=1500
                    // gives 1980 > 1920, so y becomes 1020.
                    y = y - popupHeight - offset;
                }

                // A popup that is already showing is left in place, and the press is still
                // consumed without opening another.
                if (((InputUrlFragment) owner).suggestionPopup != null && ((InputUrlFragment) owner).suggestionPopup.isShowing()) {
                    return true;
                }

                LayoutInflater inflater = (LayoutInflater) ((InputUrlFragment) owner).context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams")
                View popupView = inflater.inflate(R.layout.delete_popup_window, null, false);

                View pv = LayoutInflater.from(((InputUrlFragment) owner).context)
                        .inflate(R.layout.fragment_input_url, null);

                ((InputUrlFragment) owner).suggestionPopup = new PopupWindow(
                        popupView,
                        DisplayUtils.dpToPx(((InputUrlFragment) owner).context, 120),
                        DisplayUtils.dpToPx(((InputUrlFragment) owner).context, 100)
                );
                ((InputUrlFragment) owner).suggestionPopup.setBackgroundDrawable(new BitmapDrawable());
                ((InputUrlFragment) owner).suggestionPopup.setOutsideTouchable(true);
                ((InputUrlFragment) owner).suggestionPopup.setFocusable(true);
                ((InputUrlFragment) owner).suggestionPopup.showAtLocation(pv, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x,
                        y + DisplayUtils.dpToPx(((InputUrlFragment) owner).context, 50));

                TextView deleteBtn = popupView.findViewById(R.id.popup_delete);
                TextView copyLinkBtn = popupView.findViewById(R.id.popup_copy_link);
                // Both listeners capture the pressed row's position now, so they act on that index
                // when a button is tapped later.
                deleteBtn.setOnClickListener(new DeleteHistoryListener((InputUrlFragment) owner, position));
                copyLinkBtn.setOnClickListener(new CopyLinkListener((InputUrlFragment) owner, position));
                return true;
        }
    }
}
