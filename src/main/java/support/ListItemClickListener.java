package support;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.model.SearchEngineItem;
import app.ui.BrowserFragment;
import app.ui.InputUrlFragment;

import explore.web.browser.R;

import java.util.List;

/**
 * Row click of the search engine popup: the engine is stored as the search engine preference, the
 * owner's engine icon follows and the popup closes. Kind 2: the owner is a BrowserFragment, kind 3 an
 * InputUrlFragment.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;
    public final List items;

    public ListItemClickListener(int kind, Object target, List items) {
        this.kind = kind;
        this.target = target;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchEngineItem engine = (SearchEngineItem) items.get(position);
        Context context = parent.getContext();
        // The engine's title is the stored value, so the preference names engines by title.
        context.getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.pref_key_search_engine), engine.title).apply();
        // Any kind other than 2 is taken as an InputUrlFragment, not only 3.
        if (kind == 2) {
            BrowserFragment fragment = (BrowserFragment) target;
            // The tab reads its icon from the preference just written; apply() has already updated
            // the in-memory value.
            fragment.setEngineIcon();
            fragment.enginePopup.dismiss();
        } else {
            InputUrlFragment fragment = (InputUrlFragment) target;
            // Here the icon is set straight from the clicked engine instead of the preference.
            fragment.searchIcon.setImageResource(engine.iconRes);
            fragment.enginePopup.dismiss();
        }
    }
}
