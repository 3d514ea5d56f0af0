/*
 * Loads the wallpaper catalogue named after MyApplication.typeArt on a background thread and
 * appends its entries to the activity's WallpaperItem list. The constructor stores the address in
 * the static jsonUrl. doInBackground reads the "table_live_wallpaper" array and adds one
 * WallpaperItem per entry, with empty header items at set list sizes. onPostExecute then sets the
 * progress layout and calls refreshWallpapers. An empty string marks a failed load; null marks a
 * finished load or a "success" other than 1.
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
import org.json.JSONObject;

import http.NameValuePair;
import network.HttpClient;

public final class WallpaperListTask extends AsyncTask<String, String, String> {
   @SuppressLint("StaticFieldLeak")
   public ActivitySelectThemeDesign activity;
   /**
    * Static and shared by all instances; each constructor call overwrites it, and doInBackground
    * reads it only when it runs.
    */
   public static String jsonUrl;
   /**
    * Holds one map per entry whose link is not this app's package name; replaced on each run.
    */
   public ArrayList<HashMap<String, String>> items;
   @SuppressLint("StaticFieldLeak")
   public FrameLayout progressLayout;
   public ArrayList<WallpaperItem> wallpaperList;
   /**
    * Holds the last fetched "table_live_wallpaper" array.
    */
   public JSONArray wallpapers = null;
   /**
    * Alternates on each header insertion.
    */
   public int toggle = 0;

   public WallpaperListTask(ActivitySelectThemeDesign main, ArrayList<WallpaperItem> list, FrameLayout progressLayout) {
      this.activity = main;
      this.progressLayout = progressLayout;
      this.wallpaperList = list;
      StringBuilder urlBuilderI = new StringBuilder();
      String urlRoot = MyApplication.decrypt(MyApplication.encodedValue);
      urlBuilderI.append(urlRoot + "/public_html/android_ads/LIVE_WALLPAER/");
      // typeArt is read once here, so the file is its string form followed by ".json" as it stood
      // when the task was built.
      String jsonFileName = MyApplication.typeArt + ".json";
      StringBuilder urlBuilderII = urlBuilderI.append(jsonFileName);
      String jsonUrlLocal = urlBuilderII.toString();
      jsonUrl = jsonUrlLocal;
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
   }

   @Override
   public final String doInBackground(String... params) {
      // The empty string is the failure marker, returned on a null reply or any exception.
      String strJsonUrl = "";
      this.items = new ArrayList<>();

      try {
         HttpClient jsonParser = new HttpClient();
         ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
         String loadType = "" + MyApplication.typeArt;
         NameValuePair typeArtPair = new NameValuePair("type_art", loadType);
         nameValuePairs.add(typeArtPair);
         String json = jsonUrl;
         JSONObject jsonObject = jsonParser.requestJson(json, null);
         if (jsonObject == null) {
            // A null response returns an empty string, as a failure below does; onPostExecute shows
            // the retry bar for the empty string.
            return strJsonUrl;
         }

         // A missing "success" throws and returns ""; a value other than 1 falls through to the
         // toast below.
         int success = jsonObject.getInt("success");
         if (success == 1) {
            JSONArray jsonArray = jsonObject.getJSONArray("table_live_wallpaper");
            this.wallpapers = jsonArray;
            String packageName = this.activity.getPackageName();
            Environment.getExternalStorageDirectory().getPath();
            int count = 0;

            while(true) {
               int length = this.wallpapers.length();
               if (count >= length) {
                  // The loop ends only here, returning null once every entry is added.
                  return null;
               }

               JSONObject c = this.wallpapers.getJSONObject(count);
               String id = c.getString("id");
               String icon = c.getString("icon");
               String link = c.getString("link");
               String style = c.getString("style");
               String lock = c.getString("lock1");
               String download_count = c.getString("download_count");
               String type_art = c.getString("type_art");
               String hot_or_new = c.getString("hot_or_new");
               // Entries whose link equals this app's package name are kept out of items but still
               // added to wallpaperList.
               boolean isInstall = link.equals(packageName);
               if (!isInstall) {
                  HashMap<String, String> map = new HashMap<>();
                  map.put("id", id);
                  map.put("icon", icon);
                  map.put("link", link);
                  map.put("style", style);
                  map.put("lock1", lock);
                  map.put("download_count", download_count);
                  map.put("type_art", type_art);
                  map.put("hot_or_new", hot_or_new);
                  ArrayList<HashMap<String, String>> stringArrayList = this.items;
                  boolean add = stringArrayList.add(map);
               }

               WallpaperItem wallpaperItem = new WallpaperItem(icon, link, style, lock, type_art, hot_or_new);
               ArrayList<WallpaperItem> wallpaperItems = this.wallpaperList;
               boolean add = wallpaperItems.add(wallpaperItem);
               int size = this.wallpaperList.size();
               // Checked after each add: starting from an empty list, a header follows the third
               // entry (size 3 becomes 4), then one more each time the size reaches 13, 26, 39 and
               // so on.
               if (3 == size || this.wallpaperList.size() % 13 == 0) {
                  WallpaperItem header = new WallpaperItem();
                  ArrayList<WallpaperItem> wallpaperItems2 = this.wallpaperList;
                  boolean addHeader = wallpaperItems2.add(header);
                  if (this.toggle == 0) {
                     this.toggle = 1;
                  } else {
                     this.toggle = 0;
                  }
               }

               ++count;
            }
         }

         // Shown on the UI thread, as Toast.makeText needs a Looper.
         this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               Toast.makeText(activity, "Load Error", Toast.LENGTH_LONG).show();
            }
         });
         // Returning null here hides the progress layout, so only the toast signals the failed
         // load.
         return null;
      } catch (Exception e) {
         e.printStackTrace();
         // Any exception, including one from a missing entry field, returns "" and keeps the
         // entries already added.
         return strJsonUrl;
      }
   }

   @Override
   public final void onPostExecute(String content) {
      // Any exception here is swallowed and skips refreshWallpapers.
      try {
         this.progressLayout.setVisibility(View.GONE);
         if ("".equals(content)) this.progressLayout.setVisibility(View.VISIBLE);
         ActivitySelectThemeDesign selectActivity = this.activity;
         selectActivity.refreshWallpapers();
      } catch (Exception ignored) {
      }
   }
}
