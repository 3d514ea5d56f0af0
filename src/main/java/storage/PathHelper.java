package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: everything lives under the app's own files directory. The
 * select-theme screen builds one with its Context (new PathHelper(this)) before any path is asked.
 */
public final class PathHelper {
    /**
     * The app's files directory; null until a PathHelper has been built.
     */
    public static String basePath;

    public PathHelper(Context context) {
        // The application context's directory is the same whichever context is passed; each
        // construction overwrites the shared basePath.
        basePath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        ensureDirectories();
    }

    public static void ensureDirectories() {
        // mkdirs also creates missing parents and does nothing when the folder exists; its result
        // is ignored.
        new File(getThemePath("")).mkdirs();
        new File(getMaskPath()).mkdirs();
    }

    public static String getRootPath() {
        return basePath;
    }

    /**
     * The folder of the theme with the given link; with "" the themes directory itself, ending in
     * "/".
     */
    public static String getThemePath(String link) {
        // Before any PathHelper is built, basePath is null and this gives "null/themes/...".
        return basePath + "/themes/" + link;
    }

    public static String getMaskPath() {
        return basePath + "/mask";
    }

    /**
     * A file of a downloaded theme, e.g. resolve(link, "icon_theme.jpg").
     */
    public static String resolve(String link, String fileName) {
        // E.g. ("galaxy", "icon_theme.jpg") gives basePath + "/themes/galaxy/icon_theme.jpg".
        return getThemePath(link) + "/" + fileName;
    }
}
