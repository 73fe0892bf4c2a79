/*
 * Serves three kinds of list from one BaseAdapter, fixed by mode at construction. Mode 0 shows
 * CheckItem rows with a checkbox, mode 1 shows SearchEngineItem rows with an icon, and any other
 * value shows MenuItem bottom-menu rows; the two-argument constructor sets 2. Each getView branch
 * follows the same reuse pattern: it inflates its layout and stores a holder as the view tag only
 * when no view is passed in. Count, item and id behave the same in every mode.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.model.CheckItem;
import app.model.MenuItem;
import app.model.SearchEngineItem;
import app.util.ThemeUtils;

import explore.web.browser.R;

import java.util.ArrayList;
import java.util.List;

public final class MenuListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Elements must be of the type that the current mode's getView casts them to.
     */
    public final List items;
    /**
     * Set only in the constructors, so the view passed back for reuse carries the holder type its
     * branch expects.
     */
    public final int mode;

    public MenuListAdapter(Context context, ArrayList items, int mode) {
        super();
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // Every branch returns the list size; modes 0 and 1 only view the list as an ArrayList.
        switch (mode) {
            case 0:
                int h = ((ArrayList) items).size();
                return h;
            case 1:
                int i = ((ArrayList) items).size();
                return i;
            default:
                return this.items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (mode) {
            case 0:
                Object obj = ((ArrayList) items).get(position);
                return obj;
            case 1:
                Object obj2 = ((ArrayList) items).get(position);
                return obj2;
            default:
                return this.items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // The position is the id in every mode.
        switch (mode) {
            case 0:
                return (long) position;
            case 1:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // The tag of a reused view is cast to the holder type of the current mode.
        switch (mode) {
            case 0:
                CheckListHolder holder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.checklist_item, parent, false);
                    holder = new CheckListHolder();
                    holder.title = view.findViewById(R.id.check_item_title);
                    holder.checkBox = view.findViewById(R.id.check_item_checkbox);
                    view.setTag(holder);
                } else {
                    holder = (CheckListHolder) view.getTag();
                }
                CheckItem item = (CheckItem) ((ArrayList) items).get(position);
                holder.title.setText(item.title);
                // The checkbox is set from the model on each call; this adapter attaches no
                // checkbox listener.
                holder.checkBox.setChecked(item.checked);
                return view;

            case 1:
                SearchEngineHolder holder_;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.search_engine_item, parent, false);
                    holder_ = new SearchEngineHolder();
                    holder_.title = view.findViewById(R.id.search_engine_title);
                    holder_.icon = view.findViewById(R.id.search_engine_icon);
                    view.setTag(holder_);
                } else {
                    holder_ = (SearchEngineHolder) view.getTag();
                }
                SearchEngineItem item_ = (SearchEngineItem) ((ArrayList) items).get(position);
                holder_.title.setText(item_.title);
                // The icon is set from the drawable resource id stored on the item.
                holder_.icon.setImageResource(item_.iconRes);
                return view;
            default:
                BottomMenuHolder holder__;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.bottom_menu_item, parent, false);
                    holder__ = new BottomMenuHolder();
                    holder__.label = view.findViewById(R.id.bt_menu_txt);
                    holder__.icon = view.findViewById(R.id.bt_menu_icon);
                    view.setTag(holder__);
                } else {
                    holder__ = (BottomMenuHolder) view.getTag();
                }
                MenuItem item__ = (MenuItem) this.items.get(position);
                holder__.label.setText(item__.title);
                holder__.icon.setImageResource(item__.iconRes);
                // Night mode turns the label white; day mode sets no color.
                if (ThemeUtils.isNightMode(context)) {
                    holder__.label.setTextColor(context.getResources().getColor(R.color.white));
                }
                return view;
        }
    }

/**
 * Uses mode 2, the bottom-menu layout, and accepts any List.
 */
public MenuListAdapter(Context context, List items) {
        super();
        this.mode = 2;
        this.items = items;
        this.context = context;
    }

}
