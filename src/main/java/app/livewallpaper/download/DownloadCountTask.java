/*
 * Sends a wallpaper link as the "link" form parameter to a fixed update address on a background
 * thread, with no UI work and no result given back to the caller.
 */
package app.livewallpaper.download;

import android.os.AsyncTask;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;

import java.util.ArrayList;

import org.json.JSONObject;

import http.NameValuePair;
import network.HttpClient;

public final class DownloadCountTask extends AsyncTask<String, String, String> {
   public HttpClient client = new HttpClient();
   public String link;
   /**
    * Built once when the class is initialised, so later changes to MyApplication.encodedValue do
    * not change it.
    */
   public static final String updateUrl = MyApplication.decrypt(MyApplication.encodedValue) + "/public_html/android_ads/update_download_live_wallpaper.php";

   public DownloadCountTask(String linkInit) {
      this.link = linkInit;
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
   }

   @Override
   public final String doInBackground(String... params) {
      try {
         ArrayList<NameValuePair> paramUpdateData = new ArrayList<>();
         NameValuePair updateDataPara = new NameValuePair("link", this.link);
         paramUpdateData.add(updateDataPara);
         HttpClient httpClient = this.client;
         String requestUrl = updateUrl;
         // Any failure, including a null reply that makes getInt throw, is swallowed;
         // doInBackground returns null whatever the reply says.
         JSONObject json = httpClient.requestJson(requestUrl, paramUpdateData);
         int body = json.getInt("success");
      } catch (Exception e) {
      }

      return null;
   }

   @Override
   public final void onPostExecute(String json) {
   }
}
