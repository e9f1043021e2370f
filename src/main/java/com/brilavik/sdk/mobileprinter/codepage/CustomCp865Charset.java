package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 865, mapped from the runtime's cp865 charset.
 */
public class CustomCp865Charset extends CustomCharset {
    public CustomCp865Charset() {
        super("CP865", "cp865");
    }
}
