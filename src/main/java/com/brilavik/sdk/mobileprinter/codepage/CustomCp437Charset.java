package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 437, mapped from the runtime's cp437 charset.
 */
public class CustomCp437Charset extends CustomCharset {
    public CustomCp437Charset() {
        super("CP437", "cp437");
    }
}
