/*
 * Stand-in for firebase-auth (not served): the credential an OAuth provider (apple.com, google.com) hands back.
 */
package com.google.firebase.auth;

public class OAuthCredential extends AuthCredential {
    private final String provider;
    private final String idToken;

    OAuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    @Override public String getProvider() { return provider; }

    public String getIdToken() { return idToken; }

    @Override String getToken() { return idToken; }
}
