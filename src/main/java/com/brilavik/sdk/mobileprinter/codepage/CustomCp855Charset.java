package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 855, mapped from the runtime's cp855 charset.
 */
public class CustomCp855Charset extends CustomCharset {
    public CustomCp855Charset() {
        super("CP855", "cp855");
    }
}
