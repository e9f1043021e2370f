package com.brilavik.sdk.mobileprinter.codepage;

/**
 * Code page 852, mapped from the runtime's cp852 charset.
 */
public class CustomCp852Charset extends CustomCharset {
    public CustomCp852Charset() {
        super("CP852", "cp852");
    }
}
