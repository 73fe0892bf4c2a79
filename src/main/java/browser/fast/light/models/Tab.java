package browser.fast.light.models;

import android.graphics.Bitmap;

import org.litepal.LitePalSupport;

/**
 * A stored tab. As a tab card it also carries a page thumbnail, which is not stored.
 */
public class Tab extends LitePalSupport {
    private String title;
    private String url;
    /**
     * Set only by the three-argument constructor, so a tab built with the no-argument constructor
     * has a null thumbnail.
     */
    private Bitmap thumbnail;

    public Tab() {
    }

    public Tab(String title, String url, Bitmap thumbnail) {
        this.title = title;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }
}
