package app.livewallpaper.download;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers: views placed in FrameLayouts (sizes in pixels, -1 = MATCH_PARENT, -2 =
 * WRAP_CONTENT) and plain file operations.
 */
public final class FileUtils {

    /**
     * A background frame filling its parent's width, of the given height, at a top margin.
     */
    public static FrameLayout createFrame(Context context, int top, int height) {
        // A height of -1 (MATCH_PARENT) makes the frame fill its parent both ways, as createDialog
        // uses it.
        return createSizedFrame(context, top, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    /**
     * A frame of width x height, centred horizontally, at a top margin.
     */
    public static FrameLayout createSizedFrame(Context context, int top, int width, int height) {
        FrameLayout frame = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The top margin only counts because the gravity is TOP; with CENTER it would shift the
        // view instead.
        params.topMargin = top;
        frame.setLayoutParams(params);
        return frame;
    }

    /**
     * A button frame of width x height at a top margin, moved x pixels right of the centre (left
     * when x is negative).
     */
    public static FrameLayout createLayout(Context context, int x, int top, int width, int height) {
        FrameLayout frame = createSizedFrame(context, top, width, height);
        // The cast holds because createSizedFrame always sets FrameLayout.LayoutParams.
        offset((FrameLayout.LayoutParams) frame.getLayoutParams(), x);
        return frame;
    }

    /**
     * A text of the given width (its lines centred), at x from the centre and a top margin.
     */
    public static TextView createTextView(Context context, int x, int top, int width) {
        TextView text = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = top;
        // Goes after the gravity is set: the margin moves the view off the horizontal centre, not
        // off the left edge.
        offset(params, x);
        text.setLayoutParams(params);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    /**
     * A caption centred in its parent, moved by x and top.
     */
    public static TextView createTextView(Context context, int x, int top) {
        TextView text = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = top;
        offset(params, x);
        text.setLayoutParams(params);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    public static void applyTextAppearance(TextView text, Context context, int style) {
        // setTextAppearance(int) exists from API 23 on; older systems need the Context form.
        if (Build.VERSION.SDK_INT < 23) {
            text.setTextAppearance(context, style);
        } else {
            text.setTextAppearance(style);
        }
    }

    /**
     * An image of width x height centred in its parent.
     */
    public static ImageView createImageView(Context context, int width, int height) {
        ImageView image = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        image.setLayoutParams(params);
        return image;
    }

    /**
     * An image of width x height, centred horizontally, at a top margin.
     */
    public static ImageView createMockupView(Context context, int top, int width, int height) {
        ImageView image = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = top;
        image.setLayoutParams(params);
        return image;
    }

    /**
     * FrameLayout adds leftMargin and subtracts rightMargin from a horizontally centred position,
     * so x = 120 moves the view 120 px right and x = -120 moves it 120 px left. x = 0 sets
     * rightMargin to 0 and keeps the view centred. Only one margin is written, so the other keeps
     * its earlier value (0 on new params).
     */
    private static void offset(FrameLayout.LayoutParams params, int x) {
        if (x > 0) {
            params.leftMargin = x;
        } else {
            params.rightMargin = -x;
        }
    }

    /**
     * Copies the asset folder dir (recursively) to the folder dest; a missing folder copies
     * nothing.
     */
    public static void copyAssets(AssetManager assets, String dir, String dest) {
        try {
            // list gives no names for a plain file, so that path is opened as a file below; a path
            // that does not exist fails in open and copies nothing.
            String[] names = assets.list(dir);
            if (names == null || names.length == 0) {
                InputStream in = assets.open(dir);
                File file = new File(dest);
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                // Copied in 8 KiB chunks; read returns -1 only at the end of the asset.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                return;
            }
            // Existing folders are kept, and a file already at a target path is overwritten.
            new File(dest).mkdirs();
            for (String name : names) {
                // Asset paths always use "/", whatever the platform's separator is.
                copyAssets(assets, dir + "/" + name, dest + "/" + name);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean delete(File file) {
        // listFiles returns null for a plain file or an unreadable folder, and the recursion stops
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete fails on a folder that still has entries. The
        // result only reports this file; failed child deletes are not passed up.
        return file.delete();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Creates missing parent folders too; an existing folder is left as it is.
     */
    public static void prepareDirectory(String path) {
        new File(path).mkdirs();
    }
}
