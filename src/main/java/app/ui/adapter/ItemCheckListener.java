/*
 * Handles checkbox changes for both BookmarkAdapter (mode 0) and HistoryAdapter (any other mode).
 * It writes the new checked state to the item at the stored position. It then counts every checked
 * item in that adapter's list and posts a SelectionChangedEvent with the total to the default
 * EventBus.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import app.model.SelectionChangedEvent;

import browser.fast.light.models.Bookmark;
import browser.fast.light.models.History;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RecyclerView.Adapter owner;
    public final int position;
    public final int mode;

    public ItemCheckListener(RecyclerView.Adapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (mode) {
            case 0:
                // Mode 0 needs owner to be a BookmarkAdapter; anything else fails at this cast.
                BookmarkAdapter adapter = (BookmarkAdapter) owner;
                ((Bookmark) adapter.items.get(position)).setChecked(isChecked);
                // The count is rebuilt from the whole list on each change and includes any checked
                // header. For example, with 3 rows checked, unchecking one posts 2.
                int checkedCount = 0;
                for (int i = 0; i < adapter.items.size(); ++i) {
                    Bookmark bookmark = (Bookmark) adapter.items.get(i);
                    if (bookmark.isChecked()) {
                        checkedCount++;
                    }
                }
                EventBus.getDefault().post(new SelectionChangedEvent(checkedCount));
                break;
            default:
                // Every mode other than 0 needs owner to be a HistoryAdapter.
                HistoryAdapter adapter2 = (HistoryAdapter) owner;
                ((History) adapter2.items.get(position)).setChecked(isChecked);
                int checkedCount2 = 0;
                for (int i = 0; i < adapter2.items.size(); ++i) {
                    History history = (History) adapter2.items.get(i);
                    if (history.isChecked()) {
                        checkedCount2++;
                    }
                }
                EventBus.getDefault().post(new SelectionChangedEvent(checkedCount2));
                break;
        }
    }
}
