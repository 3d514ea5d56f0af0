package app.livewallpaper.download;

/**
 * One cell of the theme grid: a catalogue record, or (no-arg constructor) an ad row of type "ad".
 */
public final class WallpaperItem {
    /** The thumbnail's name on the server (the record's "icon"). */
    public String fileName;
    public String link;
    /** "1" photo theme, "2" video theme, "ad" ad row. */
    public String type;
    /** "2" premium. */
    public String lockType;
    /** "1" new, "2" hot. */
    public String badge;

    /**
     * Arguments go to the fields in order: style becomes type, lock1 becomes lockType, hot_or_new
     * becomes badge.
     */
    public WallpaperItem(String icon, String link, String style, String lock1, String type_art, String hot_or_new) {
        this.fileName = icon;
        this.link = link;
        this.type = style;
        this.lockType = lock1;
        this.badge = hot_or_new;
    }

    /**
     * For an ad row every field is empty, not null; only type carries a value.
     */
    public WallpaperItem() {
        this.fileName = "";
        this.link = "";
        this.type = "ad";
        this.lockType = "";
        this.badge = "";
    }
}
