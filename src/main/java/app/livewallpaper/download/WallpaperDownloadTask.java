/*
 * Fetches a zipped wallpaper theme on a background thread and reports progress to a ProgressBar
 * and TextView. doInBackground turns spaces in the URL into %20 and calls downloadFile. That
 * method streams the archive into the theme directory, publishing percentages as strings, then
 * calls unzip and deletes the archive. onProgressUpdate shows each value on the UI thread.
 * onPostExecute reads the shared success flag: if true it starts a DownloadCountTask and opens the
 * preview; if false it removes the theme files, sets RESULT_CANCELED and finishes the activity.
 */
package app.livewallpaper.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import storage.PathHelper;
import util.StringUtils;

/**
 * Downloads "<fileName>.zip" into the theme directory, unpacks it there and deletes the archive;
 * success is set true only when the whole archive arrived and unpacked.
 */
public final class WallpaperDownloadTask extends AsyncTask<Void, String, Integer> {
   /**
    * Written on the background thread and read in onPostExecute; reset in the constructor and
    * onPreExecute, and set true only by unzip's result.
    */
   public boolean success;
   /**
    * Rewritten in doInBackground with each space replaced by %20.
    */
   public String url;
   @SuppressLint("StaticFieldLeak")
   public ActivitySelectThemeDesign activity;
   /**
    * Names both the archive (fileName + ".zip") and the theme path deleted when the download
    * fails.
    */
   public String fileName;
   @SuppressLint("StaticFieldLeak")
   public ProgressBar progressBar;
   @SuppressLint("StaticFieldLeak")
   public TextView textView;

   public WallpaperDownloadTask(ActivitySelectThemeDesign view, ProgressBar seekBar, TextView textView, String url, String fileName) {
      this.activity = view;
      this.progressBar = seekBar;
      this.url = url;
      this.fileName = fileName;
      this.textView = textView;
      // Runs on the thread that builds the task, before any background work.
      PathHelper.ensureDirectories();
      this.success = false;
   }

