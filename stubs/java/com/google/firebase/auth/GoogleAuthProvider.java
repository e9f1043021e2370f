/*
 * Stand-in for firebase-auth (not served): turns a Google Sign-In ID token into a Firebase credential.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new OAuthCredential(PROVIDER_ID, idToken);
    }
}
