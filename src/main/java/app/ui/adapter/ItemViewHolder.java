/*
 * Base holder with every view slot a bookmark header or row may use. BookmarkViewHolder fills only
 * those its layout contains, so the others stay null.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
  public ImageView icon;
  public TextView sectionTitle;
  public TextView title;
  public CheckBox checkBox;
  public ImageView editButton;

  public ItemViewHolder(View itemView) {
    super(itemView);
  }
}
