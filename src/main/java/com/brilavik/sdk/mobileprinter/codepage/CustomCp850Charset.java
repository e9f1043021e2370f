package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 850, mapped from the runtime's cp850 charset.
 */
public class CustomCp850Charset extends CustomCharset {
    public CustomCp850Charset() {
        super("CP850", "cp850");
    }
}
