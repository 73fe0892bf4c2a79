/*
 * Feeds a RecyclerView with History entries, each either a section header or a visited-page row.
 * getItemViewType returns 0 for headers and 1 for rows, onCreateViewHolder builds a
 * HistoryViewHolder for each, and onBindViewHolder fills it. Row taps go through
 * HistoryClickListener and edit-button taps through this adapter's onClick; both call
 * listener.onItemClick. Checkbox changes go to ItemCheckListener mode 1, and long presses go to
 * ItemLongClickListener mode 2, which reaches back through clickListener's target to put this
 * adapter into selection mode.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionCallback;
import app.ui.ListCallback;
import app.util.ThemeUtils;

import browser.fast.light.models.History;

import explore.web.browser.R;

import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
  public boolean selectionMode;
  /**
   * Receives the item position from both row taps and edit-button taps.
   */
  public ListCallback listener;
  /**
   * Not used for clicks here; ItemLongClickListener reads it, and its target must be the
   * HistoryFragment that owns this adapter.
   */
  public ActionCallback clickListener;
  public final Context context;
  public final List items;
  public boolean showEdit = false;

  public HistoryAdapter(Context context, List items) {
    this.items = items;
    this.context = context;
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final int getItemViewType(int pos) {
    if (((History) items.get(pos)).isItemTitle()) {
      return 0;
    } else {
      return 1;
    }
  }

@Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    HistoryItemViewHolder viewHolder = (HistoryItemViewHolder) holder;
    History bookmark = (History) items.get(pos);
    boolean isItemTitle = bookmark.isItemTitle();
    Context context = this.context;
    if (!isItemTitle) {
      // A row holder without a title view is left unbound and gets no click listeners, because the
      // method returns before they are set.
      if (viewHolder.title == null) {
        Log.d("history", "holder title is null");
        return;
      }
      View icon;
      int iconImg;
      if (ThemeUtils.isNightMode(context)) {
        viewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
        icon = viewHolder.icon;
        iconImg = R.drawable.earth_night;
      } else {
        icon = viewHolder.icon;
        iconImg = R.drawable.earth;
      }
      icon.setBackgroundResource(iconImg);
      viewHolder.title.setText(bookmark.getTitle());
      // The previous bind's listener goes first, so setting this row's state reaches no other row.
      viewHolder.checkBox.setOnCheckedChangeListener(null);
      if (selectionMode) {
        if (showEdit) {
          viewHolder.editButton.setVisibility(View.VISIBLE);
        }
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        if (!bookmark.isItemTitle()) {
          viewHolder.checkBox.setChecked(bookmark.isChecked());
        }
      } else {
        if (showEdit) {
          viewHolder.editButton.setVisibility(View.GONE);
        }
        viewHolder.checkBox.setVisibility(View.GONE);
      }
      if (showEdit) {
        viewHolder.editButton.setTag(pos);
      }
      // The listener is reattached only after setChecked, so only user taps reach
      // ItemCheckListener and its selection count.
      viewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, pos, 1));
    } else {
      // Headers show the item's title, not a date.
      String sectionTitle = bookmark.getTitle();

      viewHolder.sectionTitle.setText(sectionTitle);
      // Night mode paints the header background; day mode keeps the layout's background.
      if (ThemeUtils.isNightMode(context)) {
        viewHolder.sectionTitle.setBackgroundResource(R.color.sub_page_main_bg_night);
      }
    }
    // Headers and rows both get click and long-click listeners bound to this position.
    viewHolder.itemView.setOnClickListener(new HistoryClickListener(this, pos));
    viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, pos, 2));
  }


  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    HistoryItemViewHolder holder;
    View itemView;
    // Header type 0 builds its holder with viewType 1, and row type 1 passes 0, matching
    // HistoryViewHolder's check.
    if (viewType == 0) {
      itemView =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.bookmark_section_title, parent, false);
      holder = new HistoryViewHolder(this, itemView, 1);
    } else {
      itemView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.bookmark_item, parent, false);
      holder = new HistoryViewHolder(this, itemView, 0);
    }
    return holder;
  }

  @Override
  public void onClick(View view) {
    // The position comes from the tag set in bind, which is set only when showEdit is true.
    int position = (int) view.getTag();
    ListCallback listener = this.listener;
    if (listener != null) {
      // Edit taps differ only by this log line; they report the same onItemClick as a row tap.
      if (R.id.bookmark_edit == view.getId()) {
        Log.i("edit bookmark", "" + position);
      }
      listener.onItemClick(position);
    }
  }
}
