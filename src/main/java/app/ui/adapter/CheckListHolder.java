/*
 * Keeps a checklist row's checkbox and title; MenuListAdapter mode 0 stores it as the row's view
 * tag.
 */
package app.ui.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CheckListHolder {
    public CheckBox checkBox;
    public TextView title;
    public CheckListHolder() {
    }
}
