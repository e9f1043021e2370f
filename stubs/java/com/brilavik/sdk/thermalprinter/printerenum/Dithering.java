/*
 * Stand-in for the thermalprinter SDK's dithering choice: error diffusion, or a plain threshold
 * (FileUtil) for the other value.
 */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum Dithering {
    DITHERING_NONE,
    DITHERING_ERRORDIFFUSION
}
