/*
 * Loads a wallpaper catalogue as JSON on a background thread and appends its entries to a
 * WallpaperItem list owned by the calling ActivitySelectThemeDesign. The constructor picks the
 * JSON file from MyApplication.listType and stores the address in the static jsonUrl.
 * doInBackground reads the "table_live_wallpaper" array from it, adds one WallpaperItem per entry
 * and inserts empty items at set list sizes. onPostExecute then sets the progress layout and calls
 * refreshWallpapers. An empty-string result marks a failed load; null marks a finished load, or a
 * reply whose "success" is not 1.
 */
package app.livewallpaper.download;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import storage.PathHelper;

public final class CategoryWallpaperTask extends AsyncTask<String, String, String> {
   @SuppressLint("StaticFieldLeak")
   public ActivitySelectThemeDesign activity;
   /**
    * Static, so every constructor call overwrites the one address shared by all instances;
    * doInBackground reads it only when it runs, so a task built later changes the address used by
    * an earlier task that has not yet run.
    */
   public static String jsonUrl;
   public ArrayList<HashMap<String, String>> items;
   @SuppressLint("StaticFieldLeak")
   public FrameLayout progressLayout;
   /**
    * The caller's list, only ever appended to here, so running a second task on the same list adds
    * the entries again.
    */
   public ArrayList<WallpaperItem> wallpaperList;
   public JSONArray wallpapers = null;
   /**
    * Starts at 0 and flips between 0 and 1 each time an empty item is inserted.
    */
   public int toggle = 0;

   public CategoryWallpaperTask(ActivitySelectThemeDesign main, ArrayList<WallpaperItem> list, FrameLayout progressLayout) {
      this.activity = main;
      this.progressLayout = progressLayout;
      this.wallpaperList = list;
      // A listType of 1 selects livewallaper.json, 2 selects Hot.json, and any other value uses
      // MyApplication.typeArt followed by ".json"; all three sit under the same folder below the
      // decrypted base.
      int wallParType = MyApplication.listType;
      StringBuilder builder;
      if (wallParType == 1) {
          builder = new StringBuilder();
          String urlValue = MyApplication.decrypt(MyApplication.encodedValue);
          jsonUrl = builder.append(urlValue + "/public_html/android_ads/LIVE_WALLPAER/" + "livewallaper.json").toString();
      } else if (wallParType == 2) {
          builder = new StringBuilder();
          String urlValue = MyApplication.decrypt(MyApplication.encodedValue);
          jsonUrl = builder.append(urlValue + "/public_html/android_ads/LIVE_WALLPAER/" + "Hot.json").toString();
      } else {
          builder = new StringBuilder();
          String urlValue = MyApplication.decrypt(MyApplication.encodedValue);
          jsonUrl = builder.append(urlValue + "/public_html/android_ads/LIVE_WALLPAER/" + MyApplication.typeArt + ".json").toString();
      }
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
   }

   @Override
   public final String doInBackground(String... params) {
      // A fresh list on each run, so unlike wallpaperList the maps never pile up across runs.
      this.items = new ArrayList<>();
      int count;
      int success;
      JSONArray jsonArray;
      try {
         HttpClient jsonParser = new HttpClient();
         String urlValue = jsonUrl;
         // No form parameters are sent; a null reply returns "", which onPostExecute treats as a
         // failure and answers by showing progressLayout.
         JSONObject result = jsonParser.requestJson(urlValue, null);
         JSONObject jsonObject = result;
         if (result == null) {
            return "";
         }

         count = jsonObject.getInt("success");
         success = 1;
         if (count == success) {
            // Each entry must hold all eight string fields; a missing one throws JSONException,
            // which ends the loop with the earlier entries still in wallpaperList and returns "".
            jsonArray = jsonObject.getJSONArray("table_live_wallpaper");
            this.wallpapers = jsonArray;
            String packageName = this.activity.getPackageName();
            Environment.getExternalStorageDirectory().getPath();
            int i = 0;

            while(true) {
               int t = this.wallpapers.length();
               if (i >= t) {
                  break;
               }

               JSONObject jsonObj = this.wallpapers.getJSONObject(i);
               String id = jsonObj.getString("id");
               String iconURL = jsonObj.getString("icon");
               String link = jsonObj.getString("link");
               String style = jsonObj.getString("style");
               String lock1 = jsonObj.getString("lock1");
               String download_count = jsonObj.getString("download_count");
               String type_art = jsonObj.getString("type_art");
               String hot_or_new = jsonObj.getString("hot_or_new");
               PathHelper.ensureDirectories();
               // Entries whose link equals this app's package name are kept out of items but still
               // go into wallpaperList.
               boolean flag = link.equals(packageName);
               if (!flag) {
                  HashMap<String, String> map = new HashMap<>();
                  map.put("id", id);
                  map.put("icon", iconURL);
                  map.put("link", link);
                  map.put("style", style);
                  map.put("lock1", lock1);
                  map.put("download_count", download_count);
                  map.put("type_art", type_art);
                  map.put("hot_or_new", hot_or_new);
                  ArrayList<HashMap<String, String>> items = this.items;
                  boolean itemsSuccess = items.add(map);
               }

               WallpaperItem wallpaperItem = new WallpaperItem(iconURL, link, style, lock1, type_art, hot_or_new);
               ArrayList<WallpaperItem> listItem = this.wallpaperList;
               boolean add = listItem.add(wallpaperItem);
               int listSize = this.wallpaperList.size();
               // Checked after each add: starting from an empty list, an empty item follows the
               // third entry (size 3 becomes 4), then one more each time the size reaches 13, 26,
               // 39 and so on, since an insertion never lands on a multiple of 13 itself.
               if (3 == listSize || this.wallpaperList.size() % 13 == 0) {
                  WallpaperItem empty_wallp = new WallpaperItem();
                  ArrayList<WallpaperItem> emptyList = this.wallpaperList;
                  boolean addEmpty = emptyList.add(empty_wallp);
                  if (this.toggle == 0) {
                     this.toggle = success;
                  } else {
                     this.toggle = 0;
                  }
               }

               ++i;
            }
            return null;
         } else {
            // Shown on the UI thread, as Toast.makeText needs a Looper.
            this.activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  Toast.makeText(activity, "Load Error", Toast.LENGTH_SHORT).show();
               }
            });
            // A "success" other than 1 shows only the toast; returning null hides the progress
            // layout rather than showing it again.
            return null;
         }
      } catch (JSONException jsonError) {
         jsonError.printStackTrace();
         // JSON errors, and below any other exception, give "", so the progress layout is shown
         // again.
         return "";
      } catch (Exception e) {
         return "";
      }
   }

   @Override
   public final void onPostExecute(String content) {
      // Any exception here, such as one from progressLayout, is swallowed and skips
      // refreshWallpapers.
      try {
         // Runs whether loading succeeded or not, so the activity is notified even with an empty
         // list; a failed load ("") also shows the retry bar.
         this.progressLayout.setVisibility(View.GONE);
         if ("".equals(content)) this.progressLayout.setVisibility(View.VISIBLE);
         ActivitySelectThemeDesign activity = this.activity;
         activity.refreshWallpapers();
      } catch (Exception e) {
      }
   }
}
