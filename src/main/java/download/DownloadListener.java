package download;

/**
 * An entry of the app's own-ads list (MyApplication.listeners); the list is never filled here, so
 * the entry carries no data.
 */
public class DownloadListener {
}
