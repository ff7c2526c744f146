// Stand-in for Firebase's signed-in user (see FirebaseAuth): the app only tests for its presence.
package com.google.firebase.auth;

/**
 * Empty, unlike Firebase's user class, which has getters for the uid and email.
 */
public class FirebaseUser {
}
