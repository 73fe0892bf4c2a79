package app.model;

/**
 * One cell of the bottom menu grid.
 */
public final class MenuItem {
    public final String title;
    /**
     * iconRes is a drawable resource id shown with the title.
     */
    public final int iconRes;

    public MenuItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
