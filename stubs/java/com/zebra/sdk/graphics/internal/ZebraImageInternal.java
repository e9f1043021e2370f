// Stand-in for the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.graphics.internal;

import com.zebra.sdk.graphics.ZebraImageI;

public interface ZebraImageInternal extends ZebraImageI {
    /** A fresh ARGB row of getWidth() pixels; rows past the bottom come back white. */
    int[] getRow(int y);
}
