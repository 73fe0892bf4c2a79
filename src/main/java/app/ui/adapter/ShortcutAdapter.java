/*
 * Binds each stored shortcut to a grid cell showing its icon and title, with text colour following
 * night mode. Cell views are reused through a holder kept in the view's tag. Every bind hides the
 * delete button and gives it a new listener tied to the row it now shows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.callback.ActionCallback;
import app.util.ThemeUtils;

import browser.fast.light.models.Shortcut;

import explore.web.browser.R;

import java.util.List;

/**
 * The home page's shortcut grid. Delete buttons start hidden on every bind, so a refresh ends delete
 * mode.
 */
public final class ShortcutAdapter extends BaseAdapter {
    public final Context context;
    public final List shortcuts;
    public ActionCallback deleteCallback;

    public ShortcutAdapter(Context context, List shortcuts) {
        this.context = context;
        this.shortcuts = shortcuts;
    }

    @Override
    public int getCount() {
        return shortcuts.size();
    }

    @Override
    public Object getItem(int position) {
        return shortcuts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ShortcutHolder holder;
        // A holder is made only when a view is inflated; a reused view brings its own holder back
        // from its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shortcut_item, parent, false);
            holder = new ShortcutHolder();
            holder.thumbnail = view.findViewById(R.id.shortcut_icon);
            holder.label = view.findViewById(R.id.shortcut_title);
            holder.editIcon = view.findViewById(R.id.delete_site);
            view.setTag(holder);
        } else {
            holder = (ShortcutHolder) view.getTag();
        }
        Shortcut shortcut = (Shortcut) shortcuts.get(position);
        holder.thumbnail.setImageResource(shortcut.getIconId());
        holder.label.setText(shortcut.getTitle());
        // White in night mode, otherwise the fixed opaque dark grey 0xFF333333.
        holder.label.setTextColor(ThemeUtils.isNightMode(context) ? context.getResources().getColor(R.color.white) : 0xFF333333);
        holder.editIcon.setVisibility(View.GONE);
        // A new listener on each bind, so a reused cell's button acts on its current position, not
        // an earlier one.
        holder.editIcon.setOnClickListener(new ShortcutDeleteListener(this, position));
        return view;
    }
}
