/*
 * Builds and sends one HTTPS GET request and returns its status code and body as an HttpResponse.
 * buildUrl appends the parameters to the URL as a query string, headers collected with addHeader
 * go out as request properties, and execute opens, reads and closes the connection in a single
 * call.
 */
package http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {
  public final HashMap headers;
  public final String url;
  public final Map<String, String> params;

  public HttpRequest(String url, Map<String, String> params) {
    this.url = url;
    this.params = params;
    this.headers = new HashMap();
  }

  public final String buildUrl(String baseUrl, Map<String, String> params) {
    StringBuilder strBuilder = new StringBuilder();
    Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
    Map.Entry<String, String> entry = iterator.next();
    strBuilder
        .append(entry.getKey())
        .append("=")
        .append(entry.getValue() == null ? "" : entry.getValue());
    while (iterator.hasNext()) {
      entry = iterator.next();
      strBuilder
          .append("&")
          .append(entry.getKey())
          .append("=")
          .append(entry.getValue() == null ? "" : entry.getValue());
    }
    String query = strBuilder.toString();
    if (query.isEmpty()) {
      return baseUrl;
    }
    if (baseUrl.contains("?")) {
      if (!baseUrl.endsWith("&")) {
        baseUrl += "&";
      }
      return baseUrl + query;
    }
    return baseUrl + "?" + query;
  }

  /**
   * Returns this so calls can be chained; a repeated name replaces the earlier value.
   */
  public final HttpRequest addHeader(String name, String value) {
    headers.put(name, value);
    return this;
  }

  public final HttpResponse execute() throws IOException {
    HttpsURLConnection con = null;
    InputStream stream = null;
    String responseBody = null;
    int responseCode;
    try {
      String tempUrl = buildUrl(url, params);
      // debug
      String message = "GET Request URL: " + tempUrl;
      // The full request URL is logged only when the FirebaseCrashlytics tag is loggable at
      // VERBOSE.
      if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
        Log.v("FirebaseCrashlytics", message, null);
      }

      URL requestUrl = new URL(tempUrl);
      con = (HttpsURLConnection) requestUrl.openConnection();
      con.setReadTimeout(10000 /* milliseconds */);
      con.setConnectTimeout(10000 /* milliseconds */);
      con.setRequestMethod("GET");
      for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) headers.entrySet()) {
        con.addRequestProperty(entry.getKey(), entry.getValue());
      }
      con.connect();

      responseCode = con.getResponseCode();

      // For a status of 400 or more this throws IOException, which leaves the method after the
      // finally block has closed the connection.
      stream = con.getInputStream();
      if (stream != null) {
        BufferedReader reader =
            new BufferedReader(new InputStreamReader(stream, DEFAULT_CHARACTER_SET));
        char[] buff = new char[BUFFER_SIZE];
        int read;
        StringBuilder buffer = new StringBuilder();
        // Appends only the count read each time, so a partly filled 8192-char buffer adds no stale
        // characters.
        while ((read = reader.read(buff)) != -1) {
          buffer.append(buff, 0, read);
        }
        responseBody = buffer.toString();
      }
    } finally {
      // Close the stream and the connection.
      if (stream != null) stream.close();
      if (con != null) con.disconnect();
    }
    return new HttpResponse(responseCode, responseBody);
  }

  private static final String DEFAULT_CHARACTER_SET = "UTF-8";
  private static final int BUFFER_SIZE = 8192;
}
