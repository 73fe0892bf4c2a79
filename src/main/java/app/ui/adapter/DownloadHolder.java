/*
 * Holds the views of a download_item row. The constructor finds the file name, total size, saved
 * size, action button and checkbox once, and DownloadAdapter reads these final fields on every
 * bind. Each id must be present in the layout passed in, because the fields are filled without
 * checks and bind uses them directly.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import explore.web.browser.R;

public final class DownloadHolder extends RecyclerView.ViewHolder {
    public final Button actionButton;
    public final CheckBox checkBox;
    public final TextView savedSize;
    public final TextView size;
    public final TextView title;

    public DownloadHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.file_name);
        this.size = view.findViewById(R.id.file_size);
        this.savedSize = view.findViewById(R.id.saved_size);
        this.actionButton = view.findViewById(R.id.dl_operate_btn);
        this.checkBox = view.findViewById(R.id.dl_item_checkbox);
    }

}
