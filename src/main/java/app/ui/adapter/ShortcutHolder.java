/*
 * Keeps a shortcut tile's thumbnail, label and edit icon views so they can be reused when the tile
 * is bound again.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShortcutHolder {
    public ImageView editIcon;
    public TextView label;
    public ImageView thumbnail;

    public ShortcutHolder() {
    }
}
