/*
 * Base holder with every view slot a history header or row may use. HistoryViewHolder fills only
 * the slots its layout has, so the rest stay null.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryItemViewHolder extends RecyclerView.ViewHolder {
  public TextView sectionTitle;
  public ImageView icon;
  public ImageView editButton;
  public TextView title;
  public CheckBox checkBox;

  public HistoryItemViewHolder(View itemView) {
    super(itemView);
  }
}
