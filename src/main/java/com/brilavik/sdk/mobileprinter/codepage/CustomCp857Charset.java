package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 857, mapped from the runtime's cp857 charset.
 */
public class CustomCp857Charset extends CustomCharset {
    public CustomCp857Charset() {
        super("CP857", "cp857");
    }
}
