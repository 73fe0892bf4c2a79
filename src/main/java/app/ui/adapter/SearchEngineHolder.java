/*
 * Keeps a search engine row's title and icon; MenuListAdapter mode 1 stores it as the row's view
 * tag.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class SearchEngineHolder {
    public TextView title;
    public ImageView icon;

    public SearchEngineHolder() {
    }
}
