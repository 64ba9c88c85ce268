/*
 * Sends one request to the score web service on a background thread and passes the outcome to a
 * callback. The constructor reads the session token, the product code, the base URL and the SCC_AT
 * value from preferences and app config. doInBackground picks the endpoint from type, sends a GET,
 * or a form POST for login, with SCC headers, and reads code, ret and msg from the JSON reply.
 * onPostExecute then hands the code and the result text to Adapter.ICallback on the main thread.
 */
package com.belnevia.mark.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.belnevia.mark.logic.Adapter;
import com.belnevia.mark.util.AppUtils;
import com.belnevia.mark.util.SharedPreferencesUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class SyncService extends AsyncTask<Serializable, Void, String[]> {

  protected Context mContext;

  protected Adapter.ICallback mCallback;

  private String SCC_ST;
  private String SCC_AT;
  private String SCC_DM;

  private int type;

  private String mService;

  public SyncService(Context context, Adapter.ICallback callback, int type) {
    mContext = context;
    mCallback = callback;

    // The header values are read once here, so a token saved after this task is built is not sent.
    SCC_ST = SharedPreferencesUtils.getSCC_ST(context);
    SCC_DM = SharedPreferencesUtils.getProductCode(context);

    this.type = type;

    mService = AppUtils.getMetaString(context, "apiUrl");

    // Only the first "SCC_AT" entry is kept; if props has none, SCC_AT stays null.
    Map<String, String> props = AppUtils.getConfigMap(context, "props");
    Iterator<Map.Entry<String, String>> it = props.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<String, String> entry = it.next();
      if ("SCC_AT".equals(entry.getKey())) {
        SCC_AT = entry.getValue();
        break;
      }
    }
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  public String[] doInBackground(Serializable... params) {
    // Code starts at "-1" so that an exception or a non-200 reply is reported as a failure.
    String code = "-1";
    String ret = null;
    String msg = null;
    Log.v("mark", "context:" + mContext);
    HttpClient httpClient = HttpClientConf.getHttpClient();
    HttpResponse httpResponse = null;
    HttpRequestBase httpRequest = null;
    try {
      String serviceUrl = "";
      switch (type) {
      case Adapter.TYPE_LAST_MARK:
        serviceUrl = this.mService + "/oScoreService?_m=listNewScores";
        break;
      case Adapter.TYPE_ALL_MARK:
        serviceUrl = this.mService + "/oScoreService?_m=listAllScores";
        break;
      case Adapter.TYPE_REFRESH:
        serviceUrl = this.mService + "/oScoreService?_m=refresh";
        break;
      case Adapter.TYPE_LOGIN:
        serviceUrl = this.mService + "/oScoreService?_m=login";
        // A login call expects params in the order username, password, captcha; an empty or null
        // captcha is left out of the form.
        String username = (String) params[0];
        String password = (String) params[1];
        String captcha = (String) params[2];
        Log.v("mark", "username:" + username + "captcha:" + captcha + " productCode:" + SCC_DM);
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("username", username));
        form.add(new BasicNameValuePair("password", password));
        if (!TextUtils.isEmpty(captcha)) {
          form.add(new BasicNameValuePair("captcha", captcha));
        }
        HttpPost post = new HttpPost(serviceUrl);
        post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
        httpRequest = post;
        break;
      case Adapter.TYPE_UNLOGIN:
        serviceUrl = this.mService + "/oScoreService?_m=logout";
        break;
      case Adapter.TYPE_CAPTCHA:
        serviceUrl = this.mService + "/oScoreService?_m=requestCaptcha";
        break;

      default:
        break;
      }
      // Every type except login is sent as a bodiless GET to the chosen URL.
      if (httpRequest == null) {
        httpRequest = new HttpGet(serviceUrl);
      }

      Log.v("mark", "SCC_AT:" + SCC_AT + " SCC_ST:" + SCC_ST + " SCC_DM:" + SCC_DM);
      Log.v("mark", "serviceUrl:" + serviceUrl);

      httpRequest.addHeader("SCC-ST", SCC_ST);
      httpRequest.addHeader("SCC-AT", SCC_AT);
      // SCC-DM is added only when a product code is set, while SCC-ST and SCC-AT are always added.
      if (!TextUtils.isEmpty(SCC_DM)) {
        httpRequest.addHeader("SCC-DM", SCC_DM);
      }

      httpResponse = httpClient.execute(httpRequest);

      int status = httpResponse.getStatusLine().getStatusCode();
      Log.v("mark", "status = " + status);
      // Only a 200 body is parsed; optString returns "" for a missing key, so a reply without
      // "code" counts as a failure.
      if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        String result = EntityUtils.toString(httpResponse.getEntity());
        Log.v("mark", "result:" + result);
        JSONObject jsonObject = new JSONObject(result);
        code = jsonObject.optString("code");
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
      } else if (httpResponse.getEntity() != null) {
        // The body of a non-200 reply is consumed so its connection can go back to the pool.
        httpResponse.getEntity().consumeContent();
      }
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // On failure the server message replaces the result: {"code":"0","ret":"[...]"} gives
    // ["0","[...]"], {"code":"2","msg":"expired"} gives ["2","expired"], and an exception gives
    // ["-1", null].
    if (!"0".equals(code)) {
      ret = msg;
    }
    return new String[] { code, ret };
  }

  @Override
  public void onPostExecute(String[] ret) {
    super.onPostExecute(ret);
    Log.v("mark", "ret = " + ret[0] + ", " + ret[1]);
    // The callback may be null; type is passed along so one callback can tell its requests apart.
    if (this.mCallback != null) {
      this.mCallback.onFinish(type, ret[0], ret[1]);
    }
  }

  @Override
  protected void onProgressUpdate(Void... values) {
    super.onProgressUpdate(values);
  }

}
