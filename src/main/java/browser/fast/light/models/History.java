/*
 * Persisted through LitePal: extending LitePalSupport gives each instance save(), and
 * LitePal.findAll loads rows back into these fields. The history screen builds its day headers
 * from createdAt and flips checked while rows are chosen for deletion.
 */
package browser.fast.light.models;

import java.util.Date;

import org.litepal.LitePalSupport;

/**
 * A visited page. checked is the list's selection; itemTitle marks a date header row of the list.
 */
public class History extends LitePalSupport {
    private String title;
    private String url;
    /**
     * Visit time; rows from different days land under separate date headers.
     */
    private Date createdAt;
    private boolean checked;
    private boolean itemTitle;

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

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(boolean itemTitle) {
        this.itemTitle = itemTitle;
    }
}
