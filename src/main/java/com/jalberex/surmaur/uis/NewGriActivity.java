/*
 * Collects a phone number and an email address and, when at least one is filled, passes both to
 * FinalGriActivity as the "phone" and "email" extras. An empty field is sent as a single space, so
 * each extra always holds text. If both fields are empty, an alert asks for contact details and
 * nothing is started.
 */
package com.jalberex.surmaur.uis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.jalberex.surmaur.R;

public class NewGriActivity extends AppCompatActivity {

    EditText phoneText, emailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_gri);

        // The email field's view id is editText2.
        emailText = findViewById(R.id.editText2);
        phoneText = findViewById(R.id.phone_text);

    }

    public void onProceedClick(View view) {
        String email = emailText.getText().toString();
        String phone = phoneText.getText().toString();
        // Only an empty field counts as missing, so text made only of spaces passes this check.
        if (phone.length() <= 0 && email.length() <= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please provide your contact information");
            builder.setNegativeButton("Ok", null);
            builder.create().show();
        } else {
            Intent intent = new Intent(this, FinalGriActivity.class);
            // An empty phone is sent as " " rather than an empty string.
            if (phone.equals("")) {
                intent.putExtra("phone", " ");
            } else {
                intent.putExtra("phone", phone);
            }
            // The email extra gets the same single-space substitute when the field is empty.
            if (email.equals("")) {
                intent.putExtra("email", " ");
            } else {
                intent.putExtra("email", email);
            }
            startActivity(intent);
        }
    }
}
