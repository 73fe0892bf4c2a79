/*
 * Binds a list of DownloadFile objects into download_item rows held by DownloadHolder. Each bind
 * shows the name, total size and saved size, and picks the action button's label from the file's
 * status. In selectionMode a checkbox takes the action button's place. Checkbox changes go to
 * DownloadCheckListener, which updates the file and sends message 1 to the handler given to the
 * constructor. Action-button taps go to DownloadClickListener, and long presses go to
 * ItemLongClickListener mode 1, which calls listener.onLongPress when it is set.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.DownloadHandler;
import app.listener.LongPressCallback;
import app.util.ThemeUtils;

import browser.fast.light.models.DownloadFile;

import explore.web.browser.R;

import java.util.List;

public final class DownloadAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final Context context;
    /**
     * Kept by reference from the caller; every element must be a DownloadFile.
     */
    public final List files;
    /**
     * Typed as a plain Handler, this is the DownloadHandler from the constructor, and it receives
     * the message DownloadCheckListener sends on each checkbox change.
     */
    public final Handler handler;
    public LongPressCallback listener;
    public boolean selectionMode;

    public DownloadAdapter(List files, Context context, DownloadHandler handler) {
        this.context = context;
        this.handler = handler;
        this.files = files;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadHolder viewHolder = (DownloadHolder) holder;
        DownloadFile file = (DownloadFile) files.get(position);
        Log.i("download", "dl");
        viewHolder.title.setText(file.getFileName());
        // Total and saved sizes are formatted by the same ThemeUtils helper.
        viewHolder.size.setText(ThemeUtils.formatFileSize(file.getFileSize()));
        viewHolder.savedSize.setText(ThemeUtils.formatFileSize(file.getSavedSize()));
        // The previous bind's listener goes first, so setting this file's state reaches no other file.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // In selection mode the checkbox replaces the action button and shows the file's stored
        // checked flag. Outside it the checkbox is hidden and its state is not touched.
        if (selectionMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setVisibility(View.GONE);
            viewHolder.checkBox.setChecked(file.isChecked());
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.actionButton.setVisibility(View.VISIBLE);
        }
        // Only night mode sets colors here; day mode sets none.
        if (ThemeUtils.isNightMode(context)) {
            viewHolder.actionButton.setBackgroundResource(R.drawable.shape_primary_button_night);
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.size.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.savedSize.setTextColor(context.getResources().getColor(R.color.white));
        }
        int id = R.string.dl_downloading;
        context.getString(R.string.dl_downloading);
        // Status picks the label: 0 pending, 1 downloading, 2 open, 3 paused, 4 failed, and any
        // other value falls back to open. For example, a file with status 3 gets dl_paused.
        switch (file.getStatus()) {
            case 0:
                id = R.string.dl_pending;
                break;
            case 1:
                id = R.string.dl_downloading;
                break;
            case 2:
                id = R.string.dl_open;
                break;
            case 3:
                id = R.string.dl_paused;
                break;
            case 4:
                id = R.string.dl_failed;
                break;
            default:
                id = R.string.dl_open;
                break;
        }
        viewHolder.actionButton.setText(context.getString(id));
        // The click listener holds the file object itself rather than its position.
        viewHolder.actionButton.setOnClickListener(new DownloadClickListener(this, file));
        viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position, 1));
        // The new checkbox listener is attached only after setChecked, so binding never reports a
        // change to the handler.
        viewHolder.checkBox.setOnCheckedChangeListener(new DownloadCheckListener(this, file));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new DownloadHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_item, viewGroup, false));
    }

@Override
    public void onClick(View view) {
        int position = (int) view.getTag();
    }
}
