/*
 * Keeps the icon and title views of an input-history row; it is stored as the row's view tag.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class InputHistoryHolder {
    public ImageView icon;
    public TextView title;

    public InputHistoryHolder() {
    }
}
