/*
 * Holds the binding property id table; its sole entry, _all, is 0.
 */
package com.lanvevik.retail.android;

public class BR {
    public static final int _all = 0;
}
