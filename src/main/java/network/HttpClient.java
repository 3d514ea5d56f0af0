package network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

import http.NameValuePair;

/**
 * Fetches a JSON object from the catalogue server. The parameters, when there are any, are posted
 * as a form; without them the URL is read with GET. Any failure (no connection, an HTTP error, a
 * body that is not a JSON object) gives null.
 */
public final class HttpClient {

    public JSONObject requestJson(String url, List<NameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A null or empty list sends nothing, and the connection stays a plain GET.
            if (params != null && !params.isEmpty()) {
                StringBuilder body = new StringBuilder();
                for (NameValuePair pair : params) {
                    // The '&' goes only between pairs, e.g. "a=1&b=2" with no trailing separator.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // Both parts are encoded as UTF-8 form data, so a space becomes '+' and '&'
                    // becomes "%26".
                    body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
                // The method and headers must be set before getOutputStream, which starts the
                // request.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            // Any status but 200 gives null, including other 2xx codes such as 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until end of stream, and the whole body is held in memory.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // A body that is a JSON array or plain text throws here, and the catch below turns
            // that into null.
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early returns, so the connection is always
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
