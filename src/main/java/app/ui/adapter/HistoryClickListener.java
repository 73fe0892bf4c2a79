/*
 * Handles a tap on a history row and holds the position from the bind that created it. On a click
 * it reads the adapter's listener at that moment and passes the position to onItemClick, or does
 * nothing when the listener is null.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.ListCallback;

public final class HistoryClickListener implements View.OnClickListener {
  public final HistoryAdapter owner;
  public final int position;

  public HistoryClickListener(HistoryAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    ListCallback clickListener = owner.listener;
    if (clickListener != null) {
      clickListener.onItemClick(position);
    }
  }
}
