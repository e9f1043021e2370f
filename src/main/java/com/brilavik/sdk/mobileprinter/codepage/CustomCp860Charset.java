package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 860, mapped from the runtime's cp860 charset.
 */
public class CustomCp860Charset extends CustomCharset {
    public CustomCp860Charset() {
        super("CP860", "cp860");
    }
}
