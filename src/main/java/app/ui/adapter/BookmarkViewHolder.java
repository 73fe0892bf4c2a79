/*
 * Holds the views of either bookmark layout. viewType 1 finds only the section title, and any
 * other value finds the title, icon and checkbox. The edit button is looked up and sent to the
 * adapter's onClick only when the adapter's showEdit is already true.
 */
package app.ui.adapter;

import android.view.View;

import explore.web.browser.R;

public final class BookmarkViewHolder extends ItemViewHolder {

  public BookmarkViewHolder(BookmarkAdapter adapter, View view, int viewType) {
    super(view);
    if (viewType != 1) {
      title = view.findViewById(R.id.bookmark_title);
      icon = view.findViewById(R.id.history_site_icon);
      checkBox = view.findViewById(R.id.checkbox);
      if (adapter.showEdit) {
        editButton = view.findViewById(R.id.bookmark_edit);
        editButton.setOnClickListener(adapter);
      }
    } else {
      sectionTitle = view.findViewById(R.id.section_title);
    }
  }
}
