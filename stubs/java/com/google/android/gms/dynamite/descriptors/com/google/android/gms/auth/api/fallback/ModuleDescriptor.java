/*
 * Stand-in for the descriptor of Google's on-device sign-in module (com.google.android.gms.auth.api.fallback), which no
 * registry serves. Where Google Play services is missing (as under Robolectric), play-services-auth finds this module
 * and signs out on the device: it clears the stored account and succeeds, instead of failing with SERVICE_INVALID.
 */
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.auth.api.fallback;

public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.auth.api.fallback";
    public static final int MODULE_VERSION = 1;
}
