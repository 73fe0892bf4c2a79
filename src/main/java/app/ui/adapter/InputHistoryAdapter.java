/*
 * Lists typed-URL history entries through a BaseAdapter, one input_url_history_item row per
 * InputHistory. getView reuses a recycled row by reading its InputHistoryHolder tag, and inflates
 * and tags a new row only when none is passed in. Night mode is read from the app's shared
 * preferences on each getView call.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import browser.fast.light.models.InputHistory;

import explore.web.browser.R;

import java.util.List;

public final class InputHistoryAdapter extends BaseAdapter {
    public final Context context;
    public final List items;
    public final SharedPreferences prefs;

    public InputHistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // The preferences file name comes from a string resource, and mode 0 is
        // Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(context.getString(R.string.pref_file_name), 0);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the entry.
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        InputHistoryHolder holder;
        // A null view means there is no row to reuse; otherwise its tag holds the holder set here
        // earlier.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.input_url_history_item, parent, false);
            holder = new InputHistoryHolder();
            holder.title = view.findViewById(R.id.history_title);
            holder.icon = view.findViewById(R.id.input_history_icon);
            view.setTag(holder);
        } else {
            holder = (InputHistoryHolder) view.getTag();
        }
        InputHistory item = (InputHistory) this.items.get(position);
        holder.title.setText(item.getTitle());
        // The flag defaults to false when the key is missing, which selects the day icon.
        if (prefs.getBoolean(context.getString(R.string.pref_key_night_mode), false)) {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.icon.setBackgroundResource(R.drawable.earth_night);
        } else {
            holder.icon.setBackgroundResource(R.drawable.earth);
        }
        return view;
    }
}
