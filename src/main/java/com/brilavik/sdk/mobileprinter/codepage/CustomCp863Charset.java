package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 863, mapped from the runtime's cp863 charset.
 */
public class CustomCp863Charset extends CustomCharset {
    public CustomCp863Charset() {
        super("CP863", "cp863");
    }
}
