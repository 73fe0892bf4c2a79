/*
 * Handles clicks on a bookmark row; a new instance is made on each BookmarkAdapter bind and holds
 * the position it was bound at. On a click it reads the adapter's clickListener at that moment and
 * does nothing if it is null. Otherwise it reports action 1 for the edit button id, or 2 for any
 * other view such as the row itself.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ActionCallback;

import explore.web.browser.R;

public final class BookmarkClickListener implements View.OnClickListener {
  public final BookmarkAdapter adapter;
  public final int position;

  public BookmarkClickListener(BookmarkAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    ActionCallback listener = adapter.clickListener;
    if (listener != null) {
      if (view.getId() != R.id.bookmark_edit) {
        listener = adapter.clickListener;
        listener.onItemAction(2,position);
      } else {
        listener = adapter.clickListener;
        listener.onItemAction(1,position);
      }
    }
  }
}
