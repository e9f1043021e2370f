package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 858, mapped from the runtime's cp858 charset.
 */
public class CustomCp858Charset extends CustomCharset {
    public CustomCp858Charset() {
        super("CP858", "cp858");
    }
}
