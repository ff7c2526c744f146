// Stand-in for Firebase Authentication, whose library is not served here and whose service is
// Google's. It signs in only the accounts listed in the stubs' firebase-accounts.properties
// (email=password) and keeps the signed-in user in memory for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.util.Properties;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Firebase finishes sign-in later, over the network. This stub completes the task and sets the
     * user before returning.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Properties accounts = new Properties();
        try (InputStream in = FirebaseAuth.class.getResourceAsStream("/firebase-accounts.properties")) {
            accounts.load(in);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        if (!password.equals(accounts.getProperty(email))) {
            return Tasks.forException(new Exception("The email or password is wrong"));
        }
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult());
    }
}
