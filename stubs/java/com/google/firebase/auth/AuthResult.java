/*
 * Stand-in for firebase-auth (not served): the result of a sign-in, the user and the credential used.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AuthCredential getCredential();
}