   /**
    * Extracts every entry of zipFile under location, creating directories as needed; any exception
    * ends extraction and gives false, and a partly unpacked tree can remain.
    */
   public static boolean unzip(String zipFile, String location) {
      // Entry data is copied in 1,024-byte chunks through this buffer.
      byte[] buffer = new byte[1024];
      ZipInputStream zin = null;
      try {
         // The trailing slash lets the entry name be joined directly, e.g. "/t" and "a/b.png" give
         // "/t/a/b.png".
         if (!location.endsWith("/")) {
            location = location + "/";
         }

         File f = new File(location);
         if (!f.isDirectory()) {
            f.mkdirs();
         }

         zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile), 1024));

         for(ZipEntry ze = zin.getNextEntry(); ze != null; ze = zin.getNextEntry()) {
            // Entry names are joined onto location; an entry such as "../x" resolves outside and
            // is skipped by the check below, as is one naming the target directory itself, since
            // the prefix ends with a separator.
            File unzipFile = new File(location + ze.getName());
            // Skip entries that would end up outside the target directory
            if (!unzipFile.getCanonicalPath().startsWith(f.getCanonicalPath() + File.separator)) {
               continue;
            }
            if (ze.isDirectory()) {
               // Archives may omit directory entries, so the file branch below also creates
               // missing parent folders.
               if (!unzipFile.isDirectory()) {
                  unzipFile.mkdirs();
               }
            } else {
               File parentUnzipFile = unzipFile.getParentFile();
               if (parentUnzipFile != null && !parentUnzipFile.isDirectory()) {
                  parentUnzipFile.mkdirs();
               }

               // Opened without append, so an existing file of the same name is overwritten.
               BufferedOutputStream fout = new BufferedOutputStream(new FileOutputStream(unzipFile, false), 1024);

               try {
                  while(true) {
                     // -1 marks the end of the current entry, not of the whole archive.
                     int n = zin.read(buffer, 0, buffer.length);
                     if (n == -1) {
                        break;
                     }

                     fout.write(buffer, 0, n);
                  }
               } finally {
                  // The output is closed even when a read fails; that exception then reaches the
                  // catch below and gives false.
                  fout.flush();
                  fout.close();
               }

               zin.closeEntry();
            }
         }

         // On the failure path the stream is closed in the catch instead.
         zin.close();
         return true;
      } catch (Exception e) {
         try {
            if (zin != null) zin.close();
         } catch (IOException ignored) {
         }
         return false;
      }
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
      this.success = false;
   }

    @SuppressLint("WrongThread")
    @Override
   public final Integer doInBackground(Void... voids) {
      try {
         String linkHTTP = this.url;
         // Only spaces are encoded, e.g. "my sky.zip" becomes "my%20sky.zip"; other characters
         // pass unchanged.
         String linkHTTPS = linkHTTP.replace(" ", "%20");
         this.url = linkHTTPS;
         String linkHTTPSZipPath = this.fileName;
         // The archive name is the theme name plus ".zip", e.g. "sky" gives "sky.zip".
         String linkHTTPSZipPathExtend = linkHTTPSZipPath + ".zip";
         this.downloadFile(linkHTTPS, linkHTTPSZipPathExtend);
      } catch (Exception e) {
         // An exception leaves success false, so onPostExecute takes the failure branch.
         this.success = false;
      }

      return null;
   }

   /**
    * The fileName parameter is the archive name and hides the field; the field this.fileName is
    * used again further down to locate the archive.
    */
   public final void downloadFile(String fileUrl, String fileName) {
      int count;
      int total = 0;

      FileUtils.prepareDirectory(PathHelper.getThemePath(""));
      String destFilePathStr = PathHelper.getThemePath("");
      File destFilePath = new File(destFilePathStr);
      File dir = new File(destFilePath.getAbsolutePath());
      if (!dir.exists()) {
         dir.mkdirs();
      }

      URLConnection fileConnection = null;

      try {
         URL downloadUrl = new URL(fileUrl);
         fileConnection = downloadUrl.openConnection();
         // getContentLength returns -1 when the server sends no length; progress then stays at 0
         // below.
         total = fileConnection.getContentLength();
      } catch (IOException e) {
         e.printStackTrace();
      }

      // Both timeouts are in milliseconds: 5 s for reads and 10 s for connecting.
      fileConnection.setReadTimeout(5000);
      fileConnection.setConnectTimeout(10000);
      BufferedInputStream in = null;

      try {
         in = new BufferedInputStream(fileConnection.getInputStream(), 5120);
      } catch (IOException e) {
         e.printStackTrace();
      }

      // Any earlier archive of the same name is deleted and recreated empty, so the download never
      // appends to old data.
      File newFile = new File(destFilePath.getAbsolutePath() + "/" + fileName);
      if (newFile.exists()) {
         newFile.delete();
      }

      try {
         newFile.createNewFile();
      } catch (IOException e) {
         e.printStackTrace();
      }

      FileOutputStream out = null;

      try {
         out = new FileOutputStream(newFile);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      }

      // Read chunk size, matching the 5,120-byte input buffer.
      byte[] data = new byte[5120];
      long numread = 0L;

      while(true) {
         try {
            count = in.read(data);
         } catch (Exception e) {
            e.printStackTrace();
            // A read error, or no stream at all, ends the download and drops the partial archive,
            // so the step below reports failure.
            newFile.delete();
            count = -1;
         }

         if (count == -1) {
            break;
         }

         try {
            try {
               // A failed write is only logged and reading goes on, so the later unzip result
               // decides success.
               out.write(data, 0, count);
               numread += (long)count;
               // Example: 2,560 of 10,240 bytes read gives 100 * 2560 / 10240 = 25; with no known
               // length it stays 0.
               int progress = total > 0 ? (int)(100L * numread / (long)total) : 0;
               // Sent as a decimal string, which onProgressUpdate parses.
               this.publishProgress("" + progress);
            } catch (IOException e) {
               e.printStackTrace();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      File zipFile;
      try {
         if (out != null) {
            out.flush();
            out.close();
         }
         if (in != null) in.close();
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         StringBuilder zipPathBuilder = new StringBuilder();
         // Rebuilt from this.fileName, which matches the written file because doInBackground
         // passed fileName + ".zip", e.g. the theme path, "/" and "sky.zip".
         zipFile = new File(StringUtils.concat(zipPathBuilder.append(PathHelper.getThemePath("")).append("/"), this.fileName, ".zip"));
         // A missing archive, as after a read error, leaves success false; same-named archives
         // under the root path and at the URL string are deleted.
         if (!zipFile.exists()) {
            File rootZipFile = new File(StringUtils.concat(new StringBuilder().append(PathHelper.getRootPath()).append("/"), this.fileName, ".zip"));
            FileUtils.delete(rootZipFile);
            File urlFile = new File(fileUrl);
            FileUtils.delete(urlFile);
         } else {
            // The bar is set to 100 before unpacking starts.
            this.publishProgress("100");
            String filepath = StringUtils.concat(new StringBuilder().append(PathHelper.getThemePath("")), this.fileName, ".zip");
            StringBuilder unzippath = new StringBuilder();
            // success comes only from unzip, which unpacks into the theme path plus "/"; the
            // archive is deleted afterwards either way.
            this.success = unzip(filepath, unzippath.append(PathHelper.getThemePath("")).append("/").toString());
            FileUtils.delete(zipFile);
         }

      }
   }

   @SuppressLint("SetTextI18n")
   @Override
   public final void onProgressUpdate(String... progress) {
      try {
         // A value equal to the fixed marker string leaves the bar unchanged; any other value is
         // parsed, and one that does not parse sets the bar to 100.
         if (!progress[0].equals("unzipmPUSA..99")) {
            this.progressBar.setProgress(Integer.parseInt(progress[0]));
         }
      } catch (Exception e) {
         this.progressBar.setProgress(100);
      }

      // Shows the raw value with a percent sign, e.g. "25%".
      this.textView.setText(progress[0] + "%");
   }

    @SuppressLint("WrongThread")
    @Override
    public final void onPostExecute(Integer result) {
        try {
            // The theme name doubles as the link reported to DownloadCountTask.
            if (this.success) {
                new DownloadCountTask(this.fileName).execute();
                Intent intent = new Intent();
                this.activity.openPreview();
            } else {
                // Failure deletes the theme path for fileName at once and again from a
                // DeleteFileThread, then ends the activity with RESULT_CANCELED.
                Toast.makeText(this.activity, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
                String pathStr = PathHelper.getThemePath(this.fileName);
                File themeFile = new File(pathStr);
                FileUtils.delete(themeFile);
                new DeleteFileThread(pathStr).start();
                this.activity.setResult(Activity.RESULT_CANCELED, new Intent());
                this.activity.finish();
            }
        } catch (Exception e) {
        }
    }
}
