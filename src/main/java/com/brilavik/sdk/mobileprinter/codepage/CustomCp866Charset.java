package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 866, mapped from the runtime's cp866 charset.
 */
public class CustomCp866Charset extends CustomCharset {
    public CustomCp866Charset() {
        super("CP866", "cp866");
    }
}
