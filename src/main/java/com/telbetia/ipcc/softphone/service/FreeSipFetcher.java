/*
 * Asks the server for a free SIP account for a mobile number with a blocking GET and returns the
 * parsed JSON reply. Any failure, such as a timeout, an error status or a body that is not a JSON
 * object, yields an object with success false and a fixed errorMessage instead, so the result is
 * never null.
 */
package com.telbetia.ipcc.softphone.service;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeSipFetcher {
    public static JSONObject fetchFreeSip(String apiUrl, String mobileNum) {
        JSONObject result = new JSONObject();
        HttpURLConnection urlConnection = null;
        try {
            // String.valueOf turns a null number into the text "null", so a request is still made.
            URL url = new URL(apiUrl + "/rest/api/getFreeSip?mobileNum=" + URLEncoder.encode(String.valueOf(mobileNum), "UTF-8"));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(3000);
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String str = null;
            StringBuffer sb = new StringBuffer();
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }

            // result is replaced only after a successful parse, so on failure the fallback fields
            // go into the empty object from the start.
            result = new JSONObject(sb.toString());
        } catch (Exception ex) {
            try {
                result.putOpt("success", false);
                result.putOpt("errorMessage", "请求异常");
            } catch (JSONException ex1) {
                Log.e("SoftphoneApi", Log.getStackTraceString(ex1));
            }
            Log.e("SoftphoneApi", Log.getStackTraceString(ex));
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }


}
