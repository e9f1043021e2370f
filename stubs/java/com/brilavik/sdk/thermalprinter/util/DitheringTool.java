/*
 * Stand-in for the thermalprinter SDK's error-diffusion tool: the same raster (1 bit a pixel,
 * ceil(w/8) bytes a row, most significant bit first, 1 = black) as the mobileprinter SDK's tool,
 * which does the work.
 */
package com.brilavik.sdk.thermalprinter.util;

public class DitheringTool extends com.brilavik.sdk.mobileprinter.utility.DitheringTool {
    public DitheringTool(int width, int height, int[] argb) {
        super(width, height, argb);
    }
}
