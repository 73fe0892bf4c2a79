/*
 * Looks up a stored bookmark by its URL and saves new ones through LitePal, stamped with the
 * current time. The mode given at construction is only stored.
 */
package bookmarks;

import browser.fast.light.models.Bookmark;

import java.util.Date;

import org.litepal.LitePal;

/**
 * Reads and writes the stored bookmarks.
 */
public final class BookmarkManager {
    public final int mode;

    public BookmarkManager(int mode) {
        this.mode = mode;
    }

    /**
     * The bookmark with exactly this URL, or null.
     */
    public final Bookmark getBookmarkByUrl(String url) {
        // Only an exact text match counts; when several rows share a URL, the first found is
        // returned.
        return LitePal.where("url=?", url).findFirst(Bookmark.class);
    }

    public final Bookmark addToBookmark(String title, String url) {
        Bookmark bookmark = new Bookmark();
        bookmark.setTitle(title);
        bookmark.setUrl(url);
        bookmark.setCreatedAt(new Date());
        // The saved object is returned so callers can use it without another query.
        bookmark.save();
        return bookmark;
    }
}
