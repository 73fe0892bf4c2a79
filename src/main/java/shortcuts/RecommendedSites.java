package shortcuts;

import android.content.Context;

import browser.fast.light.models.Shortcut;

import explore.web.browser.R;

import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * The home page's shortcuts: the stored sites in the order they were added, then one "add" tile with an empty URL.
 */
public final class RecommendedSites {
    public final Context context;

    public RecommendedSites(Context context) {
        this.context = context;
    }

    public final void addShortcut(int iconId, String title, String url) {
        Shortcut shortcut = new Shortcut();
        shortcut.setIconId(iconId);
        shortcut.setTitle(title);
        shortcut.setUrl(url);
        // createdAt is the save time; nothing here checks whether the url is already a shortcut.
        shortcut.setCreatedAt(new Date());
        shortcut.save();
    }

    /**
     * The add tile is never stored; new shortcuts are inserted before it.
     */
    public final List<Shortcut> getShortcuts() {
        List<Shortcut> shortcuts = LitePal.findAll(Shortcut.class);
        Shortcut addTile = new Shortcut();
        addTile.setIconId(R.drawable.add_shortcut);
        addTile.setTitle(context.getString(R.string.add_shortcut));
        // The empty url is what tells the add tile apart from a stored site; it is always last, at
        // index size minus one.
        addTile.setUrl("");
        shortcuts.add(addTile);
        return shortcuts;
    }
}
