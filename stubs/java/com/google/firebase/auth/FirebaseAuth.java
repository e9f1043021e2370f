/*
 * Stand-in for firebase-auth (not served by any registry here). Signs in on the device, without Firebase's servers:
 * a credential's ID token must be a JWT, whose "email" claim becomes the user's email; the user's ID token is that
 * token. A web provider (apple.com) signs in through a browser page: where no app can show it, the sign-in fails;
 * where one can, the page is opened and the sign-in waits for it (no web service answers here).
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public synchronized FirebaseUser getCurrentUser() { return currentUser; }

    public synchronized void signOut() { currentUser = null; }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String[] parts = String.valueOf(credential.getToken()).split("\\.");
        try {
            if (parts.length != 3) throw new JSONException("not a JWT");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP),
                    StandardCharsets.UTF_8));
            FirebaseUser user = new FirebaseUser(claims.optString("email"), credential.getToken());
            synchronized (this) { currentUser = user; }
            return Tasks.forResult(new AuthResult() {
                @Override public FirebaseUser getUser() { return user; }

                @Override public AuthCredential getCredential() { return credential; }
            });
        } catch (JSONException | IllegalArgumentException e) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed.", e));
        }
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + provider.providerId + "/auth/authorize?scope="
                + Uri.encode(TextUtils.join(" ", provider.scopes))));
        if (page.resolveActivity(activity.getPackageManager()) == null)
            return Tasks.forException(new IllegalStateException("No browser is available to sign in with " + provider.providerId + "."));
        activity.startActivity(page);
        return new TaskCompletionSource<AuthResult>().getTask();
    }
}
