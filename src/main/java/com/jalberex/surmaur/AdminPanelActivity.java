/*
 * Checks the admin's email and password with Firebase email sign-in and, once accepted, moves on
 * to AdminMailActivity. The typed fields are read only when the sign-in button is pressed. Both
 * kinds of failure, empty input and a rejected sign-in, go through one alert helper.
 */
package com.jalberex.surmaur;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs the admin in; on success marks the "Login" preference and opens AdminMailActivity.
 */
public class AdminPanelActivity extends AppCompatActivity {

    private EditText emailText;
    private EditText passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_panel);
        emailText = findViewById(R.id.email_text);
        passwordText = findViewById(R.id.password_text);
    }

    /**
     * Takes a View so the layout can bind it as a click handler; empty fields stop here before any
     * network call is made.
     */
    public void onSignInClick(View view) {
        String email = emailText.getText().toString();
        String password = passwordText.getText().toString();
        if (email.equals("") || password.equals("")) {
            showAlert("Please fill all the details");
            return;
        }
        // The listener is bound to this activity, so the result arrives on the main thread, and it
        // is dropped if the activity stops first.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // The flag is written before finish(), and apply() queues the write
                            // without blocking the callback.
                            getSharedPreferences("Login", MODE_PRIVATE).edit().putInt("log", 1).apply();
                            startActivity(new Intent(AdminPanelActivity.this, AdminMailActivity.class));
                            finish();
                        } else {
                            showAlert("Sign-in failed: the email or password is wrong");
                        }
                    }
                });
    }

    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", null);
        builder.create().show();
    }
}
