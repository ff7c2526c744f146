/*
 * Runs one JSON POST off the main thread and hands a single string back on it. onPreExecute calls
 * the listener's onStart, doInBackground sends the body and reads the reply, and onPostExecute
 * passes the result to onEnd, so a caller sees onStart first and then onEnd once.
 */
package com.jalberex.surmaur;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts a JSON object to an address and reports the server's answer, or "error", to the listener.
 */
public class WebTask extends AsyncTask<Void, Void, String> {
    private String http;
    private JSONObject jsonParam;
    private WebListener listener;

    public WebTask(String http, JSONObject jsonParam, WebListener listener) {
        this.http = http;
        this.jsonParam = jsonParam;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    /**
     * Any failure, whether a non-200 status or an exception, collapses to the plain string
     * "error". A good reply keeps each line with a trailing newline, so a body of "ok" returns
     * "ok\n" and can never equal "error".
     */
    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(http).openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            // Each timeout is ten seconds, so a silent server ends the call with an exception and
            // the result "error".
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json");

            OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream(), "utf-8");
            out.write(jsonParam.toString());
            out.close();

            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "error";
            }
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
            for (String line; (line = br.readLine()) != null; ) {
                sb.append(line).append("\n");
            }
            br.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        } finally {
            // The finally block disconnects on every path, including the early "error" returns.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onEnd(result);
    }
}
