/*
 * Feeds a RecyclerView with a list of Bookmark objects, where each element is either a date header
 * or a bookmark row. getItemViewType marks headers 0 and rows 1, onCreateViewHolder inflates the
 * matching layout into a BookmarkViewHolder, and onBindViewHolder fills it and attaches listeners
 * that capture the bound position. Row taps go through BookmarkClickListener and edit-button taps
 * come back to this adapter's onClick. Both end in clickListener.onItemAction with 1 for edit or 2
 * for any other tap. showEdit must be set before holders are created, because the holder looks up
 * and wires the edit button only when it is true.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionCallback;
import app.listener.LongPressCallback;
import app.util.ThemeUtils;

import browser.fast.light.models.Bookmark;

import explore.web.browser.R;

import java.text.SimpleDateFormat;
import java.util.List;

public final class BookmarkAdapter extends RecyclerView.Adapter implements View.OnClickListener {
  public ActionCallback clickListener;
  /**
   * When true, rows show their checkbox (and the edit button if showEdit is set) and the checkbox
   * mirrors Bookmark.isChecked. It is read only during bind, so a change takes effect only after a
   * rebind.
   */
  public boolean selectionMode;
  public LongPressCallback longClickListener;
  public final Context context;
  /**
   * The caller's list is kept by reference, not copied. Every element is cast to Bookmark, so any
   * other type fails at view-type lookup or bind.
   */
  public final List items;
  /**
   * Read both in BookmarkViewHolder's constructor and in every bind. Rows built while it was false
   * have a null editButton.
   */
  public boolean showEdit = false;

  public BookmarkAdapter(Context context, List items) {
    this.items = items;
    this.context = context;
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final int getItemViewType(int pos) {
    // Headers map to 0 and rows to 1, and onCreateViewHolder picks its layout on the same numbers.
    if (((Bookmark) items.get(pos)).isItemTitle()) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    Bookmark bookmark = (Bookmark) items.get(pos);
    boolean isItemTitle = bookmark.isItemTitle();
    Context context = this.context;
    if (!isItemTitle) {
      View icon;
      int iconImg;
      // Night mode also turns the title text white; day mode sets no text color here.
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
      // A new listener is set on each bind so the checkbox reports its current position; it is
      // set before the checked state, so that state reaches this row and no other.
      viewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, pos, 0));
      if (selectionMode) {
        // The edit button exists only when showEdit was true at holder creation, so every touch of
        // editButton is guarded by showEdit.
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
        // The tag carries the position to onClick, which reads it back with a cast to int.
        viewHolder.editButton.setTag(pos);
      }
    } else {
      // Header rows show the bookmark's creation time as year-month-day, formatted with the
      // device's default locale.
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
      String createdAt = formatter.format(bookmark.getCreatedAt());
      viewHolder.sectionTitle.setText(createdAt);
    }
    // Header and row holders alike get click and long-click listeners that hold this bind's
    // position; long presses use ItemLongClickListener mode 0.
    viewHolder.itemView.setOnClickListener(new BookmarkClickListener(this, pos));
    viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, pos, 0));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemViewHolder holder;
    View itemView;
    // Header type 0 builds its holder with viewType 1, and row type 1 passes 0, which is the
    // numbering BookmarkViewHolder checks.
    if (viewType == 0) {
      itemView =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.bookmark_section_title, parent, false);
      holder = new BookmarkViewHolder(this, itemView, 1);
    } else {
      itemView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.bookmark_item, parent, false);
      holder = new BookmarkViewHolder(this, itemView, 0);
    }
    return holder;
  }

  @Override
  public void onClick(View view) {
    // Only the edit button has this adapter as its click listener, and bind tags it with its row's
    // position.
    int position = (int) view.getTag();
    ActionCallback listener = this.clickListener;
    if (listener != null) {
      // Edit-button clicks report action 1 and any other view reports 2, the same codes
      // BookmarkClickListener uses.
      if (R.id.bookmark_edit == view.getId()) {
        Log.i("edit bookmark", "" + position);
        listener = this.clickListener;
        listener.onItemAction(1,position);
      } else {
        listener = this.clickListener;
        listener.onItemAction(2,position);
      }
    }
  }
}
