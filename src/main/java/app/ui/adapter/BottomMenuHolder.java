/*
 * Keeps the icon and label views of a bottom menu row, so MenuListAdapter does not look them up
 * again.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class BottomMenuHolder {
    public ImageView icon;
    public TextView label;

    public BottomMenuHolder() {
    }
}
