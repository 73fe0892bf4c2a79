package app.model;

/**
 * One row of the search engine popup; the title is also the stored engine name.
 */
public final class SearchEngineItem {
    public final String title;
    public final int iconRes;

    public SearchEngineItem(String title, int iconRes) {
        // Lower-cased, the title must name a drawable, because setEngineIcon looks the icon up by
        // the stored name.
        this.title = title;
        this.iconRes = iconRes;
    }
}
