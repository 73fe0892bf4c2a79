/*
 * Persisted through LitePal: extending LitePalSupport gives each instance save(), and LitePal
 * queries load the rows back into these fields.
 */
package browser.fast.light.models;

import java.util.Date;

import org.litepal.LitePalSupport;

/**
 * A site entered in the address box, one row per url.
 */
public class InputHistory extends LitePalSupport {
    private String title;
    private String url;
    /**
     * Set by the caller before save(); nothing here fills it in.
     */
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

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
