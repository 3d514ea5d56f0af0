package app.livewallpaper.download;

import java.io.File;

/**
 * Deletes a file or folder tree off the calling thread.
 */
public final class DeleteFileThread extends Thread {
    public final String path;

    public DeleteFileThread(String path) {
        this.path = path;
    }

    @Override
    public void run() {
        // Runs on whichever thread calls run(); only start() moves the delete off the caller's
        // thread.
        FileUtils.delete(new File(path));
    }
}
