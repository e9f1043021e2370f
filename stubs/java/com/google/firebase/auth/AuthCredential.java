/*
 * Stand-in for firebase-auth (not served): a sign-in credential of an identity provider, holding its ID token.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    abstract String getToken();
}
