/*
 * A LitePal row for the home grid: RecommendedSites sets its icon, title, URL and creation time,
 * saves it, and later reads every stored row back.
 */
package browser.fast.light.models;

import java.util.Date;

import org.litepal.LitePalSupport;

/**
 * A site on the home page grid.
 */
public class Shortcut extends LitePalSupport {
    private String title;
    private String url;
    /**
     * Holds a drawable resource id, such as R.drawable.add_shortcut.
     */
    private int iconId;
    private Date createdAt;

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

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
