/*
 * Lets an admin write a subject and message and broadcast them as a push data message to every
 * device subscribed to the all topic. onSendClick checks that both fields are non-empty;
 * sendNotification then nests the message and a millisecond timestamp inside a JSON payload, and
 * SendNotiService posts that payload off the main thread while a progress dialog is shown. The
 * body field is sent as a JSON string, which MyFirebaseMessagingService parses back into message
 * and time. Any non-200 status or exception comes back as "error", and that result shows an alert.
 */
package com.jalberex.surmaur;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminMailActivity extends AppCompatActivity {

    private EditText subjectText;
    private EditText msgText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_mail);
        initUis();
    }

    private void initUis() {
        subjectText = findViewById(R.id.subjectText);
        msgText = findViewById(R.id.msgText);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This check runs after super has already finished the screen. When a Firebase user is
        // signed in, HomeActivity is brought forward with CLEAR_TOP and SINGLE_TOP, so an existing
        // instance in the back stack is reused instead of a new one being stacked.
        if (FirebaseAuth.getInstance().getCurrentUser() != null){
            Intent log = new Intent(this, HomeActivity.class);
            log.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(log);
        }
    }

    public void onSendClick(View view) {

        // Only exactly empty text blocks sending, so a subject of spaces counts as filled.
        if (!subjectText.getText().toString().equals("") && !msgText.getText().toString().equals("")){
            sendNotification();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please fill all the details");
            builder.setPositiveButton("Ok",null);
            builder.create().show();
        }

    }

    private void sendNotification() {

        JSONObject notiObject = new JSONObject();
        JSONObject mainObject = new JSONObject();
        JSONObject bodyObject = new JSONObject();

        try {
            bodyObject.put("message",msgText.getText().toString());
            bodyObject.put("time",System.currentTimeMillis());
            mainObject.put("title",subjectText.getText().toString());
            // Body holds the text form of bodyObject, such as {"message":"...","time":...}, not a
            // nested object, because the receiver reads it as a string and parses it itself.
            mainObject.put("body",bodyObject.toString());
            mainObject.put("click_action","hi");
            String topic = "/topics/all";
            notiObject.put("to",topic);
            notiObject.put("data",mainObject);
            Log.d("ddd",notiObject.toString());
            // The endpoint comes from the surmaur.push.url system property and falls back to the
            // FCM send URL. execute runs onPreExecute on the UI thread before doInBackground.
            new SendNotiService(System.getProperty("surmaur.push.url", "https://fcm.googleapis.com/fcm/send"),notiObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The task is an inner class so its callbacks can build dialogs on AdminMailActivity.this, and
     * sb collects the response for this single run.
     */
    public class SendNotiService extends AsyncTask<Void, Void , String>{
        String http;
        JSONObject jsonParam;
        ProgressDialog dialog;
        StringBuilder sb = new StringBuilder();

        public SendNotiService(String http, JSONObject jsonParam){
            this.http = http;
            this.jsonParam = jsonParam;
        }

        @Override
        protected String doInBackground(Void... voids) {
            String result;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(http);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Output must be enabled before the JSON body can be written to the POST request.
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setUseCaches(false);
                // Connecting or reading for more than 10 seconds throws, and the catch turns that
                // into "error".
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);

                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Authorization", "Key=YOUR_FCM_SERVER_KEY");

                urlConnection.connect();

                // Closing the writer sends the body before getResponseCode waits for the reply.
                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(jsonParam.toString());
                out.close();

                int responseCode = urlConnection.getResponseCode();

                // Only status 200 counts as success, so any other code, including other 2xx codes,
                // yields "error".
                if(responseCode == HttpURLConnection.HTTP_OK){

                    //server returned the response body
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
                    for (String line; (line = br.readLine()) != null; ) {
                        sb.append(line + "\n");
                    }
                    br.close();
                    System.out.println("" + sb.toString());
                    result  = sb.toString();
                } else {
                    //server returned an error
                    System.out.println(urlConnection.getResponseMessage());
                    result = "error";
                }
                return result;
            }
            catch(Exception e){
                e.printStackTrace();
                result = "error";
                return result;
            }
            finally {
                // Runs on every path, including after an exception, so the connection is always
                // released.
                if(urlConnection!=null)
                    urlConnection.disconnect();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(AdminMailActivity.this, "","Loading...");
        }

        @Override
        protected void onPostExecute(String data) {
            // Runs on the UI thread and closes the dialog from onPreExecute. A successful send
            // shows nothing beyond the log line.
            dialog.dismiss();
            Log.d("res",data);
            if (data.equals("error")){
                AlertDialog.Builder builder = new AlertDialog.Builder(AdminMailActivity.this);
                builder.setTitle("Error");
                builder.setMessage("Problem having connection with server");
                builder.setNegativeButton("Ok",null);
                builder.create().show();
            }
        }
    }
}
