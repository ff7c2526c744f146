// Stand-in for the result of a Firebase sign-in (see FirebaseAuth): the app reads nothing from it.
package com.google.firebase.auth;

/**
 * Firebase's AuthResult is an interface with getUser; this empty class carries nothing.
 */
public class AuthResult {
}
