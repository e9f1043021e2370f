package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 737, mapped from the runtime's cp737 charset.
 */
public class CustomCp737Charset extends CustomCharset {
    public CustomCp737Charset() {
        super("CP737", "cp737");
    }
}
